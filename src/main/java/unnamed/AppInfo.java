package unnamed;

/**
 * The app instance the components belong to.
 */
public interface AppInfo {
    /**
     * Key that keeps this app's stored state apart from other instances.
     */
    String getKey();
}
