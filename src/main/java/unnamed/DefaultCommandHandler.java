/*
 * Binder interface that runs a request's default command.
 */
package unnamed;

import android.os.IInterface;

/**
 * The handler of a media request that the app did not answer itself: execute() gives the default
 * result.
 */
public interface DefaultCommandHandler extends IInterface {
    /**
     * Runs synchronously and returns a result whose null error means success.
     */
    CommandResult execute();
}
