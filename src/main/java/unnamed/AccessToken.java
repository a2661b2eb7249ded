/*
 * Holds a token string and its type; a shared daemon Timer sets valid to false when the lifetime
 * runs out and then calls expirationListener. That listener may be set at any time before then.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An access token from the engine. It is valid from creation until it expires or is invalidated;
 * on expiry the expiration listener is told, so a new one can be requested.
 */
public final class AccessToken {
    private static final Timer EXPIRY_TIMER = new Timer("AccessTokenExpiry", true);

    public final String value;
    public final String tokenType;
    public volatile boolean valid;
    public AccessTokenExpirationListener expirationListener;
    private final TimerTask expiryTask;

    public AccessToken(String value, int expiresInSeconds, String tokenType) {
        this.value = value;
        this.tokenType = tokenType;
        // A null or empty value, or a lifetime of zero or less, makes the token invalid at once,
        // and no timer task is scheduled.
        this.valid = value != null && value.length() != 0 && expiresInSeconds > 0;
        this.expiryTask = new TimerTask() {
            @Override
            public void run() {
                // Checking valid first keeps a token that was already invalidated from notifying.
                if (valid) {
                    valid = false;
                    // The listener is read once into a local, so one cleared by another thread
                    // can't turn null between the check and the call.
                    AccessTokenExpirationListener listener = expirationListener;
                    if (listener != null) {
                        listener.onAccessTokenExpired();
                    }
                }
            }
        };
        if (valid) {
            // Multiplying by 1000L in long arithmetic avoids int overflow; for example, 3,000,000
            // seconds gives 3,000,000,000 ms.
            EXPIRY_TIMER.schedule(expiryTask, expiresInSeconds * 1000L);
        }
    }

    /** The value of an Authorization header carrying this token, e.g. "Bearer abc". */
    public String authorizationHeader() {
        return tokenType + " " + value;
    }

    /** Ends the token's validity without telling the expiration listener. */
    public void invalidate() {
        valid = false;
        expiryTask.cancel();
    }
}
