/*
 * Holds the immutable values for one home-screen program row: ids, text, the poster and intent
 * URIs, the source, and the poster aspect ratio. The five-argument constructor fills the last two
 * with InputId.RECOMMENDATION and TvContract's 1:1 aspect-ratio constant. Only callers that need
 * another source or another shape use the full constructor.
 */
package unnamed;

import android.media.tv.TvContract;

/**
 * A program for the home screen: what ChannelProgramMapper writes into its row. Items of the web
 * API are square covers started as recommendations; the promotion card says otherwise.
 */
public final class ProgramData {
    public final String internalProviderId;
    public final String title;
    public final String shortDescription;
    public final String posterArtUri;
    public final String intentDataUri;
    public final InputId sourceId;
    /**
     * Boxed, so the full constructor can store null. The short constructor stores TvContract's
     * ASPECT_RATIO_1_1 code, which is a constant and not a width-to-height quotient.
     */
    public final Integer posterArtAspectRatio;

    public ProgramData(String internalProviderId, String title, String shortDescription,
            String posterArtUri, String intentDataUri, InputId sourceId, Integer posterArtAspectRatio) {
        this.internalProviderId = internalProviderId;
        this.title = title;
        this.shortDescription = shortDescription;
        this.posterArtUri = posterArtUri;
        this.intentDataUri = intentDataUri;
        this.sourceId = sourceId;
        this.posterArtAspectRatio = posterArtAspectRatio;
    }

    /** A recommendation with a square (1:1) poster. */
    public ProgramData(String internalProviderId, String title, String shortDescription,
            String posterArtUri, String intentDataUri) {
        this(internalProviderId, title, shortDescription, posterArtUri, intentDataUri, InputId.RECOMMENDATION,
                TvContract.PreviewPrograms.ASPECT_RATIO_1_1);
    }
}
