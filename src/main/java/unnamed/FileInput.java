/*
 * Reads a file opened by name through FileInputStream and exposes it as both an InputStream and an
 * InputSource. Every read form ends in the three-argument read, which delegates to that stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileInput extends InputStream implements InputSource
{
  private boolean closed = false;
  private InputStream stream = null;

  FileInput(FileAccess owner, String name) throws FileNotFoundException
  {
    this.stream = new FileInputStream(name);
  }

  public final int read() throws IOException
    {
      final byte[] buf = new byte[1];
      final int n = read(buf, 0, 1);
      if (n == -1)
      {
        return -1;
      }
      // Masking turns the signed byte into 0 to 255, so a data byte of -1 returns 255 and stays
      // distinct from the -1 end-of-stream result.
      return buf[0] & 0xFF;
    }

  public final int read(byte[] buf) throws IOException
    {
      return read(buf, 0, buf.length);
    }

  public final int read(byte[] buf, int off, int len) throws IOException
    {
      return stream.read(buf, off, len);
    }

  public final long skip(long n) throws IOException
    {
      long m = 0L;
      // Skips by reading into a 1536-byte scratch buffer: skipping 4000 reads 1536, 1536, then 928
      // bytes. An earlier end of file returns the shorter count.
      final byte[] tmp = new byte[0x600];
      do
      {
        long l = n - m;
        if (l > tmp.length)
          l = tmp.length;
        int i = read(tmp, 0, (int)l);
        if (i == -1)
        {
          return m;
        }
        m += i;
      }
      while (m != n);
      return m;
    }

  public final void close() throws IOException
    {
      if (closed)
      {
        return;
      }
      try
      {
        if (stream != null)
        {
          stream.close();
        }
      }
      finally
      {
        // Set in finally, so a failing close still marks the stream closed and later calls return
        // at once.
        closed = true;
      }
    }
}
