/*
 * Computes platform facts once, during class initialization, from JVM system properties: vendor
 * and version, CPU architecture, operating system and release, headless mode and debug switches.
 * The public fields are static finals set in declaration order, so derived flags such as isX64,
 * isWindows9x and isPosix use only values declared above them. getNixNativeLibName joins an OS tag
 * and a CPU tag into a native library name for the supported Unix-like systems and throws
 * SecurityException for anything else.
 */
package unnamed;

import java.util.Locale;

public class SystemInfo
{
  public static final String lineSeparator = System.getProperty("line.separator");

  public static final String javaVersion = System.getProperty("java.version");
  public static final String javaVendor = System.getProperty("java.vendor");
  /**
   * The first vendor test is case-sensitive; the second upper-cases the vendor first, so any
   * casing of that prefix matches.
   */
  public static final boolean isSunJvm = javaVendor.startsWith("Sun");
  public static final boolean isIbmJvm = javaVendor.toUpperCase().startsWith("IBM");
  /**
   * Plain prefix tests on java.version, so a value beginning "1.4." sets only isJava14.
   */
  public static final boolean isJava11 = javaVersion.startsWith("1.1");
  public static final boolean isJava12 = javaVersion.startsWith("1.2");
  public static final boolean isJava13 = javaVersion.startsWith("1.3");
  public static final boolean isJava14 = javaVersion.startsWith("1.4");
  public static final boolean isJava15 = javaVersion.startsWith("1.5");
  public static final boolean isJava16 = javaVersion.startsWith("1.6");

  public static final String userName = System.getProperty("user.name");

  public static final String osArch = System.getProperty("os.arch");
  public static final boolean isI386 = osArch.equals("i386");
  public static final boolean isAmd64 = osArch.equals("amd64");
  public static final boolean isX86_64 = osArch.equals("x86_64");
  /**
   * A suffix test, so i386, i686 and x86 all set isX86, while x86_64 and amd64 do not.
   */
  public static final boolean isX86 = osArch.endsWith("86");
  /**
   * Covers both common names for 64-bit x86.
   */
  public static final boolean isX64 = isAmd64 || isX86_64;
  public static final boolean isPpc = osArch.equals("ppc");
  public static final boolean isPpc64 = osArch.equals("ppc64");
  public static final boolean isIa64 = osArch.toLowerCase().startsWith("ia64");
  public static final boolean isArm = osArch.startsWith("arm");
  public static final boolean isSparc = osArch.startsWith("sparc");
  public static final boolean isSparcV9 = osArch.startsWith("sparcv9");
  /**
   * sparcv9 may appear anywhere in os.arch, while the other terms need exact or prefix matches; an
   * arm architecture never sets is64Bit.
   */
  public static final boolean is64Bit = (isAmd64) || (osArch.indexOf("sparcv9") != -1) || (isX86_64) || (isPpc64) || (isIa64);

  public static final String userHome = System.getProperty("user.home");
  public static final String userDir = System.getProperty("user.dir");

  public static final String osName = System.getProperty("os.name");
  public static final String osVersionString = System.getProperty("os.version");

  public static final boolean isWindows = osName.startsWith("Windows");
  public static final boolean isWindows95 = (isWindows) && (osName.indexOf("95") != -1);
  public static final boolean isWindows98 = (isWindows) && (osName.indexOf("98") != -1);
  public static final boolean isWindowsMe = (isWindows) && (osName.indexOf("Me") != -1);
  public static final boolean isWindows9x = (isWindows95) || (isWindows98) || (isWindowsMe);
  /**
   * NT in the name counts only when os.version does not start with "6", so an NT-named system
   * reporting a 6.x version is excluded.
   */
  public static final boolean isWindowsNt = ((isWindows) && (osName.indexOf("NT") != -1) && (!osVersionString.startsWith("6")));
  public static final boolean isWindows2000 = (isWindows) && (osName.indexOf("2000") != -1);
  public static final boolean isWindowsXp = (isWindows) && (osName.indexOf("XP") != -1);
  public static final boolean isWindows2003 = (isWindows) && (osName.indexOf("2003") != -1);
  public static final boolean isWindows2008 = (isWindows) && (osName.indexOf("2008") != -1);
  public static final boolean isWindowsVista = (isWindows) && (osName.indexOf("Vista") != -1);
  public static final String osNameRaw = osName;
  /**
   * The OrLater flags work by exclusion rather than by listing releases. A name such as "Windows
   * 7" matches none of the specific tests, so isWindowsNtOrLater, isWindowsXpOrLater and
   * isWindowsVistaOrLater are all true for it.
   */
  public static final boolean isWindowsNtOrLater = (isWindows) && (!isWindows9x);
  public static final boolean isWindowsXpOrLater = (isWindows) && (!isWindows9x) && (!isWindowsNt);
  public static final boolean isWindowsVistaOrLater = (isWindows) && (!isWindows9x) && (!isWindowsNt) && (!isWindows2000);

  public static final String headlessProperty = System.getProperty("java.awt.headless");
  /**
   * Locale.US keeps the lower-casing free of locale rules such as the Turkish dotted and dotless
   * i; an unset property means not headless.
   */
  public static final boolean isHeadless = (headlessProperty != null) && (headlessProperty.toLowerCase(Locale.US).equals("true"));

  public static final boolean isMac = System.getProperty("os.name").startsWith("Mac");
  public static final boolean isMacJaguar = (isMac) && (osVersionString.startsWith("10.2"));
  public static final boolean isMacPanther = (isMac) && (osVersionString.startsWith("10.3"));
  public static final boolean isMacTiger = (isMac) && (osVersionString.startsWith("10.4"));
  public static final boolean isMacLeopard = (isMac) && (osVersionString.startsWith("10.5"));

  public static final boolean isNetWare = osName.startsWith("NetWare");

  public static final boolean isFreeBsd = osName.startsWith("FreeBSD");
  public static final boolean isOpenBsd = osName.startsWith("OpenBSD");
  public static final boolean isNetBsd = osName.startsWith("NetBSD");
  public static final boolean isLinux = osName.startsWith("Linux");
  public static final boolean isSolaris = osName.startsWith("Solaris");
  public static final boolean isSunOs = osName.startsWith("SunOS");
  public static final boolean isAix = osName.startsWith("AIX");
  public static final boolean isHpUx = osName.startsWith("HP-UX");
  public static final boolean isUnixSv = osName.startsWith("UNIX_SV");

  /**
   * isUnix needs a name starting "Unix" or one of the listed systems. isPosix adds FreeBSD and
   * Linux, so OpenBSD, NetBSD and Mac set neither flag.
   */
  public static final boolean isUnix = (osName.startsWith("Unix")) || (isSolaris) || (isSunOs) || (isAix) || (isHpUx) || (isUnixSv);

  public static final boolean isPosix = (isFreeBsd) || (isLinux) || (isUnix);

  public static final boolean isDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.debug"));
  /**
   * Follows the general debug switch only while its own property is unset. Once that property is
   * set, its value decides, so debug "true" with this property "false" gives false.
   */
  public static final boolean isAfcDebug = ((isDebug) && (System.getProperty("com.ixdaria.afc.debug") == null)) ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.debug"));

  /**
   * Windows gives os.name alone; any other system gives os.name, a space, then os.version.
   */
  public static final String osDescription = isWindows ? osNameRaw : new StringBuffer().append(osName).append(" ").append(osVersionString).toString();

  public static final String newline = System.getProperty("line.separator");

  private static String cachedInfo = null;

  private static String cachedDetails = null;

  /**
   * Builds name + OS tag + CPU tag, testing systems and then architectures in the order below,
   * with the first match winning: name "foo" on Linux with os.arch amd64 gives "fooLinX64". Any
   * other system, including Mac, Windows, NetBSD and one named Solaris, or an unlisted
   * architecture, throws SecurityException.
   */
  public static final String getNixNativeLibName(String name)
  {
    String platform = null;
    String suffix = null;

    if (isFreeBsd)
    {
      platform = new StringBuffer().append(name).append("Fbd").toString();
    }
    else if (isOpenBsd)
    {
      platform = new StringBuffer().append(name).append("Obd").toString();
    }
    else if (isSunOs)
    {
      platform = new StringBuffer().append(name).append("Sos").toString();
    }
    else if (isHpUx)
    {
      platform = new StringBuffer().append(name).append("Hpx").toString();
    }
    else if (isLinux)
    {
      platform = new StringBuffer().append(name).append("Lin").toString();
    }
    else
    {
      throw new SecurityException(new StringBuffer().append("[SystemInfo.getNixNativeLibName] Unable to find a supported operating system (os.name='").append(osName).append("' os.arch='").append(osArch).append("')").toString());
    }

    if (isPpc)
    {
      suffix = new StringBuffer().append(platform).append("Ppc").toString();
    }
    else if (isPpc64)
    {
      suffix = new StringBuffer().append(platform).append("Ppc64").toString();
    }
    else if (isIa64)
    {
      suffix = new StringBuffer().append(platform).append("I64").toString();
    }
    else if (isX64)
    {
      suffix = new StringBuffer().append(platform).append("X64").toString();
    }
    else if (isX86)
    {
      suffix = new StringBuffer().append(platform).append("X86").toString();
    }
    else if (isArm)
    {
      suffix = new StringBuffer().append(platform).append("Arm").toString();
    }
    else if (isSparc && !isSparcV9)
    {
      suffix = new StringBuffer().append(platform).append("Spc").toString();
    }
    else if (isSparcV9)
    {
      // Reached for sparcv9, which the previous branch leaves out even though it also satisfies
      // isSparc.
      suffix = new StringBuffer().append(platform).append("Sp9").toString();
    }
    else
    {
      throw new SecurityException(new StringBuffer().append("[SystemInfo.getNixNativeLibName] Unable to find a supported CPU architecture (os.name='").append(osName).append("' os.arch='").append(osArch).append("')").toString());
    }

    return suffix;
  }
}
