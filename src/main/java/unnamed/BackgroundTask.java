/*
 * Runs one of many small deferred actions as a Runnable. The integer kind given at construction
 * picks the branch run() takes, and target is cast to the type that branch expects. Branches cover
 * view and animation follow-ups (pager, toolbar menu, item animator, drawer peeking, auto-scroll,
 * fast scroll bar), draining a task runner, handing off an observable's pending value, Room
 * invalidation refresh, running a worker and flushing a pending seek. Two branches hand this same
 * instance back to be run again. A target whose type does not match the kind fails with a
 * ClassCastException only when run() executes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.spotify.tv.android.audio.PlayerStateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and any other value falls
     * to the default, which disconnects an API client.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its required type depends on kind and is checked only
     * by the cast inside run().
     */
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads pendingData and replaces it with NOT_SET inside one lock, so a value written
     * concurrently cannot slip in between the read and the reset. The handoff to setValue()
     * happens after the lock is released.
     */
    private final void resetPending() {
        Object pending;
        synchronized (((ObservableValue) this.target).dataLock) {
            pending = ((ObservableValue) this.target).pendingData;
            ((ObservableValue) this.target).pendingData = ObservableValue.NOT_SET;
        }
        ((ObservableValue) this.target).setValue(pending);
    }

    /**
     * Runs tasks one after another until runner.nextReadyTask() returns null. Only that call
     * holds the runner's monitor; the tasks themselves run outside it.
     */
    private final void drainQueue() {
        while (true) {
            TaskRunner runner = (TaskRunner) this.target;
            QueuedTask task;
            synchronized (runner) {
                task = runner.nextReadyTask();
            }
            if (task == null) {
                return;
            }
            TaskQueue queue = task.queue;
            Preconditions.checkNotNull(queue);
            TaskRunner owner = (TaskRunner) this.target;
            // Timing and start/finish logging happen only at FINE. Otherwise startNanos stays -1
            // and is never read.
            boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
            long startNanos;
            if (loggable) {
                queue.taskRunner.backend.getClass();
                startNanos = System.nanoTime();
                TaskLogger.log(task, queue, "starting");
            } else {
                startNanos = -1L;
            }
            try {
                TaskRunner.runTask(owner, task);
            } catch (Throwable throwable) {
                try {
                    ObjectHolder backend = owner.backend;
                    backend.getClass();
                    ((ThreadPoolExecutor) backend.value).execute(this);
                    throw throwable;
                } finally {
                    // The failure is logged in the finally, so it is recorded even if the
                    // resubmission itself throws.
                    if (loggable) {
                        queue.taskRunner.backend.getClass();
                        TaskLogger.log(task, queue, "failed a run in ".concat(TaskLogger.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            }
            if (loggable) {
                queue.taskRunner.backend.getClass();
                TaskLogger.log(task, queue, "finished run in ".concat(TaskLogger.formatDuration(System.nanoTime() - startNanos)));
            }
        }
    }

    /**
     * Collects the first-column id of every modification-log row flagged invalidated = 1. When any
     * are found, it runs the cleanup statement. The caller in run() wraps this in a transaction,
     * so the read and the cleanup commit together.
     */
    public OrderedIntSet loadModificationLog() {
        InvalidationTracker tracker = (InvalidationTracker) this.target;
        OrderedIntSet ids = new OrderedIntSet();
        Cursor cursor = tracker.database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 5), null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Throwable throwable) {
            // On failure the cursor is closed with the throwable before it is rethrown. The
            // success path closes it just below with null.
            try {
                throw throwable;
            } finally {
                Closeables.closeFinally(cursor, throwable);
            }
        }
        Closeables.closeFinally(cursor, null);
        // A non-empty result requires cleanupStatement to be set; if it is not, this throws
        // instead of running it.
        if (!ids.map.isEmpty()) {
            if (((InvalidationTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            CleanupStatement cleanupStatement = ((InvalidationTracker) this.target).cleanupStatement;
            if (cleanupStatement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            cleanupStatement.executeUpdateDelete();
        }
        return ids;
    }

    @Override
    public final void run() {
        // Each case returns right after its action. Cases are listed from high to low, and the
        // default handles any kind without a case.
        switch (this.kind) {
            default: {
                // Here the target is an ObjectHolder whose value is an ApiClientRunner. The client
                // is disconnected with a message that names the client's own class.
                ApiClient client = ((ApiClientRunner) ((ObjectHolder) this.target).value).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 28: {
                ((ApiClientRunner) this.target).g();
                return;
            }
            case 27: {
                Worker worker = (Worker) this.target;
                try {
                    // A failure in doWork() is passed to worker.future instead of propagating to
                    // the thread that runs this task.
                    WorkerResult result = worker.doWork();
                    worker.future.set(result);
                } catch (Throwable throwable) {
                    worker.future.setException(throwable);
                }
                return;
            }
            case 26: {
                ViewPager viewPager = (ViewPager) this.target;
                // The pager is set back to the idle scroll state before populate() lays out its
                // pages again.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            }
            case 25: {
                ((EJ) this.target).s(0);
                return;
            }
            case 24: {
                Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.menuView;
                // Shows the overflow menu only when both the menu view and its presenter exist.
                // Otherwise nothing happens.
                if (actionMenuView == null) return;
                androidx.appcompat.widget.ActionMenuPresenter presenter = actionMenuView.presenter;
                if (presenter == null) return;
                presenter.showOverflowMenu();
                return;
            }
            case 23: {
                // Drains the target TaskRunner's ready tasks on the current thread.
                this.drainQueue();
                return;
            }
            case 22: {
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            }
            case 21: {
                SearchBar searchBar = (SearchBar) ((SearchBarHolder) this.target).searchBar;
                // The flag is set before focus moves to the speech orb, so any focus handling that
                // reads it sees true.
                searchBar.autoStartRecognition = true;
                searchBar.speechOrbView.requestFocus();
                return;
            }
            case 20: {
                try {
                    ((Runnable) this.target).run();
                } catch (Exception exception) {
                    ErrorLog.log("Executor", "Background execution failure.", exception);
                }
                return;
            }
            case 19: {
                ((e3) this.target).d();
                return;
            }
            case 18: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Starts the item animator's pending work in phases. Removals fade out at once,
                // moves and changes wait for the removal duration, and additions wait for removals
                // plus the longer of the move and change durations. With no animator or nothing
                // pending, only the flag below is cleared.
                ItemAnimator itemAnimator = recyclerView.itemAnimator;
                if (itemAnimator != null) {
                    ListItemAnimator animator = (ListItemAnimator) itemAnimator;
                    ArrayList removals = animator.pendingRemovals;
                    boolean removalsPending = !removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean movesPending = !moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean changesPending = !changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean additionsPending = !additions.isEmpty();
                    if (removalsPending || movesPending || additionsPending || changesPending) {
                        Iterator iterator = removals.iterator();
                        long removeDuration;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // removeDuration is read on every pass, so after the loop it holds the
                            // delay used below for moves, changes and additions.
                            removeDuration = animator.removeDuration;
                            if (!hasNext) {
                                break;
                            }
                            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) iterator.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator viewAnimator = view.animate();
                            // Each holder is tracked in removeAnimations while its fade runs. The
                            // listener gets the animator, holder, view animator and view.
                            animator.removeAnimations.add(holder);
                            viewAnimator.setDuration(removeDuration).alpha(0.0F).setListener(new RemoveAnimatorListener(animator, holder, viewAnimator, view)).start();
                        }
                        removals.clear();
                        if (movesPending) {
                            // The pending moves are copied into a new batch and cleared before the
                            // runner starts, so moves queued meanwhile go into a later batch. The
                            // batch is also kept in movesList.
                            ArrayList list = new ArrayList<>();
                            list.addAll(moves);
                            animator.movesList.add(list);
                            moves.clear();
                            ItemAnimatorRunnable runner = new ItemAnimatorRunnable(animator, list, 0);
                            if (removalsPending) {
                                View view = ((MoveInfo) list.get(0)).holder.itemView;
                                // The delayed start is posted on the first moved item's view, so
                                // moves begin once the removal fade has had its full duration.
                                ViewAnimationCompat.postOnAnimationDelayed(view, runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (changesPending) {
                            ArrayList list = new ArrayList<>();
                            list.addAll(changes);
                            animator.changesList.add(list);
                            changes.clear();
                            ItemAnimatorRunnable runner = new ItemAnimatorRunnable(animator, list, 1);
                            if (removalsPending) {
                                View view = ((ChangeInfo) list.get(0)).oldHolder.itemView;
                                // Changes post their delayed start on the old holder's view of the
                                // first change.
                                ViewAnimationCompat.postOnAnimationDelayed(view, runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (additionsPending) {
                            ArrayList list = new ArrayList<>();
                            list.addAll(additions);
                            animator.additionsList.add(list);
                            additions.clear();
                            ItemAnimatorRunnable runner = new ItemAnimatorRunnable(animator, list, 2);
                            if (!removalsPending && !movesPending && !changesPending) {
                                runner.run();
                            } else {
                                // Example: removeDuration 120, moveDuration 250, only moves
                                // pending besides removals: additions start after
                                // 120 + max(250, 0) = 370 ms.
                                long removeDelay = !removalsPending ? 0L : removeDuration;
                                long totalDelay = Math.max(movesPending ? animator.moveDuration : 0L, changesPending ? animator.changeDuration : 0L) + removeDelay;
                                View view = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) list.get(0)).itemView;
                                ViewAnimationCompat.postOnAnimationDelayed(view, runner, totalDelay);
                            }
                        }
                    }
                }
                // Cleared on every path, whether or not an animator exists or anything was
                // pending.
                recyclerView.postedAnimatorRunner = false;
                return;
            }
            case 17: {
                PlayerStateManager playerStateManager = (PlayerStateManager) this.target;
                Preconditions.checkNotNullParameter("[PlayerStateManager] Calling setPositionFromSeek with seek value: " + playerStateManager.pendingOffset, "message");
                long offset = playerStateManager.pendingOffset;
                // A zero offset means no seek is pending. Otherwise the accumulated offset is sent
                // as a relative seek, narrowed to int, and then reset to 0 so it is not applied
                // twice.
                if (offset != 0L) {
                    playerStateManager.tvBridge.seekRelative((int) offset);
                    playerStateManager.pendingOffset = 0L;
                }
                return;
            }
            case 16: {
                androidx.mediarouter.app.MediaRouteControllerDialog dialog = ((RouteDialogHolder) this.target).dialog;
                // Does nothing while no route is marked as touching the volume slider.
                if (dialog.routeInVolumeSliderTouched == null) return;
                dialog.routeInVolumeSliderTouched = null;
                // routeInVolumeSliderTouched is cleared in every case, but update() runs only while
                // hasPendingUpdate is set.
                if (!dialog.hasPendingUpdate) return;
                dialog.update(dialog.pendingUpdateAnimationNeeded);
                return;
            }
            case 15: {
                androidx.mediarouter.app.MediaRouteControllerDialog dialog = (androidx.mediarouter.app.MediaRouteControllerDialog) this.target;
                // Refreshes the dialog layout, requests a new layout pass on the content view, and
                // registers a global layout listener built with the dialog.
                dialog.refreshLayout(true);
                dialog.contentView.requestLayout();
                dialog.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(4, dialog));
                return;
            }
            case 14: {
                ListenerRegistration connection = (ListenerRegistration) this.target;
                // Drops the messenger's binder from the runner's listeners, which ends this
                // registration.
                connection.runner.listeners.remove(((MessengerListener) connection.listener).messenger.getBinder());
                return;
            }
            case 13: {
                this.resetPending();
                return;
            }
            case 12: {
                // The database read lock is held for the whole refresh. It is released in the
                // finally whether the refresh ran, was skipped or failed.
                Lock lock = ((InvalidationTracker) this.target).database.readWriteLock.readLock();
                Preconditions.checkNotNullExpressionValue(lock, "readWriteLock.readLock()");
                lock.lock();
                Set set;
                collect: {
                    try {
                        // compareAndSet lets only one run consume the pending flag. The log is
                        // read only when no transaction is open.
                        if (((InvalidationTracker) this.target).ensureInitialization() && ((InvalidationTracker) this.target).pendingRefresh.compareAndSet(true, false)
                                && !((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                            WritableDatabase database = ((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase();
                            database.beginTransaction();
                            // setTransactionSuccessful() is reached only when the load succeeds;
                            // endTransaction() always runs.
                            try {
                                set = this.loadModificationLog();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                            break collect;
                        }
                    } catch (IllegalStateException illegalStateException) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalStateException);
                        set = EmptySet.INSTANCE;
                        break collect;
                    } catch (SQLiteException sQLiteException) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sQLiteException);
                        set = EmptySet.INSTANCE;
                        break collect;
                    } finally {
                        lock.unlock();
                        ((InvalidationTracker) this.target).getClass();
                    }
                    // Reached only when the refresh was skipped: the tracker is not initialized,
                    // no refresh was pending, or a transaction is open. In that case no observer
                    // is told anything.
                    return;
                }
                // An empty set, including the error case, notifies no observer.
                if (!set.isEmpty()) {
                    InvalidationTracker tracker = (InvalidationTracker) this.target;
                    // Observers are called while holding tracker.observers, so they must not block
                    // on code that needs that lock.
                    synchronized (tracker.observers) {
                        Iterator iterator = tracker.observers.iterator();
                        while (true) {
                            // Every observer receives the same set of ids. The loop leaves through
                            // return once the iterator is exhausted.
                            ObserverIterator observers = (ObserverIterator) iterator;
                            if (!observers.hasNext()) {
                                return;
                            }
                            ((TableObserver) ((Map.Entry) observers.next()).getValue()).onTablesInvalidated(set);
                        }
                    }
                }
                return;
            }
            case 11: {
                ((androidx.leanback.widget.PostedStep) this.target).perform();
                return;
            }
            case 10: {
                ((qi) this.target).H();
                return;
            }
            case 9: {
                FastScrollBar owner = (FastScrollBar) this.target;
                // States 1 and 2 start hiding, and state 1 first cancels the running animator. Any
                // other state leaves the bar alone. The state then becomes 3, and the animator
                // runs from its current value down to 0 over 500 ms; for example, a bar at 0.6
                // animates from 0.6 to 0.
                int state = owner.animationState;
                ValueAnimator closingAnimator = owner.showHideAnimator;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    closingAnimator.cancel();
                }
                owner.animationState = 3;
                closingAnimator.setFloatValues((Float) closingAnimator.getAnimatedValue(), 0.0F);
                closingAnimator.setDuration(500);
                closingAnimator.start();
                return;
            }
            case 8: {
                DrawableStateView view = (DrawableStateView) this.target;
                // Clears the pending refresh marker before the drawable state is refreshed.
                view.pendingStateRefresh = null;
                view.drawableStateChanged();
                return;
            }
            case 7: {
                androidx.drawerlayout.widget.ViewDragCallback callback = (androidx.drawerlayout.widget.ViewDragCallback) this.target;
                // Computes where the drawer's left edge sits when it peeks by the drag helper's
                // edge size. Example: a left drawer 300 wide with edge size 20 gives -300 + 20 =
                // -280. On the right side, a layout 1080 wide gives 1080 - 20 = 1060.
                int peekDistance = callback.dragger.edgeSize;
                int gravity = callback.absGravity;
                boolean leftEdge = gravity == Gravity.LEFT;
                DrawerLayout drawerLayout = callback.drawerLayout;
                View view;
                int targetLeft;
                if (leftEdge) {
                    view = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
                    targetLeft = (view != null ? -view.getWidth() : 0) + peekDistance;
                } else {
                    view = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                    targetLeft = drawerLayout.getWidth() - peekDistance;
                }
                // Moves the drawer only if it is less exposed than the peek position and it is
                // unlocked (lock mode 0).
                if (view != null && (leftEdge && view.getLeft() < targetLeft || !leftEdge && view.getLeft() > targetLeft)
                        && drawerLayout.getDrawerLockMode(view) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                    // Slides the drawer to the peek position at its current top and marks it as
                    // peeking. The opposite drawer is then closed, so only one drawer is out.
                    callback.dragger.smoothSlideViewTo(view, targetLeft, view.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }
                    // childrenCanceledTouch makes the cancel event go to the children only once.
                    if (!drawerLayout.childrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        // One ACTION_CANCEL at (0, 0) is dispatched to every child and then
                        // recycled.
                        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            drawerLayout.getChildAt(index).dispatchTouchEvent(event);
                        }
                        event.recycle();
                        drawerLayout.childrenCanceledTouch = true;
                    }
                }
                return;
            }
            case 6: {
                ((AnimatingDrawable) this.target).animate(true);
                ((AnimatingDrawable) this.target).invalidateSelf();
                return;
            }
            case 5: {
                DialogFragment fragment = (DialogFragment) this.target;
                Dialog dialog = fragment.dialog;
                // Nothing happens if the fragment has no dialog.
                if (dialog == null) return;
                fragment.onDismiss(dialog);
                return;
            }
            case 4: {
                ((ThreadFlag) this.target).flag.set(Boolean.TRUE);
                return;
            }
            case 3: {
                ComponentActivity.invalidateMenu((ComponentActivity) this.target);
                return;
            }
            case 2: {
                Object object = ((ObjectHolder) this.target).value;
                return;
            }
            case 1: {
                ((BaseCardView) this.target).animateInfoOffset(true);
                return;
            }
            case 0: {
                AutoScrollHelper helper = (AutoScrollHelper) this.target;
                // Does nothing once animating is false. Because reposting happens only in the
                // branch that keeps animating, a stopped helper ends the chain of posted runs.
                if (helper.animating) {
                    boolean needsStart = helper.needsReset;
                    AutoScroller scroller = helper.scroller;
                    // On the first run after a reset, the scroller's clock restarts. Start and
                    // last-step times are set to now, stopValue becomes 0.5, and stopTime -1 keeps
                    // the ramp-down check below false.
                    if (needsStart) {
                        helper.needsReset = false;
                        scroller.getClass();
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.lastStepTime = startTime;
                        scroller.stopValue = 0.5F;
                    }
                    // Stops once the time past stopTime exceeds rampDownDuration, or when
                    // shouldAnimate() reports no more scrolling. This is the only path that clears
                    // animating.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !helper.shouldAnimate()) {
                        helper.animating = false;
                    } else {
                        boolean needsCancel = helper.needsCancel;
                        View view = helper.target;
                        // The cancel is sent once, guarded by needsCancel, so the view drops its own
                        // touch handling while scrolling.
                        if (needsCancel) {
                            helper.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        // A zero lastStepTime means start never ran, because the reset path always
                        // sets it to the current time.
                        if (scroller.lastStepTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(currentTime);
                        // elapsed is measured from the previous step, and lastStepTime is
                        // advanced, so each frame scrolls only for its own interval.
                        long elapsed = currentTime - scroller.lastStepTime;
                        scroller.lastStepTime = currentTime;
                        // 4v - 4v² peaks at 1 when v = 0.5. Example: elapsed 16 ms and
                        // targetVelocity 2 give delta 32.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
                        ListViewCompat.scrollListBy(helper.listView, delta);
                        // Posts this same task for the next animation frame, so scrolling
                        // continues until the stop condition clears animating.
                        ViewAnimationCompat.postOnAnimation(view, this);
                    }
                }
                return;
            }
        }
    }

    // Always creates a kind-2 task; the passed kind is ignored.
    public BackgroundTask(ObjectHolder holder, int ignoredKind) {
        this.kind = 2;
        this.target = holder;
    }
}
