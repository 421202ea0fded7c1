package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Teclado en pantalla.
 */
public final class SoftKeyboard {

    private SoftKeyboard() {
    }

    /**
     * Oculta el teclado abierto para la ventana de la vista.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
