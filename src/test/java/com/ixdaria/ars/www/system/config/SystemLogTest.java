/*
 * Pages through today's system log with the showSystemLog action at ten rows a page, after writing
 * 25 lines through the log manager. Index 1 and 2 ask for the first and second pages, while index
 * 0 asks for the last page. The last page's row count and first row follow from the total.
 */
package com.ixdaria.ars.www.system.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.WebFixture;

/** The system log page: a day's lines, a page at a time, the newest day first. */
public class SystemLogTest {
    private static ShowSystemLogForm page(long index) throws Exception {
        ShowSystemLogForm form = new ShowSystemLogForm();
        form.setShowSize(10);
        form.setIndex(index);
        assertEquals("/jsp/system/config/systemLog.jsp?lang=en",
                WebFixture.run("/system/config/showSystemLog", form, new WebFixture.Request().loggedOn()).getPath());
        return form;
    }

    private static long firstRow(ShowSystemLogForm form) {
        return ((ShowSystemLogForm.SystemLogBean) form.getSystemLogs()[0]).getRowNum();
    }

    @Test
    public void pagesThroughTheDay() throws Exception {
        Config config = WebFixture.start();
        File dir = new File(config.getSystemHome(), "SystemLog");
        dir.mkdirs();
        // An empty file for an older day, so the date list offers two days.
        new File(dir, "2000-01-01.log").createNewFile();
        // Lines already in today's log, from startup and from other actions, are counted first so
        // the expected totals do not depend on them.
        long before = page(0).getLogBean().getTotalSize();
        for (int i = 0; i < 25; i++) config.getLogManager().logWwwInfo("line " + i);
        // Worked example: with 7 earlier lines the total is 32. The last page then holds 32 % 10 =
        // 2 rows and starts at row (32 - 1) / 10 * 10 + 1 = 31.
        long total = before + 25;

        ShowSystemLogForm first = page(1);
        assertEquals(10, first.getSystemLogs().length);
        // Rows are numbered from 1 across the whole day, so page 1 starts at row 1 and page 2 at
        // row 11.
        assertEquals(1, firstRow(first));
        assertEquals(total, first.getLogBean().getTotalSize());

        ShowSystemLogForm middle = page(2);
        assertEquals(10, middle.getSystemLogs().length);
        assertEquals(11, firstRow(middle));
        // the page posts back its day and page, while another session shows another day
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ShowSystemLogForm again = new ShowSystemLogForm();
        again.setShowSize(10);
        again.setShowDate(today);
        again.setCurrentShowDate(middle.getCurrentShowDate());
        again.setIndex(middle.getIndex());
        ShowSystemLogForm other = new ShowSystemLogForm();
        other.setShowDate("2000-01-01");
        // Another session shows the older day first. The later request still starts at row 11, so
        // the day and page posted in its form decide what it shows.
        WebFixture.run("/system/config/showSystemLog", other, new WebFixture.Request().loggedOn());
        WebFixture.run("/system/config/showSystemLog", again, new WebFixture.Request().loggedOn());
        assertEquals(11, firstRow(again));

        ShowSystemLogForm last = page(0);
        assertEquals(total % 10 == 0 ? 10 : total % 10, last.getSystemLogs().length);
        assertEquals((total - 1) / 10 * 10 + 1, firstRow(last));
        ShowSystemLogForm.SystemLogBean end = (ShowSystemLogForm.SystemLogBean) last.getSystemLogs()[last.getSystemLogs().length - 1];
        // The last line written is the last row of the last page, with its level and source
        // written in front of the message.
        assertEquals("[info][www]line 24", end.getMessage());
        // Dates are listed newest first: today, then the empty file's day.
        assertEquals(today, last.getDates()[0]);
        assertEquals("2000-01-01", last.getDates()[1]);
    }
}
