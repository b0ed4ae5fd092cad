/*
 * Wraps a directory path, adding a trailing separator when the path has a parent, and can delete
 * everything under it. createFile pairs this directory with a File as a ShadowFile. The
 * three-argument constructor clears the directory at once when asked.
 */
package unnamed;

import java.io.File;

public class ShadowDirectory
    implements LfsDebugFlags
{
  private final static int extensionLength = ".dlt".length();
  private final static byte[] buffer = new byte[1536];

  private String path;

  public ShadowDirectory(File path)
  {
    this(path.getPath());
  }

  public ShadowDirectory(String strPath)
  {
    this(strPath, false);
  }

  public ShadowDirectory(String strPath, boolean clear)
  {
    this.path = strPath;
    if(FileUtil.getParent(this.path) != null)
    {
      this.path = StringUtil.ensureEndsWith(this.path, File.separator);
    }

    if(clear)
    {
      clear();
    }
  }

  public final ShadowFile createFile(File file)
  {
    return new ShadowFile(this, file);
  }

  public final void clear()
  {
    if (LfsDebugFlags.debugEnabled)
    {
      System.out.println("[ShadowDirectory.clear] Deleting '" +
                         path + "'");
    }
    FileUtil.deleteAll(this.path);
  }

}
