/*
 * Carries the log page's request and its paging state between ShowSystemLog and the view. The
 * posted day, page index and page size drive the query. The action fills in the day list, the row
 * beans, the page bar values and the LogResult that goes back into the next query. SystemLogBean
 * formats one entry for display: it turns the time into a clock string and wraps and HTML-escapes
 * the message.
 */
package com.ixdaria.ars.www.system.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

import unnamed.DateUtil;
import unnamed.LogResult;
import unnamed.StringUtil;

/**
 * This ActionForm holds the search criteria.
 */
public class ShowSystemLogForm extends ActionForm
{
    /**
     * The day requested by the page; an empty value means the newest day.
     */
    private String showDate = "";    
    private Object[] dates = new Object[0];    
    private Collection systemLogs = new ArrayList();    

    // the date last shown; the page posts it back, so that a change of date is seen
    private String currentShowDate = "";
    private long pageStart = 0;
    private long pageStop = 0;
    private boolean hasNext = false;
    private boolean hasPrev = false;
    /**
     * 0-based number of the page being shown.
     */
    private long pageCurrent = 0;
    private long firstPage = 0;
    /**
     * 0-based number of the last page, as computed by ShowSystemLog.computeLastPage.
     */
    private long lastPage = 0;
    /**
     * 1-based page number posted by the page; ShowSystemLog turns it into the start row
     * (index-1)*showSize.
     */
    private long index = 0;
    /**
     * Rows per page; it is also the divisor in the paging arithmetic, so it must not be zero.
     */
    private long showSize = 50;
    /**
     * Sent into the query with its start row and page size set, then replaced by the query result.
     */
    private LogResult logBean = new LogResult();
  
    /**
     * Reset bean properties to their default state, as needed.
     */
    public final void reset (ActionMapping mapping, HttpServletRequest request)
    {
        // Only the two flags are cleared before request values are applied; every other field
        // keeps its current value.
        hasNext = false;
        hasPrev = false;
    }

    public final void setShowSize(long showSize)
    {
        this.showSize = showSize;
    }
    public final long getShowSize()
    {
        return showSize;
    }

    public final void setPageStart(long pageStart)
    {
        this.pageStart = pageStart;
    }
    public final long getPageStart()
    {
        return pageStart;
    }

    public final void setPageStop(long pageStop)
    {
        this.pageStop = pageStop;
    }
    public final long getPageStop()
    {
        return pageStop;
    }

    public final void setLogBean(LogResult logBean)
    {
        this.logBean = logBean;
    }
    public final LogResult getLogBean()
    {
        return logBean;
    }

    public final void setIndex(long index)
    {
        this.index = index;
    }
    public final long getIndex()
    {
        return index;
    }

    public final void setFirstPage(long firstPage)
    {
        this.firstPage = firstPage;
    }
    public final long getFirstPage()
    {
        return firstPage;
    }

    public final void setLastPage(long lastPage)
    {
        this.lastPage = lastPage;
    }
    public final long getLastPage()
    {
        return lastPage;
    }

    public final void setHasPrev(boolean hasPrev)
    {
        this.hasPrev = hasPrev;
    }
    /**
     * Named getPrev rather than isHasPrev, so by JavaBeans rules the readable property is prev
     * while the writable one is hasPrev.
     */
    public final boolean getPrev()
    {
        return hasPrev;
    }

    public final void setHasNext(boolean hasNext)
    {
        this.hasNext = hasNext;
    }
    public final boolean getNext()
    {
        return hasNext;
    }

    public final void setPageCurrent(long pageCurrent)
    {
        this.pageCurrent = pageCurrent;
    }

    public final long getPageCurrent()
    {
        return pageCurrent;
    }

    public final void setSystemLogs(Collection systemLogs)
    {
        this.systemLogs = systemLogs;
    }
    public final Object[] getSystemLogs()
    {
        // Returns a new array from toArray so the view can index the rows.
        return systemLogs.toArray();
    }    

    public final void setDates(Object[] dates)
    {
        this.dates = dates;
    }
    public final Object[] getDates()
    {
        return dates;
    }
    
    public final String getShowDate()
    {
        return showDate;
    }
    public final void setShowDate(String showDate)
    {
        this.showDate = showDate;
    }    

    public final String getCurrentShowDate ()
    {
        return currentShowDate;
    }
    public final void setCurrentShowDate (String currentShowDate)
    {
        this.currentShowDate = currentShowDate;
    }

    /**
     * SystemLog information container.
     */ 
    public static class SystemLogBean
    {
    	private long time;
    	private long rowNum;
    	private String message;
    	public SystemLogBean(long rowNum, long time, String message)
    	{
    		this.rowNum = rowNum;
    	    this.time    = time;
    	    this.message = message;
    	}
    	public final String getTimestamp()
    	{
    	    // Formats only the clock time, as 12-hour time with AM/PM in the US locale, from the
    	    // entry's milliseconds.
    	    return  DateUtil.formatDateInLocale (new Date(time), "hh:mm:ss a", Locale.US);
    	}
    	/**
    	 * Inserts a "<br>" once more than 112 characters have passed since the
    	 * last space or break, to allow html viewer word wrap.
    	 */
    	public final String getWrapMessage()
    	{
    	    final int MAX_LINE_LENGTH = 112;

    	    // Capacity only; breaks and escaping can still grow the buffer. A null message throws
    	    // here.
    	    StringBuffer sb = new StringBuffer(message.length() * 2);

    	    int lastSpace = 0;
    	    for (int a = 0; a < message.length(); a++)
    	    {
    	        if(Character.isSpaceChar(message.charAt(a)))
    	        {
    	            lastSpace = a;
    	        }

    	        // A break goes in before the first non-space character that is more than 112
    	        // characters past the last space or break. A 300-character message with no spaces
    	        // gets breaks before characters 113 and 226, because lastSpace starts at 0 and is
    	        // reset at each break.
    	        if((a - lastSpace) > MAX_LINE_LENGTH && !Character.isSpaceChar(message.charAt(a)))
    	        {
    	            sb.append("<br>");
    	            lastSpace = a;
    	        }

    	        // Escaping is applied per character after the break test, so the inserted tags
    	        // stay raw while the message text is escaped.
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
}
