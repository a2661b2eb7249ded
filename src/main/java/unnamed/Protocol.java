package unnamed;

/**
 * HTTP protocols, each with the id it is negotiated by.
 */
public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    public final String id;

    Protocol(String id) {
        this.id = id;
    }
}
