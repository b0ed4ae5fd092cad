/*
 * Holds the server settings that EditServerConfig copies out of Config and UpdateServerConfig
 * writes back: login, password, host name, system home, a list of SMTP server beans, a list of
 * admin contact beans and the report sender. The two list getters return arrays built by toArray
 * whose elements are the very beans kept in the collections. Property writes on an indexed
 * element, such as the host of the first server, therefore reach the stored bean. The separate
 * new-server and new-contact beans carry one optional entry that the update appends to its list.
 */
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
    
    /**
     * The value 2 is initial capacity only; EditServerConfig replaces this list with one bean per
     * configured server.
     */
    private Collection smtpServers = new ArrayList (2);    // Collection of SMTPServerBean
    /**
     * Empty by default; UpdateServerConfig adds it to the server list only when its host is
     * non-empty.
     */
    private SMTPServerBean newSmtpServer = new SMTPServerBean();
    private Collection adminContacts = new ArrayList (2);  // Collection of EmailBean
    private EmailBean reportSender = new EmailBean();
    /**
     * Empty by default; UpdateServerConfig adds it only when its email is non-empty and its name
     * is non-null.
     */
    private EmailBean newAdminContact = new EmailBean();    
    
    /**
     * Reset bean properties to their default state, as needed.
     */
    public final void reset (ActionMapping mapping, HttpServletRequest request)
    {
    }    
    
    public final SMTPServerBean getNewSmtpServer ()
    {
        return  newSmtpServer;
    }  
    public final void setNewSmtpServer (SMTPServerBean newSmtpServer)
    {
        this.newSmtpServer = newSmtpServer;
    }
    
    public final EmailBean getNewAdminContact ()
    {
        return  newAdminContact;
    }    
    public final void setNewAdminContact (EmailBean newAdminContact)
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

    /**
     * Returns an array rather than the Collection so the view can address servers by position;
     * each call builds a new array, but its elements are the same bean objects.
     */
    public final Object [] getSmtpServers ()
    {
        return smtpServers.toArray();       
    }
    /**
     * Keeps the given collection itself, not a copy, so later changes to it show through
     * getSmtpServers.
     */
    public final void setSmtpServers (Collection smtpServers)
    {
        this.smtpServers = smtpServers;
    }

    public final EmailBean getReportSender ()
    {
        return reportSender;        
    }
    public final void setReportSender (EmailBean reportSender)
    {
        this.reportSender = reportSender;
    }


    /**
     * Same as getSmtpServers: a new array each call, sharing the EmailBean objects held in the
     * collection.
     */
    public final Object [] getAdminContacts ()
    {
        return adminContacts.toArray();        
    }
    /**
     * Keeps the given collection itself; UpdateServerConfig reads it back only through
     * getAdminContacts.
     */
    public final void setAdminContacts (Collection adminContacts)
    {
        this.adminContacts = adminContacts;
    }

    /**
     * Admin email info container.
     */
    public static class EmailBean
    {
        /**
         * The no-argument constructor sets both to empty strings; the two-argument one stores
         * whatever is passed, null included.
         */
        private String name;            
        private String email;
    
        public EmailBean ()
        {
            this ("", "");
        }
    
        public EmailBean (String name, String email)
        {
            this.name  = name;
            this.email = email;
        }
    
        public final String getName ()
        {
            return  name;
        }
    
        public final void setName (String name)
        {
            this.name = name;
        }
    
        public final String getEmail ()
        {
            return  email;
        }
    
        public final void setEmail (String email)
        {
            this.email = email;
        }   
    }

    /**
     * SMTP server info container.
     */
    public static class SMTPServerBean
    {
        /**
         * These start empty, so a bean built with the no-argument constructor and never filled is
         * skipped by UpdateServerConfig, which drops servers whose host is empty.
         */
        private String host     = "";            
        private String authUser = "";
        private String authPwd  = "";
    
        /**
         * Lets the bean be created first and filled later through its setters.
         */
        public SMTPServerBean ()
        {
            // To use bean setter
        }
    
        //helper for setting the properties at-once
        public SMTPServerBean (String host, String authUser, String authPwd)
        {
            this.host     = host;
            this.authUser = authUser;
            this.authPwd  = authPwd;
        }    
    
        public final String getHost ()
        {
            return  this.host;
        }
    
        public final void setHost (String host)
        {
            this.host = host;
        } 

        public final String getAuthUser ()
        {
            return authUser;
        }
    
        public final void setAuthUser (String authUser)
        {
            this.authUser = authUser;
        }	
    
        public final String getAuthPwd ()
        {
            return authPwd;
        }
    
        public final void setAuthPwd (String authPwd)
        {
            this.authPwd = authPwd;
        }	    	    
    }
}
