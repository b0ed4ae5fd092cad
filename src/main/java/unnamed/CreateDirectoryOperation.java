/*
 * A log entry of type 25 that creates a directory, with any missing parents, when it is replayed.
 * It has no fields beyond those LogEntry stores, so write and readFields add nothing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

class CreateDirectoryOperation extends LogEntry {
    public CreateDirectoryOperation(final long sn, final long time, final String path) {
        super(sn, time, path);
    }
    
    @Override
    final byte getType() {
        return 25;
    }
    
    @Override
    final Object redo(final Object state) {
        // Without a redoManager the stored path is used as it is. With one, the path is mapped
        // through formatName first.
        final String sFullPath = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
        RedoManager.logDebug("Creating directory with parents '" + sFullPath + "'");
        // The result of mkdirs is ignored, so an existing directory and a failure both pass
        // silently.
        new File(sFullPath).mkdirs();
        return null;
    }
    
    @Override
    final void write(final BufferedRandomAccessFile out) throws IOException {
        super.write(out);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile in) {
    }
}
