package unnamed;

/**
 * HTTP request methods.
 */
public enum HttpVerb {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH
}
