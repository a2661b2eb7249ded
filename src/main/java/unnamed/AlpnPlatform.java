/*
 * Configures TLS application-layer protocol negotiation (ALPN) through the standard SSLParameters
 * API and reads back the negotiated protocol. A static block computes isSupported once, when the
 * class loads. It uses the Java specification version, or, when that is missing or not an integer,
 * it checks whether SSLSocket has a getApplicationProtocol method. configureProtocols sets the
 * names a socket offers, and getSelectedProtocol reports what the handshake chose.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class AlpnPlatform extends Platform {

    // True on Java 9 or later, or when SSLSocket has getApplicationProtocol.
    public static final boolean isSupported;

    static {
        String property = System.getProperty("java.specification.version");
        Integer version;
        if (property != null) {
            // When the property is missing or does not parse to an integer, version stays null and
            // the reflective check below decides.
            version = NumberParsing.toIntOrNull(property);
        } else {
            version = null;
        }
        boolean supported = false;
        if (version != null) {
            if (version.intValue() >= 9) {
                supported = true;
            }
        } else {
            try {
                // Only the method's presence matters. A null parameter-type list looks up the
                // no-argument method.
                SSLSocket.class.getMethod("getApplicationProtocol", null);
                supported = true;
            } catch (NoSuchMethodException e) {
            }
        }
        isSupported = supported;
    }

    public AlpnPlatform() {
        super(0);
    }

    @Override
    public final void configureProtocols(final SSLSocket sslSocket, final String host, final List protocols) {
        Preconditions.checkNotNullParameter(protocols, "protocols");
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        List destination = new ArrayList();

        for (Object element : protocols) {
            Protocol protocol = (Protocol) element;
            // HTTP/1.0 is never offered. For example, [HTTP_1_0, HTTP_1_1, HTTP_2] is sent as
            // "http/1.1" and "h2".
            if (protocol != Protocol.HTTP_1_0) {
                destination.add(element);
            }
        }

        // The size hint only presizes the list of names.
        List names = new ArrayList(CollectionUtils.collectionSizeOrDefault(destination, 10));

        for (Object item : destination) {
            Protocol protocol = (Protocol) item;
            names.add(protocol.toString());
        }

        Object[] protocolNames = names.toArray(new String[0]);
        sslParameters.setApplicationProtocols((String[]) protocolNames);
        // getSSLParameters returns a copy, so the edited parameters have to be written back for
        // the socket to use them.
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket sslSocket) {
        try {
            String selectedProtocol = sslSocket.getApplicationProtocol();
            // Both an empty string (no protocol negotiated) and null are reported as null.
            return (selectedProtocol == null || selectedProtocol.equals("")) ? null : selectedProtocol;
        } catch (UnsupportedOperationException e) {
            // A socket implementation that does not support this getter also yields null.
            return null;
        }
    }
}
