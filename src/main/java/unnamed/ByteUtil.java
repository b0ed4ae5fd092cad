/*
 * decode ignores its argument and returns a new empty array on every call.
 */
package unnamed;

/**
 * Stand-in: the byte form of the program's hidden strings is not part of this code, so this
 * decodes nothing and gives no bytes. CipherDecryptor then yields "" for every hidden name.
 */
public class ByteUtil
{
  public static final byte[] decode(String s)
  {
    return new byte[0];
  }
}
