/*
 * Holds only state and no animation logic. Each kind of animation has a default duration and lists
 * that its holders pass through, from pending to batched to running. Removals have no batch list
 * of their own, while additions, moves and changes each have one. Every list field is final, so
 * its contents change but the reference never does.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Item animator that collects pending removals, moves, changes and additions, then runs them as
 * batches (BackgroundTask kind 18, ItemAnimatorRunnable). Each batch list stays in its *List until
 * its runner starts it; each started holder stays in its *Animations list until its animation
 * ends.
 */
public class ListItemAnimator extends ItemAnimator {
    /**
     * These are defaults only; the fields are public and mutable, so each instance can be given
     * other durations.
     */
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;
    public long addDuration = 120L;

    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();

    /**
     * Each element of these three lists is itself a list, holding one batch.
     */
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();

    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
}
