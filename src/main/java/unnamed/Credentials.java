/*
 * An immutable pair of a username and its remember-me blob.
 */
package unnamed;

/** A stored login: the canonical username and the remember-me blob. */
public final class Credentials {
    public final String username;
    public final String blob;

    public Credentials(String username, String blob) {
        this.username = username;
        this.blob = blob;
    }
}
