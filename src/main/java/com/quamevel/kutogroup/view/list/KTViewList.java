/*
 * Turns a DragGridView into a single-column list. Each of the three constructors passes its
 * arguments to the superclass and then sets the column count to one.
 */
package com.quamevel.kutogroup.view.list;

import android.content.Context;
import android.util.AttributeSet;

import app.selection.list.DragGridView;

public class KTViewList extends DragGridView {

    public KTViewList(Context context) {
        super(context, null, 0);

        setNumColumns(1);
    }

    public KTViewList(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setNumColumns(1);
    }

    public KTViewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setNumColumns(1);
    }
}
