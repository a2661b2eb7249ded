package unnamed;

/**
 * The companion of TokenSet.
 */
public final class TokenSetCompanion {
}
