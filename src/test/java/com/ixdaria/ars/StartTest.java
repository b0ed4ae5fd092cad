/*
 * Starts the web application through its context listener on a prepared run folder, then checks
 * what startup and shutdown leave behind. Receivers are loaded from conf/rpsRecv.xml but kept
 * disabled without a licence. Three logging threads run and end on shutdown. After a startup that
 * failed on a broken conf/rps.xml, no ForceStop thread is left alive. Both tests share the one run
 * folder that WebFixture creates, so the second test puts back the file it breaks.
 */
package com.ixdaria.ars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContextEvent;

import org.junit.Test;

import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.ars.www.WebFixture;

import unnamed.ReceiverConfig;

public class StartTest {
    @Test
    public void startLoadsReceiversRefusesThemWithoutLicenceAndStopEndsThreads() throws Exception {
        File base = WebFixture.runFolder();
        // The password is stored in the form StringUtil.encode gives it. The test expects startup
        // to replace the keystore attribute with ARSConstant.keystorePath.
        Files.write(new File(base, "conf/rpsRecv.xml").toPath(), ("<receivers><receiver username='r1' password='"
                + unnamed.StringUtil.encode("pw") + "' port='18801' enabled='Y' keystore='/nowhere'/></receivers>").getBytes("UTF-8"));

        ServletContextEvent event = new ServletContextEvent(WebFixture.servletContext());
        new ContextListener().contextInitialized(event);
        Config config = Config.getInstance();

        ReceiverConfig rc = config.getRPSReceiverConfig("r1");
        assertEquals(18801, rc.getPort());
        assertTrue(rc.authenticate("r1", "pw"));
        assertEquals(ARSConstant.keystorePath, rc.getKeyStoreName());
        assertFalse("no licence, so the receiver is not enabled", rc.isEnabled());
        List<Thread> logThreads = new ArrayList<Thread>();
        // Logging threads are found by name alone, so any thread whose name ends in
        // "LoggingThread]" counts towards the three expected.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().endsWith("LoggingThread]")) logThreads.add(t);
        }
        assertEquals(3, logThreads.size());

        new ContextListener().contextDestroyed(event);

        // join waits at most five seconds per thread, and a thread still alive after that fails
        // the test with its name as the message.
        for (Thread t : logThreads) {
            t.join(5000);
            assertFalse(t.getName(), t.isAlive());
        }
        // The system log file is named after today's date, so the check reads the file for the day
        // the test runs.
        File log = new File(base, "system/SystemLog/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8")
                .contains("Receiver r1 cannot be enabled due to license problem"));
    }

    @Test
    public void stopAfterAFailedStartLeavesTheJvmRunning() throws Exception {
        File rps = new File(WebFixture.runFolder(), "conf/rps.xml");
        byte[] shipped = Files.readAllBytes(rps.toPath());
        // An unterminated element makes conf/rps.xml unparseable, so startup fails. The finally
        // block writes the shipped bytes back for later users of the same run folder.
        Files.write(rps.toPath(), "<system".getBytes("UTF-8"));
        ServletContextEvent event = new ServletContextEvent(WebFixture.servletContext());
        try {
            new ContextListener().contextInitialized(event);
            new ContextListener().contextDestroyed(event);
        } finally {
            Files.write(rps.toPath(), shipped);
        }
        // Only threads named ForceStop are checked, so if none exists the loop passes without
        // asserting anything.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.getName().equals("ForceStop")) continue;
            t.join(5000);
            assertFalse("the watchdog would end the JVM", t.isAlive());
        }
    }
}
