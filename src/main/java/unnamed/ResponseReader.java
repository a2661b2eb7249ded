package unnamed;

/**
 * The JsonReader under the name some adapters read with.
 */
public interface ResponseReader extends JsonReader {
}
