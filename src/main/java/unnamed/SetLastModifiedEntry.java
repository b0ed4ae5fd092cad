package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Log entry that sets the last-modified time of a file or directory. A file still open in the
 * redo cache gets the time when its stream is closed, so that writing it does not undo it.
 */
class SetLastModifiedEntry extends LogEntry
{
  long time;

  public SetLastModifiedEntry(long sn, long at, String path)
  {
    this(sn, at, path, 0);
  }

  public SetLastModifiedEntry(long sn, long at, String path, long time)
  {
    super(sn, at, path);
    this.time = time;
  }

  final int getSize()
  {
    return super.getSize() + 8;
  }

  final byte getType()
  {
    return 4;
  }

  final Object redo(Object state)
  {
    String name = logFile == null ? getPath() : logFile.formatName(getPath());
    RedoManager.logDebug("Setting last modified time of '" + name + "' to " + time);
    ObjectHolder holder = logFile.getCachedStream(name);
    if (holder != null)
    {
      holder.setTimestamp(time);
    }
    else
    {
      new File(name).setLastModified(time);
    }
    return null;
  }

  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
    b.writeLong(time);
  }

  protected final void readFields(BufferedRandomAccessFile b) throws EOFException
  {
    time = b.readLong();
  }
}
