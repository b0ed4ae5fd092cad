/*
 * Holds the application's runtime state behind a single static instance that init(ServletContext)
 * creates. init loads the config, checks the license, opens the FileAccess named by lfsConfig.xml,
 * starts the LogManager threads and reads the receivers from rpsRecv.xml. With a valid license it
 * attaches each receiver to the ReceiverManager with its own cached Logger; without one it marks
 * the receiver disabled. Enable, disable, remove and stop all go through startRecv and stopRecv,
 * which keep the ReplicationLogger and ReceiverManager in step. Fields stay null until init runs,
 * so other calls need it first.
 */
package com.ixdaria.ars;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import unnamed.AppException;
import unnamed.FileAccess;
import unnamed.InfoListener;
import unnamed.InfoListenerAdapter;
import unnamed.License;
import unnamed.LogManager;
import unnamed.LogPrefix;
import unnamed.Logger;
import unnamed.NetDebugFlags;
import unnamed.PayloadEvent;
import unnamed.ReceiverConfig;
import unnamed.ReceiverManager;
import unnamed.ReplicationLogger;
import unnamed.ResourceMessageException;
import unnamed.XmlEntryStore;

public class Config extends InitFile implements ARSConstant {

    /**
     * Prints every event to standard output behind LogPrefix, tagging errors with the current
     * thread name; it is added to loggers only when NetDebugFlags.DEBUG is set.
     */
    private static InfoListener logListener = new InfoListenerAdapter() {
        public final void doInfo(PayloadEvent pe) {
            System.out.println(LogPrefix.getPrefix() + pe.toString());
        }

        public final void doWarn(PayloadEvent pe) {
            System.out.println(LogPrefix.getPrefix() + pe.toString());
        }

        public final void doDebug(PayloadEvent pe) {
            System.out.println(LogPrefix.getPrefix() + pe.toString());
        }

        public final void doError(PayloadEvent pe) {
            String label = Thread.currentThread().getName();
            System.out.println(LogPrefix.getPrefix() + "[Error]" + label + " Error=" + pe.toString());
        }
    };

    /**
     * Null until the static init assigns it, so getInstance returns null before then and
     * initLicense has to test it.
     */
    private static Config instance;

    private LogManager logManager;
    private FileAccess loggedFileSystem;
    private ReceiverManager configStore;
    private XmlEntryStore recvManager;

    private ServletContext servletContext = null;

    /**
     * Loggers keyed by the decimal text of ReceiverConfig.hashCode(); two configs with equal hash
     * codes share one Logger.
     */
    private HashMap receiverCache = new HashMap (64);

    public Config(File configFile, File licenseFile, ServletContext servletContext) {
        super(configFile, licenseFile);
        this.servletContext = servletContext;
    }

    public static final Config getInstance() {
        return instance;
    }

    public static final void init(ServletContext servletContext) throws IOException, ParserConfigurationException, SAXException {
        // instance is assigned before instance.init() runs. initLicense, called inside init,
        // therefore sees a Config whose recvManager is still null, so its disableAllRecvs does
        // nothing and the receiver loop in init applies the license check instead.
        instance = new Config(rpsConfigFile, licenseFile, servletContext);
        instance.init();
    }

    /**
     * The license's clock offset holds the license file's modification time at load. Example:
     * loaded when lastModified was 1000, an unchanged file returns early, and a later edit that
     * changes the time triggers a reparse. An empty licensee or product key, or a missing file,
     * sets the missing flag; an invalid license ends by disabling all receivers of an existing
     * instance.
     */
    public static final void initLicense() throws IOException {
        if (licenseFile.exists()) {
            getLicenseKeyParam().setFileMissing(false);

            License logLicense = getLicenseKeyParam().getLicenseWithoutReload();
            // license file unchanged since the license was last loaded
            if (logLicense != null && logLicense.getClockOffset() == licenseFile.lastModified()) {
                return;
            }

            loadLicenseKey();

            String licenseKey = getLicenseKeyParam().getLicenseKey();
            String licensee = getLicenseKeyParam().getLicensee();
            String productKey = getLicenseKeyParam().getProductKey();
            if (licensee.length() == 0 || productKey.length() == 0) {
                getLicenseKeyParam().setFileMissing(true);
            } else {
                try {
                    // A non-empty license key selects parseWithRandom; otherwise the license comes
                    // from licensee and product key alone.
                    if (!"".equals(licenseKey)) {
                        logLicense = License.parseWithRandom(licensee, productKey, licenseKey);
                    } else {
                        logLicense = License.parseKey(licensee, productKey);
                    }

                    long clockOffset = licenseFile.lastModified();
                    // File.lastModified returns 0 when the time cannot be read, so only a real
                    // timestamp is stored.
                    if (clockOffset > 0) {
                        logLicense.setClockOffset(clockOffset);
                    }
                } catch (AppException ae) {
                    getLicenseKeyParam().setFileMissing(true);
                    ae.printStackTrace();
                }
                getLicenseKeyParam().setLicense(logLicense);
            }
        } else {
            getLicenseKeyParam().setFileMissing(true);
        }

        if (!getLicenseKeyParam().isLicenseCorrect()) {
            if (instance != null) {
                instance.disableAllRecvs();
            }
        }
    }

    /**
     * Config and license are loaded first because the receiver loop below checks isLicenseCorrect,
     * and the log threads are started before any receiver is attached.
     */
    public final void init() throws IOException, ParserConfigurationException, SAXException {
        loadConfig();

        initLicense();
        
        loggedFileSystem = FileAccess.openFile(lfsConfigFile);

        logManager = new LogManager(servletContext, this);

        logManager.startThreads();

        configStore = ReceiverManager.create(rpsRecvFile, loggedFileSystem, null);

        try {
            recvManager = configStore.getEntryStore();
        } catch (Exception ex) {
            ex.printStackTrace();

            XmlEntryStore xml = new XmlEntryStore(rpsRecvFile, configStore);
            xml.save();

            recvManager = configStore.getEntryStore();
        }

        ReplicationLogger rl = logManager.getReplicationLogger();
        for (Iterator it = recvManager.getEntries().iterator(); it.hasNext(); ) {
            ReceiverConfig rc = (ReceiverConfig) it.next();

            // A receiver whose keystore file is gone falls back to conf/keystore.
            if (!new File(rc.getKeyStoreName()).exists()) {
                rc.setKeyStoreName(keystorePath);
            }

            if (getLicenseKeyParam().isLicenseCorrect()) {
                Logger l = getOrCreateLogger(rc);
                rl.addLogger(l);
                configStore.attachReceiver(rc, l);
                if (NetDebugFlags.DEBUG) {
                    l.addListener(logListener);
                }
            } else {
                logManager.logSystemInfo("Receiver " + rc.getUsername() + " cannot be enabled due to license problem");    
                rc.setEnabled(false);
            }
        }
    }
    
    // One logger per receiver, cached under the receiver's hash code
    private final Logger getOrCreateLogger(ReceiverConfig rc) {
        // Example: a receiver with hash code 12345 is cached under "12345".
        String loggerName = Integer.toString(rc.hashCode());
        Object ritem = receiverCache.get(loggerName);
        if (ritem != null) {
            return (Logger) ritem;
        }

        Logger logger = new Logger(rc);
        receiverCache.put(loggerName, logger);
        return logger;
    }

    public final void start() {
    }

    /**
     * Stops the log threads, then detaches every receiver, then closes the file system; a close
     * failure is printed and swallowed so shutdown completes.
     */
    public final void stop() {
        logManager.stopThreads();

        for (Iterator it = recvManager.getEntries().iterator(); it.hasNext(); ) {
            ReceiverConfig rc = (ReceiverConfig) it.next();
            stopRecv(rc);
        }

        try {
            loggedFileSystem.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final ReceiverConfig getRPSReceiverConfig(String recvName) {
        return recvManager.findEntry(recvName);
    }

    public final FileAccess getLoggedFileSystem() {
        return loggedFileSystem;
    }

    public final LogManager getLogManager() {
        return logManager;
    }

    public final Collection getRecvs() {
        return recvManager.getEntries();
    }

    /**
     * Does nothing before init has set recvManager. The entries are saved afterwards so the
     * enabled=false flags persist; only receivers that were enabled are logged.
     */
    public final void disableAllRecvs() throws ResourceMessageException {
        if (recvManager != null) {
            for (Iterator it = getRecvs().iterator(); it.hasNext(); ) {
                ReceiverConfig rc = (ReceiverConfig) it.next();
                if (rc.isEnabled()) {
                    disableRecv(rc);
                    if (logManager != null) {
                        logManager.logSystemInfo("Receiver " + rc.getUsername() + " is disabled due to license problem");    
                    }
                }
            }
            recvManager.save();
        }
    }

    /**
     * The isEnabled guard makes repeat calls no-ops, so a receiver is never stopped twice through
     * this path.
     */
    public final void disableRecv(ReceiverConfig rc) {
        if (rc.isEnabled()) {
            rc.setEnabled(false);
            stopRecv(rc);
        }
    }

    /**
     * Sets enabled before startRecv, which sets it back to false when the license is not valid.
     */
    public final void enableRecv(ReceiverConfig rc) {
        if (!rc.isEnabled()) {
            rc.setEnabled(true);
            startRecv(rc);
        }
    }

    private final void startRecv(ReceiverConfig rc) {
        if (getLicenseKeyParam().isLicenseCorrect()) {
            ReplicationLogger rl = logManager.getReplicationLogger();
            rl.addLogger(getOrCreateLogger(rc));
            // The second getOrCreateLogger call returns the Logger cached by the first, so the
            // ReplicationLogger and the attached receiver share one instance.
            configStore.attachReceiver(rc, getOrCreateLogger(rc));
        } else {
            logManager.logSystemInfo("Receiver " + rc.getUsername() + " cannot be enabled due to license problem");    
            rc.setEnabled(false);
        }
    }

    /**
     * For a receiver never started, getOrCreateLogger builds and caches a Logger just to remove
     * it.
     */
    private final void stopRecv(ReceiverConfig rc) {
        configStore.detachReceiver(rc);
        logManager.getReplicationLogger().removeLogger(getOrCreateLogger(rc));
    }

    public final void addRecv (String name, String password, String host, int port) {
        recvManager.createEntry(name, password, host, port);
    }

    public final void removeRecv(String name) {
        ReceiverConfig rc = getRPSReceiverConfig(name);
        
        // Detaches the receiver and removes its logger before dropping the entry, so no running
        // receiver is left without a config.
        stopRecv(rc);
        recvManager.removeEntry(rc);
    }

    /**
     * Separate try blocks let the receiver store save even when saving the config fails; both
     * errors go to logManager, which exists only after init.
     */
    public final void save() {
        try {
            saveConfig();
        } catch (Exception ex) {
            logManager.logSystemError(ex);
        }

        try {
            recvManager.save();
        } catch (Exception ex) {
            logManager.logSystemError(ex);
        }
    }
}
