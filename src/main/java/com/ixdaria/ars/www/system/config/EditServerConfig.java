/*
 * Fills the server settings form from the shared Config instance so the page can show and edit
 * them. After the session check, the scalar settings are copied first. Each SMTP ConnectionInfo
 * and each admin NamedAddress then becomes a form bean, and the report sender comes last. A blank
 * bean goes into each "new" slot so one entry can be added, and UpdateServerConfig later rebuilds
 * the config from these same beans.
 */
package com.ixdaria.ars.www.system.config;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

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
 * This action loads all the general information.
 */
public class EditServerConfig extends StrutsAction implements ARSConstant
{	  
    public final ActionForward execute (ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
    	//check the session
        if (request.getSession().getAttribute("SYSTEM_SESSION_KEY")==null)
        {
            // Without the SYSTEM_SESSION_KEY attribute nothing is read from the config and the
            // request goes to the system logon forward instead.
            return  forwardWithLanguage (mapping, "system-logon", request, response);
        }
        
    	// get config
        Config conf = Config.getInstance();                 
        //get log manager
        LogManager logMgr = conf.getLogManager();
        
        //get the form
        EditServerConfigForm editConfigForm = (EditServerConfigForm) form;

        // The log manager is fetched before the try so the catch can log with it. The setters run
        // one by one, so an exception part way leaves the form holding whatever was set before it,
        // and the failure forward is taken.
        try
		{
			//set items
			editConfigForm.setLoginName ( conf.getSystemUser() );
			editConfigForm.setPassword  ( conf.getSystemPassword() );
			editConfigForm.setHostname  ( conf.getHostname() );
			editConfigForm.setSystemHome( conf.getSystemHome() );
			
			//set new smtp server
			EditServerConfigForm.SMTPServerBean smtpServerBean = new EditServerConfigForm.SMTPServerBean ();
			// A freshly built bean, so the add-server row starts with empty host, user and
			// password.
			editConfigForm.setNewSmtpServer( smtpServerBean );
			//set existing smtp servers
			Collection smtpServers = conf.getSMTPServers();
			Collection smtpServerBeans = new ArrayList ();
			// Each ConnectionInfo becomes one SMTPServerBean, in the order the config returns
			// them; an element of another type makes the cast throw and ends in the failure
			// forward.
			for (Iterator i = smtpServers.iterator(); i.hasNext();)
			{
				ConnectionInfo info = (ConnectionInfo) i.next ();
				String host     = info.getHostName();
				String authUser = info.getUserName();
				String authPwd  = info.getPassword();
				smtpServerBean  = new EditServerConfigForm.SMTPServerBean (host, authUser, authPwd);
				smtpServerBeans.add( smtpServerBean );
			}
			editConfigForm.setSmtpServers( smtpServerBeans );
			
			//set new contact admin
			EditServerConfigForm.EmailBean contactAdmin = new EditServerConfigForm.EmailBean ();
			editConfigForm.setNewAdminContact( contactAdmin );
			//set existing contact admin
			Collection contactAdmins = conf.getAdminContacts();
			Collection contactAdminBeans = new ArrayList();
			for (Iterator i = contactAdmins.iterator(); i.hasNext();)
			{
				NamedAddress address = (NamedAddress) i.next ();
				String name  = address.getName();
				String email = address.getAddress();
				contactAdmin = new EditServerConfigForm.EmailBean (name, email);
				contactAdminBeans.add( contactAdmin );
			}
			editConfigForm.setAdminContacts( contactAdminBeans );
			
			//set report sender
			NamedAddress reportSender = conf.getReportSender();
			// If getReportSender returns null this call throws, and the whole load goes to the
			// failure forward.
			String     name   = reportSender.getName();
			String     email  = reportSender.getAddress();
			EditServerConfigForm.EmailBean editReportSender = new EditServerConfigForm.EmailBean (name, email);
			editConfigForm.setReportSender( editReportSender );
			return forwardWithLanguage (mapping, "success", request, response);
		}
		catch (Exception e)
		{
			logMgr.logWwwError (e);
			return forwardWithLanguage (mapping, "failure", request, response);
        }
    }
}
