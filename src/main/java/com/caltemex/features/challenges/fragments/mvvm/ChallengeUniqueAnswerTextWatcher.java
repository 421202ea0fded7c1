/*
 * Watches the answer field on the unique-answer challenge screen. After each edit, it clears the
 * field's error once text is present and enables the take-part button only while there is no error
 * and the field is not empty.
 */
package com.caltemex.features.challenges.fragments.mvvm;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBinding;

public class ChallengeUniqueAnswerTextWatcher implements TextWatcher {
    private final FragmentChallengeUniqueAnswerBinding binding;

    public ChallengeUniqueAnswerTextWatcher(FragmentChallengeUniqueAnswerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (binding.challengeLayout.getId() == R.id.challengeLayout) {
            // Empty text leaves any existing error in place, so the button stays disabled.
            if (s.length() != 0) {
                binding.challengeLayout.setError(null);
                binding.challengeLayout.setErrorEnabled(false);
            }

            // Example: typing "a" clears the error and gives length 1, so the button turns on.
            // Deleting back to empty turns it off.
            binding.challengeTakePart.setEnabled(binding.challengeLayout.getError() == null && binding.challengeLayout.getEditText() != null && binding.challengeLayout.getEditText().getText().length() > 0);
        }
    }

}
