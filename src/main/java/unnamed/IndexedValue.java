package unnamed;

//Stores value with its corresponding index
public final class IndexedValue {
    public final int index;
    public final Object value;

    /**
     * Stores both values as given. Nothing is checked.
     */
    public IndexedValue(final int index, final Object value) {
        this.value = value;
        this.index = index;
    }
}
