/*
 * Holds the views of one list row, looked up once from the root view, and routes a click anywhere
 * on the row to a ConnectClickListener bound to this holder.
 */
package app.ui.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ViewIds;
import app.ui.list.ListItemFinder;

public final class ListItemHolder extends ListItemFinder {

    /**
     * These initializers run after super(view) returns and before the click listener is attached,
     * so each lookup uses whatever rootView the superclass constructor set.
     */
    public final ImageView iv_delay_connecting = ((ImageView) this.rootView.findViewById(ViewIds.iv_delay_connecting));

    public final View v_delay_point = this.rootView.findViewById(ViewIds.v_delay_point);

    public final TextView tv_delay_ticks = ((TextView) this.rootView.findViewById(ViewIds.tv_delay_ticks));


    public final ImageView iv_list_flag = ((ImageView) this.rootView.findViewById(ViewIds.iv_list_flag));

    public final LinearLayout ly_real_time = ((LinearLayout) this.rootView.findViewById(ViewIds.ly_real_time));

    public final ImageView iv_signal_level = ((ImageView) this.rootView.findViewById(ViewIds.iv_signal_level));

    public final ImageView iv_list_thunder = ((ImageView) this.rootView.findViewById(ViewIds.iv_list_thunder));

    public final TextView tv_home_title = ((TextView) this.rootView.findViewById(ViewIds.tv_home_title));


    public final TextView tv_home_desc = ((TextView) this.rootView.findViewById(ViewIds.tv_home_desc));

    public ListItemHolder(View view) {
        super(view);
        // A null view throws NullPointerException through throw null, so a holder is never created
        // without a root view; the listener gets this holder with every field already looked up.
        if (view != null) {
            view.setOnClickListener(new ConnectClickListener(this));
            return;
        }
        throw null;
    }
}
