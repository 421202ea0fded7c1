package es.seldatro.android.tui;

import android.app.Activity;
import android.content.Intent;

import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

/**
 * Punto de entrada de la app al módulo TUI.
 */
public final class TuiViewer {

    private TuiViewer() {
    }

    /**
     * Muestra la tarjeta por defecto con sus usos. Registra antes la autenticación con el servidor
     * Seldatro, que necesitan la renovación de la tarjeta y los códigos de un solo uso.
     */
    public static void showDefaultCard(Activity from) {
        TuiAuthInitialization.initAuthCommons(from.getApplicationContext());
        from.startActivity(new Intent(from, TuiCondensedSelectorActivity.class));
    }
}
