/*
 * Immutable request holding a language string and a nullable Boolean that tells whether the
 * language was suggested. All three values are stored as given.
 */
package unnamed;

/**
 * A request to set the language of the audio tracks.
 */
public final class SetLanguageRequestData {
    public final RequestData requestData;
    public final String language;
    public final Boolean isSuggestedLanguage;

    public SetLanguageRequestData(RequestData requestData, String language, Boolean isSuggestedLanguage) {
        this.requestData = requestData;
        this.language = language;
        this.isSuggestedLanguage = isSuggestedLanguage;
    }
}
