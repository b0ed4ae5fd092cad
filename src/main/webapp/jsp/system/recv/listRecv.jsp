<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- The receivers by name (ListRecv), a link to each one, removal of the chosen one and a link to
     the new-receiver page. --%>
<html:html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.recv.listRecv.jsp.Title"/></title>
</head>
<body>
<h3><bean:message key="jsp.system.recv.listRecv.jsp.Title"/></h3>
<html:form action="/system/recv/removeRecv">
<table border="1" cellspacing="0" cellpadding="3">
<tr>
  <th>&nbsp;</th>
  <th><bean:message key="GLOBAL.Label.Name"/></th>
  <th><bean:message key="jsp.system.recv.jsp.ListenHost"/></th>
  <th><bean:message key="jsp.system.recv.jsp.ListenPort"/></th>
  <th><bean:message key="jsp.system.recv.jsp.Enabled"/></th>
  <th><bean:message key="jsp.system.recv.jsp.UseSSL"/></th>
  <th><bean:message key="jsp.system.recv.jsp.Compress"/></th>
</tr>
<logic:iterate id="recv" name="listRecvForm" property="receivers">
<tr>
  <td><html:radio property="removeReceiver" idName="recv" value="name"/></td>
  <td><html:link page="/system/recv/showRecv.do" paramId="recvName" paramName="recv" paramProperty="name" target="_parent"><bean:write name="recv" property="name"/></html:link></td>
  <td><bean:write name="recv" property="host"/></td>
  <td><bean:write name="recv" property="port"/></td>
  <td><bean:write name="recv" property="enabled"/></td>
  <td><bean:write name="recv" property="useSSL"/></td>
  <td><bean:write name="recv" property="compressStream"/></td>
</tr>
</logic:iterate>
</table>
<logic:empty name="listRecvForm" property="receivers">
<p><bean:message key="jsp.system.recv.listRecv.jsp.NoReceivers"/></p>
</logic:empty>
<p>
<logic:notEmpty name="listRecvForm" property="receivers">
<html:submit><bean:message key="jsp.system.recv.listRecv.jsp.Remove"/></html:submit>
</logic:notEmpty>
<html:link page="/system/recv/editNewRecv.do"><bean:message key="jsp.system.recv.listRecv.jsp.NewReceiver"/></html:link>
</p>
</html:form>
</body>
</html:html>
