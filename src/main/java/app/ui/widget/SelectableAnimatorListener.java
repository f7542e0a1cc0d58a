/*
 * Resizes a SelectableLayout's content container when its slide animation ends.
 */
package app.ui.widget;

import android.animation.Animator;

import app.ui.anim.AnimatorEndAdapter;

public final class SelectableAnimatorListener extends AnimatorEndAdapter {
    public final SelectableLayout selectableLayout;

    public SelectableAnimatorListener(SelectableLayout selectableLayout) {
        this.selectableLayout = selectableLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The container is narrowed only after a slide that revealed the check area; slide widens
        // it before hiding the area, so nothing is needed in that case.
        if (selectableLayout.getSelectable()) {
            SelectableLayout.refreshWidth(selectableLayout);
        }
    }
}
