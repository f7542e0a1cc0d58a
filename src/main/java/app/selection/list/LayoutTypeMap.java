package app.selection.list;

import com.quamevel.kutogroup.view.list.KTViewRecycler;

public final class LayoutTypeMap {
    /**
     * One slot per LayoutType ordinal. LINE maps to 1, GRID to 2, and any other type stays 0.
     */
    public static final int[] $SwitchMap$com$kuto$kutogroup$view$list$KTViewRecycler$LayoutType = new int[KTViewRecycler.LayoutMode.values().length];

    static {
        $SwitchMap$com$kuto$kutogroup$view$list$KTViewRecycler$LayoutType[KTViewRecycler.LayoutMode.LINE.ordinal()] = 1;
        $SwitchMap$com$kuto$kutogroup$view$list$KTViewRecycler$LayoutType[KTViewRecycler.LayoutMode.GRID.ordinal()] = 2;
    }
}
