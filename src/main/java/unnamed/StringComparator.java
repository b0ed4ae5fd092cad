/*
 * Orders Strings by String.compareTo on behalf of a DebugLog owner, and treats null as equal to
 * anything.
 */
package unnamed;

import java.util.Comparator;

/**
 * Uses String.compareTo to compare elements.
 * 
 *
 */
class StringComparator implements Comparator 
{
	/**
	 * <p>The log that owns this comparator.</p>
	 */
	private final DebugLog owner;

	StringComparator(DebugLog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * <p>Returns a value indicating the relative order of the arguments.  
	 * In this case -- String.compareTo. If either argument is null, 0 is returned.</p>
	 * 
	 * @param arg0 Left-hand side of the comparison.
	 * @param arg1 Right-hand side of the comparison.
	 */
	public final int compare(Object arg0, Object arg1) 
	{	
		if (arg0 == null || arg1 == null)
		{
			return 0;
		}
		
		// Arguments that are not Strings throw ClassCastException here.
		String s1 = (String)arg0;
		String s2 = (String)arg1;
		
		return s1.compareTo(s2);
	}
}
