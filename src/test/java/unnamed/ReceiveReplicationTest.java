/*
 * Starts a real receiver through ReceiverManager on a loopback port and drives it with
 * ReplicationSender. The tests check that a tree and a later change are mirrored under the
 * receiver's files folder, that the port is freed on detach, that a wrong password is refused and
 * logged, and that SSL connects. The redo runs on its own thread, so checks poll until the folders
 * match or a limit passes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The receive job on loopback: a receiver attached behind the licence serves the stand-in sender.
 */
public class ReceiveReplicationTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ReceiverManager manager;
  private ReplicationConfig rc;

  @BeforeClass
  public static void runFolder()
  {
    if (System.getProperty("catalina.base") == null)
    {
      // Set only when unset, so a value another test in the same JVM chose stays in force.
      System.setProperty("catalina.base", "src/main/run");
    }
  }

  private Logger attach(boolean secure) throws IOException
  {
    // Binding port 0 yields a port that was free a moment ago. It is closed again and handed to
    // the receiver.
    ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    free.close();
    rc = new ReplicationConfig(null);
    rc.setUsername("backup");
    rc.setPassword("secret");
    rc.setHost("127.0.0.1");
    rc.setPort(free.getLocalPort());
    rc.setHome(tmp.newFolder("home").getPath());
    rc.setSecure(secure);
    // The keystore and its password are used only when secure is true.
    rc.setKeyStoreName("src/main/run/conf/keystore");
    rc.setKeyStorePassword("changeit");
    Logger logger = new Logger(rc);
    // Each test gets its own receiver configuration file in the temporary folder.
    manager = ReceiverManager.create(new File(tmp.getRoot(), "rpsRecv.xml"), null, null);
    manager.attachReceiver(rc, logger);
    return logger;
  }

  @After
  public void detach()
  {
    // Runs after every test, including the one that already detached at its end, so a second
    // detach must not throw.
    manager.detachReceiver(rc);
  }

  private static void write(File f, String text, long lastModified) throws IOException
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("UTF8"));
    f.setLastModified(lastModified);
  }

  /** Relative path to "dir", or to contents and last-modified time. */
  private static TreeMap tree(File dir, String prefix, TreeMap map) throws IOException
  {
    File[] files = dir.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      String path = prefix + files[i].getName();
      try
      {
        map.put(path, files[i].isDirectory() ? "dir"
            : new String(Files.readAllBytes(files[i].toPath()), "UTF8") + "@" + files[i].lastModified());
      }
      catch (NoSuchFileException e)
      {
        continue; // replaced by the redo thread meanwhile: the next look sees it
      }
      if (files[i].isDirectory())
      {
        tree(files[i], path + "/", map);
      }
    }
    return map;
  }

  /** The redo runs on its own thread: waits until the files folder matches. */
  private void assertReplicated(File src) throws Exception
  {
    File files = new File(rc.getHome(), "files");
    // Up to 100 looks, 100 ms apart, or about ten seconds. The final assert then shows the
    // difference.
    for (int i = 0; i < 100 && !tree(src, "", new TreeMap()).equals(tree(files, "", new TreeMap())); i++)
    {
      Thread.sleep(100);
    }
    assertEquals(tree(src, "", new TreeMap()), tree(files, "", new TreeMap()));
  }

  @Test
  public void sendsTreeAndChangesThenFreesPort() throws Exception
  {
    attach(false);
    File src = tmp.newFolder("src");
    write(new File(src, "sub/a.txt"), "alpha", 1000000000000L);
    write(new File(src, "sub/b.txt"), "beta", 1100000000000L);
    // An empty directory must still appear on the receiver, as "dir".
    new File(src, "empty").mkdir();
    ReplicationSender sender = new ReplicationSender("127.0.0.1", rc.getPort(), false);
    sender.send("backup", "secret", src);
    assertReplicated(src);

    write(new File(src, "sub/a.txt"), "changed", 1200000000000L);
    // The second send must delete b.txt on the receiver. The sender knows of it from the list its
    // first run saved.
    new File(src, "sub/b.txt").delete();
    sender.send("backup", "secret", src);
    assertReplicated(src);

    manager.detachReceiver(rc);
    // The closed connections may hold the port for a moment; the listener does not.
    for (int i = 0;; i++)
    {
      try
      {
        new ServerSocket(rc.getPort(), 1, InetAddress.getByName("127.0.0.1")).close();
        break;
      }
      catch (BindException e)
      {
        if (i == 20)
        {
          throw e;
        }
        Thread.sleep(100);
      }
    }
  }

  @Test
  public void wrongPasswordIsRefusedAndLogged() throws Exception
  {
    ReplicationLogger log = new ReplicationLogger();
    // The refusal is logged by the receiver's Logger, which this ReplicationLogger reads.
    log.addLogger(attach(false));
    File src = tmp.newFolder("src");
    write(new File(src, "a.txt"), "alpha", 1000000000000L);
    try
    {
      new ReplicationSender("127.0.0.1", rc.getPort(), false).send("backup", "wrong", src);
      fail("logged on with a wrong password");
    }
    catch (IOException e)
    {
      // answer puts the receiver's reason into the message.
      assertTrue(e.getMessage(), e.getMessage().indexOf("wrong user name or password") != -1);
    }
    boolean logged = false;
    // Polls for up to five seconds, because the receiver logs on its own thread.
    for (int i = 0; i < 50 && !logged; i++)
    {
      Thread.sleep(100);
      LogResult page = new LogResult();
      page.setShowSize(100);
      for (Iterator it = log.readLogs(rc, new Date(), page).getLogs().iterator(); it.hasNext();)
      {
        logged |= ((FileDateEntry) it.next()).getLabel().indexOf("wrong user name or password") != -1;
      }
    }
    assertTrue("refusal not in the replication log", logged);
    // A refused session writes nothing under files.
    assertFalse(new File(rc.getHome(), "files/a.txt").exists());
  }

  @Test
  public void acceptsSenderOverSsl() throws Exception
  {
    // The receiver uses the keystore. The sender's SSL accepts whatever certificate it shows.
    attach(true);
    File src = tmp.newFolder("src");
    write(new File(src, "dir/a.txt"), "over ssl", 1000000000000L);
    new ReplicationSender("127.0.0.1", rc.getPort(), true).send("backup", "secret", src);
    assertReplicated(src);
  }
}
