package com.ixdaria.ars.www.system.config;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

import unnamed.LogResult;

/**
 * This ActionForm holds the search criteria.
 */
public class ShowSystemLogForm extends ActionForm
{
    private String showDate = "";    
    private Object[] dates = new Object[0];    
    private Collection systemLogs = new ArrayList();    

    // Use static to make it as global variable
    private static String currentShowDate = "";
    private long pageStart = 0;
    private long pageStop = 0;
    private boolean hasNext = false;
    private boolean hasPrev = false;
    private long pageCurrent = 0;
    private long firstPage = 0;
    private long lastPage = 0;
    private long index = 0;
    private long showSize = 50;
    private LogResult logBean = new LogResult();
  
    /**
     * Reset bean properties to their default state, as needed.
     */
    public final void reset (ActionMapping mapping, HttpServletRequest request)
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
        ShowSystemLogForm.currentShowDate = currentShowDate;
    }
}
