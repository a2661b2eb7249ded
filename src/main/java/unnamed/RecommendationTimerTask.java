/*
 * Runs one of two timer jobs chosen by an int kind, each acting on a target object given at
 * construction. Kind 0 refreshes recommendations at most once per hour using a stored timestamp;
 * any other kind finishes the presenter's view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.spotify.tv.android.presenter.SpotifyTVPresenterImpl;
import com.spotify.tv.android.recommendations.AbstractRecommendationsManager;

import java.util.TimerTask;

public final class RecommendationTimerTask extends TimerTask {
    /**
     * Selects the branch in run: 0 for the recommendation check, anything else for finishing the
     * view.
     */
    public final int kind;
    /**
     * Must match kind: an AbstractRecommendationsManager for 0, a SpotifyTVPresenterImpl
     * otherwise, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public RecommendationTimerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractRecommendationsManager abstractRecommendationsManager = (AbstractRecommendationsManager) this.target;
                Context context = abstractRecommendationsManager.appContext;
                Preconditions.checkNotNullParameter(context, "context");
                SharedPreferences sharedPreferences = context.getSharedPreferences("spotify_tv_prefs", 0);
                Preconditions.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                // -1 is the default when no timestamp has ever been stored, and means update now.
                long lastUpdate = sharedPreferences.getLong("spotify_recommendations_update_timestamp", -1L);
                Preconditions.checkNotNullParameter("[AbstractRecommendationsManager] shouldUpdateRecommendations. Last update timestamp: " + lastUpdate, "message");
                // Update when never updated or the last update is older than an hour
                if (lastUpdate != -1) {
                    // Trace: a gap of exactly 3600000 returns without updating; a gap of 3600001
                    // updates.
                    if (System.currentTimeMillis() - lastUpdate <= 3600000) {
                        return;
                    }
                }
                // The time is saved before updating, so runs within the next hour skip even if
                // updateRecommendations fails.
                abstractRecommendationsManager.persistLastRecommendationTime(System.currentTimeMillis());
                abstractRecommendationsManager.updateRecommendations();
                return;
            default:
                ((SpotifyTVPresenterImpl) this.target).view.finish();
                return;
        }
    }
}
