/*
 * One record of a log file: its target file, its end date and its text fields.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * toStrings must produce fields the matching parseEntry can read back. getEndDate drives the time
 * filter in readEntries.
 */
public interface LogRecord
{
  File getFile();
  Date getEndDate();
  String[] toStrings();
}
