package unnamed;

/**
 * The callbacks a sender's media request is answered through; the channel carries them.
 */
public interface ResultCallbacks {
}
