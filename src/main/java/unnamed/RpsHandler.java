/*
 * Reads and writes tagged options on a byte stream: one type byte, a four-byte big-endian length,
 * then the payload. readOption fills a TaggedBytes from its current offset and grows its array as
 * needed; the writeOption variants send one, optionally flushing. Every path updates byte counters
 * and read or write times, and getStatistics reports them as throughput. When writeOptionTo writes
 * through an RpsChannel while reconnecting is set and byAncMgr is 1 or 2, it reconnects the
 * channel once reconnectTimeout has passed since the last reconnect.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
 * 互動訊息代碼資料結構的解碼/編碼方法集合。
 */

public class RpsHandler
    implements NetDebugFlags
{
  /**
   * Fifteen minutes in milliseconds (900000), shared by all instances.
   */
  protected static long reconnectTimeout = 1000 * 60 * 15;
  protected boolean interrupted = false;
  protected long reconnectElapsed = 0;
  protected long lastReconnectTime = System.currentTimeMillis();
  protected int type = 0;
  protected boolean reconnecting = false;
  protected String hostName = null;
  private long startTime = System.currentTimeMillis();
  /**
   * Starts one millisecond after startTime; lastWriteTime copies it.
   */
  private long lastReadTime = startTime + 1;
  private long lastWriteTime = lastReadTime;
  private long bytesReceived = 0;
  private long bytesSent = 0;

  public final static TaggedBytes emptyOption = new TaggedBytes((byte) 0,
      new byte[0]);

  private final int readInt(InputStream inStream) throws IOException
  {
    int i1 = inStream.read();
    int i2 = inStream.read();
    int i3 = inStream.read();
    int i4 = inStream.read();
    // End of stream on any of the four reads aborts, and nothing is added to the counter.
    if (i1 == -1 || i2 == -1 || i3 == -1 || i4 == -1)
    {
      throw new EOFException(
          "[RPSHandler.readInt][EOFException] EOS encountered");
    }
    // Big-endian: bytes 0x00 0x00 0x01 0x02 give 258.
    int result = (i1 & 255);
    result <<= 8;
    result |= (i2 & 255);
    result <<= 8;
    result |= (i3 & 255);
    result <<= 8;
    result |= (i4 & 255);
    bytesReceived += 4;
    return result;
  }

  protected final int readOption(InputStream inStream, TaggedBytes opt) throws
      IOException
  {
    lastReadTime = System.currentTimeMillis();

    int iType = inStream.read();
    if (iType == -1)
    {
      throw new EOFException(
          "[RPSHandler.ReadOption] EOS encountered for opt.byCode!");
    }
    opt.type = (byte) iType;

    // A zero or negative length is stored as is and no payload is read; only the four length bytes
    // have been counted.
    int iLen = readInt(inStream);
    if (iLen <= 0)
    {
      opt.length = iLen;
      return 0;
    }
    // Rejects lengths whose end offset would overflow an int.
    if (iLen > Integer.MAX_VALUE - opt.offset)
    {
      throw new ResourceMessageException(Thread.currentThread().getName() +
          " [RPSHandler.ReadOption] Invalid length " + iLen);
    }
    int iRequired = opt.offset + iLen;
    int iToRead = iLen;
    int iOffset = opt.offset;
    // A read may return fewer bytes than asked, so this loops; the interrupted flag is checked on
    // each pass, and end of stream mid-payload fails.
    do
    {
      if (interrupted)
      {
        throw new ResourceMessageException(Thread.currentThread().getName() +
            " [RPSHandler.ReadOption] Interrupted!");
      }
      // The array grows only when the write position reaches its end, and each read is clipped to
      // the space left.
      if (iOffset >= opt.data.length)
      {
        growBuffer(opt, iOffset, iRequired);
      }
      int iRead = inStream.read(opt.data, iOffset,
                                Math.min(iToRead, opt.data.length - iOffset));
      if (iRead == -1)
      {
        throw new ResourceMessageException(Thread.currentThread().getName() +
            " [RPSHandler.ReadOption] EOS encountered!");
      }
      iOffset += iRead;
      iToRead -= iRead;
    }
    while (iToRead != 0);

    opt.length = iLen;
    // Counts the payload plus the type byte; readInt already counted the four length bytes.
    bytesReceived += iLen + 1;
    return iLen;
  }

  private static void growBuffer(TaggedBytes opt, int used, int required)
  {
    // Takes double the used size or used plus 8192, whichever is larger, capped at required. E.g.
    // used 1000 with required 50000 gives 9192, while used 20000 gives 40000.
    long lSize = Math.max((long) used * 2, (long) used + 8192);
    int iSize = (int) Math.min(lSize, (long) required);
    byte[] abTemp = new byte[iSize];
    System.arraycopy(opt.data, 0, abTemp, 0, used);
    opt.data = abTemp;
  }

  private final void writeInt(OutputStream outStream, int i, boolean flush) throws
      IOException
  {
    // Only the low eight bits of each shift are written, so a negative value goes out as its
    // two's-complement bytes.
    int iR8 = i >> 8;
    int iR16 = iR8 >> 8;
    int iR24 = iR16 >> 8;
    outStream.write(iR24 & 255);
    outStream.write(iR16 & 255);
    outStream.write(iR8 & 255);
    outStream.write(i & 255);
    if (flush)
    {
      outStream.flush();
    }
    bytesSent += 4;
  }

  private final void writeByte(OutputStream outStream, byte flag, boolean flush) throws
      IOException
  {
    outStream.write(flag);
    if (flush)
    {
      outStream.flush();
    }
    bytesSent += 1;
  }

  private final void writeBytes(OutputStream outStream, byte[] data, int offset,
                                int length, boolean flush) throws
      IOException
  {
    // A null payload is sent as empty. A non-zero length with an offset at or past the end fails,
    // and a length beyond the bytes available is cut down before the length prefix is written.
    if (data == null)
    {
      data = new byte[0];
    }
    if (length != 0 && offset >= data.length)
    {
      throw new IOException(
          "[RPSHandler.writeBytes][IOException] (iOffset >= abData.length)");
    }
    int iAvailable = data.length - offset;
    if (length > iAvailable)
    {
      length = iAvailable;
    }

    // The length prefix is not flushed on its own; the flag applies only after the payload.
    writeInt(outStream, length, false);
    outStream.write(data, offset, length);
    if (flush)
    {
      outStream.flush();
    }

    bytesSent += length;
  }

  protected final void writeOption(RpsChannel ch, TaggedBytes opt) throws IOException
  {
    writeOption(ch, opt, true);
  }

  protected final void writeOption(OutputStream outStream, TaggedBytes opt) throws
      IOException
  {
    writeOption(outStream, opt, true);
  }

  protected final void writeOption(OutputStream outStream, TaggedBytes opt,
                                   boolean flush) throws IOException
  {
    writeOptionTo(null, outStream, opt, flush, (byte) -1);
  }

  protected final void writeOption(RpsChannel ch, TaggedBytes opt,
                                   boolean flush) throws IOException
  {
    if (ch == null)
    {
      throw new ResourceMessageException(
          "[RPSHandler.writeOption][RPSException] sendHdr is null");
    }
    writeOptionTo(ch, ch.getOutputStream(), opt, flush, (byte) -1);
  }

  protected final void writeOptionTo(RpsChannel ch,
                                     OutputStream outStream,
                                     TaggedBytes opt,
                                     boolean flush,
                                     byte byAncMgr) throws IOException
  {
    lastWriteTime = System.currentTimeMillis();
    writeByte(outStream, opt.type, false);
    writeBytes(outStream, opt.data, opt.offset, opt.length, flush);
    // Every writeOption overload passes -1 for byAncMgr, so only direct callers of writeOptionTo
    // can reach the reconnect below.
    if (ch == null || !reconnecting)
    {
      return;
    }
    if (byAncMgr != 1 &&
        byAncMgr != 2)
    {
      return;
    }
    reconnectElapsed = System.currentTimeMillis() - lastReconnectTime;
    if (reconnectElapsed < reconnectTimeout)
    {
      return;
    }

    Logger logger = ch.getLogger();
    if (NetDebugFlags.DEBUG && logger != null)
    {
      logger.dispatchInfo("[RPSHandler.writeOption]Reconnecting type=" + type);
    }
    ch.reconnect();
    // The timer restarts after the reconnect returns, so the next reconnect waits another full
    // timeout.
    lastReconnectTime = System.currentTimeMillis();
    if (NetDebugFlags.DEBUG && logger != null)
    {
      logger.dispatchInfo("[RPSHandler.writeOption]Finish reconnecting");
    }
  }

  /**
   * Returns the time of the last readOption call.
   */
  protected final long getLastReadTime()
  {
    return lastReadTime;
  }

  public final String getStatistics()
  {
    String sTemplate = "Received {0} byte in {1} sec ({2} byte/sec)";
    // Whole seconds since construction; under one second the speed is shown as 0 instead of
    // dividing by zero.
    long lSeconds = (System.currentTimeMillis() - startTime) / 1000;
    String sSpeed =
        ByteCodec.format(lSeconds == 0 ? 0 : bytesReceived / lSeconds);
    String sReceived = ByteCodec.format(bytesReceived);
    // {0} gets the formatted received size, {1} the seconds and {2} the formatted speed.
    return MessageFormat.format(sTemplate, sReceived, new Long(lSeconds), sSpeed);
  }

  protected final void readLengths(ReceiverConfig config, LongValue offFrom,
                                   LongValue offFrom2)
  {
    TimeWindowSchedule schedule = config.getStore();
    // A limit of -1 becomes 0; any other limit is shifted left by 3 (times 8), e.g. 125 gives
    // 1000. Code 1 fills offFrom and code 0 fills offFrom2.
    long lTemp = schedule.getCurrentLimit((byte) 1);
    if (lTemp == -1)
    {
      offFrom.setValue(0);
    }
    else
    {
      offFrom.setValue(lTemp << 3);
    }
    lTemp = schedule.getCurrentLimit((byte) 0);
    if (lTemp == -1)
    {
      offFrom2.setValue(0);
    }
    else
    {
      offFrom2.setValue(lTemp << 3);
    }
  }

}
