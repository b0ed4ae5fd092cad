package unnamed;

import java.io.IOException;

/**
 * 與日誌有關的例外基類。
 *
 */
public class BaseLogException
  extends IOException
{
  /**
   * One ErrorMessages instance is shared by this class and its subclasses through getMessages.
   */
  private final static ErrorMessages messages = new ErrorMessages();

  /**
   * With no message, the text for the unknown-exception key is used.
   */
  public BaseLogException()
  {
    this(messages.getMessage(ErrorMessages.UNKNOWN_EXPT_KEY));
  }

  /**
   * 建構一個 <code>BaseLogException</code> 物件。
   *
   * @param strMessage 例外訊息
   */
  public BaseLogException(String strMessage)
  {
    super(strMessage);
  }

  /**
   * 傳回 <code>ErrorMessages</code> 例外訊息物件。
   *
   * @return 例外訊息物件
   */
  final static ErrorMessages getMessages()
  {
    return messages;
  }

}
