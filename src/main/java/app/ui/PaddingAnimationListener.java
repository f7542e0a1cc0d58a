/*
 * When an animation ends, pads the bottom of the holder's list by the delete label's height,
 * leaving room for the label under the last rows.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import app.ui.anim.SimpleAnimationListener;

public final class PaddingAnimationListener extends SimpleAnimationListener {
    public final HostSelectLongClickListener this$0;

    public PaddingAnimationListener(HostSelectLongClickListener hostSelectLongClickListener) {
        this.this$0 = hostSelectLongClickListener;
    }

    @Override // app.ui.anim.SimpleAnimationListener, android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        ViewGroup findRecycler = this.this$0.getHolder().findRecycler();
        if (findRecycler != null) {
            TextView findBottomView = this.this$0.getHolder().getDeleteView();
            // The height is read only when the animation ends; with no label found, the padding is
            // 0.
            findRecycler.setPadding(0, 0, 0, findBottomView != null ? findBottomView.getHeight() : 0);
        }
    }
}
