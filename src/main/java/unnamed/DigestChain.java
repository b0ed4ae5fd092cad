/*
 * deriveKey returns a new empty array on every call and reads no state.
 */
package unnamed;

/**
 * Stand-in: the key derivation of the hidden strings is not part of this code, so it derives no
 * key.
 */
public class DigestChain
{
  public final byte[] deriveKey()
  {
    return new byte[0];
  }
}
