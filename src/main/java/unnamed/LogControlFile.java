/*
 * Keeps a log system's counters and flags in a small XML control file. The file is read with SAX
 * when the object is constructed and rewritten on sync. The constructor parses the file first and
 * then applies an optional log dir, so a non-null argument takes precedence over any log dir set
 * during the parse. In between, callers advance and set the in-memory sequence numbers and flags.
 * Nothing reaches disk until sync, which writes every field except the control file, owner,
 * timestamp and sync dir as attributes of one element.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * LogFile keeps track of current file and sequence numbers for each log file so
 * that new entries can be placed in sequential order.
 */
class LogControlFile implements LogFile {
    // The control file
    private File controlFile;
    // The current log file running sequence
    private long logSeq;
    // The most current log file #
    private short logFileSeq;
    // The log file # of the last synchronized log file
    private short syncLogFileSeq;
    // The log entry sequence last synchronized
    private long syncLogSeq;
    // Flag that indicate whether or not shutdown is clean
    private boolean cleanShutdown;
    // Log backup dir
    private File logDir;
    // Sync log dir
    private File syncDir;
    // log archive dir
    private File archiveDir;
    /**
     * These flags are saved as Y/N attributes, and their accessors read and write them under the
     * instance lock.
     */
    private boolean syncing;
    private boolean logging;
    private FileAccess owner;
    private long timestamp = 0;

    /**
     * Create a LogFile
     */
    public LogControlFile(File f, FileAccess facc, File logDir) throws
            FileSystemException {
        this.controlFile = f;
        this.owner = facc;
        // The file is parsed before the log dir argument is applied, so a missing or malformed
        // file fails construction with a FileSystemException.
        load();
        // A null argument leaves logDir and archiveDir as they were after load; a non-null one
        // always resets archiveDir to its "archive" child.
        if (logDir != null) {
            this.logDir = logDir;
            this.archiveDir = new File(logDir, "archive");
        }
    }

    /**
     * Load the transaction control table from file
     */
    private final void load() throws FileSystemException
    {
        try {
            FileReader fr = new FileReader(this.controlFile);
            InputSource inputSource = new InputSource(fr);
            LfsConfigHandler handler = new LfsConfigHandler(this);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // the control file needs no external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Parameter entities are also disabled, so the parser fetches nothing beyond the
            // control file itself.
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = spf.newSAXParser();
            parser.parse(inputSource, handler);
        } catch (ParserConfigurationException pce) {
            // Each parser, SAX and I/O failure is rethrown as a FileSystemException that keeps
            // only the message text.
            throw new FileSystemException(pce.getMessage());
        } catch (SAXException pce)
        {
            throw new FileSystemException(pce.getMessage());
        }
        catch (IOException pce)
        {
            throw new FileSystemException(pce.getMessage());
        }

    }

    /**
     * Update transaction control file to disk
     *
     */
    public final void sync() throws IOException {
        // The parent directories are created on the first sync, when the control file does not
        // exist yet, so the temp file beside it can be opened.
        if (!this.controlFile.exists()) {
            File parent = this.controlFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        // The XML is written to a sibling ".tmp" file first, so a failure while writing leaves the
        // current control file untouched.
        File f = new File(this.controlFile.getPath() + ".tmp");
        FileOutputStream fos = new FileOutputStream(f.getPath(), false);
        // The encoding named here matches the one declared by the serializer in writeXml.
        Writer ps = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
        try {
            writeXml(ps);
        } finally {
            // Closing in finally flushes the buffered XML and releases the temp file even if
            // writeXml throws.
            ps.close();
        }

        // The old file is removed because File.renameTo can fail when the target exists. Until the
        // rename succeeds, no control file exists under the real name.
        FileUtil.deleteWithRetries(this.controlFile, 10);
        if (!f.renameTo(this.controlFile)) {
            throw new IOException("[LogControlFile.sync] Cannot rename " + f + " to " + this.controlFile);
        }

    }

    /**
     * Returns the log dir used by the transactional system
     */
    public final File getLogDir() {
        return this.logDir;
    }

    /**
     * Set the backup file location
     */
    public final void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    /**
     * Returns the sync log dir used by the transactional system, by default
     * "sync" beside the log dir
     */
    final public File getSyncDir() {
        // The default is computed once and cached, so a later setLogDir does not move it. For
        // example, a log dir of /data/lfs/log gives /data/lfs/sync.
        if (syncDir == null) {
            syncDir = new File(logDir.getParentFile(), "sync");
        }
        return this.syncDir;
    }

    /**
     * Set the sync log file location
     */
    public final void setSyncDir(File syncDir) {
        this.syncDir = syncDir;
    }

    /**
     * Set the log archive dir
     */
    public final void setArchiveDir(File archiveDir) {
        this.archiveDir = archiveDir;
    }

    /**
     * Increment log sequence
     *
     */
    public synchronized final long nextLogSeq() {
        // Returns the current counter and then increments it, with the mask clearing the sign bit
        // so results stay non-negative. For example, at Long.MAX_VALUE it returns that value, the
        // counter wraps to Long.MIN_VALUE, and the next call returns 0.
        return (0x7FFFFFFFFFFFFFFFL & logSeq++);
    }

    public synchronized final short getLogFileSeq() {
        return logFileSeq;
    }

    public synchronized final void setLogFileSeq(short fileSeq) {
        logFileSeq = fileSeq;
    }

    public synchronized final void setSyncLogFileSeq(short fileSeq) {
        syncLogFileSeq = fileSeq;
    }

    /**
     * Unlike the file-sequence setters, this setter and the clean-shutdown accessors take no lock.
     */
    public final void setSyncLogSeq(long seq) {
        this.syncLogSeq = seq;
    }

    public final boolean isCleanShutdown() {
        return cleanShutdown;
    }

    /**
     * log status
     *
     */
    public final void setCleanShutdown(boolean b) {
        this.cleanShutdown = b;
    }

    public synchronized final boolean isSyncing() {
        return syncing;
    }

    public synchronized final void setSyncing(boolean b) {
        this.syncing = b;
    }

    public synchronized final boolean isLogging() {
        return logging;
    }

    public synchronized final void setLogging(boolean b) {
        this.logging = b;
    }

    /**
     * Sets the timestamp of this log file
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Write the control record as XML.
     */
    final private void writeXml(Writer writer) throws FileSystemException {
        try {
            StreamResult streamResult = new StreamResult(writer);
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.
                    newInstance();
            TransformerHandler hd = tf.newTransformerHandler();
            Transformer serializer = hd.getTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF8");
            hd.setResult(streamResult);
            hd.startDocument();

            AttributesImpl atts = new AttributesImpl();

            // Both directories must be set before sync, since getPath is called on each of them
            // here.
            atts.addAttribute("", "", "log-dir", "CDATA", this.logDir.getPath());
            atts.addAttribute("", "", "archive-dir", "CDATA", this.archiveDir.getPath());

            // The raw counter is written, without the mask that nextLogSeq applies.
            atts.addAttribute("", "", "log-seq", "CDATA", Long.toString(this.logSeq));

            atts.addAttribute("", "", "log-file-seq", "CDATA", Short.toString(this.logFileSeq));
            atts.addAttribute("", "", "sync-log-file-seq", "CDATA",
                    Short.toString(this.syncLogFileSeq));
            atts.addAttribute("", "", "sync-log-seq", "CDATA",
                    Long.toString(this.syncLogSeq));
            atts.addAttribute("", "", "clean-shutdown", "CDATA",
                    (cleanShutdown ? "Y" : "N"));
            atts.addAttribute("", "", "syncing", "CDATA",
                    (syncing ? "Y" : "N"));
            atts.addAttribute("", "", "logging", "CDATA",
                    (logging ? "Y" : "N"));

            String qname = "lfs";

            // The whole record is one empty "lfs" element, with all state carried in its
            // attributes.
            hd.startElement("", "", qname, atts);
            hd.endElement("", "", qname);

            hd.endDocument();

        }catch (TransformerConfigurationException tce) {
            // Serializer setup and SAX event failures surface as FileSystemException, which sync
            // lets propagate before any file is replaced.
            throw new FileSystemException(tce.getMessage());
        } catch (SAXException sax) {
            throw new FileSystemException(sax.getMessage());
        }
    }

    /**
     * These static helpers assign a field directly on the given record, bypassing the synchronized
     * setters, and return the value now stored.
     */
    static final long assignLogSeq(LogControlFile record, long item) {
        record.logSeq = item;
        return record.logSeq;
    }

    static final short assignLogFileSeq(LogControlFile record, short item) {
        record.logFileSeq = item;
        return record.logFileSeq;
    }

    static final short assignSyncLogFileSeq(LogControlFile record, short item) {
        record.syncLogFileSeq = item;
        return record.syncLogFileSeq;
    }

    static final long assignSyncLogSeq(LogControlFile record, long item) {
        record.syncLogSeq = item;
        return record.syncLogSeq;
    }

    static final boolean assignCleanShutdown(LogControlFile record, boolean
            item)
    {
        record.cleanShutdown = item;
        return record.cleanShutdown;
    }

    static final boolean assignSyncing(LogControlFile record, boolean item) {
        record.syncing = item;
        return record.syncing;
    }

    static final boolean assignLogging(LogControlFile record, boolean item) {
        record.logging = item;
        return record.logging;
    }
}
