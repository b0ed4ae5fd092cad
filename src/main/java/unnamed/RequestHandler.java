/*
 * Runs one receiving session on a socket. run reads the user-name and password frames, checks them
 * with settings.authenticate and answers OPT_OK. It then turns each frame up to OPT_END into a
 * journal entry through handle, flushes the journal and answers OPT_OK again. Any exception ends
 * the session with an OPT_ERROR frame carrying its message. Other threads can read status and
 * finished to follow the session, and reconnect swaps in a new socket's streams. openFile holds
 * the path set by OPT_OPEN, which later OPT_DATA and OPT_CLOSE frames need.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Serves one sender connected to a receiver. The sender logs on with the receiver's user name and
 * password, then sends file operations, which are journaled through the receiver's LogRedoThread
 * and redone into &lt;home&gt;/files. Frames are RpsHandler's: a type byte (one of the option codes
 * below), a 4-byte big-endian length, the payload. Text is UTF-8; paths are relative to the files
 * folder, with '/' between names.
 */
public class RequestHandler extends RpsHandler implements Runnable
{
  /** Sender: the user name, the first frame of a session. */
  public static final byte OPT_USER = 1;
  /** Sender: the password, right after the user name. */
  public static final byte OPT_PASSWORD = 2;
  /** Receiver: the log on, or the session up to the end frame, is accepted. No payload. */
  public static final byte OPT_OK = 3;
  /** Receiver: refused or failed, with the reason; the receiver then closes the connection. */
  public static final byte OPT_ERROR = 4;
  /** Sender: make the directory of the path, with its parents. */
  public static final byte OPT_MKDIR = 10;
  /** Sender: create or empty the file of the path; the data frames that follow write it. */
  public static final byte OPT_OPEN = 11;
  /** Sender: bytes appended to the open file. */
  public static final byte OPT_DATA = 12;
  /** Sender: close the open file; the payload is its last-modified time (ms since 1970, decimal). */
  public static final byte OPT_CLOSE = 13;
  /** Sender: delete the file or empty directory of the path. */
  public static final byte OPT_DELETE = 14;
  /** Sender: rename; the payload is the old path, a NUL character, the new path. */
  public static final byte OPT_RENAME = 15;
  /** Sender: set a last-modified time; the payload is the path, a NUL character, the time. */
  public static final byte OPT_SET_TIME = 16;
  /** Sender: end of session; the receiver answers OPT_OK and closes the connection. */
  public static final byte OPT_END = 17;

  private ReceiverConfig settings;
  private Logger logger;
  private LogRedoThread journal;
  private String remoteIp;
  private int remotePort;
  private File filesDir;
  private Socket socket;
  private InputStream in;
  private OutputStream out;
  /**
   * Full path of the file opened by OPT_OPEN. It is null before the first open and after each
   * close.
   */
  private String openFile = null;
  /**
   * Read through getResumeStatus. Its values are "logon", "receiving", "ended", or "failed: "
   * followed by the exception message.
   */
  private String status = "logon";
  private boolean finished = false;

  public RequestHandler(ReceiverConfig settings, Socket socket, ThreadGroup group, Logger logger,
                        LogRedoThread journal, String remoteIp, int remotePort) throws IOException
  {
    this.settings = settings;
    this.logger = logger;
    this.journal = journal;
    this.remoteIp = remoteIp;
    this.remotePort = remotePort;
    // toPath resolves every path the sender gives inside this folder.
    this.filesDir = new File(settings.getHome(), "files");
    reconnect(socket);
  }

  /**
   * Carries on with the given socket in place of the lost one.
   */
  public final void reconnect(Socket socket) throws IOException
  {
    this.socket = socket;
    in = new BufferedInputStream(socket.getInputStream(), Math.max(1024, settings.getBufferSize()));
    out = new BufferedOutputStream(socket.getOutputStream(), Math.max(1024, settings.getBufferSize()));
    // isReconnect reports false once the new streams are in place.
    reconnecting = false;
  }

  public final boolean isReconnect()
  {
    return reconnecting;
  }

  /**
   * Where the session stands: logon, receiving, or how it ended.
   */
  public final String getResumeStatus()
  {
    return status;
  }

  public final boolean isFinished()
  {
    return finished;
  }

  public final String getRemoteIp()
  {
    return remoteIp;
  }

  public final int getRemotePort()
  {
    return remotePort;
  }

  public final long getLastAccess()
  {
    return getLastReadTime();
  }

  public final Socket getSocket()
  {
    return socket;
  }

  /**
   * True when nothing was read for longer than the receiver's time-out (ten minutes if unset).
   */
  public final boolean isTimedOut()
  {
    // A time-out of 0 or less means the default. For example, an unset time-out gives 600000 ms,
    // measured from the last read.
    long timeout = settings.getTimeoutMillis() > 0 ? settings.getTimeoutMillis() : 10 * 60 * 1000;
    return System.currentTimeMillis() - getLastAccess() > timeout;
  }

  public final void stop()
  {
    // Closing the socket makes a read blocked in run fail, which ends the session through the
    // exception path.
    interrupted = true;
    try
    {
      socket.close();
    }
    catch (IOException e)
    {
    }
  }

  public final void run()
  {
    String who = remoteIp + ":" + remotePort;
    // Set to false only after OPT_END has been answered. It decides whether the closing line is
    // logged as an error or as info.
    boolean failed = true;
    logger.dispatchInfo("Connection from " + who);
    try
    {
      TaggedBytes opt = new TaggedBytes();
      String user = readText(opt, OPT_USER);
      String password = readText(opt, OPT_PASSWORD);
      // From here on, log lines name the user as well as the address.
      who = "user '" + user + "' from " + who;
      if (!settings.authenticate(user, password))
      {
        throw new ResourceMessageException("wrong user name or password");
      }
      // An OPT_OK frame with an empty payload accepts the log on.
      writeOption(out, new TaggedBytes(OPT_OK, new byte[0]));
      status = "receiving";
      // readOption refills the same opt object each time. The loop stops at OPT_END, which is
      // never passed to handle.
      for (readOption(in, opt); opt.type != OPT_END; readOption(in, opt))
      {
        handle(opt);
      }
      // Flushing before the answer means the final OPT_OK is sent only after the journal has been
      // written.
      journal.flush();
      writeOption(out, new TaggedBytes(OPT_OK, new byte[0]));
      status = "ended";
      failed = false;
    }
    catch (Exception e)
    {
      status = "failed: " + e.getMessage();
      try
      {
        // String.valueOf turns a null message into "null", so the error frame always carries text.
        writeOption(out, new TaggedBytes(OPT_ERROR, String.valueOf(e.getMessage())));
      }
      catch (IOException ioe)
      {
        // the connection is lost already
      }
    }
    finally
    {
      try
      {
        // Runs on every exit, so entries journaled before a failure are flushed too. After a
        // normal end this is a second flush.
        journal.flush();
      }
      catch (IOException e)
      {
        logger.dispatchError(e);
      }
      // stop closes the socket before finished is set, so a watcher that sees finished also finds
      // the connection closed.
      stop();
      finished = true;
      String line = "Session of " + who + " " + status + ". " + getStatistics();
      if (failed)
      {
        logger.dispatchError(line);
      }
      else
      {
        logger.dispatchInfo(line);
      }
    }
  }

  private final String readText(TaggedBytes opt, byte type) throws IOException
  {
    readOption(in, opt);
    if (opt.type != type)
    {
      // A frame out of order, such as a password before the user name, ends the session.
      throw new ResourceMessageException("option " + type + " expected, " + opt.type + " received");
    }
    return opt.asString();
  }

  /**
   * Journals the operation of one frame.
   */
  private final void handle(TaggedBytes opt) throws IOException
  {
    // Every frame takes the next journal sequence number, and its time of receipt becomes the
    // entry time.
    long sn = journal.nextSequence();
    long now = System.currentTimeMillis();
    // Data frames carry raw bytes and are not decoded as text.
    String text = opt.type == OPT_DATA ? "" : opt.asString();
    // Only rename and set-time use the NUL position. For "a.txt\0b.txt" it is 5, which gives old
    // path "a.txt" and new path "b.txt".
    int nul = text.indexOf('\0');
    switch (opt.type)
    {
      case OPT_MKDIR:
        journal.log(new CreateDirectoryOperation(sn, now, toPath(text)));
        break;
      case OPT_OPEN:
        // A new open replaces any path already held in openFile.
        openFile = toPath(text);
        journal.log(new FileOpenOperation(sn, now, openFile, false));
        break;
      case OPT_DATA:
        // The entry gets the frame's buffer with its offset and length. A negative length is
        // treated as zero.
        journal.log(new ByteArrayEntry(sn, now, getOpenFile(), opt.data, opt.offset, Math.max(0, opt.length)));
        break;
      case OPT_CLOSE:
        // The payload is parsed as decimal milliseconds. A non-number throws
        // NumberFormatException, which ends the session in run.
        journal.log(new FileEntry(sn, now, getOpenFile(), Long.parseLong(text)));
        // Data frames after a close are refused until the next OPT_OPEN.
        openFile = null;
        break;
      case OPT_DELETE:
        journal.log(new FileDeleteCommand(sn, now, toPath(text)));
        break;
      case OPT_RENAME:
        journal.log(new RenameFileOp(sn, now, toPath(text.substring(0, nul)), toPath(text.substring(nul + 1))));
        break;
      case OPT_SET_TIME:
        journal.log(new SetLastModifiedEntry(sn, now, toPath(text.substring(0, nul)),
                                             Long.parseLong(text.substring(nul + 1))));
        break;
      default:
        throw new ResourceMessageException("unknown option " + opt.type);
    }
  }

  private final String getOpenFile() throws IOException
  {
    if (openFile == null)
    {
      throw new ResourceMessageException("no open file");
    }
    return openFile;
  }

  /**
   * The full path in the files folder of a path sent, which may not lead out of it. '%' and ':'
   * are stored escaped, as the files page reads names ("%25" and "%3A").
   */
  private final String toPath(String sent) throws IOException
  {
    // Backslashes become '/' first, and '%' is escaped before ':' so the '%' of "%3A" is not
    // escaped again. For example, "a\b:c%" becomes "a/b%3Ac%25".
    String path = StringUtil.replace(StringUtil.replace(sent.replace('\\', '/'), "%", "%25"), ":", "%3A");
    // Wrapping the path in '/' lets a leading or trailing ".." match as well. For example, "../x"
    // is checked as "/../x/".
    if (("/" + path + "/").indexOf("/../") != -1)
    {
      throw new ResourceMessageException("path out of the files folder: " + sent);
    }
    return new File(filesDir, path).getPath();
  }
}
