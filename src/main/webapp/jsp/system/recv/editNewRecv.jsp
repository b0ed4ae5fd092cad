<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- A new receiver (EditNewRecv), sent to AddRecv, which comes back here with its message when it
     fails. The home directory starts as the default home directory plus the name. --%>
<bean:define id="recvForm" name="editRecvForm" type="com.ixdaria.ars.www.system.recv.EditRecvForm"/>
<%
  if (recvForm.getHomeDir() == null)
    recvForm.setHomeDir(recvForm.getDefaultHomeDir() + recvForm.getUsername());
%>
<html:html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.recv.editNewRecv.jsp.Title"/></title>
<script language="JavaScript">
var defaultHomeDir = "<%= recvForm.getDefaultHomeDir().replace("\\", "\\\\").replace("\"", "\\\"") %>";
function nameChanged(form) {
  form.homeDir.value = defaultHomeDir + form.username.value;
}
</script>
</head>
<body>
<h3><bean:message key="jsp.system.recv.editNewRecv.jsp.Title"/></h3>
<p><b><bean:write name="editRecvForm" property="message"/></b></p>
<html:form action="/system/recv/addRecv">
<table border="0" cellpadding="3">
<tr><td><bean:message key="jsp.system.recv.jsp.Username"/></td>
    <td><html:text property="username" onkeyup="nameChanged(this.form)"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Password"/></td>
    <td><html:password property="password"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Alias"/></td>
    <td><html:text property="alias"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.HomeDir"/></td>
    <td><html:text property="homeDir" size="60"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ListenHost"/></td>
    <td><html:select property="listenHost"><html:options name="editRecvForm" property="allIPAddresses"/></html:select></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ListenPort"/></td>
    <td><html:text property="listenPort"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Enabled"/></td>
    <td><html:checkbox property="enabled"/></td></tr>
</table>
<p><html:submit><bean:message key="GLOBAL.Label.OK"/></html:submit>
<html:link page="/system/recv/listRecv.do"><bean:message key="jsp.system.recv.jsp.BackToList"/></html:link></p>
</html:form>
</body>
</html:html>
