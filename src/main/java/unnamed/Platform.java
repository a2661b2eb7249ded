/*
 * One shared instance is returned by both get and getInstance. The base methods do nothing, so
 * this platform offers no protocol and reads none back.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * The platform the code runs on, one shared instance. Subclasses pass their kind. As a TLS
 * platform it offers application protocols on a socket and reads the one negotiated; this base
 * offers none and reads none.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform(0);

    /**
     * kind is ignored here.
     */
    protected Platform(int kind) {
    }

    public static Platform get() {
        return INSTANCE;
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void configureProtocols(SSLSocket sslSocket, String host, List protocols) {
    }

    public String getSelectedProtocol(SSLSocket sslSocket) {
        // null means that no protocol was negotiated.
        return null;
    }
}
