/*
 * Wraps a cached stream together with an open flag and a timestamp, which RedoManager reads and
 * sets.
 */
package unnamed;

import java.io.OutputStream;

/**
 * A stream cached by RedoManager: a BufferedRandomAccessFile or an OutputStream, with a flag that
 * is set while it is open (borrowed) and the last-modified time its file gets when it is closed.
 */
public class ObjectHolder
{
  private Object object;
  private boolean open;
  /**
   * Holds the creation time until setTimestamp replaces it.
   */
  private long timestamp = System.currentTimeMillis();

  public ObjectHolder(Object object)
  {
    this.object = object;
  }

  public final Object getObject()
  {
    return object;
  }

  /**
   * True when the held stream is a random-access file.
   */
  public final boolean isRandomAccessFile()
  {
    // OpenFileEntry.redo tests this to decide whether a cached stream can be reused.
    return object instanceof BufferedRandomAccessFile;
  }

  public final boolean isOutputStream()
  {
    return object instanceof OutputStream;
  }

  public final boolean isOpen()
  {
    return open;
  }

  public final void setOpen(boolean open)
  {
    this.open = open;
  }

  public final long getTimestamp()
  {
    return timestamp;
  }

  public final void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
}
