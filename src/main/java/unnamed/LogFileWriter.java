/*
 * Gathers the records bound for one log file in a queue and writes them together in one append.
 * The constructor takes the target file from its first record and queues that record. writeEntries
 * opens the file either directly or through the owner's filter, then tells the owner through
 * onWrite. It then drains the queue into a CsvWriter until pollEntry returns null.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 把同一個日誌檔案的日誌記錄加入佇列，再一次儲存在磁碟/遠程檔案系統中。
 *
 */
class LogFileWriter
{
  /**
   * 日誌輸出檔
   *
   */
  private File file;

  /**
   * 日誌同步佇列
   *
   */
  private Queue queue;

  /**
   * 相關聯的日誌檔案操作物件
   *
   */
  private final AbstractLogFile owner;

  /**
   * 建構一個 <code>LogFileWriter</code> 物件。
   *
   * @param owner 日誌檔案操作物件
   * @param entry 日誌記錄
   */
  public LogFileWriter(AbstractLogFile owner, LogRecord entry)
  {
    // The constructor queues its first entry, so a new writer always has at least one record to
    // write. The target file is taken from that entry.
    this.owner = owner;
    this.file = entry.getFile();
    queue = new SyncQueue();
    addEntry(entry);
  }

  /**
   * 傳回相關聯的日誌檔。
   *
   * @return 日誌檔
   */
  public final File getFile()
  {
    return file;
  }

  /**
   * 把日誌記錄加入佇列。
   *
   * @param entry 日誌記錄
   */
  public final void addEntry(LogRecord entry)
  {
    // Entries added later go to this writer's file, whatever their own getFile returns.
    queue.put(entry);
  }

  /**
   * 從佇列中傳回一筆日誌記錄。
   *
   * @return 一筆日誌記錄
   */
  public final LogRecord pollEntry()
  {
    return (LogRecord) queue.take();
  }

  /**
   * 把佇列中同一個日誌檔案的日誌記錄一次附加到磁碟/遠程檔案系統中。
   *
   * @throws IOException
   */
  public final void writeEntries() throws IOException
  {
    // An empty queue returns before anything is opened, so no file or directory is created.
    if(queue.isEmpty()) return;
    LogRecord entry = null;
    String strFile = file.getPath();
    OutputStream fos = null;
    // With no filter the local file system is used; otherwise both the existence check and the
    // stream come from the owner's filter.
    if(AbstractLogFile.getFilter(owner) == null)
    {
      File path = file.getParentFile();
      // Missing parent directories are created first. The stream opens in append mode, so earlier
      // records are kept.
      if(!path.exists()) path.mkdirs();
      fos = new FileOutputStream(strFile, true);
    }
    else
    {
      String parent = FileUtil.getParent(strFile);
      if(!AbstractLogFile.getFilter(owner).exists(parent))
      {
        new File(parent).mkdirs();
      }
      fos = AbstractLogFile.getFilter(owner).openOutputStream(strFile, true, true, "AbstractLogFile.write");
    }

    owner.onWrite(file);
    // Text is encoded with the owner's encoding and buffered in 8192 characters before it reaches
    // the stream.
    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, AbstractLogFile.getEncoding(owner)), 8192);
    CsvWriter csv = new CsvWriter(bw, '#');
    try {
      while ((entry = pollEntry()) != null)
      {
        // Each record becomes one line built from the fields returned by toStrings.
        csv.writeLine(entry.toStrings());
      }
    } finally {
      // The writer is closed in finally, so a record that fails to write still reaches close.
      csv.close();
    }

  }
}
