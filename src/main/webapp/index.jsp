<%-- Logon page: posts the system login name and password to /system/logon.do, and shows again when the logon fails. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.index.Title"/></title>
</head>
<body>
<h3><bean:message key="jsp.index.Title"/></h3>
<html:form action="/system/logon" target="_top" focus="systemLoginName">
<table border="0">
<tr><td><bean:message key="jsp.index.LoginName"/></td><td><html:text property="systemLoginName"/></td></tr>
<tr><td><bean:message key="jsp.index.Password"/></td><td><html:password property="systemPassword" redisplay="false"/></td></tr>
<tr><td></td><td><html:submit><bean:message key="jsp.index.Logon"/></html:submit></td></tr>
</table>
</html:form>
</body>
</html>
