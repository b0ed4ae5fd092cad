package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 封裝一筆流量日誌記錄。此日誌記錄包含日誌開始時間、日誌結束時間、
 * 收到的位元組數、送出的位元組數、請求數目、錯誤數目、連線數目與成對的進度資訊。
 *
 */
public class FileLogEntry implements LogRecord
{
  /**
   * 日誌檔案物件
   *
   */
  private File file;

  /**
   * 日誌開始時間
   *
   */
  private Date startDate;

  /**
   * 日誌結束時間
   *
   */
  private Date endDate;

  /**
   * 收到的位元組數
   *
   */
  private long bytesIn;

  /**
   * 送出的位元組數
   *
   */
  private long bytesOut;

  /**
   * 請求數目
   *
   */
  private long requestCount;

  /**
   * 錯誤數目
   *
   */
  private long errorCount;

  /**
   * 連線數目
   *
   */
  private long connectionCount;

  /**
   * 備份的進度資料
   *
   */
  private ArrayList pairs;

  /**
   * 由編碼的字串陣列解碼日誌記錄。
   *
   * @param file 日誌檔案物件
   * @param vals 編碼的字串陣列
   */
  public FileLogEntry(File file, String[] vals)
  {
    // vals must hold at least seven fields. Parse errors propagate as runtime exceptions.
    this.file = file;
    parseFields(vals);
  }

  /**
   * 由日誌記錄屬性建構一個 <code>FileLogEntry</code> 物件。
   *
   * @param file 日誌檔案物件
   * @param start 日誌開始時間
   * @param end 日誌結束時間
   * @param bytesIn 收到的位元組數
   * @param bytesOut 送出的位元組數
   * @param requestCount 請求數目
   * @param errorCount 錯誤數目
   * @param connectionCount 連線數目
   * @param buf 備份的進度資料
   */
  public FileLogEntry(File file, Date start, Date end, long bytesIn, long bytesOut,
                      long requestCount, long errorCount, long connectionCount, BufferCache buf)
  {
    this.file = file;
    this.startDate = start;
    this.endDate = end;
    this.bytesIn = bytesIn;
    this.bytesOut = bytesOut;
    this.requestCount = requestCount;
    this.errorCount = errorCount;
    this.connectionCount = connectionCount;

    Set entries = buf.entrySet();
    pairs = new ArrayList(entries.size());
    Iterator itr = entries.iterator();
    while (itr.hasNext())
    {
      Map.Entry entry = (Map.Entry) itr.next();
      String key = (String) entry.getKey();
      // 鍵值格式為 "名稱+值"
      int pos = key.indexOf("+");
      KeyValuePair p = new KeyValuePair(key.substring(0, pos), key.substring(pos + 1));
      pairs.add(p);
    }
  }

  /**
   * 解析日誌記錄。
   *
   * @param vals 日誌記錄編碼字串陣列
   */
  public final void parseFields(String[] vals)
  {
    startDate = new Date(Long.parseLong(vals[0]));
    endDate = new Date(Long.parseLong(vals[1]));
    this.bytesIn = Long.parseLong(vals[2]);
    this.bytesOut = Long.parseLong(vals[3]);
    this.requestCount = Long.parseLong(vals[4]);
    this.errorCount = Long.parseLong(vals[5]);

    pairs = new ArrayList(50);
    // Pairs are stored flat as key+value+key+value. A trailing odd token is dropped, and a "+"
    // inside a key or value shifts every later pair.
    String[] ss = StringUtil.split(vals[6], "+");
    for (int i = 0; ss != null && i + 1 < ss.length; i += 2)
    {
      String key = ss[i];
      String val = ss[i + 1];
      pairs.add(new KeyValuePair(key, val));
    }
    // The eighth field is optional; a seven-field record leaves connectionCount at 0.
    if (vals.length > 7)
    {
      connectionCount = Long.parseLong(vals[7]);
    }
  }

  /**
   * 編碼日誌記錄成為字串。
   *
   */
  public final String[] toStrings()
  {
    // Fields come out in this order: start ms, end ms, bytesIn, bytesOut, requestCount, errorCount,
    // joined pairs, connectionCount. This matches parseFields. Pairs (a,1),(b,2) give "a+1+b+2".
    StringBuffer bufNames = new StringBuffer(256);
    for (int i = 0; pairs != null && i < pairs.size(); i++)
    {
      KeyValuePair pair = (KeyValuePair) pairs.get(i);
      if (i != 0) bufNames.append("+");
      bufNames.append(pair.getKey());
      bufNames.append("+");
      bufNames.append(pair.getValue());
    }

    // startDate and endDate must be non-null here.
    return new String[]
        {
        Long.toString(startDate.getTime()),
        Long.toString(endDate.getTime()),
        Long.toString(bytesIn),
        Long.toString(bytesOut),
        Long.toString(requestCount),
        Long.toString(errorCount),
        bufNames.toString(),
        Long.toString(connectionCount)};
  }

  /**
   * 傳回日誌結束時間。
   *
   */
  public final Date getEndDate()
  {
    return endDate;
  }

  /**
   * 傳回日誌檔案物件。
   *
   */
  public final File getFile()
  {
    return file;
  }
}
