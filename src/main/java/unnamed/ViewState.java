/*
 * A mutable pair with no locking; setting action again replaces the earlier one and leaves
 * isScheduled as it was.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A delayed action: the latest one set, and whether a run of it is already scheduled. */
public final class ViewState {
    public Function0<Unit> action;
    public boolean isScheduled;
}
