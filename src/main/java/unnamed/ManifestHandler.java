/*
 * SAX handler that builds a tree of ManifestEntry objects, where D elements are directories and F
 * elements are files. A stack of open directories tracks nesting. startElement adds each D to the
 * current entry's list, pushes the current entry and descends into the new one; endElement pops
 * back. F entries are only appended to the current list. escape and unescape turn path strings
 * into and out of a form where percent signs and colons are percent-encoded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析清單檔內容成為<code>ManifestEntry</code>物件。
 *
 */
public class ManifestHandler
  extends DefaultHandler
  implements NetDebugFlags
{
  /**
   * 目錄堆疊
   *
   */
  private Stack        stack = new Stack();

  /**
   * 目前目錄
   *
   */
  private ManifestEntry current = new ManifestEntry(new ArrayList(64), "", false, 0, 0, 0, false);

  /**
   * 開始讀取某個節點回撥方法。
   *
   * @param uri String
   * @param localName String
   * @param qName String
   * @param attributes Attributes
   */
  public final void startElement(final String uri, final String localName,
                                 final String qName,
                                 final Attributes attributes)
  {
    // Without namespace processing localName is empty, so the qualified name is used instead.
    String name = localName;
    if ("".equals(name))
    {
      name = qName;
    }
    if ("D".equals(name))
    { // 開始讀取某個目錄或光碟
      String path = "";
      boolean cd = false;
      // Attribute N gives the path and L equal to Y marks a disc; missing attributes leave an
      // empty path and false.
      for (int i = 0; attributes != null && i < attributes.getLength(); i++)
      {
        String key = attributes.getQName(i);
        if ("N".equals(key))
        {
          path = attributes.getValue(i);
        }
        else if ("L".equals(key))
        {
          cd = "Y".equals(attributes.getValue(i));
        }
      }
      ManifestEntry log = new ManifestEntry(new ArrayList(64), path, false, 0, 0, 0, cd);
      // A directory is added to its parent (at first the root) and then becomes current.
      current.entries.add(log);
      this.stack.push(current);
      current = log;
    }
    else if ("F".equals(name))
    { // 開始讀取某個檔案
      // F attributes are N for the name, Y for the read flag (true only for "F"), M for the write
      // time in decimal, and T and S for creation time and size in hexadecimal, e.g. S="1F4" gives
      // 500. A missing M, T or S leaves an empty string, which Long.parseLong rejects with
      // NumberFormatException.
      String fileName = "", strRead = "", strWrite = "", strCreate = "", strSize =
          "";
      for (int i = 0; attributes != null && i < attributes.getLength(); i++)
      {
        String key = attributes.getQName(i);
        if ("N".equals(key))
        {
          fileName = attributes.getValue(i);
        }
        else if ("Y".equals(key))
        {
          strRead = attributes.getValue(i);
        }
        else if ("M".equals(key))
        {
          strWrite = attributes.getValue(i);
        }
        else if ("T".equals(key))
        {
          strCreate = attributes.getValue(i);
        }
        else if ("S".equals(key))
        {
          strSize = attributes.getValue(i);
        }
      }
      ManifestEntry log = new ManifestEntry(new ArrayList(64), fileName,
                                  "F".equals(strRead), Long.parseLong(strWrite),
                                  Long.parseLong(strCreate, 16),
                                  Long.parseLong(strSize, 16), true);
      current.entries.add(log);
    }
  }

  /**
   * 結束讀取某個節點回撥方法。
   *
   * @param uri String
   * @param localName String
   * @param qName String
   */
  public final void endElement(final String uri, final String localName,
                               final String qName)
  {
    String name = localName;
    if ("".equals(name))
    {
      name = qName;
    }
    if ("D".equals(name))
    { // 結束讀取某個目錄或光碟
      // Restores the enclosing directory; the stack stays balanced because every D start tag has a
      // matching end tag.
      current = (ManifestEntry) this.stack.pop();
    }
  }

  /**
   * 傳回逸除特殊字元的字串。
   * 逸除的字元有：
   *   % => %25
   *   : => %3A
   *
   * @param str 輸入字串
   * @return 逸除特殊字元後的字串
   */
  public static final String escape(String str)
  {
    // A leading double backslash becomes "_\" so the result no longer starts with it; e.g.
    // \\host\a:b becomes _\host\a%3Ab.
    if (str.startsWith("\\\\"))
    {
      str = "_\\" + str.substring(2);
    }
    StringBuffer buffer = new StringBuffer(str.length() + 10);
    for (int i = 0; str != null && i < str.length(); i++)
    {
      char ch = str.charAt(i);

      if (ch == '%')
      {
        buffer.append("%25");
      }
      else if (ch == ':')
      {
        buffer.append("%3A");
      }
      else
      {
        buffer.append(ch);
      }
    }
    return buffer.toString();
  }

  /**
   * 傳回解除特殊字元的字串。
   * 解除的字元有：
   *   %25 => %
   *   %3A => :
   *
   * @param str 輸入字串
   * @return 解除特殊字元後的字串
   */
  public static final String unescape(String str)
  {
    // Only the leading "_\" that escape writes turns back into a double backslash.
    if (str.startsWith("_\\"))
    {
      // Swapping the underscore for one backslash restores two, since the backslash after it
      // stays.
      str = "\\" + str.substring(1);
    }
    StringBuffer buffer = new StringBuffer(str.length());
    for (int i = 0; str != null && i < str.length(); i++)
    {
      char ch = str.charAt(i);
      // A percent sign not followed by 25 or 3A is copied as is, and so is one too close to the
      // end for two more characters; e.g. "%3a" is kept because only an upper-case A matches.
      if (ch == '%')
      {
        try
        {
          char hex1 = str.charAt(i + 1);
          char hex2 = str.charAt(i + 2);
          if (hex1 == '2' && hex2 == '5')
          {
            buffer.append('%');
            i += 2;
          }
          else if (hex1 == '3' && hex2 == 'A')
          {
            buffer.append(':');
            i += 2;
          }
          else
          {
            buffer.append(ch);
          }
        }
        catch (StringIndexOutOfBoundsException sioobe)
        {
          buffer.append(ch);
        }
      }
      else
      {
        buffer.append(ch);
      }
    }
    return buffer.toString();
  }
}
