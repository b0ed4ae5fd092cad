/*
 * Pairs a one-byte type tag with a slice of a byte array given by offset and length. An instance
 * is built from raw bytes or from a byte, boolean, short or string value, and untyped instances
 * carry tag -1. asString decodes the slice as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

class TaggedBytes
{
  byte type;
  byte[] data;
  int offset;
  int length;

  public TaggedBytes()
  {
    // Untyped, with a fresh 2048-byte array as the whole slice.
    this((byte)-1, new byte[2048], 0, 2048);
  }

  public TaggedBytes(byte[] data)
  {
    this((byte)-1, data, 0, data.length);
  }

  public TaggedBytes(byte type, byte[] data)
  {
    this(type, data, 0, data.length);
  }

  public TaggedBytes(byte type, byte data)
  {
    this.type = type;
    this.data = new byte[1];
    this.data[0] = data;
    offset = 0;
    length = 1;
  }

  public TaggedBytes(byte type, boolean data)
  {
    this.type = type;
    this.data = new byte[1];
    this.data[0] = (byte)(data ? 1 : 0);
    offset = 0;
    length = 1;
  }

  public TaggedBytes(byte type, short data)
  {
    this.type = type;
    this.data = ByteCodec.shortToBytes(data);
    offset = 0;
    length = this.data.length;
  }

  public TaggedBytes(byte type, String data)
  {
    this.type = type;
    try
    {
      this.data = data.getBytes("UTF8");
    }
    catch (UnsupportedEncodingException ex)
    {
      // Falls back to the platform default charset if UTF8 is not supported.
      this.data = data.getBytes();
    }
    offset = 0;
    length = this.data.length;
  }

  public TaggedBytes(byte type, byte[] data, int offset, int length)
  {
    this.type = type;
    // The array is kept by reference, not copied, so later changes to it show through this object.
    this.data = data;
    this.offset = offset;
    this.length = length;
  }

  public final void clear()
  {
    type = -1;
    offset = length = 0;
  }

  public final String asString()
  {
    // A missing array, or an offset or length of -1, yields an empty string instead of an
    // exception.
    if ((this.data == null) || (offset == -1) || (length == -1))
    {
      return "";
    }
    try
    {
      return new String(this.data, offset, length, "UTF8");
    }
    catch (UnsupportedEncodingException ue)
    {
    }
    return new String(this.data, offset, length);
  }
}
