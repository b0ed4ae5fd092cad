package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * A <tt>SeekRafEntry</tt> object represents an instruction to seek to a file
 * position for a <tt>BufferedRandomAccessFile</tt> object.
 *
 */
class SeekRafEntry extends LogEntry {
    long position;

    /**
     * Constructs an instance of SeekRafEntry so that it has the specified
     * start time, end time and path to open by the redo operation of the
     * resulting SeekRafEntry object.
     *
     * @param st long start time of the write operation
     * @param et long end time of the write operation
     * @param p  String path of the file to open
     */
    public SeekRafEntry(long st, long et, String p) {
        // Position starts at 0 here; parse uses this constructor and readFields() then sets the
        // stored position.
        this(st, et, p, 0);
    }

    /**
     * Constructs an instance of SeekRafEntry so that it has the specified
     * start time, end time, path to open and file position to seek by the
     * redo operation of the resulting SeekRafEntry object.
     *
     * @param st  long start time of the write operation
     * @param et  long end time of the write operation
     * @param p   String path of the file to open
     * @param pos long seek position
     */
    public SeekRafEntry(long st, long et, String p, long pos) {
        super(st, et, p);
        position = pos;
    }

    /**
     * getSize
     *
     * @return int
     */
    final int getSize() {
        // The 8 bytes are the long position that write() appends; this must stay in step with
        // write() and readFields().
        return super.getSize() + 8;
    }

    /**
     * Returns the type code of the SeekRafEntry object.
     *
     * @return byte type code 5
     */
    final byte getType() {
        // Must match the type 5 branch in LogEntry.parse, which builds a SeekRafEntry from that
        // code.
        return 5;
    }

    /**
     * Caches the file with RandomAccessFile access and seeks to the
     * file position specified during construction.
     *
     * @param r Object the current state after all previous LogEntry objects have been redone
     * @return Object the current state after this LogEntry object has been redone
     */
    final Object redo(Object r) {
        try {
            String pn;
            if (this.redoManager == null) pn = getPath();
            else pn = this.redoManager.formatName(getPath());

            ObjectHolder objStream = this.redoManager.borrowCachedStream(pn);
            // With no cached stream for this path, the file is opened read-write and cached so
            // later entries for the same path reuse it.
            if ((objStream == null)) {
                // file was not opened before for write or it has been closed now
                // re-open here
                BufferedRandomAccessFile brav = new BufferedRandomAccessFile(pn, "rw", 15);
                objStream = new ObjectHolder(brav);
                this.redoManager.saveCachedStream(pn, objStream);
            }

            // Only a random-access holder can seek; an output stream is logged and skipped, and
            // any other holder fails the redo.
            if (objStream.isRandomAccessFile()) {
                if (LfsDebugFlags.DEBUG) {
                    if (pn.indexOf("index") >= 0) {
                        RedoManager.logDebug("Seeking SFT index RAF '" + pn + ", pos = " + this.position + ", file size = " + new File(pn).length());
                    }
                    else {
                        RedoManager.logDebug("Seeking RAF '" + pn + ", pos = " + this.position);
                    }
                }

                BufferedRandomAccessFile brav = (BufferedRandomAccessFile) objStream.getObject();
                brav.seek(position);
            } else if (objStream.isOutputStream()) {
                RedoManager.logDebug("Trying to seek an outputstream, path=" + pn);
            } else {
                throw new FileSystemException("[LogFile.SeekRAFEntry.redo] objStream must be OutputStream or RandomAccessFile");
            }

            // Always returns null instead of passing the state on.
            return null;
        } catch (Throwable t) {
            // Any failure is rethrown unchecked, since redo declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    public final void write(BufferedRandomAccessFile raf)
            throws IOException {
        super.write(raf);

        //info for raf seek
        raf.writeLong(position);
    }

    /**
     * Only the position is read; parse has already consumed the common fields.
     */
    protected final void readFields(BufferedRandomAccessFile b)
            throws EOFException {
        position = b.readLong();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
