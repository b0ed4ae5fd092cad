/*
 * Runs SystemLogger and ReplicationLogger under a temporary catalina.base. Messages are logged and
 * then read back into LogResult pages of FileDateEntry labels. The tests cover text with commas,
 * quotes, backslashes and line breaks, paging and the last page, a write that fails and is
 * retried, and a receiver logger that is added twice and then removed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdaria.ars.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The daily logs of the system and the receivers: what is logged is written as CSV through
 * AbstractLogFile and read back a page at a time, as the log pages read it.
 */
public class LogFileTest {
    private static File tmp;

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = Files.createTempDirectory("logs").toFile();
        // Set once, before any logger is built, for every test in the class.
        System.setProperty("catalina.base", tmp.getPath());
    }

    /**
     * Each test gets its own folder, so the records of one test never reach another.
     */
    private static SystemLogger systemLog(String dir) {
        SystemLogger log = new SystemLogger(new Config(null, null, null));
        log.setLogDir(new File(tmp, dir));
        return log;
    }

    private static LogResult page(long indexBegin, long showSize) {
        LogResult bean = new LogResult();
        bean.setIndexBegin(indexBegin);
        bean.setShowSize(showSize);
        return bean;
    }

    private static String[] labels(LogResult result) {
        List l = new ArrayList();
        for (Iterator it = result.getLogs().iterator(); it.hasNext(); ) {
            l.add(((FileDateEntry) it.next()).getLabel());
        }
        return (String[]) l.toArray(new String[l.size()]);
    }

    @Test
    public void anyTextRoundTripsOneLineARecord() throws Exception {
        // Eight texts, including an empty one and ones with every kind of line break. Each must
        // come back unchanged and still take exactly one physical line.
        String[] texts = {"a,b", "say \"hi\", then", "one\ntwo\r\nthree\rfour", "tab\tform\f \\n\\", "#;!", "", "\"", "x,"};
        SystemLogger log = systemLog("rt");
        for (int i = 0; i < texts.length; i++) log.logMessage(texts[i]);
        LogResult result = log.getLogsForDay(new Date(), page(0, 100));
        assertArrayEquals(texts, labels(result));
        assertEquals(texts.length, result.getTotalSize());
        // The first listed name is today's day. The file lies at <dir>/SystemLog/<day>.log.
        String day = log.listLogFiles()[0];
        File file = new File(tmp, "rt" + File.separator + "SystemLog" + File.separator + day + ".log");
        assertEquals(texts.length, Files.readAllLines(file.toPath()).size());
    }

    @Test
    public void readsOnePageOrTheLastPage() throws Exception {
        SystemLogger log = systemLog("page");
        for (int i = 1; i <= 7; i++) log.logMessage("m" + i);
        LogResult result = log.getLogsForDay(new Date(), page(3, 3));
        // indexBegin counts from zero, so begin 3 with size 3 gives the fourth to sixth messages.
        assertArrayEquals(new String[] {"m4", "m5", "m6"}, labels(result));
        assertEquals(7, result.getTotalSize());
        // An indexBegin of -1 asks for the last page: 7 = 2 × 3 + 1, so it holds only m7.
        assertArrayEquals(new String[] {"m7"}, labels(log.getLogsForDay(new Date(), page(-1, 3))));
        // A day with no file gives an empty page. A folder never written lists null, not an empty
        // array.
        assertArrayEquals(new String[0], labels(log.getLogsForDay(new Date(0), page(0, 3))));
        assertNull(systemLog("none").listLogFiles());
    }

    /**
     * The timeout stops the test if a retry of the failed write never ends.
     */
    @Test(timeout = 10000)
    public void failedWriteIsKeptForALaterPass() throws Exception {
        SystemLogger log = systemLog("fail");
        File blocker = new File(tmp, "fail" + File.separator + "SystemLog");
        blocker.getParentFile().mkdirs();
        // A plain file where the SystemLog folder must go makes the first write fail.
        blocker.createNewFile();
        log.logMessage("kept");
        assertEquals(0, log.getLogsForDay(new Date(), page(0, 10)).getTotalSize());
        blocker.delete();
        log.logMessage("next");
        // The failed record is kept and written first, once the next message finds the folder
        // creatable.
        assertArrayEquals(new String[] {"kept", "next"}, labels(log.getLogsForDay(new Date(), page(0, 10))));
    }

    @Test
    public void replicationLogWritesTheEventsOfEachReceiver() throws Exception {
        ReceiverConfig rc = new ReplicationConfig(null);
        rc.setHome(new File(tmp, "recv").getPath());
        Logger logger = new Logger(rc);
        ReplicationLogger log = new ReplicationLogger();
        log.addLogger(logger);
        // The logger is added twice but removed once. Only two labels come back, and "after
        // remove" is absent, so it is neither logged twice nor kept.
        log.addLogger(logger);
        logger.dispatchInfo("session done");
        logger.dispatchError(new LogFileException("disk full"));
        log.removeLogger(logger);
        logger.dispatchInfo("after remove");
        String[] dates = log.getLogDates(rc);
        assertEquals(1, dates.length);
        LogResult result = log.readLogs(rc, new Date(), page(0, 10));
        // An error is logged as the exception's toString.
        assertArrayEquals(new String[] {"session done", new LogFileException("disk full").toString()}, labels(result));
    }
}
