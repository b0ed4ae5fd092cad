/*
 * A journal record of type 1 whose payload is a length-prefixed copy of written bytes. write
 * serializes the base LogEntry fields, then the length, then the bytes. readFields reads the
 * length and the bytes back in that same order, and getSize counts them. redo resolves the path to
 * a name, borrows the cached stream for that name or opens one in append mode, and writes the
 * bytes to it. Failures are thrown on unwrapped.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Log entry holding bytes written to a file. On redo they go to the file's cached stream, at the
 * position a random-access file stands at, or after what an output stream has written.
 */
class ByteArrayEntry extends LogEntry {
    byte[] data;
    
    public ByteArrayEntry(final long sn, final long time, final String path) {
        // Starts with an empty payload; readFields later replaces data with the bytes it reads.
        this(sn, time, path, new byte[0], 0, 0);
    }
    
    public ByteArrayEntry(final long sn, final long time, final String path, final byte[] b, final int off, final int len) {
        super(sn, time, path);
        // Copies the slice, so later changes to the caller's buffer don't alter the logged bytes.
        this.data = new byte[len];
        System.arraycopy(b, off, this.data, 0, len);
    }
    
    @Override
    final int getSize() {
        // 4 bytes for the length that write stores before the data.
        return super.getSize() + 4 + this.data.length;
    }
    
    @Override
    final byte getType() {
        // Type code 1 marks this entry kind in the journal and must stay distinct from the other
        // LogEntry kinds, such as FileEntry's 23.
        return 1;
    }
    
    @Override
    final Object redo(final Object state) {
        try {
            final long start = System.currentTimeMillis();
            // The same name is used to look up and to save the stream, so the following entries
            // for this file find it.
            final String name = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
            ObjectHolder holder = this.redoManager.borrowCachedStream(name);
            if (holder == null) {
                // The stream was closed since the file was opened: the bytes go after what it holds.
                holder = new ObjectHolder(new BufferedOutputStream(new FileOutputStream(name, true), 32768));
                // Saving the new holder lets the following write entries for the same name reuse
                // this stream instead of reopening the file.
                this.redoManager.saveCachedStream(name, holder);
            }
            if (holder.isRandomAccessFile()) {
                ((BufferedRandomAccessFile) holder.getObject()).write(this.data);
            }
            else {
                ((OutputStream) holder.getObject()).write(this.data);
            }
            // Timing is recorded only when LfsDebugFlags.debugEnabled is set; otherwise start goes
            // unused.
            if (LfsDebugFlags.debugEnabled) {
                this.redoManager.recordTiming(this.redoManager.opRedoWrite, start);
            }
            return null;
        }
        catch (Throwable t) {
            // Every failure, checked or not, is thrown on as it is, without being wrapped.
            throw rethrow(t);
        }
    }
    
    @Override
    final void write(final BufferedRandomAccessFile b) throws IOException {
        super.write(b);
        // The length goes before the bytes because readFields reads an int and then that many
        // bytes; both methods must keep the same order.
        b.writeInt(this.data.length);
        b.write(this.data);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile b) throws EOFException {
        // A journal that ends early surfaces as EOFException, the only checked exception this
        // method declares.
        this.data = new byte[b.readInt()];
        b.readFully(this.data);
    }
    
    // Passes checked exceptions through a method that does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
