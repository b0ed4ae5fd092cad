/*
 * Log entry whose redo makes sure a buffered output stream for its path sits in the redo manager's
 * stream cache, creating missing parent directories first. Its serialized form is the base entry
 * fields followed by one boolean append flag, and write, readFields and getSize must keep in step
 * on it. Any failure in redo is rethrown unchanged, checked exceptions included.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class FileOpenCommand extends LogEntry
{
  /**
   * True opens the file for appending and false truncates it; the three-argument constructor sets
   * false.
   */
  boolean append;

  final int getSize()
  {
    // Adds one to the base entry size for the append flag, so a base size of N gives N + 1.
    int n = super.getSize();
    n++;

    return n;
  }

  public final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
    // Written after the base fields; readFields reads it back at the same position, so the two
    // must change together.
    b.writeBoolean(this.append);
  }

  protected final void readFields(BufferedRandomAccessFile raf) throws EOFException
  {
    this.append = raf.readBoolean();
  }

  final byte getType()
  {
    return 21;
  }

  final Object redo(Object state)
  {
    try
    {
      String name = null;
      if (redoManager == null)
      {
        name = getPath();
      }
      else
      {
        name = redoManager.formatName(getPath());
      }
      RedoManager.logDebug("Opening file '" + name + "', bAppend = " + append);
      File f = new File(name);
      File parent = f.getParentFile();
      // FileOutputStream does not create missing directories, so they are made here before the
      // stream is opened.
      if ((parent != null) && (!parent.exists()))
        parent.mkdirs();
      // An existing cached output stream is reused. A random-access file is replaced by an output
      // stream, opened in append or truncate mode.
      ObjectHolder holder = redoManager.borrowCachedStream(name);
      if (holder == null)
      {
        // With the 32768-byte buffer, data reaches the file only when the buffer fills or the
        // stream is flushed or closed.
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(name, append), 32768);

        ObjectHolder h = new ObjectHolder(out);
        redoManager.saveCachedStream(name, h);
      }
      else if (holder.isRandomAccessFile())
      {
        redoManager.removeCachedStream(name);
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(name, append), 32768);

        ObjectHolder h = new ObjectHolder(out);
        redoManager.saveCachedStream(name, h);
      }
      return null;
    }
    catch (Throwable t)
    {
      // rethrow always throws, so this throw is never reached; it only lets the compiler see that
      // the method ends here.
      throw rethrow(t);
    }
  }

  public FileOpenCommand(long sn, long time, String path)
  {
    this(sn, time, path, false);
  }

  public FileOpenCommand(long sn, long time, String path, boolean append)
  {
    super(sn, time, path);

    this.append = append;
  }

  // Passes checked exceptions through a method that does not declare them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
