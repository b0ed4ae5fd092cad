/*
 * Keeps each user's UI locale and character set in the HTTP session and looks up localized strings
 * in the "rps-jsp" Struts message resources. setLocale stores the chosen Locale under the Struts
 * locale key and copies its code into a one-year "locale" cookie, which it reads back when a
 * requested code is unknown. getLocale and getLocaleName read the session value back. The
 * getMessage overloads resolve a key either for an explicit language code or for the request's
 * session locale. The inherited languageCodes and languageLocales are parallel arrays, where index
 * i of one pairs with index i of the other.
 */
package com.ixdaria.ars;

import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.util.MessageResources;

import unnamed.LocaleResources;

public class ARSRes extends LocaleResources {

    /**
     * Stores either "utf-8" or the value getNativeCharSet gives for localeName under the "charset"
     * session attribute, which getCharSetName reads later; getSession() creates a session if the
     * request has none.
     */
    public static final void setCharSet(HttpServletRequest rq, HttpServletResponse rs, String localeName, boolean useUtf8) {
        HttpSession session = rq.getSession();
        if (useUtf8) {
            session.setAttribute("charset", "utf-8");
        } else {
            session.setAttribute("charset", getNativeCharSet(localeName));
        }
    }

    /**
     * Scans languageCodes for an exact, case-sensitive match; on the first hit it stores the
     * paired Locale, refreshes the cookie and returns at once.
     */
    public static final void setLocale(HttpServletRequest rq, HttpServletResponse rs, String localeName) {
        HttpSession session = rq.getSession();
        for (int i = 0; i < languageCodes.length; ++i) {
            if (languageCodes[i].equals(localeName)) {
                session.setAttribute("org.apache.struts.action.LOCALE", languageLocales[i]);
                
                saveLocaleCookie(localeName, rs);
                
                return;
            }
        }

        // requested locale is not supported, try the locale saved in the cookie
        String cookieLocale = getLocaleCookie(rq);
        // getLocaleCookie yields null when no "locale" cookie was sent; whatever
        // isSupportedLanguage rejects is replaced by "en".
        if (!isSupportedLanguage(cookieLocale))
        {
            // fallback to en if cookie locale is not supported
            cookieLocale = "en";
        }
        
        // The recursive call is meant to take the early return above, which relies on
        // isSupportedLanguage accepting only codes in languageCodes and on "en" being listed;
        // otherwise it recurses again. Example: request "xx" with cookie "ja" stores the Locale
        // paired with "ja" and rewrites the cookie, if "ja" is listed.
        setLocale(rq, rs, cookieLocale);
    }

    /**
     * Looks up sKey for the Locale that getLocaleForCode maps from the language code loc. A null
     * key returns a fixed marker text instead of throwing, and a null lookup, meaning the key has
     * no entry, is replaced by a diagnostic string, so callers never get null. The overloads below
     * differ only in passing one to four arguments, which Struts substitutes for {0} to {3}; for
     * the pattern "Copied {0} of {1}" with arg1 "3" and arg2 "5" the result is "Copied 3 of 5".
     */
    public static final String getMessage(String loc, String sKey) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocaleForCode(loc), sKey);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Same code-based lookup, with arg1 filling {0}.
     */
    public static final String getMessage(String loc, String sKey, String arg1) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocaleForCode(loc), sKey, arg1);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    public static final String getMessage(String loc, String sKey, String arg1, String arg2) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocaleForCode(loc), sKey, arg1, arg2);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Same code-based lookup, with arg1 to arg3 filling {0} to {2}.
     */
    public static final String getMessage(String loc, String sKey, String arg1, String arg2, String arg3) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocaleForCode(loc), sKey, arg1, arg2, arg3);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Four-argument code-based variant; arg1 to arg4 fill {0} to {3}.
     */
    public static final String getMessage(String loc, String sKey, String arg1, String arg2, String arg3, String arg4) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocaleForCode(loc), sKey, arg1, arg2, arg3, arg4);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Request-based counterpart of the code-based overloads: the locale comes from getLocale, so
     * it follows whatever setLocale or Struts last stored in the session and is Locale.US when
     * nothing is stored.
     */
    public static final String getMessage(HttpServletRequest rq, String sKey) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocale(rq), sKey);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Request-based lookup with arg1 filling {0}.
     */
    public static final String getMessage(HttpServletRequest rq, String sKey, String arg1) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocale(rq), sKey, arg1);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    public static final String getMessage(HttpServletRequest rq, String sKey, String arg1, String arg2) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocale(rq), sKey, arg1, arg2);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Request-based lookup with arg1 to arg3 filling {0} to {2}.
     */
    public static final String getMessage(HttpServletRequest rq, String sKey, String arg1, String arg2, String arg3) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocale(rq), sKey, arg1, arg2, arg3);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Request-based lookup with arg1 to arg4 filling {0} to {3}.
     */
    public static final String getMessage(HttpServletRequest rq, String sKey, String arg1, String arg2, String arg3, String arg4) {
        String sVal;
        if (sKey == null) {
            return "[Resource.getMessage] sKey is null";
        }

        MessageResources messages = MessageResources.getMessageResources("rps-jsp");
        sVal = messages.getMessage(getLocale(rq), sKey, arg1, arg2, arg3, arg4);
        if (sVal != null) {
            return sVal;
        }

        Object args[] = new Object[1];
        args[0] = sKey;
        return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for '{0}'. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", args);
    }

    /**
     * Reads the Locale that setLocale stores under the Struts session key; a new session has none,
     * so en_US is returned instead.
     */
    public static final Locale getLocale(HttpServletRequest rq) {
        HttpSession session = rq.getSession();
        Locale loc = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
        if (loc == null) {
            loc = Locale.US;
        }
        return loc;
    }

    /**
     * If the session locale is not in languageLocales, for example a browser's de_DE that Struts
     * put there, this returns "en".
     */
    public static final String getLocaleName(HttpServletRequest rq) {
        // Matching uses Locale.equals, so language, country and variant must all agree; for
        // example Locale("fr") and Locale("fr", "FR") differ, and the loop would not pair them.
        Locale loc = getLocale(rq);
        for (int i = 0; i < languageLocales.length; ++i) {
            if (languageLocales[i].equals(loc)) {
                return languageCodes[i];
            }
        }
        return "en";
    }

    /**
     * Returns the charset that setCharSet saved, substituting "utf-8" whenever isSupportedCharset
     * rejects the stored value.
     */
    public static final String getCharSetName(HttpServletRequest rq) {
        HttpSession session = rq.getSession();
        String charsetName = (String) session.getAttribute("charset");
        if (!isSupportedCharset(charsetName)) {
            charsetName = "utf-8";
        }
        return charsetName;
    }

    /**
     * Save selected locale to cookie
     * @param localeName
     * @param rs
     */
    private static final void saveLocaleCookie(String localeName, HttpServletResponse rs) {
        // Writes the cookie only when localeName is one of languageCodes, so an unknown code
        // leaves any existing cookie alone; the cookie value is the array's own string.
        for (int i = 0; i < languageCodes.length; ++i) {
            if (languageCodes[i].equals(localeName)) {
                int expiredAt = 60 * 60 * 24 * 365;  // 1 year
                Cookie cookie = new Cookie("locale", languageCodes[i]);
                // 60*60*24*365 = 31,536,000 seconds; with path "/rps" browsers return the cookie
                // only for requests under /rps.
                cookie.setMaxAge(expiredAt);
                cookie.setPath("/rps");
                rs.addCookie(cookie);
                break;
            }
        }
    }
    
    /**
     * Retrieve the latest locale from cookie
     * @param rq
     * @return locale code
     */
    private static final String getLocaleCookie(HttpServletRequest rq)
    {
        // getCookies returns null when the request carries no cookies, hence the null test in the
        // loop condition. The first cookie named "locale" wins, and its value is returned
        // unchecked for setLocale to validate.
        Cookie[] cookies = rq.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; ++i)
        {
            if ("locale".equals(cookies[i].getName()))
            {
                return cookies[i].getValue();
            }
        }
        return null;
    }
}
