package unnamed;

/**
 * The operation Combinator.transform folds its elements with.
 */
public interface Folder {
}
