/*
 * Holds the replication receiver's settings in memory: home directory, alias, home mappings,
 * enabled flag, next sync log file sequence and an entry collection. Only save touches the backing
 * XmlEntryStore, and nothing here reads values from it, so setters change memory alone until save
 * is called. authenticate checks a login against the username and password that ReceiverConfig
 * supplies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

class ReplicationConfig extends ReceiverConfig
{
    /**
     * The default home depends on the platform: a ReplicationHome folder at the root of drive C on
     * Windows, otherwise at the filesystem root.
     */
    private String replicationHome = SystemInfo.isWindows ? "C:\\ReplicationHome" : "/ReplicationHome";
    private XmlEntryStore settings;
    /**
     * Starts at -1 until setNextSyncLogFileSeq is called; as a short it cannot go above 32767.
     */
    private short nextSyncLogFileSeq = -1;
    private boolean enabled = false;
    
    /**
     * Contains the entries of this configuration.
     */
    private Collection entries = new ArrayList(5);
    
    /**
     * Contructor.
     *
     * @param settings the store which contains the settings.
     */
    public ReplicationConfig(XmlEntryStore settings)
    {
        this.settings = settings;
    }
  
    /**
     * Returns the collection of entries of this configuration.
     * 
     * @return a collection of entries.
     */
    public final Collection getContacts()
    {
        return entries;
    }
    
    /**
     * Enables the replication.
     * 
     * @param enabled true to enable the replication receiving, false otherwise.
     */
    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    
    /**
     * Tests if this interface is enabled or not.
     * 
     * @return true if this interface is enabled, false otherwise.
     */
    public final boolean isEnabled()
    {
        return enabled;
    }
    
    /**
     * Saves the underlying settings store.
     * 
     * @exception ResourceMessageException if the settings could not be saved.
     */
    public final void save() throws ResourceMessageException
    {
        settings.save();
    }
    
    /**
     * Checks if the login information is correct or not.
     * 
     * @param username the username to check.
     * @param password the password to check.
     * @return true if the username/password pair is correct, false otherwise.
     */
    public final boolean authenticate(String username, String password)
    {
        // Null for either argument fails without any comparison. The comparison is exact and
        // case-sensitive, and if getUsername returns null every username fails, since equals(null)
        // is false.
        if (username == null || password == null)
        {
            return false;
        }
        
        return username.equals(getUsername())  
                && password.equals(getPassword());
    }   
    
    /**
     * Retrieves the home of replication.
     * 
     * @return the home of replicatoin.
     */
    public final String getHome()
    {
        return replicationHome;
    }
    
    /**
     * Sets the home of replication.
     * 
     * @param replicationHome the home of replication. 
     */
    public final void setHome(String replicationHome)
    {
        this.replicationHome = replicationHome;
    }
    
    /**
     * Sets the next synchronization log file sequence number.
     * 
     * @param nextSyncLogFileSeq the next synchronization log file sequence number.
     */
    public final void setNextSyncLogFileSeq(short nextSyncLogFileSeq)
    {
        this.nextSyncLogFileSeq = nextSyncLogFileSeq;
    }
    
    /**
     * Retrieves the next synchronization log file sequence number.
     * 
     * @return the next synchronization log file sequence number.
     */
    public final short getNextSyncLogFileSeq()
    {
        return nextSyncLogFileSeq;
    }
    
    /**
     * Retrieves the alias of this replication host.
     * 
     * @return the alias of this replication host.
     */
    public final String getAlias()
    {
        return alias;
    }
    
    /**
     * Sets the alias of this replication host.
     * 
     * @param alias the alias of this replication host. 
     */
    public final void setAlias(String alias)
    {
        this.alias = alias;
    }

    /**
     * Retrieves the list of home mappings.
     * 
     * @return the list of home mappings.
     */
    public final ArrayList getHomeMappings()
    {
        // Returns the list itself, so changes made by the caller show up in this configuration.
        return homeMappings;
    }
    
    /**
     * Sets the list of home mappings.
     * 
     * @param homeMappings the list of home mappings.
     */
    public final void setHomeMappings(ArrayList homeMappings)
    {
        // Replaces the reference; a null argument is stored and later returned by getHomeMappings.
        this.homeMappings = homeMappings;
    }  
    
    /**
     * Declared after the methods but set with the other field initializers during construction, so
     * alias starts empty and homeMappings starts as an empty list.
     */
    private String alias = "";
    private ArrayList homeMappings = new ArrayList();
}
