/*
 * Callers on any thread queue lines through writeLine. The thread running run takes the whole
 * queue at once and appends it to the file outside the lock, so writers never wait on disk I/O.
 * stop wakes that thread, which still writes what is queued before it returns. The file is opened
 * and closed for each batch, and its size is checked before the batch is written.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

/**
 * Writes lines to a file on a thread of its own. Once the file reaches maxSize it is rolled over
 * to name.1 (name.1 to name.2 and so on), keeping at most maxFiles files. Up to maxLines lines
 * wait in memory; more are dropped.
 */
public class FileLogger implements Runnable
{
  private final File file;
  private final long maxSize;
  private final int maxFiles;
  private final int maxLines;
  private final LinkedList lines = new LinkedList();
  private boolean stopped = false;

  public FileLogger(File file, long maxSize, int maxFiles, int maxLines)
  {
    this.file = file;
    this.maxSize = maxSize;
    this.maxFiles = maxFiles;
    this.maxLines = maxLines;
  }

  public final synchronized void writeLine(String line)
  {
    // Lines beyond maxLines, and every line after stop, are dropped without an error.
    if (!stopped && lines.size() < maxLines)
    {
      lines.addLast(line);
      notifyAll();
    }
  }

  public final synchronized void stop()
  {
    stopped = true;
    notifyAll();
  }

  public final void run()
  {
    for (;;)
    {
      LinkedList batch;
      synchronized (this)
      {
        // Waiting in a loop covers spurious wakeups; it ends only once a line is queued or stop is
        // set.
        while (lines.isEmpty() && !stopped)
        {
          try
          {
            wait();
          }
          catch (InterruptedException e)
          {
            // An interrupt ends the thread at once, and lines still queued are not written.
            return;
          }
        }
        // Reached only with stopped set and nothing queued, since the wait loop exits in no other
        // case.
        if (lines.isEmpty())
        {
          return;
        }
        // Copying and clearing under the lock lets writeLine keep queuing while this batch is
        // written.
        batch = new LinkedList(lines);
        lines.clear();
      }
      try
      {
        // Example: with maxSize 1000 and a file of 1000 bytes, the file is rolled over first; at
        // 999 bytes the batch is appended and may take it past 1000.
        if (file.length() >= maxSize)
        {
          rollOver();
        }
        Writer w = new OutputStreamWriter(new FileOutputStream(file, true), "UTF8");
        try
        {
          while (!batch.isEmpty())
          {
            w.write((String) batch.removeFirst());
            w.write(System.getProperty("line.separator"));
          }
        }
        finally
        {
          w.close();
        }
      }
      catch (IOException e)
      {
        // A failed batch is lost, and the loop goes on with the next one.
        e.printStackTrace();
      }
    }
  }

  private final void rollOver()
  {
    // Example: with maxFiles 3, name.2 is deleted, name.1 becomes name.2 and name becomes name.1,
    // leaving at most name, name.1 and name.2.
    new File(file.getPath() + "." + (maxFiles - 1)).delete();
    for (int i = maxFiles - 2; i >= 1; i--)
    {
      new File(file.getPath() + "." + i).renameTo(new File(file.getPath() + "." + (i + 1)));
    }
    file.renameTo(new File(file.getPath() + ".1"));
  }
}
