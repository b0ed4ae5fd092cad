/*
 * Two abstract methods for adding and removing an EventListener; storage is left to the
 * implementation.
 */
package unnamed;

import java.util.EventListener;

/**
 * Something listeners register with.
 */
public interface EventSource
{
  public abstract void addListener(EventListener listener);

  public abstract void removeListener(EventListener listener);
}
