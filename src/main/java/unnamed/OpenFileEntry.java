/*
 * A log entry with type code 22 and no fields beyond those of LogEntry.
 */
package unnamed;

import java.io.IOException;

/**
 * Log entry that opens a file for random access (read and write at any position, as SeekRafEntry
 * moves to). On redo a cached output stream of the file is closed and replaced.
 */
class OpenFileEntry extends LogEntry {
    public OpenFileEntry(final long sn, final long time, final String path) {
        super(sn, time, path);
    }
    
    @Override
    final byte getType() {
        return 22;
    }
    
    @Override
    final Object redo(final Object state) {
        final String name = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
        RedoManager.logDebug("Opening RAF '" + name + "'");
        final ObjectHolder holder = this.redoManager.borrowCachedStream(name);
        // A cached random-access file is kept as it is. A missing stream, or a cached output
        // stream, is removed and replaced by a new file opened read-write with 2^15-byte blocks.
        if (holder == null || !holder.isRandomAccessFile()) {
            this.redoManager.removeCachedStream(name);
            this.redoManager.saveCachedStream(name, new ObjectHolder(new BufferedRandomAccessFile(name, "rw", 15)));
        }
        return null;
    }
    
    @Override
    final void write(final BufferedRandomAccessFile b) throws IOException {
        super.write(b);
    }
    
    /**
     * Reads nothing, matching write, which adds nothing to LogEntry's fields.
     */
    @Override
    protected final void readFields(final BufferedRandomAccessFile b) {
    }
}
