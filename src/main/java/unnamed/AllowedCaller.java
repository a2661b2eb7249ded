/*
 * Holds only the package name; the certificate it belongs under isn't kept here.
 */
package unnamed;

/** A package the allow list lets browse, under one signing certificate. */
public final class AllowedCaller {
    public final String packageName;

    public AllowedCaller(String packageName) {
        this.packageName = packageName;
    }
}
