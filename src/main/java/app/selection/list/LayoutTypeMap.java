/*
 * Maps each KTViewRecycler.LayoutMode ordinal to a switch slot: LINE to 1, GRID to 2, and any
 * other mode to 0, which is the array's default.
 */
package app.selection.list;

import com.quamevel.kutogroup.view.list.KTViewRecycler;

public final class LayoutTypeMap {
    public static final int[] LAYOUT_MODE_SLOTS = new int[KTViewRecycler.LayoutMode.values().length];

    static {
        LAYOUT_MODE_SLOTS[KTViewRecycler.LayoutMode.LINE.ordinal()] = 1;
        LAYOUT_MODE_SLOTS[KTViewRecycler.LayoutMode.GRID.ordinal()] = 2;
    }
}
