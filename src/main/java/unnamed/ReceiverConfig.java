package unnamed;

import java.util.ArrayList;

/**
 * The settings of one replication receiver: who may log on (label and description hold the user
 * name and password), where it listens, how it secures the connection, and the proxy values shown
 * on its page. The receiver store creates the concrete ReplicationConfig.
 */
public abstract class ReceiverConfig
{
  private String label = "";
  private String description = "";
  private String host = "";
  private int port = 0;
  private int backlog = 50;
  private boolean secure = false;
  private boolean clientAuth = false;
  private int maxThreads = 1;
  private boolean maxThreadsFlag = false;
  private int bufferSize = 65536;
  private boolean logging = false;
  private byte mode = 0;
  private String workDir = "";
  private int retries = 0;
  private String user = "";
  private String password = "";
  private String domain = "";
  private String keyStoreName = "";
  private String keyStorePassword = "";
  private long timeoutMillis = 0;
  private TimeWindowSchedule store = new TimeWindowSchedule();

  public abstract boolean isEnabled();

  public abstract void setEnabled(boolean enabled);

  public abstract String getHome();

  public abstract void setHome(String home);

  public abstract String getAlias();

  public abstract void setAlias(String alias);

  public abstract ArrayList getHomeMappings();

  public abstract boolean authenticate(String username, String password);

  public final String getLabel()
  {
    return label;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final String getDescription()
  {
    return description;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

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

  public final boolean getClientAuth()
  {
    return clientAuth;
  }

  public final void setClientAuth(boolean clientAuth)
  {
    this.clientAuth = clientAuth;
  }

  public final int getMaxThreads()
  {
    return maxThreads;
  }

  public final void setMaxThreads(int maxThreads)
  {
    this.maxThreads = maxThreads;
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

  public final boolean getLogging()
  {
    return logging;
  }

  public final void setLogging(boolean logging)
  {
    this.logging = logging;
  }

  public final byte getMode()
  {
    return mode;
  }

  public final void setMode(byte mode)
  {
    this.mode = mode;
  }

  public final String getWorkDir()
  {
    return workDir;
  }

  public final void setWorkDir(String workDir)
  {
    this.workDir = workDir;
  }

  public final int getRetries()
  {
    return retries;
  }

  public final void setRetries(int retries)
  {
    this.retries = retries;
  }

  public final String getUser()
  {
    return user;
  }

  public final void setUser(String user)
  {
    this.user = user;
  }

  public final String getPassword()
  {
    return password;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }

  public final String getDomain()
  {
    return domain;
  }

  public final void setDomain(String domain)
  {
    this.domain = domain;
  }

  public final String getKeyStoreName()
  {
    return keyStoreName;
  }

  public final void setKeyStoreName(String keyStoreName)
  {
    this.keyStoreName = keyStoreName;
  }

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

  public final void setTimeoutMillis(long timeoutMillis)
  {
    this.timeoutMillis = timeoutMillis;
  }

  public final TimeWindowSchedule getStore()
  {
    return store;
  }
}
