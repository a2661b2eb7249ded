package unnamed;

/**
 * Kind 1: a request to start the activity: its start source, what to play and the query.
 */
public final class CastClient {
    public final int kind;
    public InputId inputId;
    public PlaybackRequest request;
    public VoiceQuery voiceQuery;

    public CastClient(InputId inputId, PlaybackRequest request, VoiceQuery voiceQuery, int kind) {
        this.kind = kind;
        this.inputId = inputId;
        this.request = request;
        this.voiceQuery = voiceQuery;
    }

    @Override
    public String toString() {
        return "CastClient(inputId=" + inputId + ", request=" + request + ", voiceQuery=" + voiceQuery + ")";
    }
}
