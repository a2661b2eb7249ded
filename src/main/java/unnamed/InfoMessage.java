package unnamed;

/** A cast sender's getInfo message: {"type":"getInfo","command":{...}}. */
public final class InfoMessage {
    public static final Object Companion = new Object();

    public InfoCommand command;
}
