/*
 * Hands the inner exception and its response to ApiException's constructor, and also keeps the
 * inner one in its own field.
 */
package unnamed;

/**
 * An ApiException wrapped once more; apiException is the one it wraps.
 */
public final class WrappedApiException extends ApiException {
    public final ApiException apiException;

    public WrappedApiException(ApiException apiException) {
        super(apiException, apiException.response);
        this.apiException = apiException;
    }
}
