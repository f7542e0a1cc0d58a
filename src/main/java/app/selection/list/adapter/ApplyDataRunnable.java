/*
 * Main-thread step, posted by LoadDataRunnable, that installs a loaded list into a
 * ProfileListAdapter, clears its selection and loading flag, and redraws.
 */
package app.selection.list.adapter;

import java.util.ArrayList;

public final class ApplyDataRunnable implements Runnable {

    public final ProfileListAdapter this$0;
    public final ArrayList items;

    public ApplyDataRunnable(ProfileListAdapter adapter, ArrayList profileItems) {
        this.this$0 = adapter;
        this.items = profileItems;
    }

    @Override
    public final void run() {
        this.this$0.items = this.items;
        this.this$0.refresh(false);
        this.this$0.selectedPosition = -1;
        this.this$0.loading = false;
        // This second refresh redraws after the selection has been cleared, so rows stop showing
        // the old selected position.
        this.this$0.refresh(false);
    }
}
