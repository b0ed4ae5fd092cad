/*
 * Has no state of its own; each implementation decides how successive setValue calls build what
 * getValue returns.
 */
package unnamed;

/**
 * Holds values set one by one and gives them back through getValue.
 */
public interface ValueHolder
{
  void setValue(Object value);

  Object getValue();
}
