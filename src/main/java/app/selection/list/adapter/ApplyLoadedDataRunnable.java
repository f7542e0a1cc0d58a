/*
 * Main-thread half of LazyLoadAdapter's background load. FetchDataRunnable posts it with the
 * fetched list, and it stores that list in the adapter and redraws.
 */
package app.selection.list.adapter;

import java.util.ArrayList;

public final class ApplyLoadedDataRunnable implements Runnable {

    public final ArrayList items;
    public final FetchDataRunnable this$0;

    public ApplyLoadedDataRunnable(FetchDataRunnable r, ArrayList arrayList) {
        this.this$0 = r;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // A result that arrives after loading has already been cleared is dropped, so it cannot
        // overwrite the items now in place.
        if (this.this$0.adapter.loading) {
            LazyLoadAdapter lazyLoadAdapter = this.this$0.adapter;
            ArrayList arrayList = this.items;
            lazyLoadAdapter.loading = false;
            lazyLoadAdapter.items = arrayList;
            lazyLoadAdapter.refresh(false);
            this.this$0.adapter.loading = false;
        }
    }
}
