/*
 * Animation callback for a DragGridView exchange that walks positions upward. While the animation
 * plays, it marks the grid as exchanging. When the animation ends, it copies the grid's drag index
 * into the adapter's selectedPosition and rebinds the children between the two stored positions,
 * inclusive. It then clears the exchanging flag.
 */
package app.selection.list;

import android.view.View;
import android.view.animation.Animation;

import app.selection.list.adapter.ProfileListAdapter;

public final class AscendingAnimationListener implements Animation.AnimationListener {

    public final DragGridView owner;
    public final int startPosition;
    public final int endPosition;

    public AscendingAnimationListener(DragGridView dragGridView, int startPosition, int endPosition) {
        this.owner = dragGridView;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DragGridView.setExchanging(this.owner, true);
    }

    // Rebinds the children from startPosition up to endPosition once the move has played.
    @Override
    public void onAnimationEnd(Animation animation) {
        ProfileListAdapter adapter = DragGridView.getDragAdapter(this.owner);
        if (adapter != null) {
            adapter.selectedPosition = DragGridView.getDragIndex(this.owner);
            // The do-while always runs its body once, so this guard is what makes a range with
            // start above end rebind nothing.
            if (this.startPosition <= this.endPosition) {
                // Example: start 2 and end 4 rebind children 2, 3 and 4. The post-increment
                // compares before stepping, so end itself is included.
                int index = this.startPosition;
                do {
                    View view = this.owner.getChildAt(index);
                    // getChildAt returns null for an index with no child, so such indexes are
                    // skipped instead of being bound.
                    if (view != null) {
                        adapter.getView(index, view, this.owner);
                    }
                } while (index++ != this.endPosition);
            }
        }
        // This runs even when the adapter is null, so the grid is not left in the exchanging state
        // after the animation ends.
        DragGridView.setExchanging(this.owner, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
