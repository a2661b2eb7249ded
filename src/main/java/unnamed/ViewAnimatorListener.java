/*
 * Forwards an animator's start, end and cancel events to an AnimationCallback, passing the view
 * only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
        public final AnimationCallback callback;
        public final View view;

        public ViewAnimatorListener(AnimationCallback callback, View view) {
            this.callback = callback;
            this.view = view;
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            // The platform Animator also calls onAnimationEnd after onAnimationCancel, so a
            // cancelled animation reaches the callback as onCancel followed by onEnd.
            callback.onCancel(view);
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            callback.onEnd();
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            callback.onStart();
        }
    }
