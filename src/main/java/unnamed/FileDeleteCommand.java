/*
 * Log entry whose redo deletes the file at its path. When a redo manager is set, the name goes
 * through its formatName, and any stream cached under that name is dropped before the delete. It
 * adds no fields, so write and readFields carry only base entry data.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

class FileDeleteCommand extends LogEntry
{
  final void write(BufferedRandomAccessFile b) throws IOException
  {
    super.write(b);
  }

  protected final void readFields(BufferedRandomAccessFile raf)
  {
  }

  final byte getType()
  {
    return 2;
  }

  final Object redo(Object state)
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
    RedoManager.logDebug("Deleting file '" + name + "'");
    if (redoManager.getCachedStream(name) != null)
    {
      redoManager.removeCachedStream(name);
    }
    new File(name).delete();
    return null;
  }

  public FileDeleteCommand(long sn, long time, String path)
  {
    super(sn, time, path);
  }
}
