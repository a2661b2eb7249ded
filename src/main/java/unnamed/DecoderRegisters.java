package unnamed;

/**
 * Scratch values a schema uses while decoding bytes.
 */
public final class DecoderRegisters {
}
