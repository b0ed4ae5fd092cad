package com.ixdaria.ars.www.system.config;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This object contains information for updating
 * server data.
 */
public class EditServerConfigForm extends ActionForm
{
	private String title = "";
	
    private String loginName = "";    

    private String   password = "";
  
    private String hostname = "";
    
    private String systemHome = "";    
    
    private Collection smtpServers = new ArrayList (2);    // Collection of SMTPServerBean
    private EditServerConfigForm$SMTPServerBean newSmtpServer = new EditServerConfigForm$SMTPServerBean();
    private Collection adminContacts = new ArrayList (2);  // Collection of EmailBean
    private EditServerConfigForm$EmailBean reportSender = new EditServerConfigForm$EmailBean();
    private EditServerConfigForm$EmailBean newAdminContact = new EditServerConfigForm$EmailBean();    
    
    /**
     * Reset bean properties to their default state, as needed.
     */
    public final void reset (ActionMapping mapping, HttpServletRequest request)
    {
    }    
    
    public final EditServerConfigForm$SMTPServerBean getNewSmtpServer ()
    {
        return  newSmtpServer;
    }  
    public final void setNewSmtpServer (EditServerConfigForm$SMTPServerBean newSmtpServer)
    {
        this.newSmtpServer = newSmtpServer;
    }
    
    public final EditServerConfigForm$EmailBean getNewAdminContact ()
    {
        return  newAdminContact;
    }    
    public final void setNewAdminContact (EditServerConfigForm$EmailBean newAdminContact)
    {
        this.newAdminContact = newAdminContact;
    }
    
    public final String getLoginName ()
    {
        return  loginName;
    }

    public final void setLoginName (String loginName)
    {
        this.loginName = loginName;
    }

    public final String getPassword ()
    {
        return  password;
    }

    public final void setPassword (String password)
    {
        this.password = password;
    }


    public final String getHostname ()
    {
        return  hostname;
    }

    public final void setHostname (String hostname)
    {
        this.hostname = hostname;
    }
    
    public final String getSystemHome ()
    {
        return systemHome;
    }
    
    public final void setSystemHome (String systemHome)
    {
    	this.systemHome = systemHome;
    }    

    public final Object [] getSmtpServers ()
    {
        return smtpServers.toArray();       
    }
    public final void setSmtpServers (Collection smtpServers)
    {
        this.smtpServers = smtpServers;
    }

    public final EditServerConfigForm$EmailBean getReportSender ()
    {
        return reportSender;        
    }
    public final void setReportSender (EditServerConfigForm$EmailBean reportSender)
    {
        this.reportSender = reportSender;
    }


    public final Object [] getAdminContacts ()
    {
        return adminContacts.toArray();        
    }
    public final void setAdminContacts (Collection adminContacts)
    {
        this.adminContacts = adminContacts;
    }
}
