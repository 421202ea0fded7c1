/*
 * Supplies the regular and bold fonts of the platform sans-serif family; both getters go through
 * one loader that turns any failure into the checked provider exception.
 */
package net.cyritro.base.implementations;

import android.graphics.Typeface;

import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

/**
 * The fonts the host app hands to the Seldatro modules: its sans-serif family, regular and bold.
 */
public class TypeFaceProviderImp implements TypeFaceProvider {

    private static final String FAMILY = "sans-serif";

    @Override
    public Typeface getFontRegular() throws TypeFaceProviderException {
        return load(Typeface.NORMAL);
    }

    @Override
    public Typeface getFontBold() throws TypeFaceProviderException {
        return load(Typeface.BOLD);
    }

    private static Typeface load(int style) throws TypeFaceProviderException {
        try {
            Typeface typeface = Typeface.create(FAMILY, style);
            if (typeface == null) {
                // Thrown inside the try so that a null result takes the same wrapping path as a
                // failing create call.
                throw new IllegalStateException("No " + FAMILY + " font");
            }
            return typeface;
        } catch (RuntimeException e) {
            // The message shows the style as its int, so a regular font that cannot be created
            // reports 0.
            throw new TypeFaceProviderException("Font " + FAMILY + " (" + style + ") not available", e);
        }
    }
}
