package unnamed;

/**
 * Base of the execution part of a crash report; Execution is its one value class.
 */
public abstract class ExecutionInfo {
}
