/*
 * Toggles a switch on click, then calls invalidate so the new state is redrawn.
 */
package app.ui.widget;

import android.view.View;

import com.quamevel.kutogroup.view.KTViewSwitch;

public final class SwitchClickListener implements View.OnClickListener {
    public final KTViewSwitch switchView;

    public SwitchClickListener(KTViewSwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        switchView.setChecked(!switchView.getChecked());
        switchView.invalidate();
    }
}
