package unnamed;

/**
 * 一組名稱與值字串。
 *
 */
public class StringPair
{
  private String key;
  private String value;

  public StringPair(String key, String value)
  {
    this.key = key;
    this.value = value;
  }

  public final String getKey()
  {
    return key;
  }

  public final String getValue()
  {
    return value;
  }
}
