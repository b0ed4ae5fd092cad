/*
 * Two abstract members: a flag that says whether counting is on, and a hook that takes a byte
 * count.
 */
package unnamed;

/**
 * Receives the number of bytes written to a CountingOutputStream.
 */
public interface ByteCounter
{
  public abstract boolean isCounting();

  public abstract void addBytes(int count);
}
