/*
 * Binder stub that answers transaction code 1 by calling the subclass's execute() and writing its
 * result to the reply parcel after the no-exception marker.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class DefaultCommandHandlerStub extends BinderStub implements DefaultCommandHandler {
    public static final int COMMAND_HANDLER_ID = 0;

    public DefaultCommandHandlerStub() {
        super("com.google.android.gms.cast.tv.media.internal.IDefaultCommandHandler");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            // Any other code returns false, meaning the transaction was not handled here.
            return false;
        }
        CommandResult result = execute();
        reply.writeNoException();
        ParcelHelper.writeValue(reply, result);
        return true;
    }
}
