package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS platform: offers application protocols on a socket and reads the one negotiated. This base
 * offers none and reads none.
 */
public class Platform {
    public Platform(int kind) {
    }

    public void configureProtocols(SSLSocket sslSocket, String host, List protocols) {
    }

    public String getSelectedProtocol(SSLSocket sslSocket) {
        return null;
    }
}
