/*
 * Keeps the system log. logMessage queues a timestamped FileDateEntry for today's file through
 * log, and listLogFiles flushes the queue before listing the dates that have a file. getLogsForDay
 * hands a day's file to LogResult to read one page. The static getLogFile and listLogDates also
 * serve ReplicationLogger, so both logs name their files the same way, one yyyy-MM-dd.log per day.
 */
package unnamed;

import com.ixdaria.ars.Config;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 系統日誌：每天一個日誌檔 (yyyy-MM-dd.log)，放在系統目錄下的 SystemLog 目錄；
 * 每筆記錄是一則訊息與它的時間 (<code>FileDateEntry</code>)。
 *
 */
public class SystemLogger extends AbstractLogFile
{
  private File logDir;

  /**
   * 建構一個 <code>SystemLogger</code> 物件。
   *
   * @param config 系統設定類別
   */
  public SystemLogger(Config config)
  {
    logDir = new File(config.getSystemHome(), "SystemLog");
  }

  public final void setLogDir(File dir)
  {
    // Records already queued keep the file chosen when they were created; only later messages go
    // to the new directory.
    logDir = new File(dir, "SystemLog");
  }

  /**
   * 把訊息加入當天的日誌檔。
   *
   * @param msg 訊息
   */
  public final void logMessage(String msg)
  {
    Date now = new Date();
    log(new FileDateEntry(getLogFile(logDir, now), now, msg));
  }

  /**
   * 先寫入日誌佇列，再傳回有日誌檔的日期 (yyyy-MM-dd)；沒有日誌目錄時傳回 null。
   *
   */
  public final String[] listLogFiles()
  {
    flushQueue();
    return listLogDates(logDir);
  }

  /**
   * 讀取某一天日誌檔中的一頁記錄。
   *
   * @param date 日期
   * @param bean 起始列與每頁筆數
   * @return 填入記錄與記錄總數的 bean
   * @throws IOException
   */
  public final LogResult getLogsForDay(Date date, LogResult bean) throws IOException
  {
    return bean.read(this, getLogFile(logDir, date));
  }

  protected final LogRecord parseEntry(File file, String[] vals)
  {
    return new FileDateEntry(file, vals);
  }

  /**
   * 傳回目錄中某一天的日誌檔。
   *
   */
  static final File getLogFile(File dir, Date date)
  {
    // A new SimpleDateFormat on each call means concurrent callers never share one, since that
    // class is not thread-safe. The date is formatted in the JVM's default time zone.
    return new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(date) + ".log");
  }

  /**
   * 傳回目錄中有日誌檔的日期；沒有目錄時傳回 null。
   *
   */
  static final String[] listLogDates(File dir)
  {
    String[] names = dir.list();
    // File.list returns null when the directory is missing or cannot be read; that null is passed
    // on to the caller.
    if (names == null) return null;
    ArrayList dates = new ArrayList(names.length);
    for (int i = 0; i < names.length; i++)
    {
      // Only names ending in ".log" count, and removing the 4-character extension leaves the date.
      // The order is whatever File.list gives.
      if (names[i].endsWith(".log")) dates.add(names[i].substring(0, names[i].length() - 4));
    }
    return (String[]) dates.toArray(new String[dates.size()]);
  }
}
