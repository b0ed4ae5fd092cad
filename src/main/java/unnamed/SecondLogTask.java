/*
 * A License subtype with type code 14, whose name comes from EncodedStrings.secondLogTaskName.
 */
package unnamed;

public class SecondLogTask
    extends License
{
  SecondLogTask(TransferInfo info, FlagSet set, LongRecord range)
  {
    super(info, set, range);
  }

  public final String getLicenseName()
  {
    return EncodedStrings.secondLogTaskName;
  }

  public final int getTypeCode()
  {
    return 14;
  }
}
