package unnamed;

/** Given the outcome of a cast addUser token exchange: the reply to send to the sender. */
public interface AuthenticatedCallback extends Ri {
}
