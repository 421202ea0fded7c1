/*
 * A multi-line text input; BaseField's constructor runs setupInput while it builds the text box,
 * before the box is added to the layout.
 */
package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.text.InputType;

import com.caltemex.global.models.ContentField;
import com.google.android.material.textfield.TextInputEditText;

/** A text area: several lines of text. */
public class FormFieldArea extends BaseField {

    public FormFieldArea(Context context, ContentField contentField) {
        super(context, contentField);
    }

    @Override
    protected void setupInput(TextInputEditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Sets only a minimum height of three lines; the box can grow as more text is added.
        input.setMinLines(3);
    }
}
