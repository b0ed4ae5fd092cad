/*
 * A journal record of type 23 whose payload is one long, the last-modified time. write adds it
 * after the base fields, readFields reads it back and getSize counts its 8 bytes. redo builds the
 * name with the same expression as ByteArrayEntry, so it finds the stream that those entries wrote
 * to, and passes it with the time to redoManager.closeCachedStream.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Log entry that closes a written file. On redo its cached stream is marked closed with the
 * file's last-modified time, which the file gets once RedoManager closes the stream.
 */
class FileEntry extends LogEntry {
    long lastModified;
    
    public FileEntry(final long sn, final long time, final String path) {
        // The time stays 0 until readFields fills it in.
        this(sn, time, path, 0);
    }
    
    public FileEntry(final long sn, final long time, final String path, final long lastModified) {
        super(sn, time, path);
        this.lastModified = lastModified;
    }
    
    @Override
    final int getSize() {
        // 8 bytes for the long that write adds.
        return super.getSize() + 8;
    }
    
    @Override
    final byte getType() {
        // Distinct from ByteArrayEntry's type 1, so that the two entry kinds are told apart in the
        // journal.
        return 23;
    }
    
    @Override
    final Object redo(final Object state) {
        final String name = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
        RedoManager.logDebug("Closing file '" + name + "'");
        this.redoManager.closeCachedStream(name, this.lastModified);
        return null;
    }
    
    @Override
    final void write(final BufferedRandomAccessFile b) throws IOException {
        super.write(b);
        b.writeLong(this.lastModified);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile b) throws EOFException {
        this.lastModified = b.readLong();
    }
}
