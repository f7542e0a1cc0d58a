/*
 * Flips the settings view's switch on click; both the read and the write look the switch up
 * through the settings view's cache, so the new state is the negation of the current one.
 */
package app.ui.widget;

import android.view.View;

import app.group.push.ResourceIds;

import com.quamevel.kutogroup.view.KTViewSettings;
import com.quamevel.kutogroup.view.KTViewSwitch;

public final class SettingsClickListener implements View.OnClickListener {
    public final KTViewSettings settings;

    public SettingsClickListener(KTViewSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        ((KTViewSwitch)settings.findCachedView(ResourceIds.sw_settings_switch))
                .setChecked(!((KTViewSwitch)settings.findCachedView(ResourceIds.sw_settings_switch)).getChecked());
    }
}
