package unnamed;

import kotlin.jvm.functions.Function1;

/** Given the outcome of a cast addUser token exchange: the reply to send to the sender. */
public interface AuthenticatedCallback extends Function1 {
}
