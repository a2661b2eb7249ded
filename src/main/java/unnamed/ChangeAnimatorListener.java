/*
 * Clean-up run when one view's part of a change animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one side of a change animation (side 0 the old holder, 1 the new one): the view is reset to
 * full alpha and no translation, and the holder leaves the animator's changeAnimations.
 */
public final class ChangeAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;
    public final int side;

    public ChangeAnimatorListener(ListItemAnimator animator, ChangeInfo changeInfo, ViewPropertyAnimator animation, View view, int side) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.view = view;
        this.side = side;
    }

    @Override
    public void onAnimationEnd(Animator finished) {
        // A ViewPropertyAnimator belongs to its view and keeps its listener, so it is cleared here
        // to stop later animations of this view from calling back.
        this.animation.setListener(null);
        // Resets alpha and translation so that a recycled view shows up in its normal place, fully
        // visible.
        this.view.setAlpha(1.0f);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        // Removes the old holder when side is 0 and the new holder otherwise, so each side removes
        // only its own entry.
        this.animator.changeAnimations.remove(this.side == 0 ? this.changeInfo.oldHolder : this.changeInfo.newHolder);
    }
}
