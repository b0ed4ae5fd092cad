/*
 * Sorts strings in descending, case-insensitive order, so yyyy-MM-dd dates come newest first.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.Comparator;

class ReverseStringComparator implements Comparator
{
	public final int compare(Object o1, Object o2)
	{
		String s1 = (String)o1;
		String s2 = (String)o2;
		int rv = s1.compareToIgnoreCase(s2) * -1;
		return rv;
	}
}
