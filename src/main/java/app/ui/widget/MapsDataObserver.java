/*
 * Resets a FlowLayout's cached layout data when its adapter's data changes: it clears the
 * collection from getMaps() and requests a new layout pass, so positions are rebuilt from empty.
 */
package app.ui.widget;

import android.database.DataSetObserver;

public final class MapsDataObserver extends DataSetObserver {
    public final FlowLayout owner;

    public MapsDataObserver(FlowLayout owner) { this.owner = owner; }

    @Override
    public void onChanged() {
        owner.getMaps().clear();
        owner.requestLayout();
    }
}
