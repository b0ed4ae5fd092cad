/*
 * A mutable holder with package access. Only the length and the modified flag can change after
 * construction; the position and the data array stay fixed.
 */
package unnamed;

/**
 * One block of a BufferedRandomAccessFile: where it starts in the file, how many bytes of its data
 * are valid, and whether it was changed since it was last written.
 */
class CacheBlock
{
  private long position;
  private int length;
  private byte[] data;
  private boolean modified;

  CacheBlock(long position, int length, byte[] data, boolean modified)
  {
    this.position = position;
    this.length = length;
    this.data = data;
    this.modified = modified;
  }

  final long getPosition()
  {
    return position;
  }

  final int getLength()
  {
    return length;
  }

  final void setLength(int length)
  {
    this.length = length;
  }

  final byte[] getData()
  {
    // Returns the array itself, not a copy, so writes through it change the block's contents.
    return data;
  }

  final boolean isModified()
  {
    return modified;
  }

  final void setModified(boolean modified)
  {
    this.modified = modified;
  }
}
