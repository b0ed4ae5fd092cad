/*
 * Orders listing beans by name, ignoring case, for the received-files page. The type of the first
 * argument decides which bean class both arguments are cast to. Other types, and null names,
 * compare as equal.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.Comparator;

class FileNameComparator implements Comparator
{
	public final int compare(Object o1, Object o2)
	{
		String n1 = null, n2 = null;
		if (o1 instanceof ShowRecvFilesForm.DirBean)
		{
			ShowRecvFilesForm.DirBean b1 = (ShowRecvFilesForm.DirBean)o1;
			ShowRecvFilesForm.DirBean b2 = (ShowRecvFilesForm.DirBean)o2;
			n1 = b1.getName();
			n2 = b2.getName();
		}
		else if (o1 instanceof ShowRecvFilesForm.FileBean)
		{
			ShowRecvFilesForm.FileBean b1 = (ShowRecvFilesForm.FileBean)o1;
			ShowRecvFilesForm.FileBean b2 = (ShowRecvFilesForm.FileBean)o2;
			n1 = b1.getName();
			n2 = b2.getName();
		}
		else
		{
			return 0;
		}
		
		if (n1 != null && n2 != null)
		{
			return n1.compareToIgnoreCase(n2);
		}
		return 0;
	}
}
