/*
 * Reacts to screen-on and screen-off broadcasts by editing an AbstractRecommendationsManager's
 * timer, timerScheduled and scheduledBeforeSleep fields directly, so the receiver and the manager
 * share that state. Other actions fall through and do nothing.
 */
package com.spotify.tv.android.recommendations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

import unnamed.Preconditions;
import unnamed.RecommendationTimerTask;

/**
 * Screen off cancels the timer and records whether it was running. Screen on reschedules only if
 * it was running before sleep and the user is logged in.
 */
public final class SleepReceiver extends BroadcastReceiver {
    public SleepReceiver(AbstractRecommendationsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Fails on a null context or intent before any field is touched.
        Preconditions.checkParameter(context, "context");
        Preconditions.checkParameter(intent, "intent");
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Recorded before the cancel below clears timerScheduled.
            this.manager.scheduledBeforeSleep = this.manager.timerScheduled;
            if (this.manager.timerScheduled) {
                this.manager.timer.cancel();
                // A cancelled java.util.Timer rejects new tasks, so a fresh Timer takes its place.
                this.manager.timer = new Timer("RecommendationsTimer");
                this.manager.timerScheduled = false;
                return;
            } else {
                return;
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // If the user is logged out at screen on, scheduledBeforeSleep stays set, so a later
            // screen on while logged in can still reschedule.
            if (this.manager.scheduledBeforeSleep && this.manager.loggedIn) {
                this.manager.scheduledBeforeSleep = false;
                // Skips scheduling when timerScheduled is already true, so only one task runs on
                // the timer.
                if (this.manager.timerScheduled == false) {
                    this.manager.timerScheduled = true;
                    RecommendationTimerTask recommendationTask = new RecommendationTimerTask(0, this.manager);
                    Timer timer = this.manager.timer;
                    // Rescheduling restarts the one-hour initial delay rather than resuming the
                    // earlier phase.
                    timer.scheduleAtFixedRate(recommendationTask, AbstractRecommendationsManager.UPDATE_DELAY, AbstractRecommendationsManager.UPDATE_PERIOD);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * The manager whose timer state this receiver reads and changes.
     */
    public final AbstractRecommendationsManager manager;
}
