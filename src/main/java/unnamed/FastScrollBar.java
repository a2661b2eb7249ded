/*
 * Holds the scroller's drawables, host view and fade animator as mutable fields, with no logic of
 * its own.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A recycler view's fast scroller: its thumb and track drawables are drawn over hostView and fade
 * with showHideAnimator. animationState 1 is showing, 2 shown, 3 hiding (BackgroundTask kind 9).
 */
public final class FastScrollBar {
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public View hostView;
    /**
     * Starts at 0, which is outside the named states, until it is first set.
     */
    public int animationState;
    public ValueAnimator showHideAnimator;
}
