<%-- Language choice: lists the languages of LocaleResources; the chosen one is set with ARSRes.setLocale
     and ARSRes.setCharSet, then the browser returns to the page named in the url parameter. --%>
<%@ page contentType="text/html; charset=utf-8" import="com.ixdaria.ars.ARSRes" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%
    String url = request.getParameter("url");
    String locale = request.getParameter("locale");
    if (locale != null && url != null) {
        ARSRes.setLocale(request, response, locale);
        ARSRes.setCharSet(request, response, locale, true);
        response.sendRedirect(url);
        return;
    }
    String[] codes = ARSRes.getLanguageCodes();
    String[] names = ARSRes.getLanguageMessageNames();
    String current = ARSRes.getLocaleName(request);
%>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=utf-8">
<title><bean:message key="jsp.selectLocale.jsp.Title"/></title>
</head>
<body>
<form method="GET" action="selectLocale.jsp">
<input type="hidden" name="url" value="<%= url == null ? "" : url.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") %>">
<bean:message key="jsp.selectLocale.jsp.Title"/>
<select name="locale" size="1">
<% for (int i = 0; i < codes.length; i++) { %>
<option value="<%= codes[i] %>"<%= codes[i].equals(current) ? " selected" : "" %>><%= ARSRes.getMessage(request, names[i]) %></option>
<% } %>
</select>
<input type="submit" value="<bean:message key="GLOBAL.Label.OK"/>">
</form>
</body>
</html>
