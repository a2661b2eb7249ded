package unnamed;

/**
 * The played state of a response object. None of its fields is read.
 */
public final class PlayedState {
}
