/*
 * Static tables of fixed strings, read through getters. The getters return the arrays themselves,
 * so a caller that writes into one changes it for every later caller.
 */
package unnamed;

/**
 * Where to find ifconfig, and the MAC address prefixes of virtual network adapters. Prefixes are
 * written with '-'.
 */
class DeviceInfo
{
  private static final String[] ifconfigPaths = { "/sbin/ifconfig", "/usr/sbin/ifconfig", "/bin/ifconfig", "/usr/bin/ifconfig", "/etc/ifconfig" };

  // VMware, VirtualBox, Parallels, Xen, Hyper-V and QEMU/KVM adapters.
  private static final String[] virtualMacPrefixes = { "00-50-56", "00-0C-29", "00-05-69", "00-1C-14", "08-00-27", "00-1C-42", "00-16-3E", "00-15-5D", "52-54-00" };

  // The virtual prefixes, the all-zero address and dial-up (RAS) adapters.
  private static final String[] excludedPrefixes = { "00-50-56", "00-0C-29", "00-05-69", "00-1C-14", "08-00-27", "00-1C-42", "00-16-3E", "00-15-5D", "52-54-00", "00-00-00", "44-45-53" };

  public static final String[] getIfconfigPaths()
  {
    return ifconfigPaths;
  }

  /**
   * Prefixes are in upper-case hex with dashes, so a MAC written with colons or in lower case must
   * be converted before it is compared.
   */
  public static final String[] getVirtualMacPrefixes()
  {
    return virtualMacPrefixes;
  }

  /**
   * Holds every virtual prefix and two more entries, so checking this list alone also rejects the
   * virtual adapters.
   */
  public static final String[] getExcludedPrefixes()
  {
    return excludedPrefixes;
  }
}
