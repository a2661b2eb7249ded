package unnamed;

/** What a getInfo message asks about; the answer echoes it. */
public final class InfoCommand {
    public FlagValue groupFlag;
    public String spaceTag;
    public String labelTag;
    public String control;
}
