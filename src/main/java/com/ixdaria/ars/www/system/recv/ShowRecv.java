/*
 * Selects the receiver that the edit pages work on, for a logged-in system session. A recvName
 * request parameter picks that receiver from Config; without one, the receiver already in the
 * session is reused, and if there is none the request goes to failure. The chosen receiver is
 * stored under RECEIVER_SESSION_KEY, where EditRecv reads it, and an existing rpsLastVisitedLink
 * cookie is rewritten to point at the edit page.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.ReceiverConfig;
import unnamed.UrlCodec;

/**
 * <p>Title:ShowRecv.java </p>
 *
 * <p>Description: This class is to forward the action to jsp page.</p>
 */

public class ShowRecv extends StrutsAction implements ARSConstant
{
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    if (session.getAttribute("SYSTEM_SESSION_KEY")==null)
      return forwardWithLanguage(mapping, "system-logon", request, response);

    Config config = Config.getInstance();
    try
    {
      EditRecvForm myForm = (EditRecvForm)form;
      ReceiverConfig receiver;

      String selected = request.getParameter("recvName");
      if (selected == null || "".equals(selected))
      {
        receiver = (ReceiverConfig)session.getAttribute("RECEIVER_SESSION_KEY");
        if (receiver == null)
          return forwardWithLanguage(mapping, "failure", request, response);
      }
      else
      {
        receiver = config.getRPSReceiverConfig(selected);
      }

      // Set current receiver to session
      session.setAttribute("RECEIVER_SESSION_KEY", receiver);

      // update last visited link in cookie
      Cookie[] cookies = request.getCookies();
      // getCookies returns null when the request carries no cookies, hence the check. Only the
      // first cookie named rpsLastVisitedLink is changed, and it is sent back with path /; if the
      // browser sent no such cookie, none is created.
      if (cookies != null)
      {
        for (int i=0; i < cookies.length; i++)
        {
          Cookie cookie = cookies[i];
          if ("rpsLastVisitedLink".equals(cookie.getName()))
          {
            cookie.setValue(UrlCodec.urlEncode("/rps/jsp/system/recv/index.jsp?content=editRecv"));
            cookie.setPath("/");
            response.addCookie(cookie);
            break;
          }
        }
      }

      return forwardWithLanguage(mapping, "success", request, response);
    }
    catch (Exception e)
    {
      config.getLogManager().logWwwError(e);
      return forwardWithLanguage(mapping, "failure", request, response);
    }
  }
}
