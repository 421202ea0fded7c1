/*
 * Text field for the event code that runs configurar from each of its three constructors, so
 * code-built and layout-inflated fields look the same.
 */
package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Campo del código de asistencia de un evento (solo dígitos, con espacio entre ellos).
 */
public class OTPEditText extends AppCompatEditText {

    public OTPEditText(Context context) {
        super(context);
        configurar();
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configurar();
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configurar();
    }

    private void configurar() {
        // Spacing is in ems: 0.5f adds half the text size between characters.
        setLetterSpacing(0.5f);
        setSingleLine(true);
    }
}
