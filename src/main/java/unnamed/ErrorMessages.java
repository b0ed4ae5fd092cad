/*
 * Pairs two message keys with their English texts in the table that getContents returns; the
 * public key constants hold the lookup keys.
 */
package unnamed;

/**
 * English texts of the log exceptions, read through LocaleResources.getMessage.
 */
public class ErrorMessages extends LocaleResources
{
  public static final String UNKNOWN_EXPT_KEY = "UNKNOWN_EXPT";
  public static final String EXPT_CANNOT_CONNECT_KEY = "EXPT_CANNOT_CONNECT";

  public Object[][] getContents()
  {
    return new Object[][] {
        {UNKNOWN_EXPT_KEY, "Unknown log error"},
        {EXPT_CANNOT_CONNECT_KEY, "Cannot open the log file"}};
  }
}
