package unnamed;

/**
 * Root of the generated message classes; the schema registry tells them apart from other classes.
 */
public abstract class GeneratedMessageBase implements LiteMessage {
}
