/*
 * ViewHolder whose item view is a new SelectableLayout built for the given layout id. The layout
 * fills the parent's width (-1 is MATCH_PARENT) and wraps its height (-2 is WRAP_CONTENT).
 */
package app.ui.list;

import android.view.ViewGroup;

import app.ui.widget.SelectableLayout;

public class LayoutViewHolder extends RecyclerViewHolder {

    public LayoutViewHolder(ViewGroup parent, int layoutId) {
        super(createLayout(parent, layoutId));
    }

    private static SelectableLayout createLayout(ViewGroup viewGroup, int layoutId) {
        SelectableLayout item = new SelectableLayout(viewGroup.getContext());
        item.setLayoutID(layoutId);
        item.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return item;
    }
}
