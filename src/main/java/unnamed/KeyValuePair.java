/*
 * A Map.Entry whose key is fixed at construction and whose value can be replaced. Two pairs are
 * equal only when they are the same object, because equals is inherited from Object.
 */
package unnamed;

import java.util.Map;

/**
 * 一組識別名稱與識別資料。
 *
 */
public class KeyValuePair
  implements Map.Entry
{
  private String key;
  private Object value;

  /**
   * 建構一個 <code>KeyValuePair</code> 物件。
   *
   * @param key 識別名稱
   * @param value 識別資料
   */
  public KeyValuePair(String key, Object value)
  {
    this.key = key;
    this.value = value;
  }

  public final Object getKey()
  {
    return key;
  }

  public final Object getValue()
  {
    return value;
  }

  /**
   * Returns the value it replaced, as Map.Entry requires.
   */
  public final Object setValue(Object value)
  {
    Object old = this.value;
    this.value = value;
    return old;
  }
}
