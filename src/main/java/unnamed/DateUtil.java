/*
 * Thin static wrappers over SimpleDateFormat; formatDate, formatDateInLocale, parseDate and
 * timestamp only call other methods here. Every call makes a new SimpleDateFormat, so no instance
 * of that class, which is not thread-safe, is shared between callers.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class DateUtil
{
  public static final String format(Date date, String pattern)
  {
    // Uses the JVM's default locale and time zone.
    return new SimpleDateFormat(pattern).format(date);
  }

  public static final String format(Date date)
  {
    return format(date, "yyyy-MM-dd HH:mm:ss");
  }

  public static final String formatDate(Date date, String pattern)
  {
    return format(date, pattern);
  }

  public static final String formatWithLocale(Date date, String pattern, Locale locale)
  {
    return new SimpleDateFormat(pattern, locale).format(date);
  }

  public static final String formatDateInLocale(Date date, String pattern, Locale locale)
  {
    return formatWithLocale(date, pattern, locale);
  }

  public static final String formatWithZone(Date date, String pattern, Locale locale, TimeZone zone)
  {
    // The zone is set on this formatter only, not on the JVM default.
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
    sdf.setTimeZone(zone);
    return sdf.format(date);
  }

  /**
   * Parses the whole text with the pattern, or throws ParseException.
   */
  public static final Date parse(String text, String pattern) throws ParseException
  {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    // Strict parsing: a day past the end of its month fails instead of rolling into the next
    // month.
    sdf.setLenient(false);
    return sdf.parse(text);
  }

  public static final Date parseDate(String text, String pattern) throws ParseException
  {
    return parse(text, pattern);
  }

  /**
   * The current time to the millisecond, as used in log lines and thread names.
   */
  public static final String getTimestamp()
  {
    // Square brackets are not pattern letters, so they appear as they are around the time.
    return format(new Date(), "[yyyy-MM-dd HH:mm:ss.SSS]");
  }

  public static final String timestamp()
  {
    return getTimestamp();
  }
}
