/*
 * Routes system and web-server messages to a SystemLogger and to the servlet context log, and owns
 * three logger runnables. startThreads() runs each logger on its own minimum-priority thread in
 * one group, and stopThreads() stops them. Public log methods prefix a level and source tag, then
 * go through writeSystemLog or writeSystemLogError. Both check the state byte: -1 drops
 * everything, 0 logs without exception detail, and any other value, 1 by default, adds it.
 */
package unnamed;

import com.ixdaria.ars.Config;

import java.io.File;

import javax.servlet.ServletContext;

/**
 * 負責管理系統日誌與流量記錄的寫入。
 *
 *
 */
public class LogManager
{
  /**
   * Servlet 類別
   *
   */
  private ServletContext servletContext;

  /**
   * 系統日誌記錄器類別
   *
   */
  private SystemLogger systemLogger;

  /**
   * 流量記錄器類別
   *
   */
  private TrafficLog trafficLogger;

  /**
   * 複製日誌記錄器類別
   *
   */
  private ReplicationLogger replicationLogger;

  /**
   * 日誌記錄執行緒群組
   *
   */
  private ThreadGroup threadGroup;

  /**
   * 寫入訊息規則旗號
   *
   */
  private byte state;

  /**
   * 初始化 <code>LogManager</code> 類別。
   *
   * @param servletContext Servlet 類別
   * @param config 系統設定類別
   */
  public LogManager(ServletContext servletContext, Config config)
  {
    threadGroup = new ThreadGroup("[ThreadGroup.LogManager]");
    this.servletContext = servletContext;
    replicationLogger = new ReplicationLogger();
    systemLogger = new SystemLogger(config);
    trafficLogger = new TrafficLog(config);
    // 1 includes exception detail in both the system log and the servlet log.
    state = 1;
  }

  /**
   * 傳回系統日誌記錄器類別。
   *
   * @return 系統日誌記錄器類別
   */
  public final SystemLogger getSystemLogger()
  {
    return this.systemLogger;
  }

  /**
   * 重新設定系統日誌與流量記錄儲存目錄。
   *
   * @param logDir 系統日誌與流量記錄儲存目錄
   */
  public final void setDirectory(File logDir)
  {
    // Both file loggers share one directory; the replication logger is not given one here.
    systemLogger.setLogDir(logDir);
    trafficLogger.setLogDir(logDir);
  }

  public final ReplicationLogger getReplicationLogger()
  {
    return this.replicationLogger;
  }

  /**
   * 啟動日誌記錄執行續。
   *
   */
  public final void startThreads()
  {
    // Each logger gets its own named thread in the shared group, started in the order replication,
    // system, traffic.
    Thread logThread = new Thread(threadGroup, replicationLogger, "[ReplicationLoggingThread]");
    logThread.setPriority(Thread.MIN_PRIORITY);
    logThread.start();


    logThread = new Thread(threadGroup, systemLogger, "[SystemLoggingThread]");
    logThread.setPriority(Thread.MIN_PRIORITY);
    logThread.start();

    logThread = new Thread(threadGroup, trafficLogger, "[TrafficLoggingThread]");
    logThread.setPriority(Thread.MIN_PRIORITY);
    logThread.start();
  }

  /**
   * 停止日誌記錄執行續。
   *
   */
  public final void stopThreads()
  {
    // Stops the loggers in the same order they were started.
    replicationLogger.stop();
    systemLogger.stop();
    trafficLogger.stop();
  }

  /**
   * 記錄系統日誌訊息。
   *
   * @param strMsg 系統日誌訊息
   */
  public final void logSystemInfo(String strMsg)
  {
    writeSystemLog("[info][system]" + strMsg);
  }

  /**
   * 記錄系統日誌錯誤訊息。
   *
   * @param e 例外資料
   */
  public final void logSystemError(Exception e)
  {
    writeSystemLogError("[error][system]" + e.getMessage(), e);
  }

  /**
   * 記錄網頁伺服器日誌訊息。
   *
   * @param strMsg 網頁伺服器日誌訊息
   */
  public final void logWwwInfo(String strMsg)
  {
    writeSystemLog("[info][www]" + strMsg);
  }

  /**
   * 記錄網頁伺服器日誌錯誤訊息。
   *
   * @param e 例外資料
   */
  public final void logWwwError(Exception e)
  {
    logWwwError(e.getMessage(), e);
  }

  /**
   * 記錄網頁伺服器日誌錯誤訊息。
   *
   * @param strMsg 網頁伺服器日誌錯誤訊息
   * @param e 例外資料
   */
  public final void logWwwError(String strMsg, Exception e)
  {
    writeSystemLogError("[error][www]" + strMsg, e);
  }

  /**
   * 經由伺服類別記錄訊息。
   *
   * @param strMsg 訊息字串
   */
  private final void logToServlet(String strMsg)
  {
    if (state == -1)
    {
      return; //DO NOTHING
    }
    servletContext.log(strMsg);
  }

  /**
   * 經由伺服類別記錄錯誤訊息。
   *
   * @param strMsg 錯誤訊息字串
   * @param e 錯誤訊息物件
   */
  private final void logToServletError(String strMsg, Exception e)
  {
    if (state == -1)
    {
      return; //DO NOTHING
    }
    if (state == 0)
    {
      servletContext.log(strMsg);
    }
    else
    {
      servletContext.log(strMsg, e);
    }
  }


  /**
   * 寫入系統日誌訊息。
   *
   * @param strMsg 系統日誌訊息
   */
  private final void writeSystemLog(String strMsg)
  {
    if (state == -1)
    {
      return; //DO NOTHING
    }
    try
    {
      // The message goes to the system log first; if that or the servlet call throws, the failure
      // goes to the servlet log with the original text.
      systemLogger.logMessage(strMsg);
      logToServlet(strMsg);
    }
    catch (Exception e)
    {
      logToServletError("[error] System log failed:" + strMsg, e);
    }
  }

  /**
   * 寫入系統日誌訊息。
   *
   * @param strMsg 系統日誌訊息
   * @param e 例外資料
   */
  private final void writeSystemLogError(String strMsg, Exception e)
  {
    if (state == -1)
    {
      return; //DO NOTHING
    }
    try
    {
      if (state == 0)
      {
        systemLogger.logMessage(strMsg);
      }
      else
      {
        // The exception message is appended right after the text, with no separator.
        systemLogger.logMessage(strMsg + e.getMessage());
      }
      logToServletError(strMsg, e);
    }
    catch (Exception ex)
    {
      // A failing system log still leaves a trace in the servlet log unless state is -1.
      logToServletError("[error] System log failed:" + strMsg, ex);
    }

  }

}
