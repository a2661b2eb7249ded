package unnamed;

/**
 * The device info sent in answer to getInfo: the hashed device id, the request's fields, and
 * deviceControl, GROUP when the request's group flag is set and NONE otherwise.
 */
public final class InfoPayload {
    public final String deviceID;
    public final FlagValue groupFlag;
    public final String control;
    public final String deviceControl;
    public final String spaceTag;
    public final String labelTag;

    public InfoPayload(String deviceID, FlagValue groupFlag, String control, String deviceControl, String spaceTag,
            String labelTag) {
        this.deviceID = deviceID;
        this.groupFlag = groupFlag;
        this.control = control;
        this.deviceControl = deviceControl;
        this.spaceTag = spaceTag;
        this.labelTag = labelTag;
    }
}
