package unnamed;

/** An application that holds the app's component manager. */
public interface ComponentManagerHolder {
}
