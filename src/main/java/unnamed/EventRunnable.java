/*
 * Captures one event's name, origin, timestamp, params and three flags when constructed, then
 * forwards them unchanged to the target's dispatchEvent when run. This lets the dispatch happen
 * later on whatever thread executes the runnable.
 */
package unnamed;

import android.os.Bundle;

public final class EventRunnable implements Runnable {

  public final EventTarget target;
  public final String eventName;
  public final String origin;
  public final long timestamp;
  public final Bundle params;
  public final boolean flagOne;
  public final boolean flagTwo;
  public final boolean flagThree;

  public EventRunnable(EventTarget target, String eventName, String origin, long timestamp, Bundle params, boolean flagOne, boolean flagTwo, boolean flagThree) {
    this.target = target;
    this.eventName = eventName;
    this.origin = origin;
    this.timestamp = timestamp;
    this.params = params;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.flagThree = flagThree;
  }

  @Override
  public final void run() {
    // All seven values are passed in constructor order, so flag positions must match
    // dispatchEvent's parameters.
    this.target.dispatchEvent(this.eventName, this.origin, this.timestamp, this.params, this.flagOne, this.flagTwo, this.flagThree);
  }
}
