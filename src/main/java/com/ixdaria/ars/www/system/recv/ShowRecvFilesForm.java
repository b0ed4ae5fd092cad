/*
 * Form behind the received-files page. It carries the current directory, the up link, the
 * breadcrumb list and the directory and file rows that ShowRecvFiles fills. The list getters hand
 * the page arrays from toArray, not the lists themselves. DirBean and FileBean are rows with a
 * selected flag that uncheck clears. ParentBean is a link target, and getSafeFullPath URL-encodes
 * paths for request parameters.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;

import unnamed.ByteCodec;
import unnamed.DateUtil;
import unnamed.UrlCodec;

public class ShowRecvFilesForm extends ActionForm
{
	private String directory;
	private ParentBean up;
	private ArrayList parentList;
	private ArrayList dirs;
	private ArrayList files;
	
	/**
	 * Starts with an empty directory, empty lists and an up link with empty path and name, so
	 * every getter works before the first listing.
	 */
	public ShowRecvFilesForm()
	{
		directory = "";
		up = new ParentBean();
		parentList = new ArrayList();
		dirs = new ArrayList();
		files = new ArrayList();
	}

	public final String getDirectory()
	{
		return directory;
	}
	
	public final void setDirectory(String directory)
	{
		this.directory = directory;
	}
	
	public final String getEscDirectory()
	{
		StringBuffer directorySB = new StringBuffer(directory);
		
		return toUnicodeEscape(directorySB);
	}

	private final String toUnicodeEscape(StringBuffer basicString)
	{
		StringBuffer encodedString = new StringBuffer("");

		for(int i = 0; i < basicString.length(); i++)
		{
			// Casting to short makes chars from 0x8000 up negative; shifts keep the sign and % 16
			// then yields -15..0, which toHexDigit corrects by adding 16. E.g. 0xFFFF is -1, and
			// each digit -1 maps to F.
			short u16Char = (short)(basicString.charAt(i));
			char digit1 = toHexDigit((u16Char >> 12) %16);
			char digit2 = toHexDigit((u16Char >> 8) %16);
			char digit3 = toHexDigit((u16Char >> 4) %16);
			char digit4 = toHexDigit((u16Char) % 16);

			encodedString.append("\\u");
			encodedString.append(digit1);
			encodedString.append(digit2);
			encodedString.append(digit3);
			encodedString.append(digit4);
		}

		return encodedString.toString();
	}

    private final char toHexDigit(int h)
    {
        char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        if(h < 0)
            h += 16;
        return hexChars[h];
    }

	public final ParentBean getUp()
	{
		return up;
	}
	
	public final void setUp(ParentBean up)
	{
		this.up = up;
	}
	
	public final Object[] getParentList()
	{
		return parentList.toArray();
	}
	
	public final void setParentList(ArrayList list)
	{
		this.parentList = list;
	}
	
	public final Object[] getFiles()
	{
		return files.toArray();
	}
	
	public final void setFiles(ArrayList files)
	{
		this.files = files;
	}
	
	public final Object[] getDirs()
	{
		return dirs.toArray();
	}
	
	public final void setDirs(ArrayList dirs)
	{
		this.dirs = dirs;
	}
	
	/**
	 * This no-argument reset is not the Struts reset(ActionMapping, HttpServletRequest), so Struts
	 * does not call it. ShowRecvFiles calls it before each listing. It clears the lists in place
	 * and leaves up unchanged.
	 */
	public final void reset()
	{
		directory = "";
		parentList.clear();
		dirs.clear();
		files.clear();
	}
	
	/**
	 * Clears the selected flag on every directory and file row and keeps the rows.
	 */
	public final void uncheck()
	{
		for (Iterator i = dirs.iterator(); i.hasNext();)
		{
			DirBean db = (DirBean)i.next();
			db.setSelected(false);
		}
		for (Iterator i = files.iterator(); i.hasNext();)
		{
			FileBean fb = (FileBean)i.next();
			fb.setSelected(false);
		}		
	}

	public static class DirBean
	{
		private String fullPath, name;
		private boolean selected;
		
		public DirBean(String fullPath, String name)
		{
			this.selected = false;
			this.fullPath = fullPath;
			this.name = name;
		}
		
		/**
		 * URL-encodes the relative path for a dir parameter, which ShowRecvFiles decodes back as
		 * UTF-8.
		 */
		public final String getSafeFullPath()
		{
			return UrlCodec.urlEncode(fullPath);
		}
		
		public final String getFullPath()
		{
			return fullPath;
		}
		
		public final void setFullPath(String fullPath)
		{
			this.fullPath = fullPath;
		}
		
		public final String getName()
		{
			return name;
		}
		
		public final void setName(String name)
		{
			this.name = name;
		}
		
		public final boolean isSelected()
		{
			return selected;
		}
		
		public final void setSelected(boolean selected)
		{
			this.selected = selected;
		}
	}

	public static class FileBean
	{
		private String fullPath, name;
		private long size, lastModified;
		private boolean selected;
		private TimeZone tz;
		
		public FileBean(String fullPath, String name, long size, long lastModified, TimeZone tz)
		{
			this.selected = false;
			this.fullPath = fullPath;
			this.name = name;
			this.size = size;
			this.lastModified = lastModified;
			this.tz = tz;
		}
		
		public final String getFullPath()
		{
			return fullPath;
		}
		
		public final void setFullPath(String fullPath)
		{
			this.fullPath = fullPath;
		}
		
		public final String getName()
		{
			return name;
		}
		
		public final void setName(String name)
		{
			this.name = name;
		}
		
		public final String getSize()
		{
			return ByteCodec.formatSize(size);
		}
		
		/**
		 * Formats in the zone captured when the bean was built. If that throws, it falls back to
		 * formatWithLocale with a (z) zone field in the pattern.
		 */
		public final String getLastModified()
		{	
			Date d = new Date(lastModified);
			try
			{
				return DateUtil.formatWithZone(d, "yyyy-MM-dd HH:mm", Locale.US, tz);
			}
			catch (Exception e)
			{
			}
			return DateUtil.formatWithLocale(d, "yyyy-MM-dd HH:mm (z)", Locale.US);
		}
		
		public final boolean isSelected()
		{
			return selected;
		}
		
		public final void setSelected(boolean selected)
		{
			this.selected = selected;
		}
	}

	/**
	 * Link entry: a path to navigate to and the text shown for it. The no-argument form gives
	 * empty strings for a form not yet filled.
	 */
	public static class ParentBean
	{
		private String fullPath;
		private String name;
		
		public ParentBean()
		{
			this.fullPath = "";
			this.name = "";
		}
		
		public ParentBean(String fullPath, String name)
		{
			this.fullPath = fullPath;
			this.name = name;
		}
		
		public final String getSafeFullPath()
		{
			return UrlCodec.urlEncode(fullPath);
		}
			
		public final String getFullPath()
		{
			return fullPath;
		}
		
		public final void setFullPath(String fullPath)
		{
			this.fullPath = fullPath;
		}
		
		public final String getName()
		{
			return name;
		}
		
		public final void setName(String name)
		{
			this.name = name;
		}
	}
}
