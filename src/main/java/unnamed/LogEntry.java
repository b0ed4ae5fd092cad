package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * A <tt>LogEntry</tt> object represents an operation that has been committed to the
 * LogFile, but may not be visible from the live file system. When constructing the
 * up-to-date state of the log file without relying on the backup files exclusively,
 * the LogEntry is redone--by reading the cached LogEntry object from the log file
 * and reexecuting the operation.
 *
 */
public abstract class LogEntry {
    private long startTime;
    private long endTime;

    private String path;
    /**
     * Stays null until setRedoManager() is called while log files are processed.
     */
    protected RedoManager redoManager = null;

    /**
     * Returns this LogEntry object's type code.
     *
     * @return byte type code for this LogEntry object.
     */
    abstract byte getType();

    /**
     * Redoes the operation represented by this LogEntry object.
     *
     * @param r Object obj
     * @return Object
     */
    abstract Object redo(Object r);

    /**
     * Returns the path associated with the opereation represented by this LogEntry.
     *
     * @return String path of the affected file or directory.
     */
    final String getPath() {
        return path;
    }

    /**
     * Sets the RedoManager object during the processing of log files.
     *
     * @param rm RedoManager that redoes the current log file.
     */
    final void setRedoManager(RedoManager rm) {
        redoManager = rm;
    }

    /**
     * For instances of LogEntry, the total size in bytes is the full-size of large fields
     * ("path" String object, in this case) plus the sum total of all small field sizes.
     * Each LogEntry object must override this method to add its own small field sizes.
     *
     * The path length is counted in its UTF8 encoding instead of assuming 2 bytes per character.
     *
     * @return int specifies the size in bytes of this LogEntry object in a log file.
     */
    int getSize() {
        // Example: a path "a/b" gives 1 + 1 + 8 + 8 + 2 + 3 = 23 bytes.
        int len = 0;
        try {
            // The length is counted in encoded bytes, so a non-ASCII character can take more than
            // one byte.
            len = path.getBytes("UTF8").length;
        } catch (UnsupportedEncodingException ex) {
            len = path.getBytes().length;
        }
        return 1 + // leading START_OF_ROW
                1 + // _type
                8 + // long _startTime
                8 + // long _endTime
                1 * 2 + // unsigned short for String len, default uses utf-8
                len;
    }

    /**
     * LogEntry
     * Constructs an instance of LogEntry by storing the specified
     * start time, end time, and path, for the operation that this LogEntry
     * object represents and can later be redone.  The endTime should be
     * after the startTime, or at least not before startTime.
     *
     * @param st start time of the operation the resulting LogEntry object represents
     * @param et end time of the operation the resulting LogEntry object represents
     * @param p  path of the file that will be operated on when the
     *           resulting LogEntry is redone
     */
    LogEntry(long st, long et, String p) {
        // Nothing here checks that the end time is not before the start time.
        startTime = st;
        endTime = et;
        path = p;
    }

    /**
     * For subclasses that implement this method to write additional fields, they
     * must override write() to call super.write() first,
     * then write other fields unique to that LogEntry class.
     * Overriding write() is necessary with subclasses so once the parser
     * reads fields in LogEntry common to all implementations, it passes
     * on the remainder of the bytes to its subclass implementation as
     * the input. And the parent class fields should always be persist
     * first, followed by the subclass fields.
     *
     * @param b BufferedRandomAccessFile
     * @throws IOException Standard io exceptions during file io
     */
    void write(BufferedRandomAccessFile b)
            throws IOException {
        // The marker value 85 is what parse checks first; a row that does not start with it is
        // rejected.
        b.writeByte(85); // START_OF_ROW, used when parsing
        b.writeByte(getType());
        b.writeLong(startTime);
        b.writeLong(endTime);
        // The path goes last and with a 2-byte length prefix, which is the 1 * 2 counted in
        // getSize().
        b.writeUTF(path);
    }

    /**
     * Constructs and returns a LogEntry object of the proper type based upon
     * the input byte type code in the specified RandomAccessFile object.
     *
     * When adding a subclass, it must be added in this method.
     *
     * @param path String path of the current input RandomAccessFile
     * @param raf  BufferedRandomAccessFile The log file to read from
     * @return LogEntry constructed and filled from the RandomAccessFile
     * according to its enclosed type code, or null if the
     * end of the file was reached when reading the type
     */
    static final LogEntry parse(String path, BufferedRandomAccessFile raf) throws IOException {
        try {
            long start = raf.getFilePointer();
            // A byte of -1 (0xFF) is taken as end of file and yields null instead of an entry.
            byte b = raf.readByte();

            // check the EOF situation
            if (b == -1) {
                return null;
            }

            // try to trap any parsing problem before continuing
            if (b != 85) {
                // fail to locate the start of row
                throw new FileSystemException("[LogFile.parse] START_OF_ROW not found. Path='" +
                        path +
                        "' Offset=0x" + Long.toHexString(start));
            }

            byte type;
            LogEntry e;
            long startTime;
            long endTime;
            String newPath;

            // begin to parse the row
            type = raf.readByte();
            startTime = raf.readLong();
            endTime = raf.readLong();
            newPath = raf.readUTF();

            // Every type code from getType() needs a branch here; an unmapped code such as 6
            // throws.
            if (type == 1) {
                e = new ByteArrayEntry(startTime, endTime, newPath);
            } else if (type == 2) {
                e = new FileDeleteCommand(startTime, endTime, newPath);
            } else if (type == 3) {
                e = new RenameFileOp(startTime, endTime, newPath);
            } else if (type == 4) {
                e = new SetLastModifiedEntry(startTime, endTime, newPath);
            } else if (type == 5) {
                e = new SeekRafEntry(startTime, endTime, newPath);
            } else if (type == 20) {
                e = new FileOpenOperation(startTime, endTime, newPath);
            } else if (type == 21) {
                e = new FileOpenCommand(startTime, endTime, newPath);
            } else if (type == 22) {
                e = new OpenFileEntry(startTime, endTime, newPath);
            } else if (type == 23) {
                e = new FileEntry(startTime, endTime, newPath);
            } else if (type == 24) {
                e = new CreateDirectory(startTime, endTime, newPath);
            } else if (type == 25) {
                e = new CreateDirectoryOperation(startTime, endTime, newPath);
            } else {
                // unkown type
                throw new FileSystemException("[LogEntry.parse] Unknown log entry type" +
                        " (0x" + Integer.toHexString(type) + ")" +
                        " Path=" + path +
                        " EntryOffset=0x" + Long.toHexString(start));
            }

            // parse the subclass implementation fields
            e.readFields(raf);

            return e;
        } catch (Throwable t) {
            // Every failure, including a short read at end of file, is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * readFields
     *
     * @param b BufferedRandomAccessFile
     * @throws EOFException Standard io exceptions during file parsing
     */
    abstract void readFields(BufferedRandomAccessFile b)
    throws EOFException, UnsupportedEncodingException;

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
