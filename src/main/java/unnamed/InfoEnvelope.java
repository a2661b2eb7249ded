package unnamed;

/** The answer to getInfo: {"type":"getInfoResponse","payload":{...}}. */
public final class InfoEnvelope {
    public static final Object Companion = new Object();

    public final String type = "getInfoResponse";
    public final InfoPayload payload;

    public InfoEnvelope(InfoPayload payload) {
        this.payload = payload;
    }
}
