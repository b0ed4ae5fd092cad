/*
 * Holds the login name and password posted from the logon form; both start as empty strings rather
 * than null.
 */
package com.ixdaria.ars.www.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <b>ActionForm is part of model</b>
 */
public class LogonForm extends ActionForm {
    private String systemLoginName = "";
    private String systemPassword = "";

    public final String getSystemPassword() {
        return systemPassword;
    }

    public final void setSystemPassword(String systemPassword) {
        this.systemPassword = systemPassword;
    }

    public final String getSystemLoginName() {
        return systemLoginName;
    }

    public final void setSystemLoginName(String systemLoginName) {
        this.systemLoginName = systemLoginName;
    }

    /**
     * Left empty, so Struts does not clear the fields before it fills them, and a field absent
     * from the request keeps its previous value.
     */
    public final void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    }
}
