/*
 * Starts one batch of pending list-item animations for a ListItemAnimator, with phase choosing the
 * batch type: 0 runs moves, 1 runs changes, and any other value runs additions. Each holder is
 * added to the animator's matching running set before its animation starts, and each animation
 * gets a listener built with the animator and the holder. The batch list is then cleared and
 * removed from the animator's pending list of that type, so it is dispatched only once.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemAnimatorRunnable implements Runnable {
    public final int phase;
    public final ListItemAnimator animator;
    /**
     * One pending batch that is also an element of the animator's pending list: MoveInfo items for
     * phase 0, ChangeInfo for phase 1, and ViewHolders otherwise.
     */
    public final ArrayList list;

    public ItemAnimatorRunnable(ListItemAnimator animator, ArrayList list, int phase) {
        this.phase = phase;
        this.animator = animator;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                ArrayList moves = this.list;
                Iterator it = moves.iterator();
                while (it.hasNext()) {
                    MoveInfo moveInfo = (MoveInfo) it.next();
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = moveInfo.holder;
                    View view = holder.itemView;
                    int deltaX = moveInfo.toX - moveInfo.fromX;
                    int deltaY = moveInfo.toY - moveInfo.fromY;
                    // Moves animate from the current offset back to translation 0. An axis with
                    // zero delta gets no translation animation. Example: from (0,10) to (0,50)
                    // gives deltaX 0 and deltaY 40, so only translationY animates.
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animate = view.animate();
                    this.animator.moveAnimations.add(holder);
                    // Both deltas go to the listener, and start is called only after the duration
                    // and listener are set.
                    animate.setDuration(this.animator.moveDuration).setListener(new MoveAnimatorListener(this.animator, holder, deltaX, view, deltaY, animate)).start();
                }
                // The list is cleared after the loop rather than during it, so the iterator is not
                // invalidated by changes to the list.
                moves.clear();
                this.animator.movesList.remove(moves);
                return;
            case 1:
                ArrayList changes = this.list;
                Iterator it2 = changes.iterator();
                while (it2.hasNext()) {
                    ChangeInfo changeInfo = (ChangeInfo) it2.next();
                    androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                    // Either holder may be null, and each view that is present gets its own
                    // animation.
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(this.animator.changeDuration);
                        this.animator.changeAnimations.add(changeInfo.oldHolder);
                        // The old view slides by the layout offset toward the new position while
                        // fading to alpha 0. Example: fromX 10 and toX 30 animate translationX to
                        // 20.
                        oldAnimation.translationX(changeInfo.toX - changeInfo.fromX);
                        oldAnimation.translationY(changeInfo.toY - changeInfo.fromY);
                        oldAnimation.alpha(0.0f).setListener(new ChangeAnimatorListener(this.animator, changeInfo, oldAnimation, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        this.animator.changeAnimations.add(changeInfo.newHolder);
                        // The new view animates from its current translation and alpha to
                        // translation 0 and full opacity; its listener gets 1 where the old view's
                        // listener gets 0.
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(this.animator.changeDuration).alpha(1.0f).setListener(new ChangeAnimatorListener(this.animator, changeInfo, newAnimation, newView, 1)).start();
                    }
                }
                changes.clear();
                this.animator.changesList.remove(changes);
                return;
            default:
                ArrayList additions = this.list;
                Iterator it3 = additions.iterator();
                while (it3.hasNext()) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) it3.next();
                    View view = holder.itemView;
                    ViewPropertyAnimator animation = view.animate();
                    this.animator.addAnimations.add(holder);
                    // Additions only fade to alpha 1, starting from whatever alpha the view
                    // already has.
                    animation.alpha(1.0f).setDuration(this.animator.addDuration).setListener(new AddAnimatorListener(this.animator, holder, view, animation)).start();
                }
                additions.clear();
                this.animator.additionsList.remove(additions);
                return;
        }
    }
}
