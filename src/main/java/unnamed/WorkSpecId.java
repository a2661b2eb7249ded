/*
 * An immutable pair of id and generation; it defines no equals, so comparisons go by reference.
 */
package unnamed;

/**
 * Identifies one generation of a work spec.
 */
public final class WorkSpecId {
    public final String id;
    public final int generation;

    public WorkSpecId(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
