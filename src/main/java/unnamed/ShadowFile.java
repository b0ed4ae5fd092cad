/*
 * Holds a File for a ShadowDirectory and caches its path on first use; getBaseName fills that
 * cache before taking the name. The exists, lastModified and length fields start at false, -1 and
 * -1.
 */
package unnamed;

import java.io.File;

public class ShadowFile
    implements NamedLogFile
{

  private final ShadowDirectory parent;

  private boolean exists;
  private File file;
  private String path;
  private long lastModified;
  private long length;

  public ShadowFile(ShadowDirectory parent, File file)
  {
    this.parent = parent;
    this.file = file;
    this.exists = false;
    this.path = null;
    this.lastModified = -1;
    this.length = -1;
  }

  public final String getBaseName()
  {
    if(path == null)
    {
      getPath();
    }
    return FileUtil.getName(path);
  }

  public final String getPath()
  {
    if(path == null)
    {
      path = file.getPath();
    }
    return path;
  }


}
