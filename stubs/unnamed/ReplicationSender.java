/*
 * Lists the folder as sorted relative paths and connects, retrying while the receiver is not
 * listening. It logs on, retrying a dropped connection up to 20 times, then sends MKDIR for each
 * folder and OPEN, DATA, CLOSE with the time for each file. Next it sends DELETE, deepest first,
 * for paths the saved list has but the folder lacks, and finally END. The list is saved only after
 * a session that did not throw.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the backup server that replicates to this program: sends a local folder tree to a
 * receiver over RequestHandler's frames.
 * <pre>java -cp target/classes unnamed.ReplicationSender host port user password folder [ssl]</pre>
 * Each run sends every directory and file (contents and last-modified time), then deletes on the
 * receiver what an earlier run sent from the same folder and is gone now; what was sent is listed
 * in the temporary folder (rps-sender-*.lst). Over SSL any server certificate is accepted.
 */
public class ReplicationSender extends RpsHandler implements RpsChannel
{
  private final String host;
  private final int port;
  private final boolean ssl;
  private Socket socket;
  private InputStream in;
  private OutputStream out;

  public ReplicationSender(String host, int port, boolean ssl)
  {
    this.host = host;
    this.port = port;
    this.ssl = ssl;
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length < 5)
    {
      System.err.println("usage: ReplicationSender host port user password folder [ssl]");
      System.exit(2);
    }
    new ReplicationSender(args[0], Integer.parseInt(args[1]), args.length > 5 && "ssl".equalsIgnoreCase(args[5]))
        .send(args[2], args[3], new File(args[4]));
    System.out.println("Sent " + args[4]);
  }

  /**
   * Logs on, sends the folder and ends the session; a refusal throws an IOException with the
   * receiver's reason.
   */
  public final void send(String user, String password, File folder) throws IOException
  {
    File sentList = new File(System.getProperty("java.io.tmpdir"), "rps-sender-" +
        Integer.toHexString((host + ":" + port + ":" + user + ":" + folder.getCanonicalPath()).hashCode()) + ".lst");
    TreeSet paths = new TreeSet();
    list(folder, "", paths);
    reconnect();
    try
    {
      for (int i = 0;; i++)
      {
        send(RequestHandler.OPT_USER, user);
        send(RequestHandler.OPT_PASSWORD, password);
        try
        {
          answer();
          break;
        }
        catch (IOException e)
        {
          // The receiver drops a connection while its last session is still ending: connect again.
          if (i == 20 || !(e instanceof EOFException || e instanceof SocketException))
          {
            throw e;
          }
          socket.close();
          pause(e);
          reconnect();
        }
      }
      for (Iterator it = paths.iterator(); it.hasNext();)
      {
        String path = (String) it.next();
        if (path.endsWith("/"))
        {
          send(RequestHandler.OPT_MKDIR, path);
        }
        else
        {
          sendFile(new File(folder, path), path);
        }
      }
      // Deepest first, so that a directory is empty when it is deleted.
      ArrayList old = new ArrayList();
      if (sentList.exists())
      {
        BufferedReader r = new BufferedReader(new FileReader(sentList));
        for (String line; (line = r.readLine()) != null;)
        {
          old.add(0, line);
        }
        r.close();
      }
      for (Iterator it = old.iterator(); it.hasNext();)
      {
        String path = (String) it.next();
        if (!paths.contains(path))
        {
          send(RequestHandler.OPT_DELETE, path);
        }
      }
      writeOption(this, new TaggedBytes(RequestHandler.OPT_END, new byte[0]));
      answer();
    }
    finally
    {
      socket.close();
    }
    Writer w = new FileWriter(sentList);
    for (Iterator it = paths.iterator(); it.hasNext();)
    {
      w.write(it.next() + "\n");
    }
    w.close();
  }

  /**
   * Adds the relative paths under dir, directories ending with '/', in sorted order.
   */
  private static void list(File dir, String prefix, TreeSet paths)
  {
    File[] files = dir.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      String path = prefix + files[i].getName();
      if (files[i].isDirectory())
      {
        paths.add(path + "/");
        list(files[i], path + "/", paths);
      }
      else
      {
        paths.add(path);
      }
    }
  }

  private final void sendFile(File f, String path) throws IOException
  {
    send(RequestHandler.OPT_OPEN, path);
    InputStream fin = new FileInputStream(f);
    try
    {
      byte[] buf = new byte[32768];
      for (int n; (n = fin.read(buf)) != -1;)
      {
        writeOption(this, new TaggedBytes(RequestHandler.OPT_DATA, buf, 0, n), false);
      }
    }
    finally
    {
      fin.close();
    }
    send(RequestHandler.OPT_CLOSE, Long.toString(f.lastModified()));
  }

  private final void send(byte type, String text) throws IOException
  {
    writeOption(this, new TaggedBytes(type, text), false);
  }

  private final void answer() throws IOException
  {
    out.flush();
    TaggedBytes opt = new TaggedBytes();
    readOption(in, opt);
    if (opt.type != RequestHandler.OPT_OK)
    {
      throw new IOException("Refused by the receiver: " + opt.asString());
    }
  }

  public final OutputStream getOutputStream()
  {
    return out;
  }

  public final Logger getLogger()
  {
    return null;
  }

  /**
   * Connects, trying again for a few seconds while the receiver is not listening yet.
   */
  public final void reconnect() throws IOException
  {
    for (int i = 0; socket == null || socket.isClosed(); i++)
    {
      try
      {
        socket = ssl ? sslContext().getSocketFactory().createSocket(host, port) : new Socket(host, port);
      }
      catch (ConnectException e)
      {
        if (i == 20)
        {
          throw e;
        }
        pause(e);
      }
    }
    in = new BufferedInputStream(socket.getInputStream());
    out = new BufferedOutputStream(socket.getOutputStream(), 65536);
  }

  /** Waits a quarter of a second before the next try; an interrupt gives up with the cause. */
  private static void pause(IOException cause) throws IOException
  {
    try
    {
      Thread.sleep(250);
    }
    catch (InterruptedException ie)
    {
      throw cause;
    }
  }

  private static SSLContext sslContext() throws IOException
  {
    try
    {
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new TrustManager[] {new X509TrustManager()
      {
        public void checkClientTrusted(X509Certificate[] chain, String authType)
        {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType)
        {
        }

        public X509Certificate[] getAcceptedIssuers()
        {
          return new X509Certificate[0];
        }
      }}, null);
      return context;
    }
    catch (Exception e)
    {
      throw new IOException(e.getMessage());
    }
  }
}
