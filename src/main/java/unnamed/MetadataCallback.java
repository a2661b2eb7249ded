/*
 * One callback serves both success and failure, so check error before using json.
 */
package unnamed;

/**
 * The answer to a bridge request: the payload when error is 0, otherwise the error code and its
 * message.
 */
public interface MetadataCallback {
    void onResult(String json, int error, String errorMessage);
}
