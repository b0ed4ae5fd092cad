/*
 * Journal entry that stores a last-modified time as an 8-byte long after the common fields and
 * applies it on redo. If the redo manager holds a cached stream for the name, the time goes to
 * that stream's holder; otherwise it is set on the file at once. The name goes through formatName
 * only when a redo manager is set.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Log entry that sets the last-modified time of a file or directory. A file still open in the
 * redo cache gets the time when its stream is closed, so that writing it does not undo it.
 */
class SetLastModifiedEntry extends LogEntry {
    long time;
    
    public SetLastModifiedEntry(final long sn, final long at, final String path) {
        // Without a time, 0 is stored.
        this(sn, at, path, 0);
    }
    
    public SetLastModifiedEntry(final long sn, final long at, final String path, final long time) {
        super(sn, at, path);
        this.time = time;
    }
    
    @Override
    final int getSize() {
        // The 8 bytes are the long that write adds after the base fields.
        return super.getSize() + 8;
    }
    
    @Override
    final byte getType() {
        return 4;
    }
    
    @Override
    final Object redo(final Object state) {
        final String name = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
        RedoManager.logDebug("Setting last modified time of '" + name + "' to " + this.time);
        final ObjectHolder holder = this.redoManager.getCachedStream(name);
        if (holder != null) {
            holder.setTimestamp(this.time);
        }
        else {
            new File(name).setLastModified(this.time);
        }
        return null;
    }
    
    @Override
    final void write(final BufferedRandomAccessFile b) throws IOException {
        super.write(b);
        b.writeLong(this.time);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile b) throws EOFException {
        this.time = b.readLong();
    }
}
