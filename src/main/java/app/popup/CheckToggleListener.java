/*
 * Toggles a view's activated state on each click, which serves as the checkbox state.
 */
package app.popup;

import android.view.View;

public final class CheckToggleListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final CheckToggleListener instance = new CheckToggleListener();

    @Override
    public final void onClick(View it) {
        it.setActivated(!it.isActivated());
    }

}
