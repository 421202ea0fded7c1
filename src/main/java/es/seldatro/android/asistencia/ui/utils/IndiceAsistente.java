package es.seldatro.android.asistencia.ui.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import es.seldatro.android.commons.core.CommonsBase;

/**
 * Índice de los pasos de un asistente (una marca por paso): el paso en curso (estado 1) se pinta
 * con el color principal y los demás en gris.
 */
public final class IndiceAsistente {

    private IndiceAsistente() {
    }

    /**
     * @param indice  contenedor con una vista por paso
     * @param estados un estado por paso, en el mismo orden: 1 el paso en curso, 0 los demás
     */
    public static void configurarIndiceAsistente(LinearLayout indice, int[] estados) {
        int colorActivo = CommonsBase.getResourcesManager() != null
                ? CommonsBase.getResourcesManager().getColorPrimary() : Color.DKGRAY;
        for (int i = 0; i < indice.getChildCount() && i < estados.length; i++) {
            View paso = indice.getChildAt(i);
            paso.setBackgroundColor(estados[i] == 1 ? colorActivo : Color.LTGRAY);
        }
    }
}
