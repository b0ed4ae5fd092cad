/*
 * Adds only isHeadless, a compile-time constant, so its value is copied into the code that reads
 * it.
 */
package unnamed;

/**
 * The platform facts of SystemInfo, with one difference: this server always runs headless. No
 * property, display or setting turns isHeadless off, since the licence check reads it.
 */
public class Environment extends SystemInfo
{
  public static final boolean isHeadless = true;
}
