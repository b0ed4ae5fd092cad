<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- Receiver frame page: the menu above, and below it the content chosen by "content"
     (listRecv, the default, or editRecv). --%>
<%
  String content = request.getParameter("content");
  if (!"editRecv".equals(content))
    content = "listRecv";
%>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.recv.index.Title"/></title>
</head>
<frameset rows="70,*" frameborder="0" border="0">
  <frame name="menu" src="../config/menu.jsp?content=<%= content %>" scrolling="no" noresize>
  <frame name="content" src="<%= request.getContextPath() %>/system/recv/<%= content %>.do">
</frameset>
</html>
