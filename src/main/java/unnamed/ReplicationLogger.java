/*
 * Writes a receiver logger's events to a daily replication log under the receiver's home and reads
 * them back. addLogger registers one listener per logger and remembers it in listeners, so
 * removeLogger can unregister it. Each info, error, warn, fatal or notice event becomes a
 * FileDateEntry stamped with the current time and queued through log. getLogDates flushes the
 * queue before listing, so records queued a moment ago are counted. readLogs hands a day's file to
 * LogResult to read one page.
 */
package unnamed;

import com.ixdaria.ars.ARSConstant;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

/**
 * 複製日誌：收聽各接收端的 <code>Logger</code>，把每個事件 (除錯與追蹤除外) 寫成一筆
 * <code>FileDateEntry</code>，存放在接收端目錄下的 ARSConstant.replicationLogPath，每天一個日誌檔。
 *
 */
public class ReplicationLogger extends AbstractLogFile
{
  /**
   * Logger 對應向它註冊的 InfoListener
   *
   */
  private final HashMap listeners = new HashMap();

  /**
   * 開始把接收端 Logger 的事件寫入它的複製日誌。
   *
   * @param logger 接收端的 Logger
   */
  public final void addLogger(Logger logger)
  {
    final ReceiverConfig rc = logger.getOwner();
    // The listener captures rc, so every event goes to this receiver's own log directory.
    InfoListener l = new InfoListenerAdapter()
    {
      public final void doInfo(PayloadEvent pe)
      {
        write(rc, pe);
      }

      public final void doError(PayloadEvent pe)
      {
        write(rc, pe);
      }

      public final void doWarn(PayloadEvent pe)
      {
        write(rc, pe);
      }

      public final void doFatal(PayloadEvent pe)
      {
        write(rc, pe);
      }

      public final void doNotice(PayloadEvent pe)
      {
        write(rc, pe);
      }
    };
    // The check and the put share one lock, so a logger added twice keeps only its first listener.
    // The second listener is never registered.
    synchronized (listeners)
    {
      if (listeners.containsKey(logger)) return;
      listeners.put(logger, l);
    }
    logger.addListener(l);
  }

  /**
   * 停止把接收端 Logger 的事件寫入複製日誌。
   *
   * @param logger 接收端的 Logger
   */
  public final void removeLogger(Logger logger)
  {
    InfoListener l;
    synchronized (listeners)
    {
      l = (InfoListener) listeners.remove(logger);
    }
    // Only a logger that was added is unregistered; an unknown logger is ignored.
    if (l != null) logger.removeListener(l);
  }

  /**
   * 先寫入日誌佇列，再傳回接收端有複製日誌的日期 (yyyy-MM-dd)；沒有日誌目錄時傳回 null。
   *
   */
  public final String[] getLogDates(ReceiverConfig rc)
  {
    flushQueue();
    return SystemLogger.listLogDates(getLogDir(rc));
  }

  /**
   * 讀取接收端某一天複製日誌中的一頁記錄。
   *
   * @param rc 接收端設定
   * @param date 日期
   * @param bean 起始列與每頁筆數
   * @return 填入記錄與記錄總數的 bean
   * @throws IOException
   */
  public final LogResult readLogs(ReceiverConfig rc, Date date, LogResult bean) throws IOException
  {
    return bean.read(this, SystemLogger.getLogFile(getLogDir(rc), date));
  }

  protected final LogRecord parseEntry(File file, String[] vals)
  {
    return new FileDateEntry(file, vals);
  }

  private final void write(ReceiverConfig rc, PayloadEvent pe)
  {
    Date now = new Date();
    // The file is chosen from the same Date as the record's time, so a record written near
    // midnight goes into the file of the day it carries.
    log(new FileDateEntry(SystemLogger.getLogFile(getLogDir(rc), now), now, pe.toString()));
  }

  private static final File getLogDir(ReceiverConfig rc)
  {
    // A relative replicationLogPath is resolved against the receiver's home directory.
    return new File(rc.getHome(), ARSConstant.replicationLogPath);
  }
}
