package com.spotify.tv.android.recommendations;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.renderscript.RenderScript;

import com.selravan.tv.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.ProgramData;

/**
 * Recommendations below API 26: one recommendation notification per item on the home screen's
 * row. Each update fetches the items off the caller's thread and replaces the notifications.
 */
public final class RecommendationsRowManager extends AbstractRecommendationsManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int shown;

    public RecommendationsRowManager(Context context) {
        super(context, RenderScript.create(context));
    }

    @Override
    public void updateRecommendations() {
        executor.execute(() -> {
            try {
                publish(fetchRecommendations());
            } catch (RuntimeException e) {
                Logger.error("[RecommendationsRowManager] Update failed: %s", e.toString());
            }
        });
    }

    private void publish(List<ProgramData> programs) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id = programs.size(); id < shown; id++) {
            manager.cancel(id);
        }
        for (int id = 0; id < programs.size(); id++) {
            ProgramData program = programs.get(id);
            Intent intent = IntentFactory.createIntent(appContext, program.sourceId);
            intent.setData(Uri.parse(program.intentDataUri));
            Notification notification = new Notification.Builder(appContext)
                    .setCategory(Notification.CATEGORY_RECOMMENDATION)
                    .setContentTitle(program.title)
                    .setContentText(program.shortDescription)
                    .setSmallIcon(R.drawable.icon_notification)
                    .setLocalOnly(true)
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getActivity(appContext, id, intent, PendingIntent.FLAG_IMMUTABLE))
                    .build();
            manager.notify(id, notification);
        }
        shown = programs.size();
    }
}
