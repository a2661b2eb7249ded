/*
 * Holds the two default registries, PRIMARY then SECONDARY, in one shared static array.
 */
package unnamed;

public abstract class RegistryHolder
{
  public static final RegistryEntry[] defaultRegistries;

  static
  {
    defaultRegistries = new RegistryEntry[]{DefaultRegistries.PRIMARY, DefaultRegistries.SECONDARY};
  }
}
