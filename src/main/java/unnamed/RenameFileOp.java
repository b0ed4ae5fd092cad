package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Log entry that renames a file or directory to the target path. Cached streams of both names are
 * closed first.
 */
class RenameFileOp extends LogEntry
{
  String target;

  public RenameFileOp(long sn, long time, String path)
  {
    this(sn, time, path, "");
  }

  public RenameFileOp(long sn, long time, String path, String target)
  {
    super(sn, time, path);
    this.target = target;
  }

  final int getSize()
  {
    int len;
    try
    {
      len = target.getBytes("UTF8").length;
    }
    catch (UnsupportedEncodingException ex)
    {
      len = target.getBytes().length;
    }
    // 2 bytes for the length that writeUTF stores before the target.
    return super.getSize() + 2 + len;
  }

  final byte getType()
  {
    return 3;
  }

  final Object redo(Object state)
  {
    String from = logFile == null ? getPath() : logFile.formatName(getPath());
    String to = logFile == null ? target : logFile.formatName(target);
    RedoManager.logDebug("Renaming '" + from + "' to '" + to + "'");
    logFile.removeCachedStream(from);
    logFile.removeCachedStream(to);
    File f = new File(to);
    File parent = f.getParentFile();
    if ((parent != null) && (!parent.exists()))
      parent.mkdirs();
    new File(from).renameTo(f);
    return null;
  }

  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
    b.writeUTF(target);
  }

  protected final void readFields(BufferedRandomAccessFile b) throws EOFException, UnsupportedEncodingException
  {
    target = b.readUTF();
  }
}
