/*
 * One listener is built per moved holder, capturing the view, its deltas and the running
 * ViewPropertyAnimator. A cancel only resets translation. The cleanup lives in onAnimationEnd,
 * which the platform also calls after a cancel, so both paths detach the listener and drop the
 * holder from moveAnimations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one item's move animation: a cancelled move puts the moved axes back to zero translation,
 * and on the end the holder leaves the animator's moveAnimations.
 */
public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimatorListener(ListItemAnimator animator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator cancelled) {
        // Only axes that moved are reset, so a purely vertical move (deltaX 0) leaves translationX
        // alone.
        if (this.deltaX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator finished) {
        // A view's ViewPropertyAnimator keeps its listener, so clearing it stops this one from
        // firing for a later animation on the same view.
        this.animation.setListener(null);
        this.animator.moveAnimations.remove(this.holder);
    }
}
