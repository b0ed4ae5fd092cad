/*
 * Pairs a file with a date and a label, and converts to and from a two-string form: the date's
 * milliseconds as text, then the label.
 */
package unnamed;

import java.io.File;
import java.util.Date;

public class FileDateEntry implements LogRecord {
    private File file;
    private Date date;
    private String label;
    
    public FileDateEntry(final File file, final String[] vals) {
        // vals needs at least two elements, and vals[0] must parse as a long or
        // NumberFormatException is thrown. For example, {"0", "x"} gives the epoch date and label
        // "x".
        this(file, new Date(Long.parseLong(vals[0])), vals[1]);
    }
    
    public FileDateEntry(final File file, final Date date, final String label) {
        this.file = file;
        this.date = date;
        this.label = label;
    }
    
    public final String[] toStrings() {
        // Produces the same layout that the String[] constructor reads, so the two round-trip.
        return new String[] { Long.toString(this.date.getTime()), this.label };
    }
    
    public final Date getEndDate() {
        return this.date;
    }
    
    public final File getFile() {
        return this.file;
    }
    
    public final String getLabel() {
        return this.label;
    }
}
