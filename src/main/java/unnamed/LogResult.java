/*
 * Holds one page of log records and fills it from a log file through read. The caller sets
 * indexBegin and showSize first; read then replaces logs and totalSize.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 一頁日誌記錄：起始列 (-1 表示最後一頁)、每頁筆數、該頁的記錄與記錄總數。
 * 由 <code>AbstractLogFile.readEntries</code> 讀取。
 *
 */
public class LogResult
{
  private long indexBegin;
  private long showSize;
  private Collection logs = new ArrayList();
  private long totalSize;

  public final long getIndexBegin()
  {
    return indexBegin;
  }

  public final void setIndexBegin(long indexBegin)
  {
    this.indexBegin = indexBegin;
  }

  public final long getShowSize()
  {
    return showSize;
  }

  public final void setShowSize(long showSize)
  {
    this.showSize = showSize;
  }

  public final Collection getLogs()
  {
    return logs;
  }

  public final long getTotalSize()
  {
    return totalSize;
  }

  /**
   * 從日誌檔讀取這一頁的記錄與記錄總數。
   *
   * @param log 日誌檔案操作物件
   * @param file 日誌檔案
   * @return 這個物件
   * @throws IOException
   */
  final LogResult read(AbstractLogFile log, File file) throws IOException
  {
    ArrayList list = new ArrayList();
    // Both long values are cast to int, so they must fit in an int. The widest time bounds let
    // every record pass the end-date filter.
    totalSize = log.readEntries(file, list, (int) indexBegin, (int) showSize, Long.MIN_VALUE, Long.MAX_VALUE);
    logs = list;
    return this;
  }
}
