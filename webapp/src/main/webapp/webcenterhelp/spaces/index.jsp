<%@ page contentType="text/html; charset=UTF-8" %><%--
  Stand-in for the suite's online help (not here): the page that Help opens, at /webcenterhelp/spaces (the
  application's help URL and the public pages' default one), showing the topic and locale it is opened with.
--%><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><!DOCTYPE html>
<html>
<head><title>Help</title></head>
<body>
<h1>Help</h1>
<p>The online help of the suite is not part of this application.</p>
<table>
  <tr><th>Topic</th><td><%= esc(request.getParameter("topic")) %></td></tr>
  <tr><th>Locale</th><td><%= esc(request.getParameter("locale")) %></td></tr>
</table>
</body>
</html>
