/*
 * Declares one process-wide boolean configuration flag, read through FlagUris.contentUri(), that
 * defaults to true.
 */
package unnamed;

public final class DynamicFilterOobFlag
  implements OobFixFlagSource
{
  public static final ConfigFlag oobFixFlag;

  static
  {
    oobFixFlag = new FlagFactory(FlagUris.contentUri(), true, true).booleanFlag("measurement.audience.dynamic_filters.oob_fix", true);
  }
}
