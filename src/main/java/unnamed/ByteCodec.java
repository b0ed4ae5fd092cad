/*
 * Static helpers that turn numbers into display text or into bytes. Each call builds its own
 * DecimalFormat, so no formatter is shared between threads.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Number texts and the big-endian byte form of numbers.
 */
public class ByteCodec
{
  /**
   * A count with thousands separators, such as "1,234,567".
   */
  public static final String format(long n)
  {
    return new DecimalFormat("#,##0").format(n);
  }

  /**
   * A size in bytes, KB, MB or GB with at most one decimal, such as "512 bytes" or "1.5 KB".
   */
  public static final String formatSize(long size)
  {
    String[] units = {"KB", "MB", "GB", "TB"};
    if (size < 1024)
    {
      return size + " bytes";
    }
    // Example: 1,572,864 bytes gives 1536.0 after the first division, then 1.5 with u = 1, so "1.5
    // MB"; the loop stops at TB for any size.
    double d = size / 1024.0;
    int u = 0;
    while (d >= 1024 && u < units.length - 1)
    {
      d /= 1024;
      u++;
    }
    return new DecimalFormat("#,##0.#").format(d) + " " + units[u];
  }

  public static final byte[] shortToBytes(short s)
  {
    // High byte first: 0x1234 gives {0x12, 0x34}.
    return new byte[] {(byte) (s >> 8), (byte) s};
  }
}
