/*
 * Rejects a text change outright when any inserted character is absent from allowedChars, for use
 * as an Android InputFilter.
 */
package app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;


public final class CharacterFilter implements InputFilter {

    public final String allowedChars;

    public CharacterFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source == null) return null;

        for (int index = 0; index < source.length(); index++) {
            char check = source.charAt(index);
            if (allowedChars.indexOf(check) < 0) {
                // An empty result drops the whole insertion, so with allowedChars "0123" pasting
                // "12x" inserts nothing; the null at the end keeps the change as typed.
                return "";
            }
        }
        return null;
    }
}
