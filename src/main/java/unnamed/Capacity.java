package unnamed;

/**
 * 此介面提供檢查容量是否已經放滿。
 *
 */

public interface Capacity
{
  /**
   * 傳回容量是否已經放滿。
   *
   * @return 是/否
   */
  public abstract boolean isFull();
}
