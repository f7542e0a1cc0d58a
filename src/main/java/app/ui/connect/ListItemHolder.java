package app.ui.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ViewIds;
import app.ui.list.ListItemFinder;

import e.g.b.i;

/**
 * Holds the row's views and makes the whole row clickable.
 */
public final class ListItemHolder extends ListItemFinder {

    /**
     * Field initializers run after super(view) returns, so rootView must already be set by the
     * superclass constructor.
     */
    public final ImageView connectingIcon = ((ImageView) this.rootView.findViewById(ViewIds.iv_delay_connecting));

    public final View delayPoint = this.rootView.findViewById(ViewIds.v_delay_point);

    public final TextView delayTicks = ((TextView) this.rootView.findViewById(ViewIds.tv_delay_ticks));


    public final ImageView flagIcon = ((ImageView) this.rootView.findViewById(ViewIds.iv_list_flag));

    public final LinearLayout realTimeLayout = ((LinearLayout) this.rootView.findViewById(ViewIds.ly_real_time));

    public final ImageView signalIcon = ((ImageView) this.rootView.findViewById(ViewIds.iv_signal_level));

    public final ImageView thunderIcon = ((ImageView) this.rootView.findViewById(ViewIds.iv_list_thunder));

    public final TextView titleText = ((TextView) this.rootView.findViewById(ViewIds.tv_home_title));


    public final TextView descText = ((TextView) this.rootView.findViewById(ViewIds.tv_home_desc));

    public ListItemHolder(View view) {
        super(view);
        // A null view never gets past this branch: it ends in a throw.
        if (view != null) {
            // The listener gets the holder itself, not just the view.
            view.setOnClickListener(new ConnectClickListener(this));
            return;
        }
        i.a("view");
        throw null;
    }
}
