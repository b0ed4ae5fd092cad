/*
 * Adds recency tracking to lookups in BufferCache's map and header list.
 */
package unnamed;

/**
 * An unbounded BufferCache kept in least-recently-used order: get moves the entry to the front, so
 * the tail of snapshot() holds the entries used longest ago.
 */
public class LruBufferCache extends BufferCache
{
  public synchronized Object get(String key)
  {
    CacheEntry entry = (CacheEntry) map.get(key);
    if (entry == null)
    {
      return null;
    }
    // Unlinking first moves the entry rather than linking it twice.
    entry.unlink();
    header.insertAfter(entry);
    return entry.getValue();
  }
}
