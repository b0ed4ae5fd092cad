/*
 * Pairs an event source with one payload object for its listeners.
 */
package unnamed;

import java.util.EventObject;

/**
 * An event that carries one payload object from its source to the listeners.
 */
public class PayloadEvent extends EventObject
{
  /**
   * Set once by the constructor; there is no getter, so only toString exposes it.
   */
  private Object payload;

  public PayloadEvent(Object source, Object payload)
  {
    super(source);
    this.payload = payload;
  }

  /**
   * The text of the payload, or "null" when there is none.
   */
  public String toString()
  {
    return String.valueOf(payload);
  }
}
