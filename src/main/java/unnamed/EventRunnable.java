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
    EventTarget target = this.target;
    String eventName = this.eventName;
    String origin = this.origin;
    long timestamp = this.timestamp;
    Bundle params = this.params;
    boolean flagOne = this.flagOne;
    boolean flagTwo = this.flagTwo;
    boolean flagThree = this.flagThree;
    target.dispatchEvent(eventName, origin, timestamp, params, flagOne, flagTwo, flagThree);
  }
}
