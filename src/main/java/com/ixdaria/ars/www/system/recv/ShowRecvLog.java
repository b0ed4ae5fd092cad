/*
 * Struts action that shows one day of replication log entries for the session's receiver, a page
 * at a time. execute sorts the available dates newest first and uses the requested date, or else
 * the newest one. It asks ReplicationLogger.readLogs for the page described by the form's
 * LogResult and numbers each returned entry as a ReplicationLogBean. fillLogForm and showLastPage
 * then work out the page number, a ten-page window and its previous and next flags.
 * currentShowDate is kept on the form, so a change of date is detected and restarts with no start
 * row.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.DateUtil;
import unnamed.FileDateEntry;
import unnamed.ReceiverConfig;
import unnamed.ReplicationLogger;
import unnamed.LogResult;
import unnamed.LogManager;

public class ShowRecvLog extends StrutsAction implements ARSConstant
{
	private final static Comparator dateComparator = new ReverseStringComparator();

	public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)		// Not logged on yet
		{
			return forwardWithLanguage(mapping,"system-logon", request, response);
		}

		ReceiverConfig config = (ReceiverConfig)session.getAttribute("RECEIVER_SESSION_KEY");
		if (config == null)											// No receiver selected
		{
			return forwardWithLanguage(mapping,"system-logon", request, response);
		}
		
		Config arsConfig = Config.getInstance();
		LogManager manager = arsConfig.getLogManager();
		ReplicationLogger pool = manager.getReplicationLogger();

		ShowRecvLogForm _form = (ShowRecvLogForm)form;
		String showDate = _form.getShowDate();
		long showSize = _form.getShowSize();
		// index is one-based: index 3 with size 50 gives startLog 100. An index of 0 or less gives
		// -1, meaning no start row was asked for.
		long index = _form.getIndex() - 1;
		long startLog;
		if (index < 0)
			startLog = -1;
		else
			startLog = index * _form.getShowSize();
		
		try
		{
			String dates[] = pool.getLogDates(config);
			if (dates != null)
			{
				// Descending yyyy-MM-dd strings leave the latest day in dates[0].
				Arrays.sort(dates, dateComparator);
			}
			else
			{
				dates = new String[0];
			}
			_form.setDates(dates);
			if (showDate != null && !"".equals(showDate))
			{
				// When the date changes, the old day's page index is dropped and not applied to
				// the new log.
				if (!showDate.equals(_form.getCurrentShowDate()))
				{
					_form.setCurrentShowDate(showDate);
					startLog = -1;
				}
				Date date = DateUtil.parse(showDate, "yyyy-MM-dd");
				LogResult bean = _form.getLogBean();
				// The form's own LogResult is reused as the request; readLogs returns the result
				// that fillLogForm stores back on the form.
				bean.setIndexBegin(startLog);
				bean.setShowSize(showSize);
				LogResult result = pool.readLogs(config, date, bean);
				Collection c = result.getLogs();
				Iterator it = c.iterator();
				int x = 0;
				ArrayList replicationLogs = new ArrayList();
				while (it.hasNext())
				{
					FileDateEntry entry = (FileDateEntry)it.next();
					Date entryDate = entry.getEndDate();
					String message = entry.getLabel();
					x++;
					// With no start row, the rows read are the last ones of getTotalSize. Example: 123
					// with page size 50 reads 23 rows, numbered 101 to 123.
					if (startLog < 0)
					{
						long logItem = result.getTotalSize();
						startLog = logItem - c.size();
					}
					// Rows are numbered from one: start 100 numbers a page of 50 as 101 to 150.
					replicationLogs.add(new ShowRecvLogForm.ReplicationLogBean(startLog + x, entryDate.getTime(), message));
				}
				fillLogForm(_form, result, replicationLogs);
			}
			else if (dates != null && dates.length > 0)
			{
				Date date = DateUtil.parse(dates[0], "yyyy-MM-dd");
				LogResult bean = _form.getLogBean();
				bean.setIndexBegin(startLog);
				bean.setShowSize(showSize);
				LogResult result = pool.readLogs(config, date, bean);
				Collection c = result.getLogs();
				Iterator it = c.iterator();
				int x = 0;
				ArrayList replicationLogs = new ArrayList();
				while (it.hasNext())
				{
					FileDateEntry entry = (FileDateEntry)it.next();
					Date entryDate = entry.getEndDate();
					String message = entry.getLabel();
					x++;
					if (startLog < 0)
					{
						long logItem = result.getTotalSize();
						startLog = logItem - c.size();
					}
					replicationLogs.add(new ShowRecvLogForm.ReplicationLogBean(startLog + x, entryDate.getTime(), message));
				}
				_form.setCurrentShowDate(DateUtil.format(date, "yyyy-MM-dd"));
				fillLogForm(_form, result, replicationLogs);
			}
				
			return forwardWithLanguage(mapping,"success", request, response);
		}
		catch (Exception e)
		{
			// Any exception from reading logs or parsing a date is logged and ends in the failure
			// forward.
			manager.logWwwError(e);
		}
		return forwardWithLanguage(mapping,"failure", request, response);
	}

	/**
	 * Stores the result and rows, then derives paging from the result's begin row. A negative
	 * begin means no start row and is handed to showLastPage.
	 */
	private final ShowRecvLogForm fillLogForm(ShowRecvLogForm form, LogResult bean, ArrayList replicationLogs)
	{
		form.setLogBean(bean);
		form.setReplicationLogs(replicationLogs);
		long indexBegin = bean.getIndexBegin();
		if (indexBegin < 0)
		{
			// last page
			showLastPage(form, bean);
			return form;
		}
		// not last page
		long showSize = form.getShowSize();
		long totalSize = bean.getTotalSize();
		// Turns the row back into the one-based index: begin 100 with size 50 gives 3, which the
		// next request turns into startLog 100 again.
		form.setIndex(indexBegin / showSize + 1);
		// Pages are numbered from 0, e.g. indexBegin 100 with size 50 is page 2.
		long currentPageNumber = indexBegin / showSize;
		form.setPageCurrent(currentPageNumber);
		long startPageNumber = computePageStart(form, currentPageNumber);
		form.setPageStart(startPageNumber);
		form.setPageStop(computePageStop(form, indexBegin, startPageNumber, totalSize, showSize));
		// The result's page size replaces the form's only after the window was computed with the
		// form's value.
		form.setShowSize(bean.getShowSize());
		form.setLastPage(computePageCount(totalSize, showSize));
		return form;
	}

	/**
	 * Paging for the end of the log. With total 123 and size 50, computePageCount gives 2, so
	 * pageCurrent is 2, index is 3 and lastPage is 2.
	 */
	private final void showLastPage(ShowRecvLogForm form, LogResult bean)
	{
		long showSize = form.getShowSize();
		long totalSize = bean.getTotalSize();
		long pageCount = computePageCount(totalSize, showSize);
		long lastPageFirstRow = totalSize - totalSize % showSize + 1;
		long currentPageNumber = pageCount;
		form.setIndex(currentPageNumber + 1);
		form.setPageCurrent(currentPageNumber);
		long startPageNumber = computePageStart(form, currentPageNumber);
		form.setPageStart(startPageNumber);
		form.setPageStop(computePageStop(form, lastPageFirstRow, startPageNumber, totalSize, showSize));
		form.setShowSize(bean.getShowSize());
		form.setLastPage(pageCount);
	}

	/**
	 * Rounds the page down to a multiple of ten to start the window, e.g. page 23 gives 20.
	 * hasPrev is set only when the start is 10 or more.
	 */
	private final long computePageStart(ShowRecvLogForm form, long currentPageNumber)
	{
		long startPageNumber = currentPageNumber - currentPageNumber % 10;
		if (startPageNumber > 9)
		{
			form.setHasPrev(true);
		}
		else
		{
			form.setHasPrev(false);
		}
		return startPageNumber;
	}

	/**
	 * Gives the zero-based number of the last page. For size 50: count 50 gives 0, count 100 gives
	 * 50/50 = 1, count 123 gives 73/50 + 1 = 2, and count 0 gives -1. A page size of 0 throws
	 * ArithmeticException.
	 */
	private final long computePageCount(long count, long pageSize)
	{
		long pageCount = 0;
		if ((count - pageSize) % pageSize > 0)
			pageCount = (count - pageSize)  / pageSize + 1;
		else
			pageCount = (count - pageSize) / pageSize;
		return pageCount;
	}

	/**
	 * Ends the window at most nine pages past its start. Last page 23 with start 20 leaves 3,
	 * giving stop 23 and no next. Last page 35 with start 20 leaves 15, giving stop 29 and
	 * hasNext.
	 */
	private final long computePageStop(ShowRecvLogForm form, long currentLog, long pageStart, long count, long showSize)
	{
		long pageTotal = computePageCount(count, showSize);
		long pageStop = 0;
		long pageLeft = pageTotal - pageStart;
		if (pageLeft >= 10)
		{
			form.setHasNext(true);
			pageStop = pageStart + 9;
		}
		else
		{
			form.setHasNext(false);
			pageStop = pageStart + pageLeft;
		}
		return pageStop;
	}
}
