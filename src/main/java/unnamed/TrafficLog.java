package unnamed;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * 1 file per day
 * one entry per ticker
 */
public class TrafficLog extends AbstractLogFile implements ARSConstant {
    private File logDir;

    private final static Object bytesInLock = new Object();
    private final static Object bytesOutLock = new Object();
    private final static Object requestLock = new Object();
    private final static Object errorLock = new Object();
    private final static Object connectionLock = new Object();

    private long lastRollTime = System.currentTimeMillis();

    private long bytesIn = 0;
    private long bytesOut = 0;
    private long requestCount = 0;
    private long errorCount = 0;
    private long connectionCount = 0;

    private BufferCache buffer;

    /**
     * Static, so it is read from Config once when the class loads, before any constructor runs.
     */
    private static FileAccess logFileSystem = Config.getInstance().getLoggedFileSystem();

    /**
     * Constructor of <code>TrafficLog</code>
     *
     * @param appConfig Current application configuration file.
     */
    public TrafficLog(Config appConfig) {
        // 1 hour period
        // 1 thread for log duty
        super(3600000L, 1, "UTF8", logFileSystem);
        buffer = new BoundedQueue(200);

        logDir = new File(appConfig.getSystemHome(), "TrafficLog");
    }

    public final void setLogDir(File dir) {
        logDir = new File(dir, "TrafficLog");
    }

    /**
     * Returns the full path of the log file for a given date
     *
     * @param date The date for which to return the path.
     * @return The full path of the log file for the given date.
     */
    public final String getLogFilePath(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The month from Calendar is 0-based, hence the +1 above; month and day are padded to two
        // digits before ".log".
        return logDir.getPath() + File.separator + Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) + "-" + (day < 10 ? "0" : "") + Integer.toString(day) + ".log";
    }

    /**
     * Moves the data of internal cached statistic counters to a log entry and
     * logs that in the log file for the current period.
     */
    public final void onTick() {
        long in, out, count, errCount, connCount;
        // Each counter is drained under its own lock, so the five values are not read as one
        // atomic snapshot.
        synchronized (bytesInLock) {
            in = bytesIn;
            bytesIn = 0;
        }

        synchronized (bytesOutLock) {
            out = bytesOut;
            bytesOut = 0;
        }

        synchronized (requestLock) {
            count = requestCount;
            requestCount = 0;
        }

        synchronized (errorLock) {
            errCount = errorCount;
            errorCount = 0;
        }

        synchronized (connectionLock) {
            connCount = connectionCount;
            connectionCount = 0;
        }

        //get the current log file.
        File f = new File(getLogFilePath(new Date(lastRollTime)));

        //create a new log entry for the date range
        FileLogEntry e = null;
        // The entry is built from the buffer and the buffer is cleared inside one block on the
        // buffer's lock.
        synchronized (this.buffer) {
            e = new FileLogEntry(f,
                    new Date(lastRollTime),
                    new Date(),
                    in,
                    out,
                    count,
                    errCount,
                    connCount,
                    this.buffer);
            this.buffer.clear();
        }
        log(e);

        // The clock is reset after log(), so the time spent logging falls between this entry's end
        // and the next entry's start.
        lastRollTime = System.currentTimeMillis();
    }

    /**
     * parseEntry
     *
     * @param file java.io.File
     * @param parts String[]
     * @return LogRecord
     */
    protected final LogRecord parseEntry(File file, String[] parts) {
        return new FileLogEntry(file, parts);
    }

}
