/*
 * Guards the page for entering a new receiver: without SYSTEM_SESSION_KEY in the session it
 * forwards to system-logon, otherwise it forwards straight to success and does no other work.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditNewRecv extends StrutsAction implements ARSConstant {
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    HttpSession session = request.getSession();
    if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
      return forwardWithLanguage(mapping, "system-logon", request, response);
    return forwardWithLanguage(mapping, "success", request, response);
  }
}
