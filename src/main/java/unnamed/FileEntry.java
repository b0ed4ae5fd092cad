package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Log entry that closes a written file. On redo its cached stream is marked closed with the
 * file's last-modified time, which the file gets once RedoManager closes the stream.
 */
class FileEntry extends LogEntry
{
  long lastModified;

  public FileEntry(long sn, long time, String path)
  {
    this(sn, time, path, 0);
  }

  public FileEntry(long sn, long time, String path, long lastModified)
  {
    super(sn, time, path);
    this.lastModified = lastModified;
  }

  final int getSize()
  {
    return super.getSize() + 8;
  }

  final byte getType()
  {
    return 23;
  }

  final Object redo(Object state)
  {
    String name = logFile == null ? getPath() : logFile.formatName(getPath());
    RedoManager.logDebug("Closing file '" + name + "'");
    logFile.closeCachedStream(name, lastModified);
    return null;
  }

  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
    b.writeLong(lastModified);
  }

  protected final void readFields(BufferedRandomAccessFile b) throws EOFException
  {
    lastModified = b.readLong();
  }
}
