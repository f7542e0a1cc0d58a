/*
 * Function object that builds an ItemTouchHelper for the held KTViewRecycler. The helper's
 * SelectionTouchCallback is given this factory, through which $recycler can be reached.
 */
package app.selection.list;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.quamevel.kutogroup.view.list.KTViewRecycler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutManagerFactory extends Lambda implements Function0 {

    public final KTViewRecycler $recycler;

    public LayoutManagerFactory(KTViewRecycler recyclerView) {
        super(0);
        this.$recycler = recyclerView;
    }

    @Override
    public ItemTouchHelper invoke() {
        // Each invoke builds a new helper, so a caller that wants a single helper must keep the
        // result.
        return new ItemTouchHelper(new SelectionTouchCallback(this));
    }
}
