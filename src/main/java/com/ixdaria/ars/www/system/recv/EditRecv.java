package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.ars.www.system.recv.EditRecvForm.LimitBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.ReceiverConfig;
import unnamed.TimeSlot;

/**
 * <p>Title:EditRecv.java </p>
 *
 * <p>Description: This class is to forward the action to jsp page.</p>
 */
public class EditRecv extends StrutsAction implements ARSConstant
{
  /**
   * Fills the edit form from the receiver kept in the session. The only gate is that session
   * entry, which ShowRecv or AddRecv set and ListRecv clears. Without it, the request goes to the
   * logon page.
   */
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ReceiverConfig receiver = (ReceiverConfig)session.getAttribute("RECEIVER_SESSION_KEY");
    if (receiver==null)
      return forwardWithLanguage(mapping, "system-logon", request, response);

    Config config = Config.getInstance();

    try
    {
      EditRecvForm myForm = (EditRecvForm)form;
      copyToForm(receiver, myForm);
      return forwardWithLanguage(mapping, "success", request, response);
    }
    catch (Exception e)
    {
      config.getLogManager().logWwwError(e);
      return forwardWithLanguage(mapping, "failure", request, response);
    }
  }
  
  /**
   * Each form field takes the getter shown here. ListRecv pairs getSecure with useSSL and
   * getCompressStream with compressStream in the same way, so keep the two in step.
   */
  private final void copyToForm(ReceiverConfig rcv, EditRecvForm form)
  {
    form.setUsername(rcv.getUsername());
    form.setPassword(rcv.getPassword());
    form.setAlias(rcv.getAlias());
    form.setHomeDir(rcv.getHome());
    form.setUseSSL(rcv.getSecure());
    form.setEnabled(rcv.isEnabled());
    form.setCompressStream(rcv.getCompressStream());
    form.setWindowSize(rcv.getWindowSize());
    form.setBlockSize(rcv.getBufferSize());
    form.setActiveMode(rcv.getActiveMode());
    form.setConnectMode(rcv.getMode());
    form.setListenHost(rcv.getHost());
    form.setListenPort(rcv.getPort());
    form.setMaxBackLog(rcv.getBacklog());

    // The proxy counts as in use whenever getProxyHost is not empty.
    form.setUseProxy(! "".equals(rcv.getProxyHost()));
    form.setProxyHost(rcv.getProxyHost());
    // Zero or a negative value shows as a blank port; 8080 shows as "8080".
    form.setProxyPort((rcv.getProxyPort()>0)?Integer.toString(rcv.getProxyPort()):"");
    form.setProxyType(rcv.getProxyType());
    form.setProxyUsername(rcv.getProxyUsername());
    form.setProxyPassword(rcv.getProxyPassword());

    form.setSslKeyStoreFilePath(rcv.getKeyStoreName());
    form.setSslKeyStorePassphrase(rcv.getKeyStorePassword());

    form.setTimeout(rcv.getTimeoutMillis());
    
    form.setHomeMappings(rcv.getHomeMappings());
    
    // copy traffic limits of the receiver into the form
    java.util.ArrayList trafficLimits = new java.util.ArrayList(10);
    // Builds one LimitBean for each time slot, in the order the store returns them.
    for (java.util.Iterator it = rcv.getStore().getEntries().iterator(); it.hasNext();)
    {
      TimeSlot timeSlot = (TimeSlot)it.next();
      // The last value is getMaxTransferPerSec divided by 1024 with integer division: 2048 gives
      // "2" and 1500 gives "1".
      trafficLimits.add(new LimitBean(timeSlot.getInOrOut(),
                                      timeSlot.getStartDayOfWeek(),
                                      timeSlot.getStartHour(),
                                      timeSlot.getStartMin(),
                                      timeSlot.getEndDayOfWeek(),
                                      timeSlot.getEndHour(),
                                      timeSlot.getEndMin(),
                                      Long.toString(timeSlot.getMaxTransferPerSec()/1024)));
    }
    form.setTrafficLimits(trafficLimits);
    // Starts with an empty limit for the add-new row.
    form.setNewTrafficLimit(new LimitBean());
  }
}
