package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One input of a form built in code: a labelled text box (required ones marked with "*"). Each
 * edit tells the notifier, if one is set, that the field's state changed.
 */
public abstract class BaseField extends LinearLayout {

    /** Told of every edit of a field. */
    public interface OnFieldChanged {
        void onFieldStateNotified();

        void onRequiredFieldContentChanged(boolean isValid);
    }

    protected final ContentField contentField;
    protected final TextInputEditText editText;
    private FieldType fieldType;
    private OnFieldChanged notifier;

    protected BaseField(Context context, ContentField contentField) {
        super(context);
        this.contentField = contentField;
        setOrientation(VERTICAL);
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(contentField.required ? contentField.name + " *" : contentField.name);
        editText = new TextInputEditText(layout.getContext());
        setupInput(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (notifier != null) {
                    notifier.onFieldStateNotified();
                    notifier.onRequiredFieldContentChanged(isRequiredPopulated());
                }
            }
        });
        layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets the input type and lines of the text box. */
    protected abstract void setupInput(TextInputEditText input);

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setNotifier(OnFieldChanged notifier) {
        this.notifier = notifier;
    }

    public String getText() {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    /** False only for a required field left empty (blanks don't count). */
    public boolean isRequiredPopulated() {
        return !contentField.required || !getText().isEmpty();
    }

    /** A text field holds any text; it is valid when its required content is there. */
    public boolean isValid() {
        return isRequiredPopulated();
    }
}
