/*
 * Mutable builder that collects url, method, headers, body and tags, then turns them into a
 * Request in build. The tags are copied into a new map there, so later changes to the builder's
 * map do not reach the built Request.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a kind 5 Request. A new builder starts as a GET with no headers and no tags; the one
 * Request.buildRequest makes (with false) starts empty and is filled from the request.
 */
public final class RequestBuilder {
    public ParsedUrl url;
    public String method;
    public HeaderList headers;
    public RequestPayload body;
    public Map tags;

    public RequestBuilder() {
        this(true);
    }

    /**
     * With withDefaults false nothing is set: headers and tags stay null, so header() and build()
     * throw NullPointerException until those fields are assigned.
     */
    public RequestBuilder(boolean withDefaults) {
        if (withDefaults) {
            method = "GET";
            headers = new HeaderList();
            tags = new LinkedHashMap();
        }
    }

    /** Throws IllegalArgumentException when url is not an http or https URL. */
    public RequestBuilder url(String url) {
        // UrlBuilder parses the text with no base URL (null) and builds a ParsedUrl.
        this.url = new UrlBuilder().parse(null, url).build();
        return this;
    }

    /** Sets the header, replacing any of the same name. */
    public RequestBuilder header(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public Request build() {
        // url is the only field build checks; method, headers, body and tags are taken as they
        // are.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new Request(url, method, headers.newBuilder(), body, new LinkedHashMap(tags));
    }
}
