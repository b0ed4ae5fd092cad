/*
 * Holds the host name, user name and password for a connection as mutable fields; each starts as
 * an empty string rather than null, and the setters store whatever they are given.
 */
package unnamed;

public class ConnectionInfo
{
  private String hostName = "";
  private String userName = "";
  private String password = "";

  public final String getHostName()
  {
    return hostName;
  }

  public final void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public final String getUserName()
  {
    return userName;
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  public final String getPassword()
  {
    return password;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }
}
