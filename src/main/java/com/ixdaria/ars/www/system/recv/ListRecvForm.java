/*
 * Form bean for the receiver list page. ListRecv fills it with ReceiverBean rows, and RemoveRecv
 * reads the name of the receiver to delete from removeReceiver. ReceiverBean is a plain holder for
 * one row: name, host, port, alias, and the enabled, SSL and compression flags.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.Collection;

import org.apache.struts.action.ActionForm;

public class ListRecvForm extends ActionForm
{
  private String removeReceiver = "";
  /**
   * Starts as an empty list, so getReceivers returns an empty array before ListRecv sets any rows.
   */
  private Collection receivers = new java.util.ArrayList(1);

  public final String getRemoveReceiver()
  {
    return this.removeReceiver;
  }

  public final void setRemoveReceiver(String newReceiver)
  {
    this.removeReceiver = newReceiver;
  }


  /**
   * Returns the rows in the collection's order, which ListRecv has already sorted by name.
   */
  public final Object[] getReceivers()
  {
    return this.receivers.toArray();
  }
  
  public final void setReceivers(java.util.Collection receivers)
  {
    this.receivers = receivers;
  }

  public static class ReceiverBean
  {
    private String  name = "";

    private String  host = "";
    private int     port = 8444;

    private String  alias = "";

    private boolean enabled = true;
    private boolean useSSL = true;
    private boolean compressStream = true;

    /**
     * This is the only constructor and it sets every field, so the field initializers above, such
     * as port 8444 and the true flags, are always overwritten.
     */
    public ReceiverBean(String name, String host, int port, String alias, boolean enabled, boolean useSSL, boolean compressStream)
    {
      this.name = name;

      this.host = host;
      this.port = port;

      this.alias = alias;

      this.enabled = enabled;
      this.useSSL  = useSSL;
      this.compressStream = compressStream;
    }

    public final boolean isEnabled()
    {
      return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
      this.enabled = enabled;
    }

    public final boolean isUseSSL()
    {
      return useSSL;
    }

    public final void setUseSSL(boolean useSSL)
    {
      this.useSSL = useSSL;
    }

    public final boolean isCompressStream()
    {
      return compressStream;
    }

    public final void setCompressStream(boolean compressStream)
    {
      this.compressStream = compressStream;
    }

    public final String getName()
    {
      return name;
    }

    public final void setName(String name)
    {
      this.name = name;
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

    public final String getAlias()
    {
      return this.alias;
    }

    public final void setAlias(String alias)
    {
      this.alias = alias;
    }
  }
}
