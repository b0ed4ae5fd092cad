/*
 * Keeps one receiver's settings in fields with plain getters and setters. Enabling, home, alias,
 * home mappings and authentication are left to subclasses. Other classes read these values:
 * ReceiverManager names its listener thread after the user name, and LogRedoThread puts its
 * journal control record under the home. ProxySocketHelper opens the server socket from the host,
 * port, backlog and key store.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The settings of one replication receiver: who may log on (user name and password), where it
 * listens, how it secures the connection, and the proxy values shown on its page. The receiver
 * store creates the concrete ReplicationConfig.
 */
public abstract class ReceiverConfig
{
  /**
   * Every string setting starts empty rather than null.
   */
  private String username = "";
  private String password = "";
  private String host = "";
  /**
   * Zero until set; no range is checked here, so the caller must supply a usable port.
   */
  private int port = 0;
  /**
   * Length of the queue of pending connections handed to createServerSocket; 50 until set.
   */
  private int backlog = 50;
  private boolean secure = false;
  private boolean compressStream = false;
  private int windowSize = 1;
  private boolean maxThreadsFlag = false;
  /**
   * 65536 bytes, that is 64 KB, until set.
   */
  private int bufferSize = 65536;
  private boolean activeMode = false;
  private byte mode = 0;
  private String proxyHost = "";
  private int proxyPort = 0;
  private String proxyType = "";
  private String proxyUsername = "";
  private String proxyPassword = "";
  private String keyStoreName = "";
  private String keyStorePassword = "";
  private long timeoutMillis = 0;
  /**
   * Each config gets its own schedule object, returned by getStore. There is no setter, so callers
   * change the schedule in place.
   */
  private TimeWindowSchedule store = new TimeWindowSchedule();

  public abstract boolean isEnabled();

  public abstract void setEnabled(boolean enabled);

  /**
   * LogRedoThread opens lfsConfig.xml under this directory.
   */
  public abstract String getHome();

  public abstract void setHome(String home);

  public abstract String getAlias();

  public abstract void setAlias(String alias);

  public abstract ArrayList getHomeMappings();

  /**
   * Subclasses decide how a user name and password are checked.
   */
  public abstract boolean authenticate(String username, String password);

  public final String getUsername()
  {
    return username;
  }

  /**
   * The user name also names the listener thread that ReceiverManager starts, as [name][RecvHdlr].
   */
  public final void setUsername(String username)
  {
    this.username = username;
  }

  public final String getPassword()
  {
    return password;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }

  /**
   * Host, port and backlog are the values that createServerSocket binds the server socket to.
   */
  public final String getHost()
  {
    return host;
  }

  public final void setHost(String host)
  {
    this.host = host;
  }

  public final int getPort()
  {
    return port;
  }

  public final void setPort(int port)
  {
    this.port = port;
  }

  public final int getBacklog()
  {
    return backlog;
  }

  public final void setBacklog(int backlog)
  {
    this.backlog = backlog;
  }

  public final boolean getSecure()
  {
    return secure;
  }

  public final void setSecure(boolean secure)
  {
    this.secure = secure;
  }

  public final boolean getCompressStream()
  {
    return compressStream;
  }

  public final void setCompressStream(boolean compressStream)
  {
    this.compressStream = compressStream;
  }

  public final int getWindowSize()
  {
    return windowSize;
  }

  public final void setWindowSize(int windowSize)
  {
    this.windowSize = windowSize;
  }

  public final void setMaxThreadsFalse(boolean flag)
  {
    this.maxThreadsFlag = flag;
  }

  public final int getBufferSize()
  {
    return bufferSize;
  }

  public final void setBufferSize(int bufferSize)
  {
    this.bufferSize = bufferSize;
  }

  public final boolean getActiveMode()
  {
    return activeMode;
  }

  public final void setActiveMode(boolean activeMode)
  {
    this.activeMode = activeMode;
  }

  public final byte getMode()
  {
    return mode;
  }

  public final void setMode(byte mode)
  {
    this.mode = mode;
  }

  public final String getProxyHost()
  {
    return proxyHost;
  }

  public final void setProxyHost(String proxyHost)
  {
    this.proxyHost = proxyHost;
  }

  public final int getProxyPort()
  {
    return proxyPort;
  }

  public final void setProxyPort(int proxyPort)
  {
    this.proxyPort = proxyPort;
  }

  public final String getProxyType()
  {
    return proxyType;
  }

  public final void setProxyType(String proxyType)
  {
    this.proxyType = proxyType;
  }

  public final String getProxyUsername()
  {
    return proxyUsername;
  }

  public final void setProxyUsername(String proxyUsername)
  {
    this.proxyUsername = proxyUsername;
  }

  public final String getProxyPassword()
  {
    return proxyPassword;
  }

  public final void setProxyPassword(String proxyPassword)
  {
    this.proxyPassword = proxyPassword;
  }

  public final String getKeyStoreName()
  {
    return keyStoreName;
  }

  public final void setKeyStoreName(String keyStoreName)
  {
    this.keyStoreName = keyStoreName;
  }

  /**
   * createServerSocket reads this together with the key store name.
   */
  public final String getKeyStorePassword()
  {
    return keyStorePassword;
  }

  public final void setKeyStorePassword(String keyStorePassword)
  {
    this.keyStorePassword = keyStorePassword;
  }

  public final long getTimeoutMillis()
  {
    return timeoutMillis;
  }

  /**
   * Stored in milliseconds; zero until set.
   */
  public final void setTimeoutMillis(long timeoutMillis)
  {
    this.timeoutMillis = timeoutMillis;
  }

  public final TimeWindowSchedule getStore()
  {
    return store;
  }
}
