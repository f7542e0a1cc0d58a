/*
 * Provides one static helper that applies an enabled state to a view and, through recursion, to
 * every descendant of a ViewGroup.
 */
package app.widget.base.view.ext.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() { }

    /** Enables or disables the view and every view inside it. */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setViewEnabled(group.getChildAt(i), enabled);
        }
    }
}
