package com.ixdaria.ars.www.system.config;

import java.util.Date;
import java.util.Locale;

import unnamed.DateUtil;
import unnamed.StringUtil;

/**
 * SystemLog information container.
 */ 
public class ShowSystemLogForm$SystemLogBean
{
	private long time;
	private long rowNum;
	private String message;
	public ShowSystemLogForm$SystemLogBean(long rowNum, long time, String message)
	{
		this.rowNum = rowNum;
	    this.time    = time;
	    this.message = message;
	}
	public final String getTimestamp()
	{
	    return  (String) DateUtil.formatDateInLocale (new Date(time), "hh:mm:ss a", Locale.US);
	}
	/**
	 * Inserts a "<br>" once more than 112 characters have passed since the
	 * last space or break, to allow html viewer word wrap.
	 */
	public final String getWrapMessage()
	{
	    final int MAX_LINE_LENGTH = 112;

	    StringBuffer sb = new StringBuffer(message.length() * 2);

	    int lastSpace = 0;
	    boolean foundSpace = false;
	    for (int a = 0; a < message.length(); a++)
	    {
	        if(Character.isSpaceChar(message.charAt(a)))
	        {
	            lastSpace = a;
	            foundSpace = true;
	        }

	        if(foundSpace && (a - lastSpace) > MAX_LINE_LENGTH && !Character.isSpaceChar(message.charAt(a)))
	        {
	            sb.append("<br>");
	            lastSpace = a;
	        }

	        sb.append(StringUtil.escapeHtml(message.charAt(a)));
	    }

	    return sb.toString();
	}
	public final String getMessage()
	{
	    return  message;
	}
	public final long getRowNum()
	{
	    return rowNum;
	}
}
