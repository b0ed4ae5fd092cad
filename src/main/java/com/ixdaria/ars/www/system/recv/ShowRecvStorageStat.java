/*
 * Struts action whose execute returns a null ActionForward for every request, which Struts takes
 * to mean the response is complete, so no view is forwarded to.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRecvStorageStat extends StrutsAction
{
	public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		return null;
	}
}
