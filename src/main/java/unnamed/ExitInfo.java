package unnamed;

/**
 * The exit part of an execution in a crash report; ExitData holds its values.
 */
public abstract class ExitInfo {
}
