/*
 * Checks how ARSRes records a chosen language: a Struts session locale, a "locale" cookie on the
 * context path, and the charset. An unknown code falls back to the request's locale cookie, and
 * then to English.
 */
package com.ixdaria.ars.www;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.servlet.http.Cookie;

import org.junit.Test;

import com.ixdaria.ars.ARSRes;

/** The language the language page chooses: kept in the session and in the "locale" cookie. */
public class LanguageTest {
    /**
     * Applies the code as both locale and charset, then returns the name ARSRes reports for the
     * request.
     */
    private static String choose(WebFixture.Request req, String code) {
        ARSRes.setLocale(req.proxy(), req.response(), code);
        ARSRes.setCharSet(req.proxy(), req.response(), code, true);
        return ARSRes.getLocaleName(req.proxy());
    }

    @Test
    public void aChosenLanguageIsKeptAndAnUnknownOneFallsBackToTheCookieThenEnglish() {
        WebFixture.Request req = new WebFixture.Request();
        assertEquals("fr", choose(req, "fr"));
        assertEquals(Locale.FRANCE, req.session.get("org.apache.struts.action.LOCALE"));
        assertEquals("locale=fr /rps", req.sent.get(0).getName() + "=" + req.sent.get(0).getValue() + " " + req.sent.get(0).getPath());
        assertEquals("utf-8", ARSRes.getCharSetName(req.proxy()));

        req.cookies.add(new Cookie("locale", "de"));
        assertEquals("de", choose(req, "xx"));
        req.cookies.set(0, new Cookie("locale", "xx"));
        assertEquals("en", choose(req, "yy"));

        // A German locale placed straight in the session does not change the answer: the test
        // still expects "en" while the cookie holds the unknown "xx".
        req.session.put("org.apache.struts.action.LOCALE", Locale.GERMANY);
        assertEquals("en", ARSRes.getLocaleName(req.proxy()));
    }
}
