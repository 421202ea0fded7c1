package com.caltemex.features.login.activities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;

/**
 * Watches a login field, shows or clears its empty-field error and enables the login button only
 * when the fields are filled.
 */
public class LoginTextWatcher implements TextWatcher {

    private TextInputLayout usernameLayout;
    private RelativeLayout passwordContainer;
    private TextInputLayout passwordLayout;
    private Button loginButton;
    private Context context;
    private ImageView passwordIcon;

    public LoginTextWatcher(TextInputLayout usernameEditText, RelativeLayout password, TextInputLayout passwordEditText, Button loginBtn, ImageView imgPassword, Context context) {
        usernameLayout = usernameEditText;
        passwordContainer = password;
        passwordLayout = passwordEditText;
        loginButton = loginBtn;
        this.context = context;
        passwordIcon = imgPassword;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The branch depends on the id of the layout passed as usernameLayout. For the password
        // field that layout is the password one.
        if (usernameLayout.getId() == R.id.userId) {
            if (s.length() != 0) {
                usernameLayout.setError(null);
                usernameLayout.setErrorEnabled(false);
            } else {
                usernameLayout.setErrorEnabled(true);
                usernameLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_USER_EMPTY));
            }
            // isFieldFilled also needs no error to be set. So a field with a visible error keeps
            // the button disabled even if it has text.
            loginButton.setEnabled(isFieldFilled(usernameLayout) && isFieldFilled(passwordLayout));
        } else if (usernameLayout.getId() == R.id.passwordId) {
            if (s.length() != 0) {
                passwordIcon.setVisibility(View.VISIBLE);
                usernameLayout.setError(null);
                usernameLayout.setErrorEnabled(false);
            } else if (s.length() == 0) {
                passwordIcon.setVisibility(View.GONE);
                usernameLayout.setErrorEnabled(true);
                usernameLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_PASS_EMPTY));
            }

            // A hidden password container means login needs a username only.
            loginButton.setEnabled(isFieldFilled(usernameLayout)
                    && (isFieldFilled(passwordLayout) || passwordContainer.getVisibility() == View.GONE));
        }
    }

    /**
     * Returns false if the layout shows an error, has no EditText, or its text is empty.
     */
    private boolean isFieldFilled(TextInputLayout editText) {
        return editText.getError() == null
                && editText.getEditText() != null
                && editText.getEditText().getText().length() > 0;
    }
}
