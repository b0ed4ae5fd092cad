package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

/**
 * Random access file that keeps blocks of the underlying file in a small cache.
 * Modified blocks are written back when they are ejected from the cache or when
 * the buffers are flushed.
 *
 * @see java.io.RandomAccessFile
 */
public class BufferedRandomAccessFile implements DataOutput, DataInput {
    /**
     * Debug output is on only when this system property equals "true", ignoring case.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.debug");
    private static final boolean debug = "true".equalsIgnoreCase(debugProperty);
    private static final String infoProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.info");
    /**
     * Verbose output is also on whenever debug output is on.
     */
    private static final boolean verbose = debug || "true".equalsIgnoreCase(infoProperty);
    /**
     * close and flushAll poll this flag every 100 ms and go on only once it is false.
     */
    protected boolean busy = false;
    /**
     * File subject for file operation
     */
    protected File file;
    protected RandomAccessFile raf;
    /**
     * The mode the file is opened with
     */
    private String mode;
    /**
     * Contents of the current buffer
     */
    private byte[] buffer;
    /**
     * Content length of the current buffer
     */
    private int bufferLength;
    /**
     * Flag indicating if the BufferedFile has closed
     */
    private boolean closed = false;
    /**
     * Direct pointer to the file pointer. This will be different from the
     * current buffer's position
     */
    private long filePointer;
    /**
     * Position where the current buffer starts in the internal RandomAccessFile
     */
    private long bufferStart;
    /**
     * The current file length
     */
    private long fileLength;
    /**
     * Mask aligning a position to the start of its buffer
     */
    private long bufferMask;
    /**
     * Buffer size, always 2 ^ iBufferBitLength.
     */
    protected int bufferSize;
    /**
     * The cache for this file
     */
    private BufferCache cache = new BoundedQueue(8);
    /**
     * The current block in use
     */
    private CacheBlock currentBlock;
    /**
     * Counter to hold the number of hits on cache
     */
    private int hitCount = 0;
    /**
     * Counter to hold the number of misses on cache
     */
    private int missCount = 0;
    /**
     * Total count
     */
    private int totalCount = 0;

    // -- Constructors --

    /**
     * Open the designated file for reading/writing. If the file does not yet
     * exist, then an attempt will be made to create it.
     *
     * @param iBufferBitLength internal bufferSize = 2 ^ <i>iBufferBitLength</i>
     */
    public BufferedRandomAccessFile(String sLocation, String sMode, int iBufferBitLength) {
        this(new File(sLocation), sMode, iBufferBitLength);
    }

    /**
     * Open the designated file for reading/writing. If the file does not yet
     * exist, then an attempt will be made to create it.
     *
     * @param iBufferBitLength internal bufferSize = 2 ^ <i>iBufferBitLength</i>
     */
    public BufferedRandomAccessFile(File pFile, String sMode, int iBufferBitLength) {
        file = pFile;
        mode = sMode;

        init(iBufferBitLength);
    }

    /**
     * Sets up the block size, opens the file and loads the block at offset 0. For example, a bit
     * length of 15 gives 32768-byte blocks.
     */
    private final void init(int iBufferBitLength) {
        try {

            // Check on the range of the iBufferBitLength
            if (iBufferBitLength <= 0) {
                throw new IllegalArgumentException("iBufferBitLength must be greater than zero");
            }

            // Initialize internal iBufferSize and iBufferMask
            bufferSize = 1 << iBufferBitLength;
            // The mask clears the offset-within-block bits. With 32768-byte blocks, position 40000
            // maps to block start 32768.
            bufferMask = ~(bufferSize - 1);

            // Initialize internal Buffer[]
            buffer = new byte[bufferSize];

            // Parent directories are created first, so that mode "rw" can create the file inside a
            // directory that does not yet exist.
            String path = FileUtil.getParent(file.getAbsolutePath());
            File f = new File(path);
            if ((f != null) && (!f.exists())) f.mkdirs();

            // An already open file is reused rather than opened a second time.
            if (raf == null) {
                if (verbose) {
                    String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.init] Opening " + "'" + file.getPath() + "'";
                    System.out.println(s);
                }
                raf = new RandomAccessFile(file, mode);
            }

            // Put dummy values, so that the next seek to zero always re-syncs
            filePointer = -1;
            bufferStart = 0;
            bufferLength = 0;
            // The logical length starts as the length on disk and then grows with writes past the
            // end.
            fileLength = file.length();

            // reinitialize the cache
            cache.clear();
            currentBlock = null;
            hitCount = 0;
            missCount = 0;
            totalCount = 0;

            // Seek to emphazise the synchronization between files and buffer.
            seek(0);
        } catch (Throwable t) {
            // Checked exceptions such as IOException reach the caller as they are, without being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    // -- Common methods for DataOutput/Input --

    /* Read from the RandomAccessFile, ensuring that the read is satisfied. */
    public final void readFully(byte[] b) throws EOFException {
        readFully(b, 0, b.length);
    }

    /**
     * A read that stops early at end of file raises EOFException. The file pointer has still moved
     * past the bytes that were read.
     */
    public final void readFully(byte[] ab, int offset, int innerLength) throws EOFException {
        int iRead = readBuffered(ab, offset, innerLength);
        if (iRead < innerLength) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
    }

    /**
     * seek does not clamp to the file length, so the result is always n. A negative n moves
     * backwards.
     */
    public final int skipBytes(int n) {
        long lPos = filePointer;
        seek(filePointer + n);
        return (int) (filePointer - lPos);
    }

    public final boolean readBoolean() throws EOFException {
        byte[] abBuffer = new byte[1];
        int iRet = readBuffered(abBuffer, 0, 1);
        // readBuffered returns -1 only when the pointer is already at or past end of file.
        // Otherwise a one-byte request returns 1.
        if (iRet == -1) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        // Only the byte value 1 reads as true. Any other non-zero byte reads as false.
        return (abBuffer[0] == 1);
    }

    public final byte readByte() throws EOFException {
        byte[] abBuffer = new byte[1];
        int iRet = readBuffered(abBuffer, 0, 1);
        if (iRet == -1) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        return abBuffer[0];
    }

    public final int readUnsignedByte() throws EOFException {
        byte[] abBuffer = new byte[1];
        int iRet = readBuffered(abBuffer, 0, 1);
        if (iRet == -1) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        return abBuffer[0] & 0xff;
    }

    public final short readShort() throws EOFException {
        byte[] abBuffer = new byte[2];
        int iRet = readBuffered(abBuffer, 0, abBuffer.length);
        if (iRet < 2) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        // Big-endian, as in DataInput. Bytes 0xFF 0xFE give -2.
        return (short) (((abBuffer[0] & 0xff) << 8) | ((abBuffer[1] & 0xff) << 0));
    }

    public final int readUnsignedShort() throws EOFException {
        byte[] abBuffer = new byte[2];
        int iRet = readBuffered(abBuffer, 0, abBuffer.length);
        if (iRet < 2) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        // Bytes 0xFF 0xFE give 65534, because no sign extension takes place.
        return ((abBuffer[0] & 0xff) << 8) | ((abBuffer[1] & 0xff) << 0);
    }

    public final char readChar() throws EOFException {
        byte[] abBuffer = new byte[2];
        int iRet = readBuffered(abBuffer, 0, abBuffer.length);
        if (iRet < 2) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        return (char) (((abBuffer[0] & 0xff) << 8) | ((abBuffer[1] & 0xff) << 0));
    }

    public final int readInt() throws EOFException {
        byte[] abBuffer = new byte[4];
        int iRet = readBuffered(abBuffer, 0, abBuffer.length);
        if (iRet < 4) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        return ((abBuffer[0] & 0xff) << 24) |
                ((abBuffer[1] & 0xff) << 16) |
                ((abBuffer[2] & 0xff) << 8) |
                ((abBuffer[3] & 0xff) << 0);

    }

    public final long readLong() throws EOFException {
        byte[] abBuffer = new byte[8];
        int iRet = readBuffered(abBuffer, 0, abBuffer.length);
        if (iRet < 8) {
            throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
        }
        return (((long) (abBuffer[0] & 0xff)) << 56) |
                (((long) (abBuffer[1] & 0xff)) << 48) |
                (((long) (abBuffer[2] & 0xff)) << 40) |
                (((long) (abBuffer[3] & 0xff)) << 32) |
                (((long) (abBuffer[4] & 0xff)) << 24) |
                (((long) (abBuffer[5] & 0xff)) << 16) |
                (((long) (abBuffer[6] & 0xff)) << 8) |
                (((long) (abBuffer[7] & 0xff)) << 0);
    }

    public final float readFloat() throws EOFException {
        return Float.intBitsToFloat(readInt());
    }

    public final double readDouble() throws EOFException {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * Each byte becomes one char with no charset decoding. A line ends at "\n", at "\r" or at
     * "\r\n".
     */
    public final String readLine() {
        StringBuffer input = new StringBuffer();

        // Read one character at a time until finding a newline or EOF
        int c = -1;
        boolean eol = false;
        while (eol == false) {
            switch (c = readRawByte()) {
                case -1:
                case '\n':
                    eol = true;
                    break;

                case '\r':
                    eol = true;

                    // After a "\r" the next byte is peeked. If it is not "\n", the pointer steps
                    // back so that byte is read next time.
                    long cur = getFilePointer();
                    if ((readRawByte()) != '\n') {
                        seek(cur);
                    }
                    break;
                default:
                    input.append((char) c);
                    break;
            }
        }

        // null means end of file with nothing read. An empty line returns "".
        if ((c == -1) && (input.length() == 0)) {
            return null;
        }
        return input.toString();
    }

    /**
     * The 2-byte length prefix is unsigned and counts UTF-8 bytes, not chars.
     */
    public final String readUTF() throws EOFException, UnsupportedEncodingException {
        int iLen = readShort();
        if (iLen == 0) return "";

        if (iLen < 0) {
            // A prefix of 0xFFFF reads as -1 through readShort. Adding 0x10000 restores 65535.
            iLen += 0x10000;
        }

        byte[] ab = new byte[iLen];
        readFully(ab, 0, iLen);
        return new String(ab, "UTF8");
    }

    /**
     * Only the low 8 bits of b are written.
     */
    public final void write(int b) {
        byte[] abBuffer = new byte[1];
        abBuffer[0] = (byte) b;
        write(abBuffer, 0, abBuffer.length);
    }

    public final void write(byte[] b) {
        write(b, 0, b.length);
    }

    public final void writeByte(int v) {
        byte[] abBuffer = new byte[1];
        abBuffer[0] = (byte) (v);
        write(abBuffer, 0, abBuffer.length);
    }

    public final void writeBoolean(boolean v) {
        byte[] abBuffer = new byte[1];
        abBuffer[0] = (byte) (v ? 0x01 : 0x00);
        write(abBuffer, 0, abBuffer.length);
    }

    /**
     * High byte first. 0x1234 is written as 0x12 0x34.
     */
    public final void writeShort(int v) {
        byte[] abBuffer = new byte[2];
        abBuffer[0] = (byte) ((v >>> 8) & 0xFF);
        abBuffer[1] = (byte) ((v >>> 0) & 0xFF);
        write(abBuffer, 0, abBuffer.length);
    }

    public final void writeChar(int v) {
        byte[] abBuffer = new byte[2];
        abBuffer[0] = (byte) ((v >>> 8) & 0xFF);
        abBuffer[1] = (byte) ((v >>> 0) & 0xFF);
        write(abBuffer, 0, abBuffer.length);
    }

    public final void writeInt(int v) {
        byte[] abBuffer = new byte[4];
        abBuffer[0] = (byte) ((v >>> 24) & 0xFF);
        abBuffer[1] = (byte) ((v >>> 16) & 0xFF);
        abBuffer[2] = (byte) ((v >>> 8) & 0xFF);
        abBuffer[3] = (byte) ((v >>> 0) & 0xFF);
        write(abBuffer, 0, abBuffer.length);
    }

    public final void writeLong(long v) {
        byte[] abBuffer = new byte[8];
        abBuffer[0] = (byte) ((v >>> 56) & 0xFF);
        abBuffer[1] = (byte) ((v >>> 48) & 0xFF);
        abBuffer[2] = (byte) ((v >>> 40) & 0xFF);
        abBuffer[3] = (byte) ((v >>> 32) & 0xFF);
        abBuffer[4] = (byte) ((v >>> 24) & 0xFF);
        abBuffer[5] = (byte) ((v >>> 16) & 0xFF);
        abBuffer[6] = (byte) ((v >>> 8) & 0xFF);
        abBuffer[7] = (byte) ((v >>> 0) & 0xFF);
        write(abBuffer, 0, abBuffer.length);
    }

    public final void writeFloat(float v) {
        writeInt(Float.floatToIntBits(v));
    }

    public final void writeDouble(double v) {
        writeLong(Double.doubleToLongBits(v));
    }

    /**
     * Writes the same length-prefixed UTF-8 form as writeUTF.
     */
    public final void writeBytes(String s) throws IOException {
        writeUTF(s);
    }

    /**
     * Two bytes per char, high byte first. "A" becomes 0x00 0x41.
     */
    public final void writeChars(String s) {
        int clen = s.length();
        int blen = 2 * clen;
        byte[] b = new byte[blen];
        char[] c = new char[clen];
        s.getChars(0, clen, c, 0);
        int iPos = 0;
        for (int i = 0; i < clen; i++) {
            b[iPos++] = (byte) (c[i] >>> 8);
            b[iPos++] = (byte) (c[i] >>> 0);
        }
        write(b, 0, blen);
    }

    /**
     * Both null and "" are written as a zero length, and both read back as "".
     */
    public final void writeUTF(String str) throws IOException {
        if ((str == null) || "".equals(str)) {
            writeShort(0);
        } else {
            byte[] ab = str.getBytes("UTF8");

            // Only supports UTF-8 with length reference of 2 bytes only, so max length is 0xFFFF
            if (ab.length > 0xFFFF)
                throw new IOException("[BufferedRandomAccessFile.writeUTF] String length " + ab.length + " (greater than " + (0xFFFF) + ") not supported. String='" + str + "'");
            writeShort(ab.length);
            write(ab);
        }
    }

    public final int readRawByte() {
        byte[] b = new byte[1];
        if (readBuffered(b, 0, 1) == -1) {
            // End of file reached
            return -1;
        }

        // b is signed byte, for there is no unsigned byte mapping in Java
        // For return purpose, always returns as unsigned byte for -127 -> -1  =>  129 -> 255
        return b[0] < 0 ? 256 + b[0] : b[0];
    }

    // -- Random access methods --

    /**
     * @param lPos the offset position, measured in bytes from the beginning of
     *             the file, at which to set the file pointer.
     */
    public final void seek(long lPos) {
        if (debug) {
            String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.seek] Seeking " + "'" + file.getPath() + "' to lPos=" + lPos;
            System.out.println(s);
        }

        // -1 is set only by init and means that no block is loaded yet, so the first seek always
        // loads one.
        if (filePointer == -1) {
            filePointer = lPos;
            loadBuffer();
            return;
        }

        if (lPos == filePointer) {
            return;
        }

        // A move inside the current block only changes the pointer and does no file I/O.
        long iBufEnd = bufferStart + bufferSize;
        if ((bufferStart <= lPos) && (lPos < iBufEnd)) {
            // Position within the range of current buffer
            filePointer = lPos;
            return;
        }

        // Load a new buffer
        filePointer = lPos;
        loadBuffer();
    }

    /**
     * Convenience method for reading buffers from the underlying file.
     */
    public final int readBuffered(byte[] b, int off, int innerLength) {
        // A zero or negative length returns 0 without touching the pointer.
        if (innerLength <= 0) return 0;

        int iCurrent = (int) (filePointer - bufferStart);
        int iDataInBuffer = bufferLength - iCurrent;

        if (debug) {
            String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.read] Reading " + "'" + file.getPath() + "' lCurrent=" + filePointer + " off=" + off + " len=" + innerLength;
            System.out.println(s);
        }

        // Already reached the end of file
        if (filePointer >= fileLength) {
            return -1;
        }

        // Buffer is not in sync
        if (iDataInBuffer == 0) {
            loadBuffer();
        }

        // Internal copy
        if (innerLength <= iDataInBuffer) {
            System.arraycopy(buffer, iCurrent, b, off, innerLength);
            filePointer += innerLength;
            return innerLength;
        }

        // Amount left in buffer
        try {
            System.arraycopy(buffer, iCurrent, b, off, iDataInBuffer);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Buffer Offset = " + iCurrent + ", offset = " + off + ", iDataInBuffer = " + iDataInBuffer);
            throw e;
        }

        filePointer += iDataInBuffer;
        // Each call takes what the current block holds and recurses into the next block. A -1 from
        // the tail means end of file, so the partial count is returned.
        int iNextBlock = readBuffered(b, off + iDataInBuffer, innerLength - iDataInBuffer);
        return (iNextBlock == -1) ? iDataInBuffer : iDataInBuffer + iNextBlock;
    }

    /**
     * Convenience method for writing buffers into the underlying file.
     */
    public final void write(byte[] b, int off, int innerLength) {
        // A zero or negative length writes nothing.
        if (innerLength <= 0) return;

        // A length running past the end of b is cut short silently.
        if ((off + innerLength) > b.length)
            innerLength = b.length - off;

        int iCurrent = (int) (filePointer - bufferStart);
        int iFreeSizeInBuffer = bufferSize - iCurrent;

        // The block is full at this position, so the next block is loaded and the offsets are
        // recomputed.
        if (iFreeSizeInBuffer == 0) {
            loadBuffer();
            iCurrent = (int) (filePointer - bufferStart);
            iFreeSizeInBuffer = bufferSize - iCurrent;
        }

        if (debug) {
            String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.write] Writing " + "'" + file.getPath() + "' [abData] off=" + off + " len=" + innerLength + ", [abBuffer] off=" + iCurrent + " FreeSizeInBuffer=" + iFreeSizeInBuffer;
            System.out.println(s);
        }

        // Internal copy
        if (innerLength <= iFreeSizeInBuffer) {
            System.arraycopy(b, off, buffer, iCurrent, innerLength);
            filePointer += innerLength;

            // A modified block is written back when it is ejected from the cache or when the
            // buffers are flushed.
            currentBlock.setModified(true);

            // Both lengths must grow here, or later reads would stop before the bytes just
            // written.
            fileLength = Math.max(fileLength, filePointer);
            bufferLength = Math.max(bufferLength, (int) (filePointer - bufferStart));
            if (filePointer > fileLength) {
                fileLength = filePointer;
            }
            return;
        }

        // Amount left in buffer
        System.arraycopy(b, off, buffer, iCurrent, iFreeSizeInBuffer);
        currentBlock.setModified(true);
        // The block is now filled to its end, so the next block must be loaded.
        bufferLength = bufferSize;
        filePointer += iFreeSizeInBuffer;
        if (filePointer > fileLength) {
            fileLength = filePointer;
        }

        // The remainder goes into the following blocks, one block per recursive call.
        write(b, off + iFreeSizeInBuffer, innerLength - iFreeSizeInBuffer);
    }

    // Before a flush is executed
    protected final void beforeFlush() {
    }

    // After a flush is executed
    protected final void afterFlush() {
    }

    /**
     * A null block is ignored. Only a modified block with a positive length is written, and its
     * modified flag is cleared afterwards.
     */
    private final void flushBlock(CacheBlock block, boolean bFlush) {
        beforeFlush();
        try {
            if (block == null) {
                return;
            }

            if (block.isModified()) {
                int iLength = block.getLength();
                if (iLength > 0) {
                    byte[] abData = block.getData();
                    long lPos = block.getPosition();
                    if (verbose) {

                    }
                    writeBlock(lPos, abData, 0, iLength, bFlush);
                }

                block.setModified(false);
            }
        } finally {
            afterFlush();
        }
    }

    /**
     * This moves the underlying file's pointer but not the logical filePointer.
     */
    protected final void writeBlock(long lPos, byte[] abData, int off, int len, boolean bFlush) {
        seekInFile(lPos);

        writeToFile(abData, off, len);
    }

    /**
     * Loads the buffer from the internal file
     */

    private final void loadBuffer() {
        try {
            // Put the current block into the cache, for later operations
            if (currentBlock != null) {
                currentBlock.setLength(bufferLength);
                String sKey = Long.toHexString(currentBlock.getPosition());
                // Flush the block ejected from the cache, if any
                Map.Entry entry = cache.put(sKey, currentBlock);
                if (entry != null) {
                    flushBlock((CacheBlock) entry.getValue(), true);
                }
            }

            // Search the new iBufferStart position and check if it is found within the cache
            bufferStart = (filePointer & bufferMask);
            String sKey = Long.toHexString(bufferStart);

            CacheBlock block = (CacheBlock) cache.get(sKey);
            if (block != null) {
                if (verbose) {
                    // Counters change only in verbose mode.
                    hitCount++;
                    totalCount++;

                    if ((hitCount % 1000) == 0) {
                        String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.loadBuffer][" + file.getPath() + "] Found from cache." + " HitRatio=" + ((100 * hitCount) / totalCount) + "% (" + hitCount + "/" + totalCount + ")" + " Offset=" + bufferStart + " Length=" + block.getLength();
                        System.out.println(s);
                        hitCount = 0;
                    }
                }

                // Cache is found
                currentBlock = block;
                // On a hit the cached array itself becomes the buffer, so later writes change the
                // cached block directly.
                buffer = block.getData();
                bufferLength = block.getLength();
            } else {
                // Cache was not found
                if (fileLength == bufferStart) {
                    // Bufferstart is at the end of file, means that these are new
                    // data that is being added. So no need to read from file.
                    buffer = new byte[bufferSize];
                    bufferLength = 0;

                    currentBlock = new CacheBlock(bufferStart, bufferLength, buffer, false);
                } else {
                    // Fill the buffer from the file
                    buffer = new byte[bufferSize];
                    raf.seek(bufferStart);
                    // Near end of file the read returns fewer than bufferSize bytes. The block
                    // still holds up to the logical length: bytes written past the end of the file
                    // on disk but not yet flushed leave a gap that reads as zeros.
                    raf.read(buffer);
                    bufferLength = (int) Math.min(bufferSize, fileLength - bufferStart);

                    if (verbose) {
                        totalCount++;
                        missCount++;

                        if ((missCount % 1000) == 0) {
                            String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.loadBuffer][" + file.getPath() + "] Cache missed." + " MissedRatio=" + ((100 * missCount) / totalCount) + "% (" + missCount + "/" + totalCount + ")" + " Loading from disk... at '" + bufferStart + "' Length=" + bufferLength;
                            System.out.println(s);
                        }
                    }

                    // New blocks start unmodified and are marked modified on the first write.
                    currentBlock = new CacheBlock(bufferStart, bufferLength, buffer, false);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the file pointer.
     */
    public final long getFilePointer() {
        // This is the logical position. It can differ from the underlying file's pointer.
        return (filePointer);
    }

    /**
     * Closes this random access file stream and releases any system resources
     * associated with the stream.
     */
    public final void close() {
        close(true);
    }

    /**
     * With bFlush false, modified blocks that are still in memory are discarded. A second close
     * returns early but still logs when verbose.
     */
    public final void close(boolean bFlush) {
        if (verbose) {
            String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.close] Closing  " + "'" + file.getPath() + "'";
            System.out.println(s);
        }

        if (closed) {
            return;
        }

        // Wait until no other operation is in progress
        try {
            // An interrupt ends the wait, and the close carries on.
            while (busy) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bFlush) {
            flushAll();
        }

        closeFile();

        // This is set only after closeFile succeeds, so a failed close can be retried.
        closed = true;
    }

    public final void flushAll() {
        // Wait until no other operation is in progress
        try {
            while (busy) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        flushBuffers(true);
    }

    /**
     * This writes blocks to the RandomAccessFile. Nothing here forces them to the storage device.
     */
    public final void flushBuffers(boolean bFlush) {
        // The current block enters the cache only when another block is loaded, so it is flushed
        // separately with its length synced. If it is also cached, the second flush finds it
        // unmodified.
        currentBlock.setLength(bufferLength);
        flushBlock(currentBlock, bFlush);

        // Flush all the rest of the cached blocks
        for (CacheEntry entry : (Set<CacheEntry>) cache.entrySet()) {
            flushBlock((CacheBlock) entry.getValue(), bFlush);
        }
    }

    protected final void closeFile() {
        try {
            if (debug) {
                String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.closeFile] Closing  " + "'" + file.getPath() + "'";
                System.out.println(s);
            }

            raf.close();
            // Cached blocks are dropped after the file is closed, so anything not flushed is lost.
            cache.clear();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    protected final void seekInFile(long lPos) {
        try {
            if (debug) {
                String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.seekInFile] Seeking in  " + "'" + file.getPath() + "' to " + lPos;
                System.out.println(s);
            }

            raf.seek(lPos);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    protected final void writeToFile(byte[] abData, int iOffset, int iLength) {
        try {
            if (debug) {
                String s = DateUtil.getTimestamp() + "[BufferedRandomAccessFile.writeToFile] Writing to " + "'" + file.getPath() + "'" + " iOffset=" + iOffset + " Length=" + iLength;
                System.out.println(s);
            }

            raf.write(abData, iOffset, iLength);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time. Callers write "throw sneakyThrow(t)" so the compiler
        // sees the statement end control flow.
        throw (T) thrown;
    }
}
