/*
 * Classes implement this interface to read debugEnabled directly, as JournalFile does.
 */
package unnamed;

/**
 * Debug switches of the logged file system (journal, redo), read once when the interface loads.
 */
public interface LfsDebugFlags
{
  public static final String debugProperty = System.getProperty("com.ixdaria.afc.lfs.debug");
  /**
   * Only the text true, in any letter case, turns debugging on; a missing property leaves it off.
   */
  public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
  public static final boolean DEBUG = debugEnabled;
}
