/*
 * Builds TV home-screen recommendation programs and keeps them refreshed as login state changes.
 * Subclasses supply updateRecommendations, which this class calls when a token arrives, on logout
 * and when the TV bridge is created; they can use fetchRecommendations to build the list of
 * ProgramData. That method asks the authenticated experiences endpoint when logged in with a valid
 * token; otherwise, or when that call yields nothing, it returns a promotion card and
 * unauthenticated experiences. start registers a screen on/off receiver, onTVBridgeCreated
 * schedules a repeating refresh task once, and stop releases RenderScript, the receiver and the
 * timer and clears the stored update timestamp.
 */
package com.spotify.tv.android.recommendations;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.renderscript.RenderScript;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeListener;
import com.spotify.tv.android.model.manager.AbstractManager;
import com.spotify.tv.android.session.SessionManager;
import com.selravan.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import unnamed.AccessToken;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.Content;
import unnamed.ExperiencesResponse;
import unnamed.HttpClientHolder;
import unnamed.InputId;
import unnamed.ItemsContainer;
import unnamed.JsonConfig;
import unnamed.JsonFactory;
import unnamed.JsonFormat;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.ParsedUrl;
import unnamed.Preconditions;
import unnamed.ProgramData;
import unnamed.RecommendationItem;
import unnamed.RecommendationTimerTask;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.SerializerLookup;
import unnamed.UnauthenticatedResponse;
import unnamed.UriMapper;
import unnamed.UrlBuilder;
import unnamed.Utils;
import unnamed.WebCall;
import unnamed.WebResponse;
import unnamed.WebResponseBody;

@SuppressLint({"RestrictedApi"})
public abstract class AbstractRecommendationsManager extends AbstractManager implements TVBridgeListener {
    // Finished and all contexts released in stop.
    public final RenderScript renderScript;
    // Receives this manager; registered for screen on and off in start and unregistered in stop,
    // so stop needs a prior start or Android's unregisterReceiver throws IllegalArgumentException.
    public final SleepReceiver sleepReceiver;
    public Timer timer;
    // Set when the first token after login triggers a refresh, and cleared on logout, so each
    // login refreshes once from a token.
    public boolean updatedOnLogin;
    // Makes onTVBridgeCreated schedule the timer task only once.
    public boolean timerScheduled;
    public boolean scheduledBeforeSleep;
    // 60 * 60 * 1000 = 3,600,000 ms, one hour before the first scheduled run.
    static final long UPDATE_DELAY = 60L * 60 * 1000;
    // 3 * 3,600,000 = 10,800,000 ms, so later runs come every three hours.
    static final long UPDATE_PERIOD = 3 * UPDATE_DELAY;

    public AbstractRecommendationsManager(final Context context, final RenderScript renderScript) {
        super(context);
        this.renderScript = renderScript;
        this.sleepReceiver = new SleepReceiver(this);
        this.timer = new Timer("RecommendationsTimer");
    }

    @Override
    public final void onAccessToken(AccessToken accessToken) {
        Logger.info("[AbstractRecommendationsManager] onAccessToken. " + (accessToken != null ? "received" : "null"));
        this.latestAccessToken = accessToken;
        if (!this.loggedIn) {
            Logger.info("[AbstractRecommendationsManager] onAccessToken. No. Update recommendations");
            updateRecommendations();
        } else if (!this.updatedOnLogin) {
            Logger.info("[AbstractRecommendationsManager] onAccessToken. Have not updated Recommendations On Login. Update recommendations");
            updateRecommendations();
            this.updatedOnLogin = true;
        } else {
            Logger.info("[AbstractRecommendationsManager] onAccessToken. Have updated Recommendations On Login");
        }
    }

    @Override
    public final void onLoggedIn() {
        // A repeated login notification is ignored, so the superclass runs only on a real change.
        if (this.loggedIn) {
            return;
        }
        super.onLoggedIn();
    }

    @Override
    public final void onLoggedOut() {
        // Cleared before the guard so the next login's first token refreshes even if logout was
        // already handled.
        this.updatedOnLogin = false;
        if (!this.loggedIn) {
            return;
        }
        super.onLoggedOut();
        // Clears the stored timestamp, then refreshes after the superclass has handled logout so
        // the logged-out list is shown.
        persistLastRecommendationTime(-1);
        Logger.info("[AbstractRecommendationsManager] onLogout. Show logged out recommendations");
        updateRecommendations();
    }

    @Override
    public final void start() {
        // Screen on and screen off both go to the same receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        this.appContext.registerReceiver(this.sleepReceiver, filter);
        this.started = true;
    }

    @Override
    public final void stop() {
        this.renderScript.finish();
        RenderScript.releaseAllContexts();
        this.appContext.unregisterReceiver(this.sleepReceiver);
        // The timer's thread ends here; like the RenderScript, it is not used again after stop.
        this.timer.cancel();
        persistLastRecommendationTime(-1);
        this.started = false;
    }

    public abstract void updateRecommendations();

    // Returns a new list, never null; it is empty when every request fails and the promotion card
    // is not added.
    public final ArrayList<ProgramData> fetchRecommendations() {
        // A BCP 47 tag such as "en-US" or "sr-Latn-RS" for Accept-Language.
        String languageTag = Locale.getDefault().toLanguageTag();
        final ArrayList<ProgramData> programs = new ArrayList<>();

        ExperiencesResponse response = null;
        // The authenticated call needs all three: logged in, a token, and a token marked valid;
        // otherwise response stays null and the logged-out branch runs.
        if (loggedIn && latestAccessToken != null && latestAccessToken.valid) {
            String authorization = latestAccessToken != null ? latestAccessToken.authorizationHeader() : null;
            // A null or empty header also skips the call and leads to the logged-out branch.
            if (authorization != null && authorization.length() != 0) {
                UrlBuilder urlBuilder = new UrlBuilder();
                urlBuilder.parse(null, "https://agnostic-api.example/v1/experiences");
                ParsedUrl url = urlBuilder.build().newBuilder().build();
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(url.url);
                requestBuilder.header("Authorization", latestAccessToken.authorizationHeader());
                requestBuilder.header("Accept-Language", languageTag);
                Request request = requestBuilder.build();
                try {
                    WebResponse httpResponse = new WebCall(HttpClientHolder.client, request, false).execute();
                    WebResponseBody body = httpResponse.body;
                    if (body != null) {
                        // The body is read fully into a string before the response is closed, as
                        // the decode below uses only that string.
                        String json = body.string();
                        httpResponse.close();
                        JsonFormat format = JsonFactory.create(new JsonConfig(2));
                        ClassRef type = ClassRefs.of(ExperiencesResponse.class);
                        // An error status, such as 401 for an expired token, carries an error body,
                        // not experiences, so it falls back as a failed call does.
                        response = httpResponse.isSuccessful() ? (ExperiencesResponse) format.decode(SerializerLookup.serializer(format.module, type), json) : null;
                    }
                } catch (NetworkException e) {
                    // A network failure is logged and recorded in Crashlytics, and the null
                    // response selects the logged-out branch.
                    Preconditions.checkParameter("[Agnostx.requestAuthenticated] Exception " + e, "message");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    response = null;
                }
            }
        }

        if (response != null) {
            Preconditions.checkParameter("[AbstractRecommendationsManager] fetchRecommendations. Logged in recommendations: " + languageTag, "message");
            List<ProgramData> newPrograms = new ArrayList<>();
            // Only the items of the first container in the first content entry are used; an empty
            // content or container list gives none.
            Content content = response.content.isEmpty() ? null : (Content) Utils.first(response.content);
            List<RecommendationItem> items = content == null || content.containers.isEmpty() ? new ArrayList<>() : ((ItemsContainer) Utils.first(content.containers)).items;
            for (RecommendationItem item : items) {
                String description = item.description == null ? "" : item.description;
                String imageUrl = item.image == null || item.image.url == null ? "" : item.image.url;
                // Missing description or image URL becomes an empty string; the item's link URI
                // goes through UriMapper to form the program's target.
                newPrograms.add(new ProgramData("AUTHENTICATED_RECOMMENDATION", item.title, description, imageUrl, UriMapper.map(item.link.uri)));
            }
            programs.addAll(newPrograms);
        } else {
            // The promotion card is built only on Android 8.0 (API 26) and later, from a drawable
            // resource URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Promotion card pointing to the app, shown to logged-out users
                Uri loggedOutImageUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(appContext.getResources().getResourcePackageName(R.drawable.tv_ps_banner))
                        .appendPath(appContext.getResources().getResourceTypeName(R.drawable.tv_ps_banner))
                        .appendPath(appContext.getResources().getResourceEntryName(R.drawable.tv_ps_banner))
                        .build();
                Preconditions.checkParameter("[buildLoggedOutPromotionRecommendation] loggedOutImageUri " + loggedOutImageUri, "message");
                ProgramData loggedOutRecommendation = new ProgramData(
                        "UNAUTHENTICATED_PROMOTION_RECOMMENDATION",
                        appContext.getResources().getString(R.string.logged_out_recommendations_title),
                        "",
                        loggedOutImageUri.toString(),
                        "spotify:app",
                        InputId.RECOMMENDATION,
                        0);
                // Inserted at index 0, so it precedes any unauthenticated items added below.
                programs.add(0, loggedOutRecommendation);
            }
            // Same request shape as the authenticated call, but with no Authorization header.
            UnauthenticatedResponse unauthResponse = null;
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.parse(null,
                    "https://agnostic-api.example/unauthenticated/CgdTcG90aWZ5EglBbmRyb2lkVFY%3D/v1/unauthenticated-experiences");
            ParsedUrl url = urlBuilder.build().newBuilder().build();
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(url.url);
            requestBuilder.header("Accept-Language", languageTag);
            Request request = requestBuilder.build();
            try {
                WebResponse httpResponse = new WebCall(HttpClientHolder.client, request, false).execute();
                WebResponseBody body = httpResponse.body;
                if (body != null) {
                    String json = body.string();
                    httpResponse.close();
                    JsonFormat format = JsonFactory.create(new JsonConfig(3));
                    ClassRef type = ClassRefs.of(UnauthenticatedResponse.class);
                    unauthResponse = httpResponse.isSuccessful() ? (UnauthenticatedResponse) format.decode(SerializerLookup.serializer(format.module, type), json) : null;
                }
            } catch (NetworkException e) {
                Preconditions.checkParameter("[Agnostx.requestUnauthenticated] Exception " + e, "message");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (unauthResponse != null) {
                Preconditions.checkParameter("[AbstractRecommendationsManager] fetchRecommendations. Logged out recommendations: " + languageTag, "message");
                List<ProgramData> newPrograms = new ArrayList<>();
                Content content = unauthResponse.content.isEmpty() ? null : (Content) Utils.first(unauthResponse.content);
                List<RecommendationItem> items = content == null || content.containers.isEmpty() ? new ArrayList<>() : ((ItemsContainer) Utils.first(content.containers)).items;
                for (RecommendationItem item : items) {
                    String description = item.description == null ? "" : item.description;
                    String imageUrl = item.image == null || item.image.url == null ? "" : item.image.url;
                    newPrograms.add(new ProgramData("UNAUTHENTICATED_RECOMMENDATION", item.title, description, imageUrl, UriMapper.map(item.link.uri)));
                }
                programs.addAll(newPrograms);
            }
        }

        // Example: logged out on API 26 with three unauthenticated items gives four programs, the
        // promotion card first; on API 25 with a failed call, an empty list.
        return programs;
    }

    // Written with apply(), so the disk write finishes asynchronously.
    // Callers pass -1 on logout and stop.
    public final void persistLastRecommendationTime(final long time) {
        Preconditions.checkParameter("[AbstractRecommendationsManager] persistLastRecommendationTime. Persist update timestamp: " + time, "message");
        Preconditions.checkParameter(this.appContext, "context");
        SharedPreferences prefs = this.appContext.getSharedPreferences("spotify_tv_prefs", Context.MODE_PRIVATE);
        Preconditions.checkResult(prefs, "getSharedPreferences(...)");
        // Stored as a long under a fixed key in a private preferences file.
        prefs.edit().putLong("spotify_recommendations_update_timestamp", time).apply();
    }

    @Override
    public final void onTVBridgeCreated() {
        final SessionManager sessionManager = new SessionManager(this.appContext);
        // Only a device with no stored credentials refreshes here; a logged-in session refreshes
        // from onAccessToken once its token arrives.
        if (sessionManager.loadCredentials() == null) {
            Logger.info("[AbstractRecommendationsManager] onTVBridgeCreated. No persisted user. Update recommendations");
            this.updateRecommendations();
        }
        // The task first runs one hour after scheduling and then every three hours on the timer's
        // thread; being fixed-rate, runs missed during a delay are made up in quick succession.
        if (this.timerScheduled == false) {
            this.timerScheduled = true;
            final RecommendationTimerTask recommendationTask = new RecommendationTimerTask(0, this);
            Timer timer = this.timer;
            timer.scheduleAtFixedRate(recommendationTask, UPDATE_DELAY, UPDATE_PERIOD);
        }
    }
}
