/*
 * An immutable value with a query, its language and a voice flag; toString prints all three, and a
 * null field prints as null.
 */
package unnamed;

/** A search query for the activity, with its language and whether it was spoken. */
public final class VoiceQuery {
    public final String query;
    public final String language;
    public final boolean isVoice;

    public VoiceQuery(String query, String language, boolean isVoice) {
        this.query = query;
        this.language = language;
        this.isVoice = isVoice;
    }

    @Override
    public String toString() {
        return "VoiceQuery(query=" + query + ", language=" + language + ", isVoice=" + isVoice + ")";
    }
}
