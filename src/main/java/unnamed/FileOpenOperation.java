/*
 * A log entry of type 20 that, on replay, opens an output stream for a path and leaves it in the
 * redo manager's stream cache for later entries. Its one extra field, the append flag, is written
 * after the base fields and read back by readFields. That is why getSize adds one byte. Without
 * append the file is truncated: any cached stream is dropped and the file deleted before a new
 * stream opens. Checked exceptions thrown inside redo leave it unchanged through sneakyThrow.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class FileOpenOperation extends LogEntry {
    /**
     * When false, redo discards the file's existing content.
     */
    boolean append;
    
    public FileOpenOperation(final long sn, final long time, final String path) {
        this(sn, time, path, false);
    }
    
    public FileOpenOperation(final long sn, final long time, final String path, final boolean append) {
        super(sn, time, path);
        this.append = append;
    }
    
    @Override
    final int getSize() {
        // The extra byte is the boolean that write appends after the base fields.
        return super.getSize() + 1;
    }
    
    @Override
    final byte getType() {
        return 20;
    }
    
    @Override
    final Object redo(final Object state) {
        try {
            final long debugStart = System.currentTimeMillis();
            final String sFullPath = (this.redoManager == null) ? this.getPath() : this.redoManager.formatName(this.getPath());
            RedoManager.logDebug("Creating or Opening file '" + sFullPath + "', bAppend = " + this.append);
            ObjectHolder oiValue = null;
            final File f = new File(sFullPath);
            final File fParent = f.getParentFile();
            RedoManager.logDebug("Creating fParent '" + f.getAbsoluteFile().getParent());
            // Missing parent directories are created first so that FileOutputStream can open the
            // file.
            if (fParent != null && !fParent.exists()) {
                fParent.mkdirs();
            }
            RedoManager.logDebug("Created fParent '" + f.getAbsoluteFile().getParent());
            boolean bRemoved = false;
            // The borrowed holder, if there is one, decides below whether a new stream must be
            // opened.
            oiValue = this.redoManager.borrowCachedStream(sFullPath);
            // Truncate case: the cached holder is removed and bRemoved is set. This skips the
            // reuse branch, so a new stream is always opened.
            if (!this.append) {
                if (oiValue != null) {
                    this.redoManager.removeCachedStream(sFullPath);
                    bRemoved = true;
                }
                RedoManager.logDebug("removing file '" + f.getAbsolutePath() + "', file exists = " + f.exists());
                // A failed delete is only logged. The stream opened below with append false
                // truncates the file anyway.
                if (f.delete()) {
                    RedoManager.logDebug("removed file '" + f.getAbsolutePath() + "'");
                }
                else {
                    RedoManager.logDebug("failed to remove file '" + f.getAbsolutePath() + "'");
                }
            }
            if (oiValue != null && !bRemoved) {
                // A cached random-access holder is replaced by a buffered stream in the requested
                // mode. Any other cached stream is reused as it is.
                if (oiValue.isRandomAccessFile()) {
                    this.redoManager.removeCachedStream(sFullPath);
                    // The stream is buffered at 32768 bytes.
                    final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(sFullPath, this.append), 32768);
                    oiValue = new ObjectHolder(os);
                    this.redoManager.saveCachedStream(sFullPath, oiValue);
                    if (LfsDebugFlags.debugEnabled) {
                        this.redoManager.countNewStream();
                    }
                }
                else if (LfsDebugFlags.debugEnabled) {
                    this.redoManager.countExistingStream();
                }
            }
            else {
                RedoManager.logDebug("Creating os '" + sFullPath + "', bAppend = " + this.append);
                boolean bSuccess = false;
                // Opening is tried up to five times, one second apart. The fifth failure (i == 4)
                // rethrows the IOException out of redo.
                for (int i = 0; !bSuccess && i < 5; ++i) {
                    try {
                        final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(sFullPath, this.append), 32768);
                        RedoManager.logDebug("Created os '" + sFullPath + "'");
                        oiValue = new ObjectHolder(os);
                        this.redoManager.saveCachedStream(sFullPath, oiValue);
                        bSuccess = true;
                    }
                    catch (IOException ioex) {
                        bSuccess = false;
                        RedoManager.logDebug("Exception when creating os '" + sFullPath + ", " + ioex.getMessage() + ", retried " + i + " times");
                        if (i == 4) {
                            RedoManager.logDebug("Maximum retry reached. Stop retrying to create os '" + sFullPath);
                            throw ioex;
                        }
                        try {
                            // If this sleep is interrupted, the stack trace is printed and the
                            // retry goes on without waiting.
                            Thread.sleep(1000L);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (LfsDebugFlags.debugEnabled) {
                    this.redoManager.countNewStream();
                }
            }
            if (LfsDebugFlags.debugEnabled) {
                this.redoManager.recordTiming(this.redoManager.opCreate, debugStart);
            }
            return null;
        }
        catch (Throwable t) {
            // The caught Throwable leaves unwrapped, so callers see the original checked exception
            // type.
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final void write(final BufferedRandomAccessFile out) throws IOException {
        super.write(out);
        out.writeBoolean(this.append);
    }
    
    @Override
    protected final void readFields(final BufferedRandomAccessFile in) throws EOFException {
        // Reads the single field that write adds after the base fields, so the two must stay in
        // the same order.
        this.append = in.readBoolean();
    }
    
    // Rethrows checked exceptions unchanged, since redo() cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
