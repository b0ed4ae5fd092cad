package unnamed;

public class MacUtil
{
  private static boolean loaded = false;
  public static final String osVersion = System.getProperty("os.version");

  /**
   * On Mac, an os.version above 10.4 loads the Intel build; otherwise the PPC build is loaded.
   * Single-digit parts are padded to two digits first, so 10.10 compares above 10.4.
   */
  static
    {
      if (SystemInfo.isMac)
      {
        if(osVersion.replaceAll("(?<!\\d)(\\d)(?!\\d)", "0$1").compareTo("10.04") > 0)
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
