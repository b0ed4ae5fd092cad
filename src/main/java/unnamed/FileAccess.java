/*
 * Built only through openFile, which makes sure the control file exists and then ties a new
 * LogControlFile to it, to this instance and to a journal folder beside it. The other file
 * operations go to java.io on the names they are given, except reads, which go through FileInput.
 * close marks a clean shutdown and syncs the control file, so it comes last in the life of an
 * instance.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The logged file system: the files that the server writes itself (its logs), and the control
 * record of its journal (LogControlFile), kept in the XML file it is opened on. The journal files
 * are in the "journal" folder beside that file, wherever the folder is moved.
 */
public class FileAccess
{
  private LogControlFile control;

  /**
   * Private, so every instance gets its control file from openFile.
   */
  private FileAccess()
  {
  }

  /**
   * Opens the logged file system of the control file, which is made with an empty record when it
   * does not exist yet.
   */
  public static FileAccess openFile(File lfsConfigFile) throws IOException
  {
    // getAbsoluteFile comes first so that a bare file name still has a parent folder; new
    // File("x").getParentFile() alone would be null.
    File dir = lfsConfigFile.getAbsoluteFile().getParentFile();
    if (!lfsConfigFile.exists())
    {
      // If the folders can't be made, the FileOutputStream below throws, and openFile fails with
      // that IOException.
      dir.mkdirs();
      Writer w = new OutputStreamWriter(new FileOutputStream(lfsConfigFile), "UTF8");
      try
      {
        // A minimal document with an empty lfs root, written in UTF-8 to match its declaration.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<lfs/>\n");
      }
      finally
      {
        // Closing in finally releases the file even when the write fails.
        w.close();
      }
    }
    FileAccess fa = new FileAccess();
    // The control file is set before fa is returned, so getControlFile on an instance from
    // openFile never gives null.
    fa.control = new LogControlFile(lfsConfigFile, fa, new File(dir, "journal"));
    return fa;
  }

  final LogControlFile getControlFile()
  {
    return control;
  }

  public final boolean exists(String name)
  {
    return new File(name).exists();
  }

  public final InputStream openInputStream(String name) throws IOException
  {
    return new FileInput(this, name);
  }

  /**
   * Opens a file for writing, at its end when append is set, making its missing parent folders
   * when mkdirs is set. The caller names who opens it in the LFS debug log.
   */
  public final OutputStream openOutputStream(String name, boolean append, boolean mkdirs, String caller)
      throws IOException
  {
    RedoManager.logDebug("[" + caller + "] Opening '" + name + "', bAppend = " + append);
    File f = new File(name);
    // A bare name has no parent file, and then there is no folder to make.
    if (mkdirs && f.getParentFile() != null)
    {
      f.getParentFile().mkdirs();
    }
    // When append is false, an existing file is truncated.
    return new FileOutputStream(f, append);
  }

  public final boolean deleteFile(String name)
  {
    return new File(name).delete();
  }

  /**
   * Records a clean shutdown in the control file.
   */
  public final synchronized void close() throws IOException
  {
    control.setCleanShutdown(true);
    control.sync();
  }
}
