/*
 * Pairs a native crash controller with a flag. Both fields are final and set only in the
 * constructor.
 */
package unnamed;

/**
 * The native crash-reporting component; noUnityVersion is true when the app bundles no Unity
 * version.
 */
public final class NdkComponent {
    public final NdkController controller;
    public final boolean noUnityVersion;

    public NdkComponent(NdkController controller, boolean noUnityVersion) {
        this.controller = controller;
        this.noUnityVersion = noUnityVersion;
    }
}
