/*
 * Handles the system logon form: an empty login name goes straight to the failure page; otherwise
 * the license is loaded and checked, then the name and password are matched against the configured
 * system user. On success the session is replaced, the password is cleared from the form, a cookie
 * is set and the success page is chosen by language. Every later failure, including a license
 * error, is logged with the login name and client IP.
 */
package com.ixdaria.ars.www.system;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.InitFile.LicenseKeyParam;
import com.ixdaria.ars.www.StrutsAction;

import java.security.MessageDigest;
import java.text.MessageFormat;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.UrlCodec;

/**
 * <B>This is the first page when users log on to system</B>
 */
public class Logon extends StrutsAction implements ARSConstant {
    /**
     * Checks the license and the system credentials, then forwards to success or failure.
     */
    public final ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        String login = ((LogonForm) actionForm).getSystemLoginName();
        String password = ((LogonForm) actionForm).getSystemPassword();

        if (login == null || login.equals("")) {
            return forwardWithLanguage(actionMapping, "failure", servletRequest, servletResponse);
        } else {
            Config config = Config.getInstance();

            try {
                Config.initLicense();
                Config.getLicenseKeyParam();

                if (!LicenseKeyParam.isLicenseCorrect()) {
                    throw new Exception("License error");
                }

                // The passwords are compared as UTF-8 bytes with MessageDigest.isEqual; a null
                // password fails before the comparison.
                if (!config.getSystemUser().equals(login) || password == null
                        || !MessageDigest.isEqual(config.getSystemPassword().getBytes("UTF-8"), password.getBytes("UTF-8")))
                    throw new Exception("Logon Failed!");

                setupSession(actionMapping, servletRequest);
                ((LogonForm) actionForm).setSystemPassword("");

                addLastVisitedCookie(servletResponse);

                return forwardWithLanguage(actionMapping, "success", servletRequest, servletResponse);

            } catch (Exception e) {
                String errMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]{login, servletRequest.getRemoteAddr(), e.getMessage()});
                config.getLogManager().logWwwInfo(errMsg);

                return forwardWithLanguage(actionMapping, "failure", servletRequest, servletResponse);
            }
        }
    }

    /**
     * Initialize the session attributes if logon successfully
     */
    private final void setupSession(ActionMapping actionMapping, HttpServletRequest servletRequest) {
        String msg = null;
        // Invalidating the old session before creating a new one gives the logged-on user a
        // session id that did not exist before logon.
        HttpSession oldSession = servletRequest.getSession(false);
        if (oldSession != null) {
            oldSession.invalidate();
        }
        HttpSession session = servletRequest.getSession(true);
        session.removeAttribute("RECEIVER_SESSION_KEY");
        session.removeAttribute("SYSTEM_SESSION_KEY");
        session.setAttribute("SYSTEM_SESSION_KEY", new Object());

        msg = MessageFormat.format("[System][Logon] System logged on successfully. IP={0} session={1}", new Object[]{servletRequest.getRemoteAddr(), session.getId()});
        Config.getInstance().getLogManager().logWwwInfo(msg);

        // Removes the form bean stored under the mapping's attribute name from the request or the
        // session, so the logon form is not kept after a successful logon.
        if (actionMapping.getAttribute() != null) {
            if ("request".equals(actionMapping.getScope())) {
                servletRequest.removeAttribute(actionMapping.getAttribute());
            } else {
                session.removeAttribute(actionMapping.getAttribute());
            }
        }
    }

    /**
     * Add last visited cookie
     */
    private final void addLastVisitedCookie(HttpServletResponse servletResponse) {
        // No max age is set, so the cookie lasts only for the browser session; its path "/" sends
        // it with every request to this host.
        Cookie lastVisited = new Cookie("rpsLastVisitedLink", UrlCodec.urlEncode("/rps/jsp/system/config/index.jsp?content=editServerConfig"));
        lastVisited.setPath("/");
        servletResponse.addCookie(lastVisited);
    }
}
