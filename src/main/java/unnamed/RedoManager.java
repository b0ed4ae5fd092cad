package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A redo manager that replays log files and caches the streams opened while
 * redoing them.
 * <p>
 * Once a cached stream is closed, the "lastModified" property of its file is
 * set to the time recorded for the operation.
 */
public class RedoManager {
    /**
     * Name to BufferedRandomAccessFile (or OutputStream) mapping
     */
    private static BufferCache cache = new LruBufferCache();

    /**
     * Verbose file logger for debugging. Only enabled if debugEnabled is
     * <tt>true</tt>
     */
    public static FileLogger logger;
    /**
     * Counters are static, so they are shared by every RedoManager and add up across all
     * redoLogFile calls; they are never reset. Times are in milliseconds.
     */
    private static long totalCreateTime = 0;
    private static long createCount = 0;
    private static long totalCloseTime = 0;
    private static long closeCount = 0;
    private static long totalWriteTime = 0;
    private static long writeCount = 0;
    private static long existingStreamCount = 0;
    private static long newStreamCount = 0;
    private static long redoWriteTime = 0;
    /**
     * Operation codes passed to recordTiming as crudState; any value other than these four records
     * nothing.
     */
    public int opCreate = 0;
    public int opClose = 1;
    public int opWrite = 2;
    public int opRedoWrite = 3;

    /**
     * Default Constructor
     */
    public RedoManager() {
        // A relative name, so the debug log lands in the process working directory.
        this(new File("LFSDebug.txt"));
    }

    public RedoManager(File debugFile) {
        if (LfsDebugFlags.debugEnabled) {
            // The logger is static, so constructing another manager with debugging on stops and
            // replaces the shared logger. It runs on its own thread, started below.
            if (logger != null) {
                logger.stop();
            }
            logger = new FileLogger(debugFile, 5 * 1024 * 1024, 20, 10000);// limit
            // to
            // 20
            // files,
            // old
            // file
            // is
            // rolled
            // over
            // at
            // 5Mb.
            if (LfsDebugFlags.debugEnabled) {
                System.out.println("[" + Thread.currentThread().getName()
                        + "] " + DateUtil.timestamp()
                        + "[RedoManager] Starting logger with file "
                        + debugFile.getAbsolutePath());
            }
            (new Thread(logger)).start();
        }

    }// end of Constructor


    /**
     * Returns its argument unchanged; it only shapes paths for debug output.
     */
    public String formatName(String str) {
        return str;
    }

    /**
     * A true flag marks the entry as open, which keeps it from being evicted in closeCachedStream
     * until closeCachedStream clears the flag.
     */
    public final void saveCachedStream(String fileName, ObjectHolder holder) {
        //Always store as opened stream
        holder.setOpen(true);
        logDebug(DateUtil.timestamp() + " [saveCachedStream] before saving stream " + fileName + ", size of cache = " + cache.size());
        cache.put(fileName, holder);
        logDebug(DateUtil.timestamp() + " [saveCachedStream] saved stream " + fileName + ", size of cache = " + cache.size());
    }

    /**
     * Close (and remove) a cached stream if exists. Also change the file
     * (fileName) last modified time to the time stored with the stream. Do
     * nothing if fileName does not exist in cache.
     *
     * @param fileName
     */
    public final void removeCachedStream(String fileName) {
        try {
            ObjectHolder holder = (ObjectHolder) cache.get(fileName);
            //Handle non-existence stream
            if (holder == null) {
                return;
            }

            // Holders of any other object type are not closed, but their file still gets the
            // stored timestamp below.
            Object obj = holder.getObject();
            if (obj instanceof BufferedRandomAccessFile) {
                ((BufferedRandomAccessFile) obj).close();
                logDebug(DateUtil.timestamp() + " [removeCachedStream] Closed RAF " + fileName);
            } else if (obj instanceof OutputStream) {
                ((OutputStream) obj).close();
                logDebug(DateUtil.timestamp() + " [removeCachedStream] Closed outputstream to file " + fileName + ". Size = " + (new File(fileName)).length());
            }

            // Set by closeCachedStream. The time is applied only after the stream is closed,
            // because flushing on close would otherwise overwrite the modified time.
            long lastModified = holder.getTimestamp();

            //Change last modified time
            File f = new File(fileName);
            if (f.exists()) {
                boolean ori = false;
                int MAX_RETRY_ATTEMPT = 5;
                // Up to 5 attempts with a 1 second sleep after each failure, so one file can block
                // for about 5 seconds. If every attempt fails this is only logged, never thrown.
                for (int retry = 0; !ori && retry < MAX_RETRY_ATTEMPT; retry++) {
                    ori = f.setLastModified(lastModified);
                    if (ori == false) {
                        logDebug(DateUtil.timestamp() +
                                " [removeCachedStream] failed to change last modified time of file " +
                                f.getAbsolutePath() + " to " +
                                DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss") + ", retried " + retry + " times");

                        //wait for 1 sec before retry
                        try {
                            Thread.sleep(1000);
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    } else {
                        logDebug("[removeCachedStream] Changed last modified time of file " +
                                f.getAbsolutePath() + " to " +
                                DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));
                        break;
                    }
                }
            } else {
                logDebug(DateUtil.timestamp()
                        + "file " + f.getAbsolutePath()
                        + "does not exist. Cannot update last modified time");
            }
            // Reached only after closing and the time update. If close throws, the entry stays
            // cached and the exception propagates unchecked.
            cache.remove(fileName);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Remove all open stream (BufferedRandomAccessFile or OutputStream) within
     * cache which prefixed by prefix
     */
    public final void removeStreamsByPrefix(String prefix) {
        // Iterates over a snapshot because removeCachedStream changes the cache inside the loop.
        List l = cache.snapshot(0);
        for (int i = cache.size() - 1; i >= 0; i--) {
            KeyValuePair kvp = (KeyValuePair) l.get(i);
            String f = (String) kvp.getKey();
            if (f.startsWith(prefix)) {
                removeCachedStream(f);
            }
        }
    }


    /**
     * Return the stream (stored in ObjectHolder) for file fileName if it exists.
     * Otherwise, return null.
     */
    public final ObjectHolder getCachedStream(String fileName) {
        return (ObjectHolder) cache.get(fileName);
    }

    /**
     * Find the stream in the cache and mark it as open. We assume that, once a
     * stream is found and borrowed, it must be closed by the caller
     * subsequently with closeCachedStream method
     *
     * @param key
     * @return The stream stored in ObjectHolder if cache contains such key.
     *         Otherwise, return null
     */
    public final ObjectHolder borrowCachedStream(String key) {
        // A borrowed holder stays marked open until closeCachedStream is called for the same key.
        ObjectHolder holder = (ObjectHolder) cache.get(key);
        if (holder == null) {
            return null;
        }else{
            holder.setOpen(true);
            return holder;
        }
    }

    /**
     * Upon closing stream. The file fileName last modified time will be updated.
     */
    public final void closeCachedStream(String fileName, long lastModified) {
        // An uncached file only gets its modified time set on disk. A cached stream stays open
        // here; its close and time update wait for removeCachedStream or closeAll.
        ObjectHolder holder = (ObjectHolder) cache.get(fileName);
        //Handle non-existence stream
        if (holder == null) {
            //Also change the last modified time of a file that is not cached
            File f = new File(fileName);
            if (f.exists()) {
                boolean ori = false;
                int MAX_RETRY_ATTEMPT = 5;
                for (int retry = 0; !ori && retry < MAX_RETRY_ATTEMPT; retry++) {
                    ori = f.setLastModified(lastModified);
                    if (ori == false) {
                        logDebug(DateUtil.timestamp() +
                                " [removeCachedStream] failed to change last modified time of file " +
                                f.getAbsolutePath() + " to " +
                                DateUtil.format(new Date(lastModified)) + ", retried " + retry + " times");

                        //wait for 1 sec before retry
                        try {
                            Thread.sleep(1000);
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    } else {
                        logDebug("[closeCachedStream] Changed last modified time of non-cached file " +
                                f.getAbsolutePath() + " to " +
                                DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));
                        break;
                    }
                }
            }
            return;
        }
        //set the stream flag to 'closed'
        holder.setOpen(false);
        //this is the real modified time
        holder.setTimestamp(lastModified);

        //Just for checking
        logDebug("[closeCachedStream] Changed last modified time of file " + fileName + " to "
                + DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));

        //Limit number of opened stream.
        if (cache.size() > 1024) {
            if (LfsDebugFlags.debugEnabled) {
                logDebug("Maximum opened stream reached.");
            }
            //scan the hash-table from tail to head, find the first not 'open' (retrieved/borrowed) stream
            List l = cache.snapshot(0);
            // Tail to head, stopping after the first entry not marked open, so at most one entry
            // is released per call.
            for (int i = cache.size() - 1; i >= 0; i--) {
                ObjectHolder valToRemove = (ObjectHolder) ((KeyValuePair) l.get(i)).getValue();
                if (valToRemove.isOpen()) {
                    //this value is being retrieved, cannot remove
                    continue;
                }//end if

                String keyToRemove = (String) ((KeyValuePair) l.get(i)).getKey();
                if (LfsDebugFlags.debugEnabled) {
                    String logInfo = "[LogFile] Removing '" + keyToRemove + "' (Index=" + i + ") from RedoManager.LRUCache ...";
                    System.out.println(logInfo);
                }
                removeCachedStream(keyToRemove);
                break;
            }//end for
        }//end if
    }//end of closeCachedStream method

    /**
     * Synchronized to avoid simultaneous access to cache
     */
    public final synchronized void closeAll() {
        try {
            // Each entry is closed in its own try block, so one failure is printed and the
            // remaining streams are still closed.
            Iterator iterator = cache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String fn = (String) entry.getKey();
                ObjectHolder valToRemove = (ObjectHolder) entry.getValue();

                try {
                    if (valToRemove.isRandomAccessFile()) {
                        ((BufferedRandomAccessFile) valToRemove.getObject()).close();
                    } else if (valToRemove.isOutputStream()) {
                        ((OutputStream) valToRemove.getObject()).close();
                    }
                    // Same order as removeCachedStream: close first, then set the time, with up to
                    // 5 one-second retries.
                    long lastModified = valToRemove.getTimestamp();

                    //Change last modified time
                    File f = new File(fn);
                    if (f.exists()) {
                        boolean ori = false;
                        int MAX_RETRY_ATTEMPT = 5;
                        for (int retry = 0; !ori && retry < MAX_RETRY_ATTEMPT; retry++) {
                            ori = f.setLastModified(lastModified);
                            if (ori == false) {
                                logDebug(DateUtil.timestamp() +
                                        " [redoMgr.close] failed to change last modified time of file " +
                                        f.getAbsolutePath() + " to " +
                                        DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss") + ", retried " + retry + " times");

                                //wait for 1 sec before retry
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }
                            } else {
                                logDebug("[redoMgr.close] changed last modified time of file " +
                                        f.getAbsolutePath() + " to " +
                                        DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));
                                break;
                            }
                        }
                    } else {
                        logDebug(DateUtil.timestamp()
                                + "file " + f.getAbsolutePath()
                                + "does not exist. Cannot update last modified time");
                    }
                } catch (Throwable t1) {
                    System.out.println(DateUtil.timestamp() + " When closing logFile, failed to close cached stream " + fn);
                    t1.printStackTrace();
                }

            }
        } finally {
            //Remove all files
            cache.clear();

            // The finally block clears the cache and stops the logger even if iterating the
            // entries throws.
            if (LfsDebugFlags.debugEnabled && logger != null) {
                logger.stop();
            }
        }
    }

    /**
     * Log to logger
     */
    public static final void logDebug(String msg) {
        // Does nothing when debugging is off or no logger was created. Otherwise it prefixes both
        // a formatted timestamp and epoch milliseconds.
        if (LfsDebugFlags.debugEnabled && logger != null) {
            logger.writeLine(DateUtil.timestamp() + " " + System.currentTimeMillis() + " " + msg);
        }
    }

    /**
     * Add the time elapsed since startTime to the totals of the given operation
     */
    public final void recordTiming(int crudState, long startTime) {
        if (crudState == opCreate) {
            totalCreateTime = totalCreateTime + (System.currentTimeMillis() - startTime);
            createCount++;
        } else if (crudState == opClose) {
            totalCloseTime = totalCloseTime + (System.currentTimeMillis() - startTime);
            closeCount++;
        } else if (crudState == opWrite) {
            totalWriteTime = totalWriteTime + (System.currentTimeMillis() - startTime);
            writeCount++;
        } else if (crudState == opRedoWrite) {
            // Redo writes add time but have no counter; the total is used only for the ratio in
            // redoLogFile.
            redoWriteTime = redoWriteTime + (System.currentTimeMillis() - startTime);
        }
    }

    public final void countExistingStream() {
        existingStreamCount++;
    }

    public final void countNewStream() {
        newStreamCount++;
    }

    /**
     * Start a log redo from this log file
     *
     * @param fileLog
     * @exception FileSystemException
     */
    public final void redoLogFile(File fileLog) {
        try {
            LogEntry entry = null;

            long startRedo = System.currentTimeMillis();
            if (LfsDebugFlags.debugEnabled) {
                System.out.println(DateUtil.timestamp() + "Redoing " + fileLog);
                logDebug("Start redo " + fileLog.getAbsolutePath());
            }

            //Open the log file for reading
            BufferedRandomAccessFile tmpRaf;

            tmpRaf = new BufferedRandomAccessFile(fileLog, "r", 15);

            //Initialize random access object
            try {
                //Skip the header
                tmpRaf.seek(16L);
                // Entries are replayed in file order until parse returns null. An EOFException,
                // for example from a truncated last entry, also ends the loop quietly.
                while ((entry = LogEntry.parse(fileLog.getPath(), tmpRaf)) != null) {
                    if (LfsDebugFlags.debugEnabled) {
                        String path = formatName(entry.getPath());
                        String className = entry.getClass().toString();
                        String fName = fileLog.getName();
                        long pos = tmpRaf.getFilePointer();

                        String msg = "[" + fName + "][0x" +
                                Long.toHexString(pos) + "]["
                                + className + "] Redoing '"
                                + path + "' ...";
                    }

                    // Gives each entry this manager, so its redo can use the shared stream cache.
                    entry.setRedoManager(this);
                    entry.redo(null);
                }
            } catch (EOFException eofe) {
                //ignore
            } catch (FileSystemException fse) {
                // Rewrapped so the message names the log file; only the original message is kept.
                throw new FileSystemException("Log file: " + fileLog.getAbsolutePath() + ", message: " + fse.getMessage());
            } catch (IOException ioe) {
                //wrap with path of the log file
                throw new IOException("Log file: " + fileLog.getAbsolutePath() + ", message: " + ioe.getMessage());
            } finally {
                // The reader is closed on every path, including the rethrows above.
                tmpRaf.close();
            }
            if (LfsDebugFlags.debugEnabled) {
                logDebug("End redo " + fileLog.getAbsolutePath());
                long timeToComplete = (System.currentTimeMillis() - startRedo);
                float createAvg = 0;
                if (createCount > 0) {
                    // Long division happens before the conversion to float, so averages are whole
                    // milliseconds: 7 ms over 2 creates logs 3.0.
                    createAvg = totalCreateTime / createCount;
                }
                float closeAvg = 0;
                if (totalCloseTime > 0) {
                    closeAvg = totalCloseTime / closeCount;
                }
                float writeAvg = 0;
                if (writeCount > 0) {
                    writeAvg = totalWriteTime / writeCount;
                }
                float writeRatio = 0;
                if (redoWriteTime > 0) {
                    // Percentage of redo-write time spent in plain writes: 250 ms out of 1000 ms
                    // gives 25.0.
                    writeRatio = totalWriteTime * 100.0F / redoWriteTime;
                }
                logDebug("Average time to create or open stream = "
                        + createAvg + " ms , close stream = " + closeAvg + " ms, write stream = "
                        + writeAvg + " ms, redo write operation = " + redoWriteTime
                        + " ms, write time to redo write time ratio = " + writeRatio + "%, number of existing stream in cache = "
                        + existingStreamCount + ", new stream = " + newStreamCount);

            }
        } catch (Throwable t) {
            // Checked exceptions escape unchanged even though this method declares none.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * T is inferred as RuntimeException and the cast is erased, so any Throwable is thrown as is.
     * The return type lets callers write "throw" to end the flow.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
