/*
 * A License subtype with type code 13, whose name comes from EncodedStrings.firstLogTaskName.
 */
package unnamed;

public class FirstLogTask
    extends License
{
  FirstLogTask(TransferInfo info, FlagSet set, LongRecord range)
  {
    super(info, set, range);
  }

  public final String getLicenseName()
  {
    return EncodedStrings.firstLogTaskName;
  }

  public final int getTypeCode()
  {
    return 13;
  }
}
