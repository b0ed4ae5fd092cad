package unnamed;

public class MacUtil
{
  private static boolean loaded = false;
  public static final String osVersion = System.getProperty("os.version");

  /**
   * On Mac, an os.version string that compares above "10.4" loads the Intel build; otherwise the
   * PPC build is loaded.
   */
  static
    {
      if (SystemInfo.isMac)
      {
        if(osVersion.compareTo("10.4") > 0)
        {
          System.loadLibrary("MacUtil_INTEL");
        }
        else
        {
          System.loadLibrary("MacUtil_PPC");
        }
      }
    }
  
  public static native boolean rf(String name);
}
