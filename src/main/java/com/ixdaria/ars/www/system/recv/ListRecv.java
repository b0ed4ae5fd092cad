/*
 * Builds the receiver list page for a logged-in system session. Each receiver in Config becomes a
 * ListRecvForm.ReceiverBean, the beans are sorted by name ignoring case, and the result is placed
 * on the form. The action also drops any receiver held in the session under RECEIVER_SESSION_KEY,
 * so EditRecv sends the user to system-logon until ShowRecv selects a receiver again.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.ars.www.system.recv.ListRecvForm.ReceiverBean;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.ReceiverConfig;

/**
 * <p>Title:ListRecv.java </p>
 *
 * <p>Description: This class is to forward the action to jsp page and provide the sorting method.</p>
 */
public class ListRecv extends StrutsAction implements ARSConstant
{
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
      return forwardWithLanguage(mapping, "system-logon", request, response);

    session.removeAttribute("RECEIVER_SESSION_KEY");

    ListRecvForm myForm = (ListRecvForm)form;
    Config config = Config.getInstance();

    try
    {
      // convert the receivers to beans
      Collection recvBeans = new java.util.Vector(50);
      // Beans are collected first and set on the form only after sorting, so a failure while
      // reading leaves the form with the list it held before.
      for (Iterator recvs = config.getRecvs().iterator(); recvs.hasNext();)
      {
        ReceiverConfig rcv = (ReceiverConfig)recvs.next();
        String username = rcv.getUsername();
        String password = "";
        String host     = rcv.getHost();
        int    port     = rcv.getPort();
        boolean enabled = rcv.isEnabled();
        boolean useSSL = rcv.getSecure();
        boolean compressStream = rcv.getCompressStream();
        recvBeans.add(new ReceiverBean(username, host, port, password, enabled, useSSL, compressStream));
      }

      // The cast holds because recvBeans is a Vector, which implements List. The sort is stable,
      // so receivers whose names differ only in case keep the order Config returned them in.
      java.util.Collections.sort((java.util.List)recvBeans, nameComparator);

      myForm.setReceivers(recvBeans);

      return forwardWithLanguage(mapping, "success", request, response);
    }
    catch(Exception e)
    {
      config.getLogManager().logWwwError(e);
      return forwardWithLanguage(mapping, "failure", request, response);
    }
  }


  /**
   * Shared comparator that orders ReceiverBean objects by name, ignoring case. Anything that is
   * not a ReceiverBean compares as equal to everything, and a null name throws
   * NullPointerException.
   */
  public static final Comparator nameComparator = new Comparator()
  {
    public final int compare(Object object1, Object object2)
    {
      if (! (object1 instanceof ReceiverBean)) return 0;
      if (! (object2 instanceof ReceiverBean)) return 0;

      ReceiverBean rb1 = (ReceiverBean)object1;
      ReceiverBean rb2 = (ReceiverBean)object2;

      return rb1.getName().compareToIgnoreCase(rb2.getName());
    }
  };
}
