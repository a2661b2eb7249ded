/*
 * A single animator update listener serves three animations, chosen by mode. Mode 0 recolors an
 * orb view's background, mode 1 moves the orb's elevation between its unfocused and focused Z, and
 * any other mode fades a scroll bar's thumb and track together. The target's type must match the
 * mode, since each branch casts it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.leanback.widget.SearchOrbView;

public final class OrbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Modes 0 and 1 expect a SearchOrbView target, and every other value expects a FastScrollBar.
     */
    public final int mode;
    public final Object target;

    public OrbAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                int color = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                View view = ((SearchOrbView) this.target).mSearchOrbView;
                // Only a GradientDrawable background is recolored; any other background is left
                // unchanged.
                if (view.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) view.getBackground()).setColor(color);
                }
                return;
            case 1:
                float animatedFraction = valueAnimator.getAnimatedFraction();
                SearchOrbView searchOrbView = (SearchOrbView) this.target;
                float focusedZ = searchOrbView.mFocusedZ;
                float unfocusedZ = searchOrbView.mUnfocusedZ;
                // Linear interpolation by the animated fraction: with unfocused 2, focused 10 and
                // fraction 0.25, Z becomes (10 - 2) * 0.25 + 2 = 4.
                ViewElevationCompat.setZ(searchOrbView.mSearchOrbView, ((focusedZ - unfocusedZ) * animatedFraction) + unfocusedZ);
                return;
            default:
                // The animated value is an alpha fraction, scaled to 0-255 and truncated, so 0.5
                // gives 127. invalidate redraws the host so the new alpha shows.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FastScrollBar scrollBar = (FastScrollBar) this.target;
                scrollBar.thumbDrawable.setAlpha(alpha);
                scrollBar.trackDrawable.setAlpha(alpha);
                scrollBar.hostView.invalidate();
                return;
        }
    }
}
