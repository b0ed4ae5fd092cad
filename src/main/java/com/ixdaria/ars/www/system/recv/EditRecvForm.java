/*
 * Holds the fields of the receiver add and edit pages as a Struts form bean. EditRecv fills it
 * from a ReceiverConfig, AddRecv reads the name, password, alias, home directory, listen host,
 * port and enabled flag from it, and error text travels back to the page through message. The
 * no-argument constructor supplies the defaults for a new receiver. Before each population, reset
 * clears only useProxy and enabled, so unchecked checkboxes, which browsers do not submit, end up
 * false. LimitBean carries one traffic-limit time slot as plain values, and getAllIPAddresses
 * builds the choices for the listen host.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: EditRecvForm.java </p>
 *
 * <p>Description: This class is to edit the receiver form.</p>
 */

public class EditRecvForm extends ActionForm
{
  private String username;
  private String password;
  private String alias;
  private String homeDir;
  private boolean showAdvanceOptions;
  private boolean useSSL;
  private boolean enabled;
  private boolean compressStream;
  private int windowSize;
  private int blockSize;
  private boolean activeMode;
  /**
   * Only 0 and 1 have meaning in this class: isTunnelMode tests for 0 and isBlockMode tests for 1,
   * so any other value makes both false.
   */
  private byte connectMode;
  /**
   * Holds LimitBean rows; getTrafficLimits calls toArray on it, so it must not be null when the
   * page reads it.
   */
  private ArrayList trafficLimits;
  private String listenHost;
  private int listenPort;
  private int maxBackLog;

  private String proxyHost;
  /**
   * Kept as text so an unset port can be empty; EditRecv writes an empty string when the
   * receiver's port is 0 or less.
   */
  private String proxyPort;
  private boolean useProxy;
  private String proxyType;
  private String proxyUsername;
  private String proxyPassword;

  private String sslKeyStoreFilePath;
  private String sslKeyStorePassphrase;
  /**
   * In milliseconds, so the default 300000 is 300 seconds.
   */
  private long timeout;

  /**
   * Blank row for adding a limit: all numeric parts are zero and the rate is an empty string.
   */
  private LimitBean newTrafficLimit = new LimitBean();
  /**
   * No constructor sets this, so it stays null until setHomeMappings is called, and
   * getHomeMappings needs that call first.
   */
  private List    homeMappings;
  
  /**
   * Text shown back to the user; AddRecv puts an exception message here on failure and clears it
   * on success.
   */
  private String message;

  /**
   * Struts calls reset before copying request parameters into the form, and a checkbox left
   * unchecked sends nothing. These two flags are therefore cleared here so that a missing
   * parameter reads as false. The other boolean fields keep their previous values.
   */
  public final void reset(ActionMapping mapping, HttpServletRequest request)
  {
    setUseProxy(false);
    setEnabled(false);
  }

  public EditRecvForm()
  {
    this("" /*username*/,
         "" /*password*/,
         true /*useSSL*/,
         true /*compressStream*/,
         8 /*windowSize*/,
         
         256 * 1024 /*blockSize*/,
         
         true /*activeMode*/,

         /*connectMode*/ (byte)0,

         new ArrayList(10) /*trafficLimits*/,

         "0.0.0.0" /*listenHost*/,
         9444      /*listenPort*/,

         4         /*maxBackLog*/,

         ""/*proxyHost*/,
         ""/*proxyPort*/,
         ""/*proxyType*/,
         ""/*proxyUsername*/,
         ""/*proxyPassword*/,

         "keystore"/*sslKeyStoreFilePath*/,
         "changeit"/*sslKeyStorePassphrase*/,

         /*300 sec*/
         300000L /*timeout*/,

         true      /*enabled*/);
  }

  /**
   * Assigns every field except alias, homeDir, showAdvanceOptions, useProxy, message and
   * homeMappings, which keep null or false, and newTrafficLimit, which keeps its blank
   * initializer.
   */
  public EditRecvForm(String username, String password,
                      boolean useSSL,
                      boolean compressStream,
                      int windowSize,
                      int blockSize,
                      boolean activeMode,
                      byte connectMode,
                      ArrayList trafficLimits,

                      String listenHost,
                      int listenPort,

                      int maxBackLog,

                      String proxyHost,
                      String proxyPort,
                      String proxyType,
                      String proxyUsername,
                      String proxyPassword,

                      String sslKeyStoreFilePath,
                      String sslKeyStorePassphrase,
                      long timeout,

                      boolean enabled)
  {
    this.username = username;
    this.password = password;
    this.useSSL = useSSL;
    this.compressStream = compressStream;
    this.windowSize = windowSize;
    this.blockSize = blockSize;
    this.activeMode = activeMode;
    this.connectMode = connectMode;
    this.trafficLimits = trafficLimits;

    this.listenHost = listenHost;
    this.listenPort = listenPort;

    this.maxBackLog = maxBackLog;

    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    this.proxyType = proxyType;
    this.proxyUsername = proxyUsername;
    this.proxyPassword = proxyPassword;

    this.sslKeyStoreFilePath = sslKeyStoreFilePath;
    this.sslKeyStorePassphrase = sslKeyStorePassphrase;
    this.timeout = timeout;

    this.enabled = enabled;
  }

  public final String getUsername()
  {
    return username;
  }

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

  public final String getAlias()
  {
    return alias;
  }

  public final void setAlias(String alias)
  {
    this.alias = alias;
  }

  /**
   * Not stored in the form; it is built on each call from the receivers' home directory constant
   * plus the platform separator, so it always ends in a separator.
   */
  public final String getDefaultHomeDir()
  {
    return ARSConstant.rcvsHomeDir + File.separator;
  }

  public final String getHomeDir()
  {
    return homeDir;
  }

  public final void setHomeDir(String homeDir)
  {
    this.homeDir = homeDir;
  }

  public final boolean isUseSSL()
  {
    return useSSL;
  }

  public final void setUseSSL(boolean useSSL)
  {
    this.useSSL = useSSL;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  public final void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public final boolean isShowAdvanceOptions()
  {
    return showAdvanceOptions;
  }

  public final void setShowAdvanceOptions(boolean showAdvanceOptions)
  {
    this.showAdvanceOptions = showAdvanceOptions;
  }

  public final boolean isCompressStream()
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

  public final int getBlockSize()
  {
    return blockSize;
  }

  public final void setBlockSize(int blockSize)
  {
    this.blockSize = blockSize;
  }

  public final boolean isActiveMode()
  {
    return activeMode;
  }

  public final void setActiveMode(boolean activeMode)
  {
    this.activeMode = activeMode;
  }


  public final boolean isBlockMode()
  {
    return connectMode == 1;
  }

  public final boolean isTunnelMode()
  {
    return connectMode == 0;
  }

  public final byte getConnectMode()
  {
    return connectMode;
  }

  public final void setConnectMode(byte connectMode)
  {
    this.connectMode = connectMode;
  }


  public final String getListenHost()
  {
    return listenHost;
  }

  public final void setListenHost(String listenHost)
  {
    this.listenHost = listenHost;
  }

  public final int getListenPort()
  {
    return listenPort;
  }

  public final void setListenPort(int listenPort)
  {
    this.listenPort = listenPort;
  }

  public final int getMaxBackLog()
  {
    return maxBackLog;
  }

  public final void setMaxBackLog(int maxBackLog)
  {
    this.maxBackLog = maxBackLog;
  }


  public final boolean isUseProxy()
  {
    return useProxy;
  }

  public final void setUseProxy(boolean useProxy)
  {
    this.useProxy = useProxy;
  }

  public final String getProxyHost()
  {
    return proxyHost;
  }

  public final void setProxyHost(String proxyHost)
  {
    this.proxyHost = proxyHost;
  }

  public final String getProxyPort()
  {
    return proxyPort;
  }

  public final void setProxyPort(String proxyPort)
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


  public final String getSslKeyStoreFilePath()
  {
    return sslKeyStoreFilePath;
  }

  public final void setSslKeyStoreFilePath(String sslKeyStoreFilePath)
  {
    this.sslKeyStoreFilePath = sslKeyStoreFilePath;
  }

  public final String getSslKeyStorePassphrase()
  {
    return sslKeyStorePassphrase;
  }

  public final void setSslKeyStorePassphrase(String sslKeyStorePassphrase)
  {
    this.sslKeyStorePassphrase = sslKeyStorePassphrase;
  }


  public final long getTimeout()
  {
    return this.timeout;
  }

  public final void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }

  /**
   * The page gets a new array built from the list, so replacing elements of that array does not
   * change the form's list.
   */
  public final Object[] getTrafficLimits()
  {
    return trafficLimits.toArray();
  }

  public final void setTrafficLimits(ArrayList trafficLimits)
  {
    this.trafficLimits = trafficLimits;
  }

  public final LimitBean getNewTrafficLimit()
  {
    return this.newTrafficLimit;
  }

  public final void setNewTrafficLimit(LimitBean nLimit)
  {
    this.newTrafficLimit = nLimit;
  }

  public final String getMessage()
  {
    return this.message;
  }

  public final void setMessage(String message)
  {
    this.message = message;
  }
  
  public final void setHomeMappings(List mappings)
  {
    this.homeMappings = mappings;
  }
  
  /**
   * Like getTrafficLimits, this hands the page an array of the list; it throws
   * NullPointerException if setHomeMappings was never called.
   */
  public final Object[] getHomeMappings()
  {
    return this.homeMappings.toArray();
  }
  
  public final Collection getAllIPAddresses()
  {
    // any local address
    String virtual = "0.0.0.0";
    String localhost = "127.0.0.1";

    Collection ips = new java.util.ArrayList(10);
    ips.add(virtual);
    
    try
    {
      for (InetAddress address : InetAddress.getAllByName(InetAddress.getLocalHost().getHostName()))
      {
        ips.add(address.getHostAddress());
      }
    }
    catch (java.net.UnknownHostException e){}

    // make sure "127.0.0.1" is in the list
    if (!ips.contains(localhost))
      ips.add(localhost);
    
    return ips;
  }

  /**
   * One traffic-limit time slot as the page shows it: the direction, the start and end day of the
   * week, hour and minute as bytes, and the rate as text.
   */
  public static class LimitBean
  {
    private byte inOrOut;

    private byte startDayOfWeek;
    private byte startHour;
    private byte startMin;
    
    private byte endDayOfWeek;
    private byte endHour;
    private byte endMin;
    
    /**
     * Kept as text so a blank row can hold an empty string; EditRecv stores the receiver's rate
     * here after dividing it by 1024.
     */
    private String maxTransferPerSec;
    
    /**
     * A blank row: every numeric part is zero and the rate is an empty string.
     */
    public LimitBean()
    {
      this((byte)0, (byte)0,   (byte)0,   (byte)0, (byte)0, (byte)0, (byte)0,   "");
    }
    
    public LimitBean(byte inOrOut,
                     byte startDayOfWeek, byte startHour, byte startMin,
                     byte endDayOfWeek,   byte endHour,   byte endMin,
                     String maxTransferPerSec)
    {
      this.inOrOut = inOrOut;
      this.startDayOfWeek = startDayOfWeek;
      this.startHour = startHour;
      this.startMin = startMin;
      this.endDayOfWeek = endDayOfWeek;
      this.endHour = endHour;
      this.endMin = endMin;
      this.maxTransferPerSec = maxTransferPerSec;
    }
    
    public final byte getInOrOut()
    {
      return (byte)0;
    }
    
    public final void setInOrOut(byte in)
    {
      this.inOrOut = in;
    }

    public final byte getStartDayOfWeek()
    {
      return startDayOfWeek;
    }
    
    public final void setStartDayOfWeek(byte day)
    {
      this.startDayOfWeek = day;
    }
    
    public final byte getStartHour()
    {
      return startHour;
    }

    public final void setStartHour(byte hour)
    {
      this.startHour = hour;
    }
    
    public final byte getStartMin()
    {
      return startMin;
    }
    
    public final void setStartMin(byte min)
    {
      this.startMin = min;
    }
    
    public final byte getEndDayOfWeek()
    {
      return endDayOfWeek;
    }

    public final void setEndDayOfWeek(byte day)
    {
      this.endDayOfWeek = day;
    }
    
    public final byte getEndHour()
    {
      return endHour;
    }
    
    public final void setEndHour(byte hour)
    {
      this.endHour = hour;
    }
    
    public final byte getEndMin()
    {
      return endMin;
    }
    
    public final void setEndMin(byte min)
    {
      this.endMin = min;
    }
    
    public final String getMaxTransferPerSec()
    {
      return maxTransferPerSec;
    }
    
    public final void setMaxTransferPerSec(String kb)
    {
      this.maxTransferPerSec = kb;
    }
  }
}
