/*
 * Static string helpers. They split and replace by literal text, trim a repeated prefix or suffix,
 * add a missing suffix, escape one character for HTML, and convert passwords to and from their
 * Base64 stored form. None of them keeps state.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * String helpers: splitting and replacing by literal text, trimming a given text from either end,
 * HTML escaping, and the stored form of passwords in the settings files.
 */
public class StringUtil
{
  /**
   * Splits at each occurrence of the literal delimiter, keeping empty fields. An empty string gives
   * no fields.
   */
  public static final String[] split(String s, String delim)
  {
    ArrayList parts = new ArrayList();
    // Null is treated like the empty string.
    if (s == null || s.length() == 0)
    {
      return new String[0];
    }
    int from = 0, at;
    // Every field is kept, including the text after the last delimiter. For example,
    // split("a,,b,", ",") gives "a", "", "b", "".
    while ((at = s.indexOf(delim, from)) != -1)
    {
      parts.add(s.substring(from, at));
      from = at + delim.length();
    }
    parts.add(s.substring(from));
    return (String[]) parts.toArray(new String[parts.size()]);
  }

  /**
   * Replaces every occurrence of the literal text from by to.
   */
  public static final String replace(String s, String from, String to)
  {
    // An empty from would match at the same index forever, so the string is returned unchanged.
    if (s == null || from == null || from.length() == 0)
    {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length());
    int start = 0, at;
    while ((at = s.indexOf(from, start)) != -1)
    {
      sb.append(s, start, at).append(to);
      // The search resumes after the match, so inserted text is never scanned again. For example,
      // replace("%", "%", "%25") gives "%25".
      start = at + from.length();
    }
    return sb.append(s.substring(start)).toString();
  }

  public static final String removeLeading(String s, String prefix)
  {
    // Repeats while the prefix still leads, so removeLeading("//a", "/") gives "a". An empty
    // prefix is skipped, since it would loop forever.
    while (s != null && prefix.length() > 0 && s.startsWith(prefix))
    {
      s = s.substring(prefix.length());
    }
    return s;
  }

  /**
   * Removes the suffix from the end as often as it stands there, but leaves a string that is only
   * the suffix (a root such as "/") as it is.
   */
  public static final String removeTrailing(String s, String suffix)
  {
    // For example, removeTrailing("a//", "/") gives "a", while "/" stays "/".
    while (s != null && suffix.length() > 0 && s.length() > suffix.length() && s.endsWith(suffix))
    {
      s = s.substring(0, s.length() - suffix.length());
    }
    return s;
  }

  public static final String ensureEndsWith(String s, String suffix)
  {
    return s.endsWith(suffix) ? s : s + suffix;
  }

  /**
   * The HTML text of one character: markup characters become entities, others stay.
   */
  public static final String escapeHtml(char c)
  {
    switch (c)
    {
      case '<': return "&lt;";
      case '>': return "&gt;";
      case '&': return "&amp;";
      case '"': return "&quot;";
      case '\'': return "&#39;";
      default: return String.valueOf(c);
    }
  }

  /**
   * The stored form of a password: Base64 of its UTF-8 bytes, so that it is not kept as plain text
   * in the settings files. decode reverses it.
   */
  public static final String encode(String s)
  {
    try
    {
      // Null is encoded like the empty string.
      return java.util.Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
  }

  /**
   * Reads the stored form written by encode. A value that is not in that form is taken as it is.
   */
  public static final String decode(String s)
  {
    try
    {
      // Any failure, such as text that is not valid Base64, returns the input unchanged, so
      // plain-text values still load.
      return new String(java.util.Base64.getDecoder().decode(s), "UTF-8");
    }
    catch (Exception e)
    {
      return s;
    }
  }
}
