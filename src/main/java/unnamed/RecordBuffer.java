/*
 * Groups queued log records by log file, one LogFileWriter per file, handed out in the order each
 * file was first added. add starts a writer for a new file or appends to the existing one. poll
 * hands out the oldest writer whose file has not failed this round, and merge marks a writer as
 * failed. When a round has nothing left, poll folds records added after a failure into the failed
 * writer, requeues it and returns null, so failed records still go before newer ones. All three
 * methods lock the buffer.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 日誌佇列：把日誌記錄依日誌檔分組成 <code>LogFileWriter</code>，依加入的順序交給寫入執行緒。
 *
 */
class RecordBuffer
{
  private final AbstractLogFile owner;

  /**
   * 日誌檔對應尚未寫入的 <code>LogFileWriter</code>
   *
   */
  private final LinkedHashMap writers;

  /**
   * 本輪寫入失敗的 <code>LogFileWriter</code>
   *
   */
  private final LinkedHashMap failed = new LinkedHashMap();

  /**
   * 建構一個 <code>RecordBuffer</code> 物件。
   *
   * @param owner 日誌檔案操作物件
   * @param capacity 佇列的初始容量
   */
  RecordBuffer(AbstractLogFile owner, int capacity)
  {
    this.owner = owner;
    // Math.max keeps the initial capacity at 1 or more, so a negative capacity cannot make the map
    // constructor throw.
    this.writers = new LinkedHashMap(Math.max(capacity, 1));
  }

  /**
   * 把日誌記錄加到同一個日誌檔的 <code>LogFileWriter</code>。
   *
   */
  final synchronized void add(LogRecord entry) throws InterruptedException
  {
    // Keyed by entry.getFile(), so every record for one file collects in one writer in the order
    // it was added.
    LogFileWriter writer = (LogFileWriter) writers.get(entry.getFile());
    if (writer == null)
    {
      writers.put(entry.getFile(), new LogFileWriter(owner, entry));
    }
    else
    {
      writer.addEntry(entry);
    }
  }

  /**
   * 取出最早加入的 <code>LogFileWriter</code>；本輪沒有可寫的時傳回 null，
   * 並把本輪寫入失敗的放回佇列，留待下一輪。
   *
   */
  final synchronized LogFileWriter poll()
  {
    Iterator it = writers.values().iterator();
    while (it.hasNext())
    {
      LogFileWriter writer = (LogFileWriter) it.next();
      // A newer writer for a file that failed this round is held back, so its records cannot be
      // written ahead of the failed ones.
      if (failed.containsKey(writer.getFile())) continue;
      it.remove();
      return writer;
    }
    // Reached only when every remaining writer belongs to a failed file. Each failed writer takes
    // in the later records of its file and goes back into the queue.
    it = failed.values().iterator();
    while (it.hasNext())
    {
      LogFileWriter writer = (LogFileWriter) it.next();
      // 之後加入同一個日誌檔的記錄接在失敗的記錄後面
      LogFileWriter later = (LogFileWriter) writers.remove(writer.getFile());
      LogRecord entry;
      while (later != null && (entry = later.pollEntry()) != null)
      {
        writer.addEntry(entry);
      }
      // The key was just removed, so put places the writer at the end of the insertion order.
      writers.put(writer.getFile(), writer);
    }
    // Clearing starts a new round. The null return tells the caller that nothing more can be
    // written now.
    failed.clear();
    return null;
  }

  /**
   * 放回寫入失敗的 <code>LogFileWriter</code>，本輪不再取出。
   *
   */
  final synchronized void merge(LogFileWriter writer) throws InterruptedException
  {
    failed.put(writer.getFile(), writer);
  }
}
