/*
 * Appends LogEntry records to one journal file and keeps its 16-byte header up to date. open
 * either creates the file with an empty header or resumes from the header of an existing file. log
 * writes each entry at writeOffset and advances recordCount and writeOffset in memory only.
 * writeHeader and close write those two values back at offset 0. Calls on one instance are
 * synchronized, and close must come last because it closes raf.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * The file is a 16-byte header (record count, then next write offset, both big-endian longs)
 * followed by the records.
 */
public class JournalFile implements LfsDebugFlags {

	static byte TYPE_HEADER = 0x00;
	static byte TYPE_RECORD = 0x01;

	private boolean closed = false;
	private File file;
	/**
	 * Exclusive limit on the offset where an entry may end; LogRedoThread passes 16 MB.
	 */
	private int maxSize;
	private LogFile owner;
	private short sequence;
	private long recordCount;
	private long writeOffset;
	private BufferedRandomAccessFile raf;

	JournalFile(File file, int maxSize, LogFile owner, short sequence) throws EOFException {
		this.file = file;
		this.maxSize = maxSize;
		this.owner = owner;
		this.sequence = sequence;
		open();
	}

	final File getFile() {
		return this.file;
	}

	private final void open() throws EOFException {
		if (!file.exists()) {
			File parentFile = file.getParentFile();
			if ((parentFile != null) && (!parentFile.exists()))
				parentFile.mkdirs();

			recordCount = 0;

			// records start after the header holding record count and write offset
			writeOffset = 16;

			// Uses 2^15 = 32768-byte blocks.
			raf = new BufferedRandomAccessFile(file, "rw", 15);
			raf.writeLong(recordCount);
			raf.writeLong(writeOffset);
		}
		else {
			raf = new BufferedRandomAccessFile(file, "rw", 15);

			// An existing file resumes from the count and offset stored in its header.
			recordCount = raf.readLong();
			writeOffset = raf.readLong();
		}
	}

	final synchronized boolean log(LogEntry log) throws IOException {

		// The offset is cast to int, so offsets must stay within int range, which maxSize keeps
		// them in. With maxSize 16777216, a 300-byte entry at offset 16777000 would end at
		// 16777300. That is not below maxSize, so the entry is refused.
		int off = (int) writeOffset;
		// An entry that would reach or pass maxSize is refused, and false is returned with nothing
		// written.
		if ((off + log.getSize()) >= maxSize) {
			return false;
		}

		// assume header space is already allocated
		raf.seek(writeOffset);
		log.write(raf);
		// the header is written at closing time

		// grow the file
		++recordCount;
		// The next write starts right after this entry.
		writeOffset = raf.getFilePointer();
		// end of file growing

		if (debugEnabled) {
			System.out.println("[LogFile.log] '" + log.getPath() + "' Type='" + Integer.toString((log.getType())) + "' Seq='0x" + Integer.toHexString((sequence)) + "' Offset='0x" + Integer.toHexString(off) + "'");
		}

		return true;
	}
	
	public final  synchronized void  writeHeader() {
		// Cached blocks are flushed first. The header then goes into the buffered file and reaches
		// disk when raf is closed.
		raf.flushAll();
		// write the header to the file
		raf.seek(0);
		raf.writeLong(recordCount);
		raf.writeLong(writeOffset);
	}
	
	public final  synchronized void close() {
		// A repeated close does nothing.
		if (closed)
			return;
		this.writeHeader();
		this.raf.close();
		closed = true;
	}

}
