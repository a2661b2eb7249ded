package unnamed;

public abstract class RegistryHolder
{
  /**
   * Fixed pair of registries, primary first, set once at class load.
   */
  public static final RegistryEntry[] defaultRegistries;

  static
  {
    RegistryEntry[] entries = new RegistryEntry[2];
    entries[0] = DefaultRegistries.PRIMARY;
    entries[1] = DefaultRegistries.SECONDARY;
    defaultRegistries = entries;
  }
}
