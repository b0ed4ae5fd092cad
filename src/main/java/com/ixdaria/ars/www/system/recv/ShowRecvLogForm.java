/*
 * Form state for the replication log page. It holds the requested and last shown dates, the list
 * of dates, one page of rows, and the paging values ShowRecvLog computes. The action reads
 * showDate, index and showSize and writes the rest. logBean carries the LogResult between the
 * action and ReplicationLogger.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

import unnamed.LogResult;
import unnamed.DateUtil;
import unnamed.StringUtil;

public class ShowRecvLogForm extends ActionForm
{
	private String showDate;
	private Object[] dates;
	private Collection replicationLogs;
	/**
	 * The date last shown; the page posts it back, so that a change of date is seen.
	 */
	private String currentShowDate = "";
	private long pageStart;
	private long pageStop;
	private long pageCurrent;
	private long firstPage;
	private long lastPage;
	private boolean hasNext;
	private boolean hasPrev;
	private long index;
	private long showSize;
	private LogResult logBean;
	
	/**
	 * Page size defaults to 50 and index to 0, which ShowRecvLog treats as no start row.
	 */
	public ShowRecvLogForm()
	{
		this.showDate = "";
		this.dates = new Object[0];
		this.replicationLogs = new ArrayList();
		pageStart = 0;
		pageStop = 0;
		hasNext = false;
		hasPrev = false;
		pageCurrent = 0;
		firstPage = 0;
		lastPage = 0;
		index = 0;
		showSize = 50;
		logBean = new LogResult();
	}

	/**
	 * Struts calls this before filling the form from a request. Only the previous and next flags
	 * are cleared, so other fields keep their values unless the request or the action sets them.
	 */
	public final void reset(ActionMapping mapping, HttpServletRequest request)
	{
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
	 * The readable bean property is prev, while the setter is named for hasPrev.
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
	
	public final void setReplicationLogs(Collection replicationLogs)
	{
		this.replicationLogs = replicationLogs;
	}
	
	public final Object[] getReplicationLogs()
	{
		return replicationLogs.toArray();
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

	public final String getCurrentShowDate()
	{
		return currentShowDate;
	}
	
	public final void setCurrentShowDate(String currentShowDate)
	{
		this.currentShowDate = currentShowDate;
	}

	public static class ReplicationLogBean
	{
		private long rowNum;
		private long time;
		private String message;
		
		public ReplicationLogBean(long rowNum, long time, String message)
		{
			this.rowNum = rowNum;
			this.time = time;
			this.message = message;
		}
		
		/**
		 * Gives only the time of day, in 12-hour form with AM/PM.
		 */
		public final String getTimestamp()
		{
			Date date = new Date(time);
			return DateUtil.formatWithLocale(date, "hh:mm:ss a", Locale.US);
		}
		
		/**
		 * Every char is HTML-escaped. Once a line runs more than 112 chars past the last break,
		 * "<br>" goes before the next non-space char.
		 */
		public final String getWrapMessage()
		{
			StringBuffer sb = new StringBuffer(message.length() * 2);
			int lastBreakPoint = 0;
			int lineSize = 112;
			for (int i = 0; i < message.length(); i++)
			{
				char c = message.charAt(i);
				if (Character.isSpaceChar(c))
				{
					lastBreakPoint = i;
				}
				// lastBreakPoint moves to every space char, so only runs of non-space chars get
				// forced breaks. With 200 chars and no space, <br> goes before index 113, and the
				// next would come at 226.
				if (i - lastBreakPoint > lineSize)
				{
					if (!Character.isSpaceChar(c))
					{
						sb.append("<br>");
						lastBreakPoint = i;
					}
				}
				// The inserted <br> is not escaped, while every message char goes through
				// escapeHtml.
				sb.append(StringUtil.escapeHtml(c));
			}
			return sb.toString();
		}
		
		public final String getMessage()
		{
			return message;
		}
		
		public final long getRowNum()
		{
			return rowNum;
		}
	}
}
