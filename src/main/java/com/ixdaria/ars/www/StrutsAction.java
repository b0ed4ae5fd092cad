package com.ixdaria.ars.www;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.StringUtil;

/**
 * <P>Use to add some new operations to the super class</P>
 */
public abstract class StrutsAction extends Action {
	/**
	 * Return the forward file according to the language stored in the "lang" cookie.
	 * Supported languages are zh-tw, zh-cn and fr; anything else falls back to en.
	 */
	protected static final ActionForward forwardWithLanguage(
		ActionMapping mapping,
		String forwardName,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		ActionForward forward = mapping.findForward(forwardName);
		// An unknown forward name yields null, which Logon and Logout return from execute
		// unchanged.
		if (forward == null)
			return null;
		
		String url = forward.getPath();
		
		// Keep the language cookie for one year.
		int maxAge = 365*24*60*60;
		Cookie langCookie = new Cookie("lang", "");
		// The cookie is re-sent on every call, so the one-year expiry restarts with each forward.
		langCookie.setMaxAge(maxAge);
		langCookie.setPath("/");
		Cookie[] aCooke = request.getCookies();
		for (int i = 0; aCooke != null && i < aCooke.length; ++i) {
			// An unsupported "lang" value does not stop the scan, so a later "lang" cookie may
			// still match.
			if (aCooke[i].getName().equals("lang")) {
				if (aCooke[i].getValue().equals("zh-tw")) {
					langCookie.setValue("zh-tw");
					response.addCookie(langCookie);
					
					url = StringUtil.replace(url, "%LANG%", "zh-tw");
					// The redirect flag of the configured forward is kept; only the %LANG%
					// placeholder in its path changes.
					return new ActionForward(url, forward.getRedirect());
				} else if (aCooke[i].getValue().equals("zh-cn")) {
					langCookie.setValue("zh-cn");
					response.addCookie(langCookie);
					
					url = StringUtil.replace(url, "%LANG%", "zh-cn");
					return new ActionForward(url, forward.getRedirect());
				} else if (aCooke[i].getValue().equals("fr")) {
					langCookie.setValue("fr");
					response.addCookie(langCookie);
					
					url = StringUtil.replace(url, "%LANG%", "fr");
					return new ActionForward(url, forward.getRedirect());
				}
			}				
		}

		// No cookies, no "lang" cookie, or no supported value all end here in English.
		langCookie.setValue("en");
		response.addCookie(langCookie);
		
		url = StringUtil.replace(url, "%LANG%", "en");
		
		return new ActionForward(url, forward.getRedirect());
	}
}
