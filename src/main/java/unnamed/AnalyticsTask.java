/*
 * Runs one deferred measurement call on the owner's service, chosen by kind, with the owner also
 * passed to the TaskBase constructor along with true.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class AnalyticsTask extends TaskBase {

  public final int kind;
  public final Owner owner;
  public final Object argument;

  public AnalyticsTask(Owner owner, Object argument, int kind) {
    super(owner, true);
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final void execute() throws RemoteException {

    // Kind 0 treats argument as a Bundle and sets a conditional user property stamped with the
    // inherited timestamp; any other kind treats argument as a MeasurementListener and registers
    // it.
    switch (kind) {
      case 0:
        MeasurementService service = this.owner.service;
        Utils.checkNotNull(service);
        service.setConditionalUserProperty((Bundle) argument, this.timestamp);
        break;
      default:
        service = this.owner.service;
        Utils.checkNotNull(service);
        service.registerOnMeasurementEventListener((MeasurementListener) argument);

    }
  }
}
