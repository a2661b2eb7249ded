/*
 * Wraps an okhttp HttpUrl and caches its string form at construction. newBuilder hands the HttpUrl
 * to a fresh UrlBuilder so a changed copy can be made.
 */
package unnamed;

import okhttp3.HttpUrl;

/**
 * A parsed http or https URL; url is its text form.
 */
public final class ParsedUrl {
    public final String url;
    final HttpUrl httpUrl;

    ParsedUrl(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.url = httpUrl.toString();
    }

    public UrlBuilder newBuilder() {
        UrlBuilder builder = new UrlBuilder();
        builder.take(httpUrl);
        return builder;
    }

    @Override
    public String toString() {
        return url;
    }
}
