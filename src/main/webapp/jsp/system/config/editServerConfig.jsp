<%-- Server settings of conf/rps.xml: filled by /system/config/editServerConfig, saved by /system/config/updateServerConfig. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-nested" prefix="nested" %>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.menu.ServerConfig"/></title>
</head>
<body>
<html:form action="/system/config/updateServerConfig">
<table border="0">
<tr><td><bean:message key="jsp.system.config.editServerConfig.jsp.LoginName"/></td><td><bean:write name="editServerConfigForm" property="loginName"/></td></tr>
<tr><td><bean:message key="jsp.system.config.editServerConfig.jsp.Password"/></td><td><html:password property="password"/></td></tr>
<tr><td><bean:message key="jsp.system.config.editServerConfig.jsp.Hostname"/></td><td><html:text property="hostname"/></td></tr>
<tr><td><bean:message key="jsp.system.config.editServerConfig.jsp.SystemHome"/></td><td><html:text property="systemHome" size="50"/></td></tr>
</table>

<h4><bean:message key="jsp.system.config.editServerConfig.jsp.SmtpServers"/></h4>
<table border="0">
<tr><th><bean:message key="jsp.system.config.editServerConfig.jsp.SmtpHost"/></th><th><bean:message key="jsp.system.config.editServerConfig.jsp.AuthUser"/></th><th><bean:message key="jsp.system.config.editServerConfig.jsp.AuthPwd"/></th></tr>
<nested:iterate property="smtpServers">
<tr><td><nested:text property="host"/></td><td><nested:text property="authUser"/></td><td><nested:password property="authPwd"/></td></tr>
</nested:iterate>
<tr><td colspan="3"><bean:message key="jsp.system.config.editServerConfig.jsp.NewSmtpServer"/></td></tr>
<tr><td><html:text property="newSmtpServer.host"/></td><td><html:text property="newSmtpServer.authUser"/></td><td><html:password property="newSmtpServer.authPwd"/></td></tr>
</table>

<h4><bean:message key="jsp.system.config.editServerConfig.jsp.ReportSender"/></h4>
<table border="0">
<tr><th><bean:message key="GLOBAL.Label.Name"/></th><th><bean:message key="GLOBAL.Label.Email"/></th></tr>
<tr><td><html:text property="reportSender.name"/></td><td><html:text property="reportSender.email"/></td></tr>
</table>

<h4><bean:message key="jsp.system.config.editServerConfig.jsp.AdminContacts"/></h4>
<table border="0">
<tr><th><bean:message key="GLOBAL.Label.Name"/></th><th><bean:message key="GLOBAL.Label.Email"/></th></tr>
<nested:iterate property="adminContacts">
<tr><td><nested:text property="name"/></td><td><nested:text property="email"/></td></tr>
</nested:iterate>
<tr><td colspan="2"><bean:message key="jsp.system.config.editServerConfig.jsp.NewAdminContact"/></td></tr>
<tr><td><html:text property="newAdminContact.name"/></td><td><html:text property="newAdminContact.email"/></td></tr>
</table>

<html:submit><bean:message key="GLOBAL.Label.Save"/></html:submit>
</html:form>
</body>
</html>
