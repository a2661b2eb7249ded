/*
 * Reordering the constants changes ordinal() and so the row order. The section name for SHOW, for
 * example, is "shows".
 */
package unnamed;

/**
 * The kinds of item a search returns, in the order their rows appear. A type's section in the web
 * API's answer is its name in lower case plus "s".
 */
public enum SearchResultType {
    TRACK,
    ALBUM,
    PLAYLIST,
    ARTIST,
    SHOW,
    EPISODE
}
