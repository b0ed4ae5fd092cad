/*
 * Creates a new receiver from the add form for a logged-in system session. It checks the name,
 * makes sure the home directory exists, registers the receiver with the shared Config instance,
 * sets its remaining properties, saves, and then applies the chosen enabled state. On success the
 * new ReceiverConfig is left in the session under RECEIVER_SESSION_KEY, which EditRecv reads next.
 * Any failure inside the try block is logged and its message is shown on the form.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.ReceiverConfig;

/** 
 * <p>Title: AddRecv.java</p>
 *
 * <p>Description:This class is to add an new receiver.</p>
 */
public class AddRecv extends StrutsAction implements ARSConstant
{
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    if (session.getAttribute("SYSTEM_SESSION_KEY")==null)
      return forwardWithLanguage(mapping, "system-logon", request, response);
    
    final EditRecvForm myForm = (EditRecvForm)form;
    
    // A missing or empty username ends the request here, with no message and before any directory
    // is created.
    if (myForm.getUsername()==null || "".equals(myForm.getUsername())) {
      return forwardWithLanguage(mapping, "failure", request, response);
    }
    
    // The home directory, with any missing parents, is created before anything is registered, so a
    // path that cannot be made ends the request without changing the configuration; a null home
    // directory makes the File constructor throw NullPointerException.
    if (!(new File(myForm.getHomeDir())).exists()) {
      if (!(new File(myForm.getHomeDir())).mkdirs()) {
        myForm.setMessage("Invalid home directory path.");
        return forwardWithLanguage(mapping, "failure", request, response);
      }
    }
    
    String username = myForm.getUsername();
    String password = myForm.getPassword();
    String alias = myForm.getAlias();
    String homeDir = myForm.getHomeDir();
    
    String listenHost = myForm.getListenHost();
    int listenPort = myForm.getListenPort();
    boolean enabled = myForm.isEnabled();
   
    Config config = Config.getInstance();
    try {
      
      // A duplicate name becomes an exception, so the shared catch block logs it and puts its text
      // on the form.
      if (config.getRPSReceiverConfig(username) != null)
      {
        throw new Exception("Receiver '" + username + "' exists already");
      }
      
      config.addRecv(username, password, listenHost, listenPort);
     
      ReceiverConfig recv = config.getRPSReceiverConfig(username);
      recv.setKeyStoreName(keystorePath);

      recv.setMaxThreadsFalse(false);
      recv.setAlias(alias);
      recv.setHome(homeDir);
      // The receiver is saved disabled, and the requested state is applied only after save,
      // through enableRecv or disableRecv.
      recv.setEnabled(false);
    
      config.save();

      if(enabled)
         config.enableRecv(recv);
      else
         config.disableRecv(recv);
      
      // keep the new receiver in the session for the edit page
      session.setAttribute("RECEIVER_SESSION_KEY", recv);
      myForm.setMessage("");
      return forwardWithLanguage(mapping, "success", request, response);
    }
    catch (Exception e)
    {
      config.getLogManager().logWwwError(e);
      myForm.setMessage(e.getMessage());    
      return forwardWithLanguage(mapping, "failure", request, response);
    }
  }
}
