/*
 * Bulk read, skip and close with the same signatures as InputStream but without its single-byte
 * read, so that byte sources can be used through one type.
 */
package unnamed;

import java.io.IOException;

/**
 * A source of bytes that can be read, skipped and closed, like FileInput.
 */
public interface InputSource
{
  public abstract int read(byte[] buf, int off, int len) throws IOException;

  public abstract long skip(long n) throws IOException;

  public abstract void close() throws IOException;
}
