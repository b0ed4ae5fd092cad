<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- The selected receiver as EditRecv copies it into the form, with links to its files and to its
     replication log. Nothing saves this page. --%>
<html:html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.recv.editRecv.jsp.Title"/></title>
</head>
<body>
<h3><bean:message key="jsp.system.recv.editRecv.jsp.Title"/>: <bean:write name="editRecvForm" property="username"/></h3>
<p>
<html:link page="/system/recv/showRecvFiles.do?home=Y"><bean:message key="jsp.system.recv.editRecv.jsp.Files"/></html:link> |
<html:link page="/system/recv/showRecvLog.do"><bean:message key="jsp.system.recv.editRecv.jsp.ReplicationLog"/></html:link> |
<html:link page="/system/recv/listRecv.do"><bean:message key="jsp.system.recv.jsp.BackToList"/></html:link>
</p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><td><bean:message key="jsp.system.recv.jsp.Username"/></td><td><bean:write name="editRecvForm" property="username"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Password"/></td><td><input type="password" readonly value="<bean:write name="editRecvForm" property="password"/>"></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Alias"/></td><td><bean:write name="editRecvForm" property="alias"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.HomeDir"/></td><td><bean:write name="editRecvForm" property="homeDir"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ListenHost"/></td><td><bean:write name="editRecvForm" property="listenHost"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ListenPort"/></td><td><bean:write name="editRecvForm" property="listenPort"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.MaxBackLog"/></td><td><bean:write name="editRecvForm" property="maxBackLog"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Enabled"/></td><td><bean:write name="editRecvForm" property="enabled"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.UseSSL"/></td><td><bean:write name="editRecvForm" property="useSSL"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Compress"/></td><td><bean:write name="editRecvForm" property="compressStream"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.WindowSize"/></td><td><bean:write name="editRecvForm" property="windowSize"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.BlockSize"/></td><td><bean:write name="editRecvForm" property="blockSize"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ActiveMode"/></td><td><bean:write name="editRecvForm" property="activeMode"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ConnectMode"/></td><td><bean:write name="editRecvForm" property="connectMode"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.Timeout"/></td><td><bean:write name="editRecvForm" property="timeout"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.UseProxy"/></td><td><bean:write name="editRecvForm" property="useProxy"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ProxyHost"/></td><td><bean:write name="editRecvForm" property="proxyHost"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ProxyPort"/></td><td><bean:write name="editRecvForm" property="proxyPort"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ProxyType"/></td><td><bean:write name="editRecvForm" property="proxyType"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ProxyUsername"/></td><td><bean:write name="editRecvForm" property="proxyUsername"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.ProxyPassword"/></td><td><input type="password" readonly value="<bean:write name="editRecvForm" property="proxyPassword"/>"></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.KeyStore"/></td><td><bean:write name="editRecvForm" property="sslKeyStoreFilePath"/></td></tr>
<tr><td><bean:message key="jsp.system.recv.jsp.KeyStorePassphrase"/></td><td><input type="password" readonly value="<bean:write name="editRecvForm" property="sslKeyStorePassphrase"/>"></td></tr>
</table>

<h4><bean:message key="jsp.system.recv.editRecv.jsp.TrafficLimits"/></h4>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
  <th><bean:message key="jsp.system.recv.editRecv.jsp.LimitStart"/></th>
  <th><bean:message key="jsp.system.recv.editRecv.jsp.LimitEnd"/></th>
  <th><bean:message key="jsp.system.recv.editRecv.jsp.MaxTransferPerSec"/></th>
</tr>
<logic:iterate id="limit" name="editRecvForm" property="trafficLimits">
<tr>
  <td><bean:write name="limit" property="startDayOfWeek"/> <bean:write name="limit" property="startHour"/>:<bean:write name="limit" property="startMin"/></td>
  <td><bean:write name="limit" property="endDayOfWeek"/> <bean:write name="limit" property="endHour"/>:<bean:write name="limit" property="endMin"/></td>
  <td><bean:write name="limit" property="maxTransferPerSec"/></td>
</tr>
</logic:iterate>
</table>

<h4><bean:message key="jsp.system.recv.editRecv.jsp.HomeMappings"/></h4>
<ul>
<logic:iterate id="homeMapping" name="editRecvForm" property="homeMappings">
<li><bean:write name="homeMapping"/></li>
</logic:iterate>
</ul>
</body>
</html:html>
