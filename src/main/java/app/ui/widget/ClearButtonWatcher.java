/*
 * Shows the input field's close drawable at the end side while the field holds text and removes it
 * once the field is empty, checked again on every text change.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.quamevel.kutogroup.view.KTViewInput;

public final class ClearButtonWatcher implements TextWatcher {
    public final KTViewInput textField;

    public ClearButtonWatcher(KTViewInput textField) { this.textField = textField; }

    @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's current text instead of s; setCompoundDrawablesRelative replaces all
        // four drawables, so both branches also clear the start, top and bottom slots.
        if (textField.getText().length() > 0) {
            textField.setCompoundDrawablesRelative(null, null, textField.getCloseDrawable(), null);
        } else {
            textField.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    @Override public void afterTextChanged(Editable s) {}
}
