/*
 * Journal entry for a rename. It stores the target path after the common entry fields and, on
 * redo, moves the source to the target. getSize, write and readFields must agree on that layout:
 * the base fields, then the target as writeUTF data. redo first drops any cached streams of both
 * names so neither file is held open, creates missing parent directories of the target, then
 * renames. The result of renameTo is not checked.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Log entry that renames a file or directory to the target path. Cached streams of both names are
 * closed first.
 */
class RenameFileOp extends LogEntry {
    String target;
    
    public RenameFileOp(final long sn, final long time, final String path) {
        // Without a target, the empty string is stored.
        this(sn, time, path, "");
    }
    
    public RenameFileOp(final long sn, final long time, final String path, final String target) {
        super(sn, time, path);
        this.target = target;
    }
    
    @Override
    final int getSize() {
        int len;
        try {
            // Counts UTF-8 bytes. For example, target "a/b" gives 3, so the entry is 5 bytes
            // larger than the base size.
            len = this.target.getBytes("UTF8").length;
        }
        catch (UnsupportedEncodingException ex) {
            len = this.target.getBytes().length;
        }
        // 2 bytes for the length that writeUTF stores before the target.
        return super.getSize() + 2 + len;
    }
    
    @Override
    final byte getType() {
        return 3;
    }
    
    @Override
    final Object redo(final Object state) {
        // Both names go through formatName when a redo manager is set; otherwise they are used as
        // stored.
        final String from = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
        final String to = (this.redoManager == null) ? this.target : this.redoManager.formatName(this.target);
        RedoManager.logDebug("Renaming '" + from + "' to '" + to + "'");
        this.redoManager.removeCachedStream(from);
        this.redoManager.removeCachedStream(to);
        final File f = new File(to);
        final File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        new File(from).renameTo(f);
        return null;
    }
    
    @Override
    final void write(final BufferedRandomAccessFile b) throws IOException {
        super.write(b);
        b.writeUTF(this.target);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile b) throws EOFException, UnsupportedEncodingException {
        // Reads back the target that write puts after the base fields.
        this.target = b.readUTF();
    }
}
