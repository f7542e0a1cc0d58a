package app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import e.l.v;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class CharacterFilter implements InputFilter {

    public final String allowedChars;

    public CharacterFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    /**
     * A single character outside allowedChars rejects the whole insertion by returning "".
     * Returning null keeps the input as typed. The match is case-sensitive, and an empty String
     * passes.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source == null) return null;

        Iterable chars = source instanceof String && source.length() == 0
                ? EmptyList.INSTANCE : new v(source);
        for (Object item : chars) {
            char check = (Character) item;
            if (!StringsKt.contains$default(allowedChars, check, false, 2, null)) {
                return "";
            }
        }
        return null;
    }
}
