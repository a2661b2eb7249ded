/*
 * An immutable record of a stored spec; its id and generation form the same pair WorkSpecId holds,
 * and its constraints carry the content URI triggers.
 */
package unnamed;

/**
 * A stored work spec: its id, its generation (raised each time the work is updated) and the
 * constraints it waits for.
 */
public final class WorkSpecRecord {
    public final String id;
    public final int generation;
    public final WorkConstraints constraints;

    public WorkSpecRecord(String id, int generation, WorkConstraints constraints) {
        this.id = id;
        this.generation = generation;
        this.constraints = constraints;
    }
}
