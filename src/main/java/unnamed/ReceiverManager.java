/*
 * Creates the XML receiver store on demand and runs one OwnedTask listener per attached receiver,
 * each on its own thread. tasks and threads are keyed by the same ReceiverConfig and always change
 * together under this object's lock.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Holds the receiver store and the listener task of each attached receiver.
 */
public class ReceiverManager
{
  private File storeFile;
  private XmlEntryStore store;
  private HashMap tasks = new HashMap();
  private HashMap threads = new HashMap();

  private ReceiverManager(File storeFile)
  {
    this.storeFile = storeFile;
  }

  /**
   * Only the store file is kept: each receiver journals into its own home, so neither the logged
   * file system nor the third argument is used.
   */
  public static final ReceiverManager create(File storeFile, FileAccess fileSystem, Object unused)
  {
    return new ReceiverManager(storeFile);
  }

  /**
   * Loads the store on first use; a store that cannot be read throws, and is tried again on the
   * next call.
   */
  public final synchronized XmlEntryStore getEntryStore() throws IOException, ParserConfigurationException, SAXException
  {
    if (store == null)
    {
      // The field is set only after load succeeds, so other callers never see a half-loaded store.
      XmlEntryStore s = new XmlEntryStore(storeFile, this);
      s.load();
      store = s;
    }
    return store;
  }

  /**
   * Starts the receiver's listener on a thread of its own. A receiver already attached is left
   * as it is.
   */
  public final synchronized void attachReceiver(ReceiverConfig rc, Logger logger)
  {
    if (tasks.containsKey(rc))
    {
      return;
    }
    OwnedTask task = new OwnedTask(rc, logger);
    Thread thread = new Thread(task, "[" + rc.getUsername() + "][RecvHdlr]");
    // Both maps are filled before the thread starts, so a detach that follows at once finds the
    // thread.
    tasks.put(rc, task);
    threads.put(rc, thread);
    thread.start();
  }

  /**
   * Stops the receiver's listener, which closes its server socket. Nothing happens for a receiver
   * that is not attached.
   */
  public final synchronized void detachReceiver(ReceiverConfig rc)
  {
    OwnedTask task = (OwnedTask) tasks.remove(rc);
    Thread thread = (Thread) threads.remove(rc);
    // stop() does nothing while the listener has not begun to run, so it is repeated until the
    // listener has ended.
    while (task != null && thread.isAlive())
    {
      task.stop();
      try
      {
        // Each turn waits at most 100 ms. An interrupt of the caller ends the loop early, after
        // the map entries have already been removed.
        thread.join(100);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
  }
}
