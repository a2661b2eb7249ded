package unnamed;

import android.os.IInterface;

/**
 * The sender-side callback of a cast message, passed along with the message.
 */
public interface MessageCallback extends IInterface {
    /** The status of the message's handling. */
    void onResult(int status);
}
