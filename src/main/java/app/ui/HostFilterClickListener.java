/*
 * Forwards each click on a hostname row to a new HostAddClickListener built around this listener,
 * which gives that handler access to the stored holder.
 */
package app.ui;

import android.view.View;

import com.quamevel.vpn.KTActivityHostFilter;

public final class HostFilterClickListener implements View.OnClickListener {
    public final KTActivityHostFilter.HostnameViewHolder filterPanel;

    public HostFilterClickListener(KTActivityHostFilter.HostnameViewHolder holder) {
        this.filterPanel = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new HostAddClickListener(this).onClick(view);
    }
}
