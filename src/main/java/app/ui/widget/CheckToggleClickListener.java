/*
 * Toggles a SelectableLayout's checked state on click; because the new value always differs,
 * setChecked updates the check area and notifies the layout's checked listener.
 */
package app.ui.widget;

import android.view.View;

public final class CheckToggleClickListener implements View.OnClickListener {
    public final SelectableLayout selectableLayout;

    public CheckToggleClickListener(SelectableLayout selectableLayout) {
        this.selectableLayout = selectableLayout;
    }

    @Override
    public final void onClick(View view) {
        SelectableLayout layout = selectableLayout;
        layout.setChecked(!layout.getChecked());
    }
}
