package unnamed;

import android.os.Parcelable;

/**
 * A parcelable that the media control channel sends back as a reply.
 */
public interface ParcelablePayload extends Parcelable {
}
