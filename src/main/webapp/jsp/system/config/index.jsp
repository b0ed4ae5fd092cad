<%-- Frame page of the system settings: the menu above, the chosen content (the action of that name) below. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%
    String content = request.getParameter("content");
    if (!"showSystemLog".equals(content)) {
        content = "editServerConfig";
    }
%>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.system.config.index.Title"/></title>
<%-- common.js defines saveRpsLastVisitedLink, which the menu calls. --%>
<script language="JavaScript" src="../../lib/common.js"></script>
</head>
<frameset rows="90,*" frameborder="0">
<frame name="menu" src="menu.jsp?content=<%= content %>" scrolling="no">
<frame name="content" src="../../system/config/<%= content %>.do">
</frameset>
</html>
