/*
 * Writes the edited server settings from EditServerConfigForm back into the shared Config instance
 * and saves it. execute checks the session and hands the form to saveConfig. saveConfig sets the
 * login, password, system home (also pointing the log manager at it) and host name. It then
 * rebuilds the SMTP server list and the admin contact list from the form beans plus the optional
 * new entry, sets the report sender and finally calls save. Entries left blank drop out, and that
 * is how an entry is removed.
 */
package com.ixdaria.ars.www.system.config;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import java.io.File;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.ConnectionInfo;
import unnamed.LogManager;
import unnamed.NamedAddress;

/**
 * <b>Description:</b><br> 
 * This action update the general information.
 */
public class UpdateServerConfig extends StrutsAction implements ARSConstant
{	  
    public final ActionForward execute (ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
    	//check the session
        if (request.getSession().getAttribute("SYSTEM_SESSION_KEY")==null)
        {
            // Without the SYSTEM_SESSION_KEY attribute the request goes to the logon forward
            // before any setting is touched.
            return  forwardWithLanguage (mapping, "system-logon", request, response);
        }
        
    	// get config
        Config conf = Config.getInstance();                 
        // get log manager
        LogManager logMgr = conf.getLogManager();
        // get the system form
        EditServerConfigForm editConfigForm = (EditServerConfigForm) form;        
		// If anything throws, the Config setters called before that point have already run but
		// save is never reached; the error is logged and the failure forward is taken.
		try
		{		    
		    // update system config
		    saveConfig (editConfigForm);	    
			return forwardWithLanguage (mapping, "success", request, response);
		}
		catch (Exception e)
		{
			logMgr.logWwwError (e);
			return forwardWithLanguage (mapping, "failure", request, response);
        }
    }    

    /** 
     * Save the system config form to the actual config.
     */
    private final void saveConfig (EditServerConfigForm configForm)
    {
        // get config
        Config conf = Config.getInstance();     

        conf.setSystemUser ( configForm.getLoginName() );
        conf.setSystemPassword  ( configForm.getPassword() );
        
        // set the system home
        String systemHome = configForm.getSystemHome();
        conf.setSystemHome(systemHome);
        // The log manager is pointed at the same path as the new system home.
        conf.getLogManager().setDirectory(new File(systemHome));
        
        conf.setHostname  ( configForm.getHostname() );         
	        
	    // set smtp server
        Object[] smtpServers = configForm.getSmtpServers();
        ConnectionInfo info;
        String host, authUser, authPwd;
        ArrayList vSmtpServers = new ArrayList();
        // The list is rebuilt from scratch, so a server whose host was cleared is left out and
        // disappears from the config. User and password are copied as given, even when empty or
        // null.
        for (int i=0; smtpServers!=null && i<smtpServers.length; i++)
        {
            info     = new ConnectionInfo();
            EditServerConfigForm.SMTPServerBean smtpServer = (EditServerConfigForm.SMTPServerBean) smtpServers [i];
            host     = smtpServer.getHost ();
            // Ignore those that have no host specified
            if (host==null || "".equals (host))
            {
                continue;
            }
            authUser = smtpServer.getAuthUser ();
            authPwd  = smtpServer.getAuthPwd  ();
            info.setHostName (host);
            info.setUserName (authUser);
            info.setPassword (authPwd);            
            vSmtpServers.add (info);
        }
	        
        // set new smtp server
        EditServerConfigForm.SMTPServerBean newSmtpServer = configForm.getNewSmtpServer();            
        host = newSmtpServer.getHost();
        // The new-server row is appended after the existing servers, and only when it has a host.
        if (host!=null && !"".equals (host))
        {
            info = new ConnectionInfo();
            info.setHostName (host);
            info.setUserName (newSmtpServer.getAuthUser());
            info.setPassword (newSmtpServer.getAuthPwd());
            vSmtpServers.add (info);
        }
        conf.setSMTPServers (vSmtpServers);
    
	    // set report sender
	    EditServerConfigForm.EmailBean reportSender = configForm.getReportSender();
	    String name  = reportSender.getName();
	    String email = reportSender.getEmail();
	    // The report sender is always replaced, even with an empty name and address.
	    conf.setReportSender (new NamedAddress (name, email));	    
	        
	    // set admin contact
        Object[] adminContacts = configForm.getAdminContacts();               
        NamedAddress contactAdmin;
        ArrayList vContacts = new ArrayList();
        // Existing contacts are kept only when their email is non-empty; the name may be anything,
        // null included.
        for (int i=0; adminContacts!=null && i<adminContacts.length; i++)
        {
            EditServerConfigForm.EmailBean bean = (EditServerConfigForm.EmailBean) adminContacts[i];
            name  = bean.getName();            
            email = bean.getEmail();
            // Update those non-empty only
            if (email!=null && !"".equals (email))
            {
                contactAdmin = new NamedAddress (name, email);
                vContacts.add (contactAdmin);
            }
        }
        
        // set new admin contact            
        EditServerConfigForm.EmailBean newAdminContact = configForm.getNewAdminContact ();
        // The new contact is checked more strictly than the existing ones: besides a non-empty
        // email it also needs a non-null name, and it goes to the end of the list.
        if (newAdminContact!=null && newAdminContact.getEmail()!=null && newAdminContact.getName()!=null && !"".equals (newAdminContact.getEmail()))
        {
            name  = newAdminContact.getName();
            email = newAdminContact.getEmail();
            contactAdmin = new NamedAddress (name, email);
            vContacts.add (contactAdmin);
        }
        conf.setAdminContacts (vContacts);
        
        // save the steps above to config
        conf.save ();	         
    }
}
