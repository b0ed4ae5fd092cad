/*
 * Also gives a static debug helper that forwards to RedoManager.logDebug, so callers need no
 * RedoManager instance.
 */
package unnamed;

/**
 * A journal of file operations: its control record (LogControlFile) owns the journal files (JournalFile).
 */
public interface LogFile
{
  /**
   * Writes a line to the redo debug log when LFS debugging is on.
   */
  public static void debug(String msg)
  {
    RedoManager.logDebug(msg);
  }
}
