/*
 * Drives the receiver administration actions through their Struts mappings against Config on a
 * shared run folder. It covers adding, listing, removing and selecting receivers, browsing a
 * receiver's files folder, receiving a real replication over a socket, and paging a receiver's
 * replication log. The tests share Config and conf/rpsRecv.xml, so each test uses receiver names
 * of its own. Selecting a receiver stores it in the Request's session, where the edit, file and
 * log pages read it. select must therefore run first, and the same Request must be passed on.
 */
package com.ixdaria.ars.www.system.recv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.WebFixture;
import com.ixdaria.ars.www.WebFixture.Request;

import unnamed.Logger;
import unnamed.ReceiverConfig;
import unnamed.ReceiverManager;
import unnamed.ReplicationLogger;
import unnamed.ReplicationSender;
import unnamed.UrlCodec;

/** The receiver pages' jobs, run through their actions as struts-config joins them. */
public class RecvPagesTest {
    /**
     * Set once before the tests and used to reach receiver configurations and the log manager
     * directly.
     */
    private static Config config;
    /**
     * The redirect path that add and remove return on success.
     */
    private static final String LIST = "/system/recv/listRecv.do?lang=en";

    @BeforeClass
    public static void start() throws Exception {
        config = WebFixture.start();
    }

    /**
     * Builds a complete add form. A null home gives the form's default home folder with the name
     * appended, so each receiver gets its own folder. Password and alias are derived from the name
     * so tests can check them after a round trip.
     */
    private static EditRecvForm form(String name, String home) {
        EditRecvForm f = new EditRecvForm();
        f.setUsername(name);
        f.setPassword("pw-" + name);
        f.setAlias("alias-" + name);
        f.setHomeDir(home == null ? f.getDefaultHomeDir() + name : home);
        f.setListenHost("127.0.0.1");
        f.setListenPort(9500);
        return f;
    }

    /**
     * Returns only the forward path: the list redirect on success, the new-receiver page on
     * refusal.
     */
    private static String add(Request req, EditRecvForm f) throws Exception {
        return WebFixture.run("/system/recv/addRecv", f, req).getPath();
    }

    /**
     * Names come in the order the list page gives them, each followed by a space. The trailing
     * space keeps a check such as contains("gone ") from matching a longer name that starts the
     * same way.
     */
    private static String names() throws Exception {
        ListRecvForm f = new ListRecvForm();
        assertEquals("/jsp/system/recv/listRecv.jsp?lang=en", WebFixture.run("/system/recv/listRecv", f, new Request().loggedOn()).getPath());
        StringBuilder sb = new StringBuilder();
        for (Object o : f.getReceivers()) sb.append(((ListRecvForm.ReceiverBean) o).getName()).append(' ');
        return sb.toString();
    }

    /**
     * Reads conf/rpsRecv.xml from disk, where saved receiver names appear in double quotes.
     */
    private static String saved() throws Exception {
        return new String(Files.readAllBytes(new File(WebFixture.base, "conf/rpsRecv.xml").toPath()), "UTF-8");
    }

    /** Selects the receiver as its link in the list does; the session then holds it. */
    private static Request select(String name) throws Exception {
        // recvName is the parameter the list link sends, and the returned Request keeps the
        // session the show action filled.
        Request req = new Request().loggedOn().param("recvName", name);
        assertEquals("/jsp/system/recv/index.jsp?content=editRecv&lang=en", WebFixture.run("/system/recv/showRecv", new EditRecvForm(), req).getPath());
        return req;
    }

    @Test
    public void addedReceiversAreListedByNameAndSaved() throws Exception {
        EditRecvForm zulu = form("zulu", null);
        // The home folder does not exist before the add, so finding it afterwards shows that add
        // created it.
        assertFalse(new File(zulu.getHomeDir()).exists());
        assertEquals(LIST, add(new Request().loggedOn(), zulu));
        assertTrue(new File(zulu.getHomeDir()).isDirectory());
        assertEquals(LIST, add(new Request().loggedOn(), form("Alpha", null)));
        // Alpha is listed before zulu even though it was added later, so the list is not in the
        // order receivers were added.
        assertTrue(names().matches(".*Alpha .*zulu .*"));
        assertTrue(saved().contains("\"zulu\"") && saved().contains("\"Alpha\""));

        String failed = "/jsp/system/recv/editNewRecv.jsp?lang=en";
        // An empty user name is refused, even when a home folder is given.
        assertEquals(failed, add(new Request().loggedOn(), form("", "x")));
        EditRecvForm again = form("zulu", null);
        // A second add with an existing name is refused with a message. Splitting the names on
        // "zulu" gives one more piece than the number of occurrences, so the count stays at 1. For
        // example, "Alpha zulu " splits into two pieces.
        assertEquals(failed, add(new Request().loggedOn(), again));
        assertEquals("Receiver 'zulu' exists already", again.getMessage());
        assertEquals(1, names().split("zulu").length - 1);
    }

    @Test
    public void removedReceiverLeavesListAndFile() throws Exception {
        add(new Request().loggedOn(), form("gone", null));
        assertTrue(names().contains("gone ") && saved().contains("\"gone\""));
        ListRecvForm f = new ListRecvForm();
        f.setRemoveReceiver("gone");
        // The name to remove travels in the form's removeReceiver field, and success returns to
        // the list.
        assertEquals(LIST, WebFixture.run("/system/recv/removeRecv", f, new Request().loggedOn()).getPath());
        assertFalse(names().contains("gone ") || saved().contains("\"gone\""));
    }

    @Test
    public void selectedReceiverShowsItsStoredValues() throws Exception {
        EditRecvForm in = form("shown", null);
        // A port other than the helper's 9500, so the stored value can be told apart from the
        // default.
        in.setListenPort(9611);
        add(new Request().loggedOn(), in);
        EditRecvForm out = new EditRecvForm();
        assertEquals("/jsp/system/recv/editRecv.jsp?lang=en", WebFixture.run("/system/recv/editRecv", out, select("shown")).getPath());
        // The edit page is filled from the receiver that select left in the session, not from
        // request parameters.
        assertEquals("shown|pw-shown|alias-shown|" + in.getHomeDir() + "|127.0.0.1|9611",
            out.getUsername() + "|" + out.getPassword() + "|" + out.getAlias() + "|" + out.getHomeDir() + "|" + out.getListenHost() + "|" + out.getListenPort());
    }

    /**
     * Renders a listing as one string: the directory, then ">name" for each parent step, "[name]"
     * for each subdirectory, and "name size" for each file. One comparison then checks the whole
     * page. The top of the files folder shows as an empty directory name.
     */
    private static String listing(ShowRecvFilesForm f) {
        StringBuilder sb = new StringBuilder(f.getDirectory() + ":");
        for (Object o : f.getParentList()) sb.append(" >").append(((ShowRecvFilesForm.ParentBean) o).getName());
        for (Object o : f.getDirs()) sb.append(" [").append(((ShowRecvFilesForm.DirBean) o).getName()).append(']');
        for (Object o : f.getFiles()) sb.append(' ').append(((ShowRecvFilesForm.FileBean) o).getName()).append(' ').append(((ShowRecvFilesForm.FileBean) o).getSize());
        return sb.toString();
    }

    @Test
    public void filesPageWalksTheTreeAndRefusesParentPaths() throws Exception {
        EditRecvForm in = form("browsed", null);
        add(new Request().loggedOn(), in);
        File files = new File(in.getHomeDir(), "files");
        new File(files, "sub/deep").mkdirs();
        FileOutputStream out = new FileOutputStream(new File(files, "a.txt"));
        // 1536 bytes, which the page shows as 1.5 KB (1536 / 1024). The empty file shows as "0
        // bytes".
        out.write(new byte[1536]);
        out.close();
        new File(files, "sub/b.txt").createNewFile();
        // A file in the home folder but outside files, used to check that the page never lists
        // anything above files.
        new File(in.getHomeDir(), "secret.txt").createNewFile();
        Request req = select("browsed");
        ShowRecvFilesForm f = new ShowRecvFilesForm();
        String page = "/jsp/system/recv/showRecvFiles.jsp?lang=en";

        // home=Y shows the top of the files folder. The parameter is removed again before each dir
        // request, so the two are never sent together.
        assertEquals(page, WebFixture.run("/system/recv/showRecvFiles", f, req.param("home", "Y")).getPath());
        assertEquals(": [sub] a.txt 1.5 KB", listing(f));
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(new File(files, "a.txt").lastModified()));
        assertEquals(date, ((ShowRecvFilesForm.FileBean) f.getFiles()[0]).getLastModified());
        req.params.remove("home");
        // The dir value is the directory's getSafeFullPath, as its link on the page would send it.
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", ((ShowRecvFilesForm.DirBean) f.getDirs()[0]).getSafeFullPath()));
        assertEquals("sub: >sub [deep] b.txt 0 bytes", listing(f));
        // From one level down, the up link points at the top of files, whose path is empty.
        assertEquals("", f.getUp().getSafeFullPath());
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", ((ShowRecvFilesForm.DirBean) f.getDirs()[0]).getSafeFullPath()));
        // A nested path uses the platform separator, so it is normalised before the comparison.
        assertEquals("sub/deep: >sub >deep", listing(f).replace(File.separatorChar, '/'));
        // Following the first parent entry from sub/deep returns to sub.
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", ((ShowRecvFilesForm.ParentBean) f.getParentList()[0]).getSafeFullPath()));
        assertEquals("sub: >sub [deep] b.txt 0 bytes", listing(f));
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("home", "Y"));
        assertEquals(": [sub] a.txt 1.5 KB", listing(f));

        req.params.remove("home");
        // An encoded path that climbs out of files and then out of the home folder. The listing is
        // expected to contain neither secret.txt nor the files folder itself.
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", UrlCodec.urlEncode("sub/../..")));
        assertFalse(listing(f).contains("secret.txt") || listing(f).contains("files"));
    }

    @Test
    public void sentNamesWithPercentAndColonAreListed() throws Exception {
        EditRecvForm in = form("sent", null);
        add(new Request().loggedOn(), in);
        ReceiverConfig rc = config.getRPSReceiverConfig("sent");
        // Binding port 0 gets a free loopback port from the system. The socket is closed at once
        // so the receiver can listen on that port.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        free.close();
        rc.setPort(free.getLocalPort());
        // A manager created with null arguments, used here only to attach and detach this one
        // receiver.
        ReceiverManager receivers = ReceiverManager.create(null, null, null);
        receivers.attachReceiver(rc, new Logger(rc));
        File src = Files.createTempDirectory("sent").toFile();
        // Names with a percent sign and with a drive-like colon. The receiver stores them
        // percent-encoded on disk, 50%dir as 50%25dir and C:/data as C%3A/data, as the checks
        // below expect.
        new File(src, "50%dir").mkdir();
        new File(src, "50%dir/x.txt").createNewFile();
        new File(src, "C:/data").mkdirs();
        new File(src, "C:/data/d.txt").createNewFile();
        try {
            new ReplicationSender("127.0.0.1", rc.getPort(), false).send("sent", "pw-sent", src);
        } finally {
            // Detached in finally so the port is released even when send throws.
            receivers.detachReceiver(rc);
        }
        File files = new File(in.getHomeDir(), "files");
        // The receiver may still be writing after send returns, so the test polls for the last
        // file for up to ten seconds: 100 tries of 100 ms each.
        for (int i = 0; i < 100 && !new File(files, "C%3A/data/d.txt").exists(); i++) Thread.sleep(100);
        assertTrue(new File(files, "50%25dir/x.txt").exists());

        Request req = select("sent");
        ShowRecvFilesForm f = new ShowRecvFilesForm();
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("home", "Y"));
        // The page shows the decoded names: 50%dir unchanged, and C%3A shown as C: followed by a
        // backslash.
        assertEquals(": [50%dir] [C:\\]", listing(f));
        Object[] dirs = f.getDirs();
        req.params.remove("home");
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", ((ShowRecvFilesForm.DirBean) dirs[0]).getSafeFullPath()));
        assertEquals("50%dir: >50%dir x.txt 0 bytes", listing(f));
        // dirs was kept from the home listing because each run refills f.
        WebFixture.run("/system/recv/showRecvFiles", f, req.param("dir", ((ShowRecvFilesForm.DirBean) dirs[1]).getSafeFullPath()));
        assertEquals("C:\\: >C:\\ [data]", listing(f));
    }

    @Test
    public void logPageShowsDatesNewestFirstAndPagesLines() throws Exception {
        EditRecvForm in = form("logged", null);
        add(new Request().loggedOn(), in);
        ReceiverConfig rc = config.getRPSReceiverConfig("logged");
        ReplicationLogger rl = config.getLogManager().getReplicationLogger();
        // A logger for this receiver, joined to the shared replication logger. The log page later
        // reads these lines from the receiver's own replication log.
        Logger logger = new Logger(rc);
        rl.addLogger(logger);
        for (int i = 1; i <= 120; i++) logger.dispatchInfo("line " + i);
        rl.stop(); // the log thread writes what it holds before it ends
        // An empty log for an older date, so the date list holds two entries.
        new File(in.getHomeDir(), "log/ReplicationLog/2001-01-01.log").createNewFile();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Request req = select("logged");

        ShowRecvLogForm f = new ShowRecvLogForm();
        assertEquals("/jsp/system/recv/showRecvLog.jsp?lang=en", WebFixture.run("/system/recv/showRecvLog", f, req).getPath());
        assertEquals(today + " 2001-01-01", f.getDates()[0] + " " + f.getDates()[1]);
        // 120 lines at 50 a page make pages 0 to 2. With no index posted, the page opens on the
        // last one, which holds rows 101 to 120.
        assertEquals(2, f.getLastPage()); // pages count from 0
        assertEquals(20, f.getReplicationLogs().length);
        f = new ShowRecvLogForm();
        f.setShowDate(today);
        f.setCurrentShowDate(today);
        // The index posted in the form counts from 1, unlike lastPage. Index 2 is the second page,
        // rows 51 to 100.
        f.setIndex(2);
        WebFixture.run("/system/recv/showRecvLog", f, req);
        Object[] rows = f.getReplicationLogs();
        assertEquals(50, rows.length);
        ShowRecvLogForm.ReplicationLogBean first = (ShowRecvLogForm.ReplicationLogBean) rows[0];
        assertEquals(51 + " line 51", first.getRowNum() + " " + first.getMessage());

        // the page posts back its date and page, while another session shows another date
        ShowRecvLogForm again = new ShowRecvLogForm();
        again.setShowDate(today);
        again.setCurrentShowDate(f.getCurrentShowDate());
        again.setIndex(f.getIndex());
        ShowRecvLogForm other = new ShowRecvLogForm();
        other.setShowDate("2001-01-01");
        // Another session shows the older date in between. The posted date and page still bring
        // back row 51.
        WebFixture.run("/system/recv/showRecvLog", other, select("logged"));
        WebFixture.run("/system/recv/showRecvLog", again, req);
        assertEquals(51, ((ShowRecvLogForm.ReplicationLogBean) again.getReplicationLogs()[0]).getRowNum());
    }
}
