/*
 * Kotlin function object that returns a DragGridView to rest after a drag. It clears the adapter's
 * selection and redraws the list. It then reports the move to the exchange listener as touched
 * index and drag index, and only after that sets the IDLE state.
 */
package app.selection.list;

import app.selection.list.adapter.ProfileListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IdleStateAction extends Lambda<Unit> implements Function0<Unit> {

    public final DragGridView $owner;

    public IdleStateAction(DragGridView dragGridView) {
        super(0);
        this.$owner = dragGridView;
    }

    @Override
    public Unit invoke() {
        ProfileListAdapter adapter = DragGridView.getDragAdapter(this.$owner);
        if (adapter != null) {
            // -1 means that no item is highlighted.
            adapter.selectedPosition = -1;
        }
        adapter = DragGridView.getDragAdapter(this.$owner);
        if (adapter != null) {
            adapter.refresh(false);
        }

        Function2<? super Integer, ? super Integer, Unit> exchangeListener = DragGridView.getExchangeListener(this.$owner);
        if (exchangeListener != null) {
            // Example: an item touched at index 1 and dropped at index 3 calls the listener with
            // (1, 3).
            exchangeListener.invoke(DragGridView.getTouchedIndex(this.$owner), DragGridView.getDragIndex(this.$owner));
        }
        DragGridView.setState(this.$owner, DragGridView.DragState.IDLE);
        return Unit.INSTANCE;
    }
}
