package unnamed;

/**
 * Value holder for the signal part of an execution; compared by identity.
 */
public final class SignalData extends SignalInfo {
}
