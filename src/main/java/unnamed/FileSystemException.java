/*
 * A checked IOException subclass with only a message, so code that catches IOException also
 * catches it.
 */
package unnamed;

import java.io.IOException;

/**
 * An error of the logged file system: its control file, a journal file or a redo.
 */
public class FileSystemException extends IOException
{
  public FileSystemException(String msg)
  {
    super(msg);
  }
}
