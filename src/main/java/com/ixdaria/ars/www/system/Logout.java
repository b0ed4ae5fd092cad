package com.ixdaria.ars.www.system;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <B>This is the handler when a logged-in user click Logout button</B>
 */
public class Logout extends StrutsAction implements ARSConstant {
    /**
     * Removes the session keys, invalidates the session and forwards to success or failure.
     */
    public final ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        Config config = Config.getInstance();

        try {
            //Remove the SessionKey
            HttpSession session = servletRequest.getSession();
            // getSession() above creates a session if none exists, so logging out without one
            // still reaches the success forward.
            session.removeAttribute("SYSTEM_SESSION_KEY");
            session.removeAttribute("RECEIVER_SESSION_KEY");

            //Session end
            session.invalidate();

            return forwardWithLanguage(actionMapping, "success", servletRequest, servletResponse);

        } catch (Exception e) {
            // Any exception is logged and ends in the failure forward rather than propagating to
            // the container.
            config.getLogManager().logWwwError(e);

            return forwardWithLanguage(actionMapping, "failure", servletRequest, servletResponse);
        }
    }
}
