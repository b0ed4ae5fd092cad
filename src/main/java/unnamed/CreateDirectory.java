/*
 * A log entry that, when replayed, creates one directory at its recorded path, mapped through
 * redoManager when one is set. It adds no fields of its own, so writing and reading fall through
 * to LogEntry, and type code 24 marks it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * <p>This class implement to log create directory operation.</p>
 * 
 */
class CreateDirectory extends LogEntry
{
    public CreateDirectory(long sn, long time, String path)
    {
    	super(sn, time, path);
    }
    
    /**
     * <p>Returns the type of this log entry.</p>
     * 
     * @return the type of this log entry.
     */
    final byte getType()
    {
        return 24;
    }
    
    final Object redo(Object o) 
    {
        String name = redoManager == null ? getPath() : redoManager.formatName(getPath());
    	
        LogFile.debug("Creating directory '" + name + "'");
        
    	File f = new File(name);
    	
    	// create the directory
    	f.mkdir();
        
        // The result of mkdir is ignored, so redo returns null whether or not the directory was
        // made.
        return null;
    }
	
    final void write(BufferedRandomAccessFile file) throws IOException
	{
		super.write(file);	    
	}
	
    protected final void readFields(BufferedRandomAccessFile file)
    {
		// no fields beyond those of the base entry
    }
}
