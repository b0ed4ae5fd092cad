/*
 * Native helper bound to a Windows library chosen by bitness. Constructing it off Windows throws
 * UnsatisfiedLinkError; otherwise it loads WinUtil64 or WinUtil32 once, guarded by a synchronized
 * loaded flag.
 */
package unnamed;

public class WindowsUtil
{
  private static boolean loaded = false;

  public WindowsUtil()
  {
    if (!SystemInfo.isWindows)
    {
      throw new UnsatisfiedLinkError("[WindowsUtil] Not Windows");
    }
    loadLibrary();
  }

  private static final synchronized void loadLibrary()
  {
    if (loaded)
    {
      return;
    }
    if (SystemInfo.is64Bit)
    {
      System.loadLibrary("WinUtil64");
    }
    else
    {
      System.loadLibrary("WinUtil32");
    }
    loaded = true;
  }

  public native boolean Lf(String driveRoot);

  public native boolean Bf(String path);

  public native boolean Cf(String path);
}
