/*
 * Background half of LazyLoadAdapter.refresh(true). It runs dataSource() on the executor thread,
 * then posts the list to the main handler so the adapter's items are set there.
 */
package app.selection.list.adapter;

import java.util.ArrayList;

import app.support.KtApi;

public final class FetchDataRunnable implements Runnable {

    public final LazyLoadAdapter adapter;

    public FetchDataRunnable(LazyLoadAdapter lazyLoadAdapter) {
        this.adapter = lazyLoadAdapter;
    }

    @Override
    public final void run() {
        ArrayList invoke = (ArrayList) this.adapter.dataSource().invoke();
        KtApi.Companion.getMainHandler().post(new ApplyLoadedDataRunnable(this, invoke));
    }
}
