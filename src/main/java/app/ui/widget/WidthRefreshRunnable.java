/*
 * Runs SelectableLayout.updateContainerWidth later from the view's message queue; SelectableLayout
 * posts it from onSizeChanged so the container is resized to the new width.
 */
package app.ui.widget;

public final class WidthRefreshRunnable implements Runnable {
    public final SelectableLayout selectableLayout;

    public WidthRefreshRunnable(SelectableLayout selectableLayout) {
        this.selectableLayout = selectableLayout;
    }

    @Override
    public final void run() {
        SelectableLayout.refreshWidth(selectableLayout);
    }
}
