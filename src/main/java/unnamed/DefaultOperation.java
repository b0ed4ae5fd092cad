/*
 * A License subtype that hands its three constructor arguments straight to License and reports
 * type code 8 with a fixed name from TextConstants.
 */
package unnamed;

/**
 * License type with the type code 8.
 * 
 */
public class DefaultOperation extends License
{
    DefaultOperation(TransferInfo from, FlagSet to, LongRecord address)
    {
        super(from, to, address);
    }
    
	/**
	 * Returns the name of this license type.
	 */
	public final String getLicenseName()
	{
		return TextConstants.base64Text13;
	}	
	
	public final int getTypeCode()
	{
	    return 8;
	}
}
