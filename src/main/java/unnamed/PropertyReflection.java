package unnamed;

/**
 * The reflected form of a property.
 */
public interface PropertyReflection extends CallableReflection {
}
