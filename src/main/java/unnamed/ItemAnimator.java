package unnamed;

/**
 * Base of a recycler view's item animators; the view holds one as its item animator.
 */
public abstract class ItemAnimator {
}
