/*
 * Accepts regular files whose names start with "log" and end in ".alf", such as "log1.alf".
 * Directories are rejected even when their names match.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class LogFileFilter implements FileFilter {
    @Override
    public final boolean accept(final File fpath) {
        return !fpath.isDirectory() && fpath.getName().startsWith("log") && fpath.getName().endsWith(".alf");
    }
}
