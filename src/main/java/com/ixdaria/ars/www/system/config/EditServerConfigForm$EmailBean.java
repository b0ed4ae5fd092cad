package com.ixdaria.ars.www.system.config;

/**
 * Admin email info container.
 */
public class EditServerConfigForm$EmailBean
{
    private String name;            
    private String email;
    
    public EditServerConfigForm$EmailBean ()
    {
    	this ("", "");
    }
    
    public EditServerConfigForm$EmailBean (String name, String email)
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
