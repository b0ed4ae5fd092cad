/*
 * Runs the logon and logout actions through their Struts mappings, with Config started on the run
 * folder. It reads the system log back through the system log page to see what logon wrote there.
 * Without a licence, logon sends the user back to the index page and stores no session key.
 */
package com.ixdaria.ars.www.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixdaria.ars.www.WebFixture;
import com.ixdaria.ars.www.system.config.ShowSystemLogForm;

/** Log on (refused without a licence, with its reason in the system log) and log out. */
public class LogonTest {
    @BeforeClass
    public static void start() throws Exception {
        WebFixture.start();
    }

    private static LogonForm logon(String name, String password) {
        LogonForm form = new LogonForm();
        form.setSystemLoginName(name);
        form.setSystemPassword(password);
        return form;
    }

    /** The messages of the newest page of the system log, read behind the licence. */
    private static String systemLog() throws Exception {
        ShowSystemLogForm form = new ShowSystemLogForm();
        // The page sits behind the licence check, so the request is marked as logged on to get
        // past it.
        WebFixture.run("/system/config/showSystemLog", form, new WebFixture.Request().loggedOn());
        StringBuilder s = new StringBuilder();
        Object[] logs = form.getSystemLogs();
        // Joins the messages of the page's rows, one per line, so callers can search them with
        // contains.
        for (int i = 0; i < logs.length; i++) s.append(((ShowSystemLogForm.SystemLogBean) logs[i]).getMessage()).append('\n');
        return s.toString();
    }

    @Test
    public void logonWithoutLicenceShowsTheLogonPageAgainAndLogsTheReason() throws Exception {
        WebFixture.Request req = new WebFixture.Request();
        assertEquals("/index.jsp?lang=en", WebFixture.run("/system/logon", logon("system", "system"), req).getPath());
        assertNull(req.session.get("SYSTEM_SESSION_KEY"));
        assertTrue(systemLog().contains("'system' logon failed. IP='127.0.0.1'. Reason=License error"));

        // An empty login name fails before the licence check and leaves no trace.
        assertEquals("/index.jsp?lang=en", WebFixture.run("/system/logon", logon("", "x"), new WebFixture.Request()).getPath());
        assertFalse(systemLog().contains("'' logon failed"));
    }

    @Test
    public void logoutEndsTheSessionInTheLanguageOfTheCookie() throws Exception {
        WebFixture.Request req = new WebFixture.Request().loggedOn();
        req.cookies.add(new Cookie("lang", "fr"));
        // The redirect carries the language from the "lang" cookie, and the cookie is sent again
        // with the response.
        assertEquals("/index.jsp?lang=fr", WebFixture.run("/system/logout", null, req).getPath());
        // Logout invalidates the session, which the fixture shows as an emptied session map.
        assertTrue(req.session.isEmpty());
        assertEquals("fr", req.sent.get(0).getValue());
    }
}
