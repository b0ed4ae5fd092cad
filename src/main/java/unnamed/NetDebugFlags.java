/*
 * Network debugging is on only when the property equals true, ignoring letter case.
 */
package unnamed;

/**
 * Debug switch of the network code, read once when the interface loads.
 */
public interface NetDebugFlags
{
  public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ars.net.debug"));
}
