/*
 * Base RecyclerView adapter that keeps its rows in an ArrayList filled by a background load. When
 * there are no rows, it shows an optional empty view in place of the list. refresh(true) starts
 * the load on KtApi's executor through FetchDataRunnable, which posts ApplyLoadedDataRunnable to
 * the main handler to store the list and call refresh(false). The volatile loading flag is read
 * and written on both threads and stops a second load while one is pending. Until
 * onAttachedToRecyclerView runs, recycler and emptyView stay null and refresh(false) only redraws.
 */
package app.selection.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.KtApi;

import com.quamevel.kutogroup.view.list.KTViewRecycler;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public abstract class LazyLoadAdapter<T extends RecyclerView.ViewHolder, B> extends RecyclerView.Adapter<T> {

    public ArrayList<B> items;
    public volatile boolean loading;
    public KTViewRecycler recycler;
    public int pageIndex;
    public View emptyView;
    /**
     * Resource id searched for in the recycler's parent. A value of 0 or less means there is no
     * empty view.
     */
    public int emptyViewID;

    /**
     * FetchDataRunnable invokes this off the main thread, so the function must not touch views.
     */
    public abstract Function0<ArrayList<B>> dataSource();

    // true loads the items in the background; false redraws and swaps between the list and the empty view.
    public void refresh(boolean z) {
        if (!z) {
            notifyDataSetChanged();
            View view = this.emptyView;
            if (view != null) {
                // With no rows, the empty view is shown (0 is View.VISIBLE) and the recycler is
                // hidden (8 is View.GONE). Otherwise the reverse happens.
                if (getItemCount() == 0) {
                    view.setVisibility(0);
                    ViewGroup viewGroup = this.recycler;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(8);
                    }
                } else {
                    view.setVisibility(8);
                    ViewGroup viewGroup2 = this.recycler;
                    if (viewGroup2 != null) {
                        viewGroup2.setVisibility(0);
                    }
                }
            }
        } else if (!this.loading) {
            // The flag is set before the task is queued, so another refresh(true) made before the
            // load finishes does nothing.
            this.loading = true;
            KtApi.Companion.getExecutor().execute(new FetchDataRunnable(this));
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<B> arrayList = this.items;
        // A null list counts as zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * Keeps the recycler and finds the empty view by emptyViewID in the recycler's parent.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recycler = (KTViewRecycler) recyclerView;
        // The search needs a View parent. A missing id leaves emptyView null, and the list is then
        // never swapped out.
        if (this.emptyViewID > 0 && recyclerView.getParent() instanceof View) {
            this.emptyView = ((View) recyclerView.getParent()).findViewById(this.emptyViewID);
        }
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // position is not passed on, so bindHolder has to read it from the holder itself.
        bindHolder(holder);
    }

    // Sets up a row for its position; subclasses add their own binding.
    public void bindHolder(RecyclerView.ViewHolder holder) {
    }
}
