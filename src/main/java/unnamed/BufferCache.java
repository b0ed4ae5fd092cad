/*
 * Keys map to CacheEntry nodes in a HashMap, while the same nodes form a circular doubly linked
 * list around the sentinel header that keeps them in order of insertion. Every public method is
 * synchronized on the instance, so the map and the list always change together. put removes any
 * node with the same key, links the new node after header, and evicts from header.prev when the
 * map grows past a positive capacity. snapshot and entrySet walk the list into new collections, so
 * callers can iterate them without holding the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 以識別名稱存取資料的快取。節點由新到舊串成雙向連結串列；設定容量時，
 * 加入新節點後超出容量的最舊節點會被移除並傳回給呼叫者。
 *
 */
public class BufferCache
{
  /**
   * 識別名稱對應節點
   *
   */
  protected final HashMap map = new HashMap();

  /**
   * 串列的頭節點；header.next 為最新節點，header.prev 為最舊節點
   *
   */
  protected final CacheEntry header = new CacheEntry(null, null);

  /**
   * 快取容量；0 表示不限
   *
   */
  private final int capacity;

  public BufferCache()
  {
    this(0);
  }

  public BufferCache(int capacity)
  {
    this.capacity = capacity;
    // An empty list is the header linked to itself both ways; snapshot's loop stops when it comes
    // back to header.
    header.prev = header;
    header.next = header;
  }

  /**
   * 傳回識別名稱的資料，沒有時傳回 null。
   *
   */
  public synchronized Object get(String key)
  {
    CacheEntry entry = (CacheEntry) map.get(key);
    return entry == null ? null : entry.getValue();
  }

  /**
   * 把資料放在串列的最前面，取代同名的舊節點。
   *
   * @return 因超出容量而移除的最舊節點；沒有時傳回 null
   */
  public synchronized Map.Entry put(String key, Object value)
  {
    // Removing first keeps one node per key, so putting a key again moves it to the front instead
    // of leaving a stale node behind.
    remove(key);
    CacheEntry entry = new CacheEntry(key, value);
    header.insertAfter(entry);
    map.put(key, entry);
    // Example: capacity 2 holding a then b; put c makes size 3, so header.prev, which is a, is
    // removed and returned.
    if (capacity > 0 && map.size() > capacity)
    {
      CacheEntry eldest = header.prev;
      // remove also unlinks the node, so size is back at capacity when eldest is returned.
      remove((String) eldest.getKey());
      return eldest;
    }
    return null;
  }

  /**
   * 移除識別名稱的節點，傳回它的資料。
   *
   */
  public synchronized Object remove(String key)
  {
    // A missing key gives null, the same as a key stored with a null value.
    CacheEntry entry = (CacheEntry) map.remove(key);
    if (entry == null) return null;
    entry.unlink();
    return entry.getValue();
  }

  public synchronized int size()
  {
    return map.size();
  }

  /**
   * 由新到舊，傳回從第 from 個節點起的節點 (CacheEntry) 清單；清單為複本。
   *
   */
  public synchronized List snapshot(int from)
  {
    ArrayList list = new ArrayList(map.size());
    int i = 0;
    for (CacheEntry e = header.next; e != header; e = e.next)
    {
      // Example: with nodes c, b, a and from 1, i runs 0, 1, 2, and the list gets b and a.
      if (i++ >= from) list.add(e);
    }
    return list;
  }

  /**
   * 由新到舊，傳回節點 (CacheEntry) 集合；集合為複本。
   *
   */
  public synchronized Set entrySet()
  {
    // LinkedHashSet keeps snapshot's newest-to-oldest order.
    return new LinkedHashSet(snapshot(0));
  }

  public synchronized void clear()
  {
    // Resetting the header's links drops the whole chain at once, without unlinking the nodes one
    // by one.
    map.clear();
    header.prev = header;
    header.next = header;
  }
}
