/*
 * Called on AccessToken's timer thread when a token that is still valid runs out its lifetime.
 */
package unnamed;

public interface AccessTokenExpirationListener {
    void onAccessTokenExpired();
}
