/*
 * Only fixes a capacity through the BufferCache constructor; a capacity of 0 or below evicts
 * nothing, because put checks capacity > 0.
 */
package unnamed;

/**
 * A BufferCache of fixed capacity: once full, each new entry pushes out the oldest one, which put
 * hands back to the caller.
 */
public class BoundedQueue extends BufferCache
{
  public BoundedQueue(int capacity)
  {
    super(capacity);
  }
}
