/*
 * Deletes the receiver named in the list form's removeReceiver field, for a logged-in system
 * session, and then saves the configuration. A missing or empty name goes to failure without
 * touching Config, and an exception from removing or saving is logged and also goes to failure.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * <p>Title: RemoveRecv.java</p>
 *
 * <p>Description:This class is to remove an exists receiver.</p>
 */
public class RemoveRecv extends StrutsAction implements ARSConstant
{
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    if (session.getAttribute("SYSTEM_SESSION_KEY")==null)
      return forwardWithLanguage(mapping, "system-logon", request, response);
    
    final ListRecvForm myForm = (ListRecvForm)form;
    String removeReceiver = myForm.getRemoveReceiver();
    
    if (removeReceiver==null || "".equals(removeReceiver)) {
      return forwardWithLanguage(mapping, "failure", request, response);
    }
    
    Config config = Config.getInstance();
    try 
    {
      // save runs only if removeRecv returned without throwing.
      config.removeRecv(removeReceiver);
      config.save();
      return forwardWithLanguage(mapping, "success", request, response);
    }
    catch (Exception e) 
    {
      config.getLogManager().logWwwError(e);
      return forwardWithLanguage(mapping, "failure", request, response);
    }
    
  }
}
