/*
 * Listener that ListItemAnimator attaches to one view's fade-in; it is built with the animator,
 * holder, view and animation it must clean up.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one item's fade-in: a cancelled fade leaves the view at full alpha, and on the end the
 * holder leaves the animator's addAnimations.
 */
public final class AddAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public AddAnimatorListener(ListItemAnimator animator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator cancelled) {
        // Android calls onAnimationEnd after a cancel as well, so the cleanup below runs either
        // way.
        this.view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator finished) {
        // A view's ViewPropertyAnimator is reused for later animations, so the listener is cleared
        // to keep it from firing for them.
        this.animation.setListener(null);
        this.animator.addAnimations.remove(this.holder);
    }
}
