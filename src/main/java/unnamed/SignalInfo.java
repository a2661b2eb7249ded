package unnamed;

/**
 * The signal part of an execution in a crash report; SignalData holds its values.
 */
public abstract class SignalInfo {
}
