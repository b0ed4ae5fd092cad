package unnamed;

/**
 * 日誌檔案存取錯誤的例外。
 *
 */
public class LogFileException
  extends BaseLogException
{
  /**
   * 建構一個 <code>LogFileException</code> 物件。
   *
   */
  public LogFileException()
  {
    // With no message, the shared cannot-connect text from ErrorMessages is used.
    this(getMessages().getMessage(ErrorMessages.EXPT_CANNOT_CONNECT_KEY));
  }

  /**
   * 建構一個 <code>LogFileException</code> 物件。
   *
   * @param msg 例外資訊
   */
  public LogFileException(String msg)
  {
    super(msg);
  }
}
