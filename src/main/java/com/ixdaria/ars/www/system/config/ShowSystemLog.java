/*
 * Shows one day of the system log a page at a time. execute turns the posted 1-based page index
 * and the page size into a zero-based start row, then lists and sorts the log days. It picks the
 * requested day or else the newest, asks the system logger for one page of that day, and wraps
 * each entry into a numbered SystemLogBean. fillForm stores the result and works out the page bar:
 * current page, first and last page in the bar, prev/next flags and the last page number. When no
 * start row was given it calls fillFormAtEnd, because a start row of -1 stands for the last page
 * throughout.
 */
package com.ixdaria.ars.www.system.config;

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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.DateUtil;
import unnamed.FileDateEntry;
import unnamed.LogManager;
import unnamed.LogResult;
import unnamed.SystemLogger;

/**
 * <b>Description:</b><br>
 * Action for show system log
 */
public class ShowSystemLog extends StrutsAction implements ARSConstant
{
    // sorts the dates from recent to old
    private static final Comparator dateComparator = new Comparator()
    {
        // Reverse, case-insensitive string order; for day names in the yyyy-MM-dd form parsed
        // below, this puts the newest day first, so dates[0] is the latest.
        public final int compare(Object o1, Object o2)
        {
            // This comparator sorts the dates from recent to old
            return ((String) o1).compareToIgnoreCase ((String) o2) * -1;
        }
    };

    public final ActionForward execute (ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
    {
        // check the session
       if (request.getSession().getAttribute("SYSTEM_SESSION_KEY")==null)
        {
            return  forwardWithLanguage (mapping, "system-logon", request, response);
        }

        // get config
        Config conf = Config.getInstance();
        // get log manager
        LogManager logMgr = conf.getLogManager();
        // get system log manager
        SystemLogger sysLogMgr = logMgr.getSystemLogger();
        ShowSystemLogForm showSysLogForm = (ShowSystemLogForm) form;
        String date = showSysLogForm.getShowDate();
        long showSize = showSysLogForm.getShowSize();
        // The index is the 1-based page number posted by the page. Page 3 with size 50 gives start
        // row (3-1)*50 = 100, while an index of 0 or less gives -1, which means the last page.
        long indexBegin = showSysLogForm.getIndex()-1;

        if(indexBegin < 0)
            indexBegin = -1;
        else
            indexBegin = indexBegin * showSysLogForm.getShowSize();

        try
        {

            // get all the dates
            String[] dates = sysLogMgr.listLogFiles ();
            // listLogFiles may return null; an empty array replaces it so the date list and the
            // latest-day branch both see zero days.
            if (dates != null) {
                // sort the returned log folder names
                Arrays.sort (dates, dateComparator); 
            }
            else {
                // this is to prevent error if no system log found.
                dates = new String[0];
            }
            
            showSysLogForm.setDates (dates);

            // use the selected date; if no date is selected, retrieve the latest date
            if (date!=null && !"".equals (date))
            {
                // set show date in form for displaying in the browser
                String currentShowDate = showSysLogForm.getCurrentShowDate ();
                
                // A day other than the one shown last time starts again at its last page, since
                // the posted page index belongs to the old day.
                if (!date.equals (currentShowDate))
                {
                    showSysLogForm.setCurrentShowDate (date);
                    indexBegin = -1;
                }
                
                // get logs for show date    
                Date showDate = DateUtil.parseDate (date, "yyyy-MM-dd");
                // The form's LogResult carries the start row and page size into getLogsForDay;
                // fillForm later replaces it with the returned result.
                LogResult rslogBean = showSysLogForm.getLogBean();
                rslogBean.setIndexBegin(indexBegin);
                rslogBean.setShowSize(showSize);
                LogResult result = sysLogMgr.getLogsForDay (showDate, rslogBean);

                Collection logs = result.getLogs();
                String message;
                int x = 0;
                ArrayList logResultList = new ArrayList();
                for (Iterator i = logs.iterator(); i.hasNext ();)
                {
                    FileDateEntry logResult = (FileDateEntry) i.next ();
                    Date entryDate = logResult.getEndDate ();
                    message = logResult.getLabel();
                    x++;
                    // With a negative start, rows are numbered from the end: 230 entries in total
                    // with 30 returned makes indexBegin 200, so the rows read 201 to 230. With
                    // start 100, a page of 50 is numbered 101 to 150.
                    if(indexBegin < 0)
                    {
                    	indexBegin = result.getTotalSize() - logs.size();
                    }

                    // Each bean keeps the entry's end time in milliseconds and uses its label as
                    // the message.
                    logResultList.add(new ShowSystemLogForm.SystemLogBean(indexBegin + x, entryDate.getTime(), message));
                }

                this.fillForm(showSysLogForm, result, logResultList);
            }
            else
            {
                // get logs for latest date
                if (dates != null && dates.length > 0)
                {
                    // With no day chosen, dates[0] is the newest day after the sort. When there
                    // are no days at all, nothing is loaded and the page still goes to success.
                    Date showDate = DateUtil.parseDate (dates[0], "yyyy-MM-dd");
                    LogResult rslogBean = showSysLogForm.getLogBean();
                    rslogBean.setIndexBegin(indexBegin);
                    rslogBean.setShowSize(showSize);
                    LogResult result = sysLogMgr.getLogsForDay (showDate,rslogBean);
                    
                    Collection logs = result.getLogs();
                    String message;
                    int x = 0;
                    ArrayList logResultList = new ArrayList();
                    for (Iterator i = logs.iterator(); i.hasNext ();)
                    {
                        FileDateEntry logResult = (FileDateEntry) i.next ();
                        Date entryDate = logResult.getEndDate ();
                        message = logResult.getLabel();
                        x++;
                        if(indexBegin < 0)
                        {
                        	indexBegin = result.getTotalSize() - logs.size();
                        }
                        logResultList.add(new ShowSystemLogForm.SystemLogBean(indexBegin + x, entryDate.getTime(), message));
                    }

                    // Records the day shown, so that the next request can tell whether the user
                    // switched days.
                    showSysLogForm.setCurrentShowDate (DateUtil.formatDate (showDate, "yyyy-MM-dd"));

                    this.fillForm(showSysLogForm, result, logResultList);
                }
            }
            
            return  forwardWithLanguage (mapping, "success", request, response);
        }
        catch (Exception e)
        {
            logMgr.logWwwError (e);
            return  forwardWithLanguage (mapping, "failure", request, response);
        }
    }

    /**
     * Stores the result and the rows, then derives paging from the start row the result reports,
     * not from the local value execute recomputed.
     */
    private final ShowSystemLogForm fillForm(ShowSystemLogForm showSysLogForm, LogResult result, ArrayList logResultList)
	{
		showSysLogForm.setLogBean(result);
		showSysLogForm.setSystemLogs(logResultList);

		long pageBegin = 0;
        long pageStart = 0;
        long pageStop = 0;

        long indexBegin = result.getIndexBegin();

        // A negative start means the last page was asked for, and fillFormAtEnd places the bar
        // there.
        if(indexBegin < 0)
        {
        	this.fillFormAtEnd(showSysLogForm, result);
        	return showSysLogForm;
        }
        else
        {
        	long size = showSysLogForm.getShowSize();
       		long totalSize = result.getTotalSize();
       		// Start 100 with size 50 gives index 3 (1-based) and current page 2 (0-based). The
       		// size must not be zero, or the division throws.
       		showSysLogForm.setIndex(indexBegin/size + 1);
			pageBegin = indexBegin/size;

			showSysLogForm.setPageCurrent(pageBegin);
	   		pageStart = computePageStart(showSysLogForm,pageBegin);
	   		showSysLogForm.setPageStart(pageStart);
	        pageStop = computePageStop(showSysLogForm,indexBegin,pageStart,totalSize,size);
	        showSysLogForm.setPageStop(pageStop);
	        // The page size is taken from the result only after the bar was computed with the
	        // form's earlier value.
	        showSysLogForm.setShowSize(result.getShowSize());

	        // Stored as the 0-based number of the last page.
	        totalSize = computeLastPage(totalSize,size);
	        showSysLogForm.setLastPage (totalSize);

	        return showSysLogForm;
        }
    }

    /**
     * Places the bar on the last page. With 230 entries and size 50 the last page is 4, so the
     * index becomes 5 and the current page 4, and the bar spans pages 0 to 4.
     */
    private final void fillFormAtEnd(ShowSystemLogForm showSysLogForm, LogResult result)
	{
 		long pageBegin = 0;
        long pageStart = 0;
        long pageStop = 0;
        long indexBegin = result.getIndexBegin();

       	long size = showSysLogForm.getShowSize();
       	long totalSize = result.getTotalSize();
   		totalSize = computeLastPage(totalSize,size);

   		indexBegin = result.getTotalSize() - (result.getTotalSize()%size)+1;
   		showSysLogForm.setIndex (totalSize + 1);

		pageBegin = totalSize;
		showSysLogForm.setPageCurrent (pageBegin);
   		pageStart = computePageStart(showSysLogForm,pageBegin);
   		showSysLogForm.setPageStart (pageStart);
        pageStop = computePageStop(showSysLogForm,indexBegin,pageStart,result.getTotalSize(),size);
        showSysLogForm.setPageStop (pageStop);
        showSysLogForm.setShowSize (result.getShowSize());
        showSysLogForm.setLastPage (totalSize);
    }

    private final long computePageStart(ShowSystemLogForm showSysLogForm,long pageBegin)
    {
   		// set up the start of pages in the bar
   		long pageStart = 0;

   		// Rounds the current page down to a multiple of ten, giving the first page of its group:
   		// page 23 gives 20 and page 7 gives 0. A previous group exists only from 10 upward.
   		pageStart = (pageBegin) - ((pageBegin)%10);
   		if (pageStart>9)
   		{
   			showSysLogForm.setHasPrev(true);
   		}
   		else
   		{
   			showSysLogForm.setHasPrev(false);
   		}
    	return pageStart;
	}

	private final long computeLastPage(long totalSize,long size)
	{
		// Yields the 0-based number of the last page, ceil(total/size) - 1 for a positive total.
		// For example, 230 with size 50 gives 180%50 = 30 > 0, so 180/50 + 1 = 4; 250 gives 200/50
		// = 4; 30 gives (-20)/50 = 0; and a total of 0 gives -1.
		if((totalSize-size)%size > 0)
		{
			totalSize = ((totalSize-size)/size)+1;
		}
		else
		{
			totalSize = (totalSize-size)/size;
		}
		return totalSize;
	}

    private final long computePageStop(ShowSystemLogForm showSysLogForm,
    									long indexBegin,
    									long pageStart,
    									long totalSize,
    									long size)
    {
    	long pageStop = -1;
    	long pageStopBG = 0;

    	// The bar shows at most ten pages. If ten or more pages follow pageStart, it ends at
    	// pageStart + 9 and hasNext is set, so last page 23 with start 10 gives stop 19. Otherwise
    	// it ends at the last page itself, so last page 4 with start 0 gives stop 4.
    	long lastPage = this.computeLastPage(totalSize,size);
    	pageStopBG = lastPage - pageStart;
    	if (pageStopBG>=10)
    	{
    		showSysLogForm.setHasNext(true);
    		pageStop = pageStart + 9;
    	}
    	else
    	{
    		showSysLogForm.setHasNext(false);
    		pageStop = pageStart + pageStopBG;
    	}
    	return pageStop;
	}
}
