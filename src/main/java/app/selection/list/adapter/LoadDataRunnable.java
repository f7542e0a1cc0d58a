/*
 * Background loader for ProfileListAdapter. It calls dataLoader() on the running thread and posts
 * the list to the main handler, where ApplyDataRunnable installs it.
 */
package app.selection.list.adapter;

import java.util.ArrayList;

import app.support.KtApi;

public final class LoadDataRunnable implements Runnable {

    public final ProfileListAdapter this$0;

    public LoadDataRunnable(ProfileListAdapter adapter) {
        this.this$0 = adapter;
    }

    @Override
    public final void run() {
        ArrayList items = (ArrayList) this.this$0.dataLoader().invoke();
        KtApi.Companion.getMainHandler().post(new ApplyDataRunnable(this.this$0, items));
    }
}
