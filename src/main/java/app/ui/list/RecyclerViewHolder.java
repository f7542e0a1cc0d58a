/*
 * Base ViewHolder that finds the RecyclerView it belongs to and, through that view's adapter, the
 * data item it shows. findRecycler reads by reflection the first field declared on
 * RecyclerView.ViewHolder whose type is exactly RecyclerView, and caches a non-null value in
 * recyclerView. currentItem casts that view's adapter to LazyLoadAdapter and indexes its items by
 * the holder's adapter position.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.list.adapter.LazyLoadAdapter;

import com.quamevel.kutogroup.view.list.KTViewRecycler;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public KTViewRecycler recyclerView;

    public RecyclerViewHolder(View view) {
        super(view);
    }

    // Reads the holder's owning RecyclerView from its declared field by reflection and caches it.
    public KTViewRecycler findRecycler() {

        // Only a non-null result is cached, so a holder that is not yet attached searches again on
        // later calls.
        if (recyclerView != null) {
            return recyclerView;
        }

        Field[] fields = RecyclerView.ViewHolder.class.getDeclaredFields();
        for (Field field : fields) {
            // Only an exact type match is taken, and the loop stops at the first one, even when
            // its value is null.
            if (RecyclerView.class.equals(field.getType())) {
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    // The checked IllegalAccessException is rethrown unchanged, not wrapped.
                    throw sneakyThrow(e);
                }
                if (value != null) {
                    // The cast throws ClassCastException when the owner is a RecyclerView that is
                    // not a KTViewRecycler.
                    recyclerView = (KTViewRecycler) value;
                }
                break;
            }
        }

        return recyclerView;
    }


    /**
     * Returns the item of the adapter's list at this holder's position.
     * @return the item, or null when there is no recycler, adapter or list
     */

    public Object currentItem() {

        LazyLoadAdapter adapter;
        KTViewRecycler recyclerView = findRecycler();
        if (recyclerView != null) {
            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter != null) {
                // A non-null adapter must extend LazyLoadAdapter, or this cast throws.
                adapter = (LazyLoadAdapter) recyclerAdapter;
            } else {
                adapter = null;
            }
        } else {
            adapter = null;
        }
        if (adapter != null) {
            ArrayList items = adapter.items;
            if (items != null) {
                // The position must lie inside items. getAdapterPosition returns -1 while the
                // holder has no position, and ArrayList.get throws IndexOutOfBoundsException for
                // it.
                return items.get(getAdapterPosition());
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
