package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Log entry holding bytes written to a file. On redo they go to the file's cached stream, at the
 * position a random-access file stands at, or after what an output stream has written.
 */
class ByteArrayEntry extends LogEntry
{
  byte[] data;

  public ByteArrayEntry(long sn, long time, String path)
  {
    this(sn, time, path, new byte[0], 0, 0);
  }

  public ByteArrayEntry(long sn, long time, String path, byte[] b, int off, int len)
  {
    super(sn, time, path);
    data = new byte[len];
    System.arraycopy(b, off, data, 0, len);
  }

  final int getSize()
  {
    // 4 bytes for the length that write stores before the data.
    return super.getSize() + 4 + data.length;
  }

  final byte getType()
  {
    return 1;
  }

  final Object redo(Object state)
  {
    try
    {
      long start = System.currentTimeMillis();
      String name = logFile == null ? getPath() : logFile.formatName(getPath());
      ObjectHolder holder = logFile.borrowCachedStream(name);
      if (holder == null)
      {
        // The stream was closed since the file was opened: the bytes go after what it holds.
        holder = new ObjectHolder(new BufferedOutputStream(new FileOutputStream(name, true), 32768));
        logFile.saveCachedStream(name, holder);
      }
      if (holder.isStreamMarker())
      {
        ((BufferedRandomAccessFile) holder.getObject()).write(data);
      }
      else
      {
        ((OutputStream) holder.getObject()).write(data);
      }
      if (LfsDebugFlags.debugEnabled)
      {
        logFile.recordTiming(logFile.opRedoWrite, start);
      }
      return null;
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
    b.writeInt(data.length);
    b.write(data);
  }

  protected final void readFields(BufferedRandomAccessFile b) throws EOFException
  {
    data = new byte[b.readInt()];
    b.readFully(data);
  }

  // Passes checked exceptions through a method that does not declare them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
