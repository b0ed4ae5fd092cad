/*
 * Callers use log and flush from their own threads, while run, on this thread, waits in
 * closedFiles for closed journal files. Both sides synchronize on this object, and flush and stop
 * wake the waiter with notifyAll. The control record's log file sequence names the file being
 * written, so flush must advance it before a file counts as closed. The redo of each file runs
 * under the RedoManager class lock.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

/**
 * The journal of one receiver and the thread that redoes it. RequestHandler logs what it receives
 * as LogEntry records into log&lt;seq&gt;.alf files (JournalFile) in &lt;home&gt;/journal; the numbers come
 * from the control record &lt;home&gt;/lfsConfig.xml (LogControlFile). Once flush closes a file, this
 * thread redoes it with RedoManager, whose entries hold paths in &lt;home&gt;/files, and deletes it.
 * A file that fails to redo is kept as log&lt;seq&gt;.alf.err. Files left by an earlier run are
 * redone first.
 */
public class LogRedoThread implements Runnable
{
  /**
   * A journal file takes entries up to 16 MB, then the next one is started.
   */
  private static final int MAX_LOG_SIZE = 16 * 1024 * 1024;

  private final Logger logger;
  private final FileAccess fileAccess;
  private final LogControlFile control;
  private final RedoManager redoManager = new RedoManager();
  private JournalFile current = null;
  private boolean stopping = false;

  public LogRedoThread(ReceiverConfig settings, Logger logger) throws IOException
  {
    this.logger = logger;
    fileAccess = FileAccess.openFile(new File(settings.getHome(), "lfsConfig.xml"));
    control = fileAccess.getControlFile();
  }

  private final File journalFile(short seq)
  {
    // Makes a four-digit hex name. For example, seq 10 gives 0x1000a, whose hex text is 1000a;
    // dropping the leading 1 gives log000a.alf. Seq -1 gives logffff.alf.
    String hex = Integer.toHexString(0x10000 | (seq & 0xFFFF)).substring(1);
    return new File(control.getLogDir(), "log" + hex + ".alf");
  }

  /**
   * Returns the next record number of the journal.
   */
  public final long nextSequence()
  {
    return control.nextLogSeq();
  }

  /**
   * Appends the entry to the journal file being written, starting a new file when it is full.
   */
  public final synchronized void log(LogEntry entry) throws IOException
  {
    // A refused entry falls through to start a new file, so current is replaced only when it is
    // full or absent.
    if (current != null && current.log(entry))
    {
      return;
    }
    flush();
    // The new file is named by the sequence that flush just advanced. If a file of that name
    // already exists, JournalFile resumes after the records stored in its header.
    current = new JournalFile(journalFile(control.getLogFileSeq()), MAX_LOG_SIZE, control, control.getLogFileSeq());
    if (!current.log(entry))
    {
      throw new FileSystemException("[LogRedoThread.log] Entry too large for a journal file: " + entry.getPath());
    }
  }

  /**
   * Closes the journal file being written, so that it is redone.
   */
  public final synchronized void flush() throws IOException
  {
    if (current == null)
    {
      return;
    }
    current.close();
    current = null;
    // Advancing the sequence is what lets closedFiles see the closed file, because it skips only
    // the name for the current sequence.
    control.setLogFileSeq((short) (control.getLogFileSeq() + 1));
    control.sync();
    notifyAll();
  }

  public final synchronized void stop()
  {
    stopping = true;
    notifyAll();
  }

  /**
   * The closed journal files, oldest first.
   */
  private final synchronized File[] closedFiles() throws InterruptedException
  {
    for (;;)
    {
      // The filter also leaves out .alf.err files, because their names do not end with .alf.
      final String open = journalFile(control.getLogFileSeq()).getName();
      File[] files = control.getLogDir().listFiles(new FilenameFilter()
      {
        public boolean accept(File dir, String name)
        {
          return name.startsWith("log") && name.endsWith(".alf") && !name.equals(open);
        }
      });
      if ((files != null && files.length > 0) || stopping)
      {
        files = files == null ? new File[0] : files;
        // All names use the same width of zero-padded hex, so sorting by path puts lower sequences
        // first.
        Arrays.sort(files);
        return files;
      }
      // wait releases the lock, so log, flush and stop can run in the meantime.
      wait();
    }
  }

  public final void run()
  {
    try
    {
      File[] files;
      // After stop, the loop keeps going while closed files remain, and it ends only when a pass
      // finds none.
      while ((files = closedFiles()).length > 0 || !stopping)
      {
        for (int i = 0; i < files.length; i++)
        {
          try
          {
            // The stream cache of RedoManager is shared by all receivers.
            synchronized (RedoManager.class)
            {
              try
              {
                redoManager.redoLogFile(files[i]);
              }
              finally
              {
                redoManager.closeAll();
              }
            }
            // The file is deleted only after its redo has returned without an exception.
            files[i].delete();
          }
          catch (Exception e)
          {
            files[i].renameTo(new File(files[i].getPath() + ".err"));
            logger.dispatchError(new FileSystemException("Redo of " + files[i].getName() + " failed: " + e.getMessage()));
          }
        }
      }
    }
    catch (InterruptedException e)
    {
      // stopped
    }
    finally
    {
      try
      {
        synchronized (this)
        {
          flush();
          fileAccess.close();
        }
      }
      catch (IOException e)
      {
        logger.dispatchError(e);
      }
    }
  }
}
