/*
 * Thread-safe first-in, first-out queue. put appends, take removes the oldest item or returns null
 * at once when the queue is empty, and every call runs under the queue's lock.
 */
package unnamed;

import java.util.LinkedList;

/**
 * 同步的先進先出佇列；佇列為空時 take 傳回 null。
 *
 */
public class SyncQueue
  implements Queue
{
  private final LinkedList items = new LinkedList();

  public synchronized void put(Object item)
  {
    items.addLast(item);
  }

  public synchronized Object take()
  {
    return items.isEmpty() ? null : items.removeFirst();
  }

  public synchronized boolean isEmpty()
  {
    return items.isEmpty();
  }
}
