package com.ixdaria.ars.www.system.config;

/**
 * SMTP server info container.
 */
public class EditServerConfigForm$SMTPServerBean
{
    private String host     = "";            
    private String authUser = "";
    private String authPwd  = "";
    
    public EditServerConfigForm$SMTPServerBean ()
    {
    	// To use bean setter
    }
    
    //helper for setting the properties at-once
    public EditServerConfigForm$SMTPServerBean (String host, String authUser, String authPwd)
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
