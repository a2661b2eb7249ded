// Stand-in for the support library's RatingCompat (outside code that can't be had): wraps the
// framework's android.media.Rating.
package android.support.v4.media;

import android.media.Rating;

public final class RatingCompat {
    public static final int RATING_NONE = Rating.RATING_NONE;
    public static final int RATING_THUMB_UP_DOWN = Rating.RATING_THUMB_UP_DOWN;

    public final Rating rating;

    private RatingCompat(Rating rating) {
        this.rating = rating;
    }

    public static RatingCompat newUnratedRating(int ratingStyle) {
        return new RatingCompat(Rating.newUnratedRating(ratingStyle));
    }
}
