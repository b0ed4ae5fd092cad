/*
 * Buffers log records in a queue and has a background loop write them out, to local files or
 * through a FileAccess when one is given. Callers add records with log(). run() holds the private
 * lock for its whole life. It sleeps until the next period boundary, then calls onTick(),
 * flushQueue() and onIdle() in that order. readEntries() writes pending records first, then
 * streams a file back through RecordReader and turns each row into a LogRecord with the subclass's
 * parseEntry(). stop() sets the flag and then waits on the lock until the loop has released it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

/**
 * 日誌檔案寫入佇列化：把日誌記錄儲存在日誌佇列；每隔一段時間，執行緒把同一個
 * 日誌檔相關聯的日誌記錄一次儲存在本機檔案儲存裝置/遠程檔案系統。
 *
 */
public abstract class AbstractLogFile
    implements Runnable
{
  private boolean stopped;

  /**
   * Held by run() for as long as its loop runs; stop() enters it only to wait for that.
   */
  private Object lock;
  private TimedWaiter sleeper;

  /**
   * Pending records, built with a back-reference to this object and the given capacity; log() adds
   * to it and flushQueue() drains it.
   */
  private RecordBuffer queue;

  private long period;
  private String encoding;
  private FileAccess filter;

  /**
   * 剖析日誌檔欄位記錄，建構一個日誌記錄物件。
   *
   * @param file 日誌檔案物件
   * @param vals 日誌檔案欄位記錄
   * @return 日誌記錄
   */
  protected abstract LogRecord parseEntry(File file, String[] vals);

  /**
   * 使用預設的逾時/容量/編碼方式建構一個 <code>AbstractLogFile</code> 物件。
   *
   */
  public AbstractLogFile()
  {
    // Defaults are a 30000 ms period and a queue capacity of 1.
    this(30000L, 1);
  }

  /**
   * 使用自定的逾時/容量/預設編碼方式建構一個 <code>AbstractLogFile</code> 物件。
   *
   * @param period 逾時時間，單位為毫秒
   * @param capacity 日誌佇列的容量
   */
  public AbstractLogFile(long period, int capacity)
  {
    this(period, capacity, "UTF8");
  }

  /**
   * 使用自定的逾時/容量/編碼方式建構一個 <code>AbstractLogFile</code> 物件。
   *
   * @param period 逾時時間，單位為毫秒
   * @param capacity 日誌佇列的容量
   * @param encoding 編碼方式
   */
  public AbstractLogFile(long period, int capacity, String encoding)
  {
    this(period, capacity, encoding, null);
  }

  /**
   * 使用自定的逾時/容量/編碼方式/檔案系統存取物件建構一個
   * <code>AbstractLogFile</code> 物件。
   *
   * @param period 逾時時間，單位為毫秒
   * @param capacity 日誌佇列的容量
   * @param encoding 編碼方式
   * @param filter 檔案存取物件
   */
  public AbstractLogFile(long period, int capacity, String encoding,
                         FileAccess filter)
  {
    stopped = false;
    lock = new Object();
    sleeper = new TimedWaiter();
    queue = new RecordBuffer(this, capacity);
    this.period = period;
    this.encoding = encoding;
    this.filter = filter;
  }

  /**
   * 主執行緒：每等待一段時間之後，把日誌佇列中的日誌記錄儲存到磁碟/遠程檔案系統。
   *
   */
  public final void run()
  {
    synchronized (lock)
    {
      reset();

      while (!stopped)
      {
        // 等到下一個週期邊界，對齊到整秒，且至少等待 1.5 秒
        long mods = period - System.currentTimeMillis() % period;
        long removable = mods;
        removable += 1000 - (mods % 1000);
        if (removable < 1500) removable = 1500;
        sleeper.waitFor(removable);

        onTick();
        flushQueue();
        onIdle();
      }
    }
  }

  /**
   * 停止執行主執行緒。
   *
   */
  public final void stop()
  {
    // The flag is set before the waiter is stopped so the loop sees it when its wait returns; the
    // empty synchronized block then blocks until run() has released the lock.
    stopped = true;
    sleeper.stop();
    synchronized (lock)
    {}
  }

  /**
   * 新增一筆日誌記錄到日誌佇列中。
   *
   * @param entry 日誌記錄
   */
  public final void log(LogRecord entry)
  {
    try
    {
      // An InterruptedException from add is swallowed, so log() never throws to its caller.
      queue.add(entry);
    }
    catch (InterruptedException ignored)
    {
    }
  }

  /**
   * 每次等候時間過期後、寫入日誌佇列前執行一次。
   *
   */
  public void onTick()
  {}

  /**
   * 每次寫入日誌佇列後執行一次。
   *
   */
  public final void onIdle()
  {}

  /**
   * 把日誌佇列中儲存的日誌紀錄儲存到磁碟/遠程檔案系統。
   *
   */
  public final synchronized void flushQueue()
  {
    LogFileWriter writer;
    // Drains the queue one writer at a time; being synchronized on this, it cannot interleave with
    // readEntries().
    while ( (writer = queue.poll()) != null)
    {
      try
      {
        writer.writeEntries();
      }
      catch (Exception e)
      {
        String strThreadName = Thread.currentThread().getName();
        System.out.println(strThreadName + " " + e.getMessage());
        try
        {
          // A writer whose write threw is handed back to the queue with merge, after its message
          // is printed with the thread name.
          queue.merge(writer);
        }
        catch (InterruptedException xe)
        {  }
      }
    }
  }

  /**
   * 從日誌檔案中讀取一段時間區間的日誌記錄。
   *
   * @param file 日誌檔案
   * @param list 日誌記錄
   * @param off 跳過的記錄數目；為 -1 時只保留最後讀到的記錄
   * @param len 讀取日誌記錄最多總數
   * @param from 日誌起始時間
   * @param to 日誌終止時間
   * @return 符合時間區間的日誌記錄總數
   * @throws IOException
   */
  public final synchronized int readEntries(File file, Collection list, int off,
                                            int len, long from, long to) throws
      IOException
  {
    // Queued records are written first so the read sees them.
    flushQueue();
    InputStream fis;
    String strFile = file.getPath();
    // A missing file is not an error: the method returns 0 and leaves the list untouched.
    if (filter == null && !file.exists()) return 0;
    if (filter != null && !filter.exists(strFile)) return 0;
    int i = 0, cur = 0, count = 0, added = 0;
    if (filter == null)
    {
      fis = new FileInputStream(file);
    }
    else
    {
      fis = filter.openInputStream(strFile);
    }

    try
    {
      InputStreamReader reader = new InputStreamReader(fis, encoding);
      RecordReader csv = new RecordReader(reader);
      try
      {
        csv.setComment("#;!");
        csv.setEscapes("nrtf", "\n\r\t\f");
        String[] vals;
        LogRecord entry;
        while ( (vals = csv.readRecord()) != null)
        {
          i++;
          cur = 0;
          entry = parseEntry(file, vals);
          long d = entry.getEndDate().getTime();
          // Records whose end time is -1 always pass; others must lie in [from, to).
          if (d != -1 && (d < from || d >= to)) cur = -1;

          if (cur < 0) continue;
          count++;
          // With off == -1 the list is cleared whenever it already holds len entries, so it ends
          // with the last partial block. Example: with len 3, seven matches leave only the
          // seventh, and six matches leave the fourth to sixth.
          if (off == -1)
          {
            if (added >= len)
            {
              list.clear();
              added = 0;
            }
            added++;
            list.add(entry);
          }
          else if (count > off && added < len)
          {
            added++;
            list.add(entry);
          }
        }
      }
      catch (Exception e)
      {
        // Any failure while reading or parsing, including one from parseEntry, is rethrown with i,
        // the number of records read so far.
        throw new LogParseException("[AbstractLogFile.read] Line " + i +
                                    " of '" + file.getPath() +
                                    "' is corrupted. Error=" + e.getMessage());
      }
      finally
      {
        // The nested finally blocks close the reader first and then the stream, even when closing
        // the reader fails.
        csv.close();
      }
    }
    finally
    {
      fis.close();
    }
    return count;
  }

  protected final void onWrite(File file)
  {}

  /**
   * 重設主執行緒。
   *
   */
  private final void reset()
  {
    // run() calls this first, so an instance whose loop has ended can be run again.
    stopped = false;
    sleeper.resume();
  }

  /**
   * These static accessors give LogFileWriter the filter and encoding. A null filter means plain
   * local files.
   */
  static final FileAccess getFilter(AbstractLogFile logFile)
  {
    return logFile.filter;
  }

  static final String getEncoding(AbstractLogFile logFile)
  {
    return logFile.encoding;
  }
}
