/*
 * Extends RecyclerView with settings read from XML attributes. The constructor reads the
 * KTViewRecycler styleable and uses the orientation, layoutFlag and numColumns values to pick a
 * linear or grid layout manager. It can also turn on dragging, which goes through an
 * ItemTouchHelper that is created lazily and attached to this view. The empty-view resource ID
 * read from XML is passed to any LazyLoadAdapter set on the view.
 */
package com.quamevel.kutogroup.view.list;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.group.push.Styleables;
import app.selection.list.LayoutManagerFactory;
import app.selection.list.adapter.LazyLoadAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class KTViewRecycler extends RecyclerView {
    /**
     * Resource ID from the emptyViewID attribute, or 0 when it is absent. It is copied into the
     * adapter only when setAdapter runs, so changing it later does not reach an adapter that is
     * already set.
     */
    public int emptyViewID;
    public boolean longPressDragEnabled;
    public boolean canDrag;
    /**
     * The lazy is assigned right after the superclass constructor, before the constructor body
     * runs, so it already exists when the attribute loop calls setCanDrag; its value is only built
     * on the first getItemTouchHelper call.
     */
    public final Lazy itemTouchHelperLazy = LazyKt.lazy(new LayoutManagerFactory(this));
    /**
     * Defaults kept when the XML does not set the attribute: one column, vertical orientation.
     */
    public int numColumns = 1;
    public int orientation = LinearLayoutManager.VERTICAL;

    public KTViewRecycler(Context context) {
        this(context, null, 0);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        LazyLoadAdapter realAdapter;
        // Only a LazyLoadAdapter receives the empty-view ID; any other adapter goes to the
        // superclass as it is.
        if (adapter instanceof LazyLoadAdapter) {
            realAdapter = (LazyLoadAdapter) adapter;
            realAdapter.emptyViewID = emptyViewID;
            super.setAdapter(realAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * Passing false only records the flag; a helper attached earlier stays attached.
     */
    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        if (this.canDrag) {
            // Attach the touch helper to this view, detaching it from any previous one first
            getItemTouchHelper().attachToRecyclerView(this);
        }
    }

    public KTViewRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTViewRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns off the over-scroll edge effect for this list.
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        KTViewRecycler.LayoutMode layoutMode = KTViewRecycler.LayoutMode.LINE;

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.KTViewRecycler);

        // getIndexCount and getIndex visit only the attributes the XML actually sets, so every
        // field not named there keeps its default.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = a.getIndex(i);
            if (index == Styleables.KTViewRecycler_emptyViewID) {
                emptyViewID = a.getResourceId(index, 0);
            } else if (index == Styleables.KTViewRecycler_orientation) {
                orientation = a.getInt(index, this.orientation);
            } else if (index == Styleables.KTViewRecycler_layoutFlag) {
                // A layoutFlag of 1 selects a grid; any other value, 0 included, selects a line.
                if (a.getInt(index, 0) == 1)
                    layoutMode = KTViewRecycler.LayoutMode.GRID;
                else
                    layoutMode = KTViewRecycler.LayoutMode.LINE;
            } else if (index == Styleables.KTViewRecycler_numColumns) {
                // numColumns alone is enough to select a grid. For example, numColumns=3 ends in a
                // GridLayoutManager with 3 spans. When layoutFlag is also set, whichever attribute
                // the loop visits later decides the mode.
                numColumns = a.getInt(index, this.numColumns);
                layoutMode = KTViewRecycler.LayoutMode.GRID;
            } else if (index == Styleables.KTViewRecycler_canDrag) {
                // Because this runs during construction, canDrag=true in XML attaches the touch
                // helper before the layout manager is set.
                setCanDrag(a.getBoolean(index, this.canDrag));
            }
        }
        // This must come after the loop, since a recycled TypedArray can no longer be read.
        a.recycle();

        RecyclerView.LayoutManager mLayoutManager;
        switch (layoutMode) {
            case LINE:
                mLayoutManager = new LinearLayoutManager(context);
                ((LinearLayoutManager) mLayoutManager).setOrientation(orientation);
                break;
            case GRID:
                mLayoutManager = new GridLayoutManager(context, numColumns);
                break;
            default:
                return;
        }
        setLayoutManager(mLayoutManager);
    }

    public final ItemTouchHelper getItemTouchHelper() {
        return (ItemTouchHelper) itemTouchHelperLazy.getValue();
    }

    public enum LayoutMode {
        LINE,
        GRID
    }

    /**
     * Holds one Kotlin property reference, naming itemTouchHelper and its getter signature.
     */
    public static final KProperty[] propertyRefs;

    static {
        PropertyReference1Impl itemTouchHelperRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KTViewRecycler.class), "itemTouchHelper", "getItemTouchHelper()Landroidx/recyclerview/widget/ItemTouchHelper;");
        Reflection.property1(itemTouchHelperRef);
        propertyRefs = new KProperty[]{itemTouchHelperRef};
    }

    public final boolean getLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    public final boolean getCanDrag() {
        return this.canDrag;
    }

    public final int getEmptyViewID() {
        return this.emptyViewID;
    }

    public final int getNumColumns() {
        return this.numColumns;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final void setEmptyViewID(int emptyViewID) {
        this.emptyViewID = emptyViewID;
    }

    public final void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    /**
     * These setters only store the value. The layout manager built in the constructor is not
     * rebuilt here.
     */
    public final void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
