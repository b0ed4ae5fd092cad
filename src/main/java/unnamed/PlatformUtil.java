/*
 * Stores one boolean passed to its constructor and gives no accessor for it.
 */
package unnamed;

/**
 * Base of DefaultLogFile; holds the flag it is constructed with.
 */
public class PlatformUtil
{
  private final boolean flag;

  public PlatformUtil(boolean flag)
  {
    this.flag = flag;
  }
}
