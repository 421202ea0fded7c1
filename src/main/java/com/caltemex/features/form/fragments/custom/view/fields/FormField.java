/*
 * A one-line text input; BaseField's constructor calls setupInput before the text box joins the
 * layout, so these settings hold from the start.
 */
package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.text.InputType;

import com.caltemex.global.models.ContentField;
import com.google.android.material.textfield.TextInputEditText;

/** A one-line text field. */
public class FormField extends BaseField {

    public FormField(Context context, ContentField contentField) {
        super(context, contentField);
    }

    @Override
    protected void setupInput(TextInputEditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps all text on a single line.
        input.setSingleLine(true);
    }
}
