package unnamed;

/**
 * 雙向連結串列的節點，並記錄最後存取時間。
 *
 *
 */
public class CacheEntry
  extends KeyValuePair
{
  long lastAccess;
  CacheEntry prev;
  CacheEntry next;

  /**
   * 建構一個 <code>CacheEntry</code> 物件。
   *
   * @param key 識別名稱
   * @param value 識別資料
   */
  CacheEntry(String key, Object value)
  {
    this(key, value, null, null);
  }

  /**
   * 建構一個 <code>CacheEntry</code> 物件。
   *
   * @param key 識別名稱
   * @param value 識別資料
   * @param prev 前一個節點
   * @param next 下一個節點
   */
  CacheEntry(String key, Object value, CacheEntry prev, CacheEntry next)
  {
    super(key, value);
    this.prev = prev;
    this.next = next;
    this.lastAccess = System.currentTimeMillis();
  }

  /**
   * 從雙向連結串列中單獨移除此節點。
   *
   */
  final void unlink()
  {
    // Null neighbours are skipped, so end nodes unlink too. The node's own links are cleared
    // afterwards.
    if (this.prev != null)
    {
      this.prev.next = this.next;
    }
    if (this.next != null)
    {
      this.next.prev = this.prev;
    }
    this.next = null;
    this.prev = null;
  }

  /**
   * 在此節點的後面插入某一節點。
   *
   * @param entry 要插入的節點
   */
  final void insertAfter(CacheEntry entry)
  {
    // this.next must be non-null, or succ.prev throws NullPointerException. entry should be
    // unlinked first, because its old neighbours are not updated.
    CacheEntry succ = this.next;

    this.next = entry;
    succ.prev = entry;
    entry.next = succ;
    entry.prev = this;
    // Insertion counts as an access.
    entry.lastAccess = System.currentTimeMillis();
  }

  /**
   * 把存取時間更新為目前時間。
   *
   */
  public final void touch()
  {
    this.lastAccess = System.currentTimeMillis();
  }

  /**
   * 取得資料存取時間。
   *
   * @return 存取時間
   */
  public final long getLastAccess()
  {
    return lastAccess;
  }
}
