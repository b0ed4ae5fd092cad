/*
 * Builds the prefix from DateUtil's timestamp followed by one space.
 */
package unnamed;

/**
 * The prefix of a line written to standard output: the current time.
 */
public class LogPrefix
{
  public static final String getPrefix()
  {
    return DateUtil.getTimestamp() + " ";
  }
}
