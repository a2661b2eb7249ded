/*
 * Turns a string into a ParsedUrl through OkHttp's HttpUrl while keeping the query apart. take
 * splits the query into the name and value list, and build joins that list again and sets it as
 * the encoded query.
 */
package unnamed;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/**
 * Builds a ParsedUrl. OkHttp parses the address; the query is kept apart in queryParts, encoded
 * names and values in turn (a null value stands for a name without "=").
 */
public final class UrlBuilder {
    public ArrayList queryParts;
    private HttpUrl.Builder builder;

    /**
     * Reads input, relative to base when one is given. Throws IllegalArgumentException when it is
     * not an http or https URL.
     */
    public UrlBuilder parse(ParsedUrl base, String input) {
        // HttpUrl.get throws IllegalArgumentException itself on bad input. resolve returns null
        // instead, which the check below turns into the same exception.
        HttpUrl httpUrl = base == null ? HttpUrl.get(input) : base.httpUrl.resolve(input);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        take(httpUrl);
        return this;
    }

    void take(HttpUrl httpUrl) {
        // The query is cleared on the builder, so build alone decides it from queryParts.
        builder = httpUrl.newBuilder().query(null);
        queryParts = null;
        String query = httpUrl.encodedQuery();
        if (query != null) {
            queryParts = new ArrayList();
            // Limit -1 keeps empty parts, so "a=1&b&" gives a, 1, b, null, "", null.
            for (String part : query.split("&", -1)) {
                int equals = part.indexOf('=');
                queryParts.add(equals < 0 ? part : part.substring(0, equals));
                queryParts.add(equals < 0 ? null : part.substring(equals + 1));
            }
        }
    }

    public ParsedUrl build() {
        String query = null;
        if (queryParts != null) {
            StringBuilder sb = new StringBuilder();
            // Steps two at a time, so an unpaired last element is never written.
            for (int i = 0; i + 1 < queryParts.size(); i += 2) {
                if (i > 0) {
                    sb.append('&');
                }
                sb.append((String) queryParts.get(i));
                if (queryParts.get(i + 1) != null) {
                    sb.append('=').append((String) queryParts.get(i + 1));
                }
            }
            query = sb.toString();
        }
        return new ParsedUrl(builder.encodedQuery(query).build());
    }
}
