/*
 * Couples a TextInputLayout with its EditText so that an error message is held back until the user
 * has first focused the field, then shown or cleared whenever the error or the focus changes.
 */
package org.syvirel.app.util.view;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class EditTextWithErrorWrapper {

    private final TextInputLayout inputLayout;
    private final EditText editText;

    private boolean errorEnabled;
    private CharSequence error;

    public EditTextWithErrorWrapper(TextInputLayout inputLayout, EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;

        // This replaces any focus listener already set on the EditText.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Once set, errorEnabled is never cleared, so after the first focus the error
                    // stays visible even when focus leaves.
                    errorEnabled = true;
                }

                refreshError();
            }
        });
    }

    public void setError(@Nullable CharSequence error) {
        this.error = error;
        refreshError();
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setText(@StringRes int text) {
        editText.setText(text);
    }

    public EditText get() {
        return editText;
    }

    private void refreshError() {
        inputLayout.setError(errorEnabled ? error : null);
    }

}
