/*
 * getContents supplies one key and its text; defaultString is the key, not the text itself.
 */
package unnamed;

/**
 * English texts of ResourceMessageException, read through LocaleResources.getMessage.
 */
public class ConstantsHolder extends LocaleResources
{
  public static final String defaultString = "DEFAULT";

  public Object[][] getContents()
  {
    return new Object[][] {{defaultString, "The settings could not be saved"}};
  }
}
