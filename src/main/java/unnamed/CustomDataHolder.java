/*
 * Wraps an int kind that picks the custom-data variant.
 */
package unnamed;

/**
 * Holds the custom data of a media information; kind 0 is an empty holder.
 */
public final class CustomDataHolder {
    public final int kind;

    public CustomDataHolder(int kind) {
        this.kind = kind;
    }
}
