/*
 * Enum with a single constant, ENUM, the only field type named.
 */
package unnamed;

/**
 * Field types named in message info.
 */
public enum FieldType {
    ENUM
}
