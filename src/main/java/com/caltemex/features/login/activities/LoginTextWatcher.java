/*
 * Validates one login field as the user types and keeps the login button enabled only while every
 * required field is filled without an error. Each watched field gets its own instance, and
 * afterTextChanged branches on the id of its layout: the username layout, the password layout, or
 * neither, in which case nothing happens. An empty field gets an error message, and that error
 * also makes isFieldFilled report the field as unfilled. The password branch also toggles the
 * field icon and treats the username as optional when its container is GONE.
 */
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

public class LoginTextWatcher implements TextWatcher {

    private TextInputLayout watchedLayout;
    /**
     * Read only by the password branch to decide whether a username is required.
     */
    private RelativeLayout usernameContainer;
    /**
     * The other login field, checked together with the watched one when enabling the button.
     */
    private TextInputLayout otherLayout;
    private Button loginButton;
    private Context context;
    /**
     * Shown only while the password has text; unused by the username branch.
     */
    private ImageView fieldIcon;

    public LoginTextWatcher(TextInputLayout watchedLayout, RelativeLayout usernameContainer, TextInputLayout otherLayout, Button loginBtn, ImageView fieldIcon, Context context) {
        this.watchedLayout = watchedLayout;
        this.usernameContainer = usernameContainer;
        this.otherLayout = otherLayout;
        loginButton = loginBtn;
        this.context = context;
        this.fieldIcon = fieldIcon;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The branch depends on the id of the watched layout.
        if (watchedLayout.getId() == R.id.userId) {
            if (s.length() != 0) {
                watchedLayout.setError(null);
                watchedLayout.setErrorEnabled(false);
            } else {
                watchedLayout.setErrorEnabled(true);
                watchedLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_USER_EMPTY));
            }
            // Both fields must pass; with username "bob" but an empty password whose layout still
            // shows its error, the button stays disabled.
            loginButton.setEnabled(isFieldFilled(watchedLayout) && isFieldFilled(otherLayout));
        } else if (watchedLayout.getId() == R.id.passwordId) {
            if (s.length() != 0) {
                fieldIcon.setVisibility(View.VISIBLE);
                watchedLayout.setError(null);
                watchedLayout.setErrorEnabled(false);
            } else if (s.length() == 0) {
                fieldIcon.setVisibility(View.GONE);
                watchedLayout.setErrorEnabled(true);
                watchedLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_PASS_EMPTY));
            }

            // A hidden username container means login needs a password only.
            loginButton.setEnabled(isFieldFilled(watchedLayout)
                    && (isFieldFilled(otherLayout) || usernameContainer.getVisibility() == View.GONE));
        }
    }

    /**
     * A layout counts as filled only when it has no error, has an EditText and that text is
     * non-empty, so text under a still-set error counts as unfilled.
     */
    private boolean isFieldFilled(TextInputLayout layout) {
        return layout.getError() == null
                && layout.getEditText() != null
                && layout.getEditText().getText().length() > 0;
    }
}
