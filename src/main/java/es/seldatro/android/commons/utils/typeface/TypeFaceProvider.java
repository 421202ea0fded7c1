package es.seldatro.android.commons.utils.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;

/**
 * Fuentes de la aplicación que aloja los módulos, y su aplicación a las vistas.
 */
public interface TypeFaceProvider {

    Typeface getFontRegular() throws TypeFaceProviderException;

    Typeface getFontBold() throws TypeFaceProviderException;

    /**
     * Aplica la fuente a la vista y, si es un grupo, a todos los TextView que contiene.
     */
    static void overrideFonts(Context context, View view, Typeface typeface) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * Como {@link #overrideFonts(Context, View, Typeface)}, fijando además el tamaño del texto (sp).
     */
    static void overrideFonts(Context context, View view, Typeface typeface, float textSize) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i), typeface, textSize);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }
}
