package unnamed;

import java.io.IOException;

/**
 * Log entry that opens a file for random access (read and write at any position, as SeekRafEntry
 * moves to). On redo a cached output stream of the file is closed and replaced.
 */
class OpenFileEntry extends LogEntry
{
  public OpenFileEntry(long sn, long time, String path)
  {
    super(sn, time, path);
  }

  final byte getType()
  {
    return 22;
  }

  final Object redo(Object state)
  {
    String name = logFile == null ? getPath() : logFile.formatName(getPath());
    RedoManager.logDebug("Opening RAF '" + name + "'");
    ObjectHolder holder = logFile.borrowCachedStream(name);
    if (holder == null || !holder.isStreamMarker())
    {
      logFile.removeCachedStream(name);
      logFile.saveCachedStream(name, new ObjectHolder(new BufferedRandomAccessFile(name, "rw", 15)));
    }
    return null;
  }

  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
  }

  protected final void readFields(BufferedRandomAccessFile b)
  {
  }
}
