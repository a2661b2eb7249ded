/*
 * A one-shot end listener for one removal fade. When the fade ends it detaches itself from the
 * animation, resets the view's alpha, and removes the holder from the animator's removeAnimations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one item's fade-out on removal: the view is reset to full alpha for reuse, and the holder
 * leaves the animator's removeAnimations.
 */
public final class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimatorListener(ListItemAnimator animator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator finished) {
        // Clearing the listener first stops this callback from running again when the view's next
        // animation reuses the same ViewPropertyAnimator.
        this.animation.setListener(null);
        // Without this, a recycled view would keep the faded alpha and show up invisible.
        this.view.setAlpha(1.0f);
        this.animator.removeAnimations.remove(this.holder);
    }
}
