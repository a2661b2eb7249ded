package unnamed;

/**
 * The exception part of an execution in a crash report; ExceptionData holds its values.
 */
public abstract class ExceptionInfo {
}
