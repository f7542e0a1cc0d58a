/*
 * Sets a SelectableLayout's initial container width and scroll position once its first layout has
 * a size, then unregisters itself.
 */
package app.ui.widget;

import android.view.ViewTreeObserver;

public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SelectableLayout selectableLayout;

    public ScrollOnLayoutListener(SelectableLayout selectableLayout) {
        this.selectableLayout = selectableLayout;
    }

    @Override
    public void onGlobalLayout() {
        SelectableLayout.refreshWidth(selectableLayout);
        SelectableLayout layout = selectableLayout;
        // finalXOf gives 0 while the row is selectable and otherwise the check area width, negated
        // in RTL, so the check area starts hidden for rows that are not selectable.
        layout.scrollTo(SelectableLayout.finalXOf(layout), 0);
        // Removing the listener makes it one-shot; left registered, every later layout would snap
        // scrollX back and override a slide in progress.
        selectableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
