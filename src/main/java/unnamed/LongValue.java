/*
 * Its value field is package-private, with a setter but no getter.
 */
package unnamed;

/**
 * A long filled in by the method it is passed to.
 */
public class LongValue
{
  long value;

  public final void setValue(long value)
  {
    this.value = value;
  }
}
