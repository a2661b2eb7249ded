package unnamed;

/** The settings of a CastClient's token exchange; it has none of its own yet. */
public final class ClientConfig {
}
