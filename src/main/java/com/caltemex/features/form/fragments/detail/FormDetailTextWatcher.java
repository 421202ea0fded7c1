package com.caltemex.features.form.fragments.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import com.caltemex.R;
import com.caltemex.databinding.FragmentFormDetailBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Validates one field of the help form as it is typed (the e-mail field must hold an e-mail
 * address, the others must not be empty) and enables the send button only when all three fields
 * are filled without errors and the conditions are accepted.
 */
public class FormDetailTextWatcher implements TextWatcher {

    private final FragmentFormDetailBinding binding;
    private final TextInputLayout field;
    private final TextInputLayout otherField;
    private final TextInputLayout anotherField;

    public FormDetailTextWatcher(FragmentFormDetailBinding binding, TextInputLayout field,
                                 TextInputLayout otherField, TextInputLayout anotherField) {
        this.binding = binding;
        this.field = field;
        this.otherField = otherField;
        this.anotherField = anotherField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.isEmpty()) {
            field.setError(field.getContext().getString(R.string.FORM_FIELD_REQUIRED));
        } else if (field == binding.txtInputEmail && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            field.setError(field.getContext().getString(R.string.FORM_EMAIL_NOT_VALID));
        } else {
            field.setError(null);
        }
        binding.rlBtnSendForm.setEnabled(binding.checkBoxForm.isChecked()
                && isFilled(field) && isFilled(otherField) && isFilled(anotherField));
    }

    private static boolean isFilled(TextInputLayout layout) {
        return layout.getError() == null && layout.getEditText() != null && layout.getEditText().getText().length() > 0;
    }
}
