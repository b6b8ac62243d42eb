<%@ page contentType="text/html; charset=UTF-8" %><%
  // Login page, also mapped at /adfAuthentication: ?login=true (login challenge, success URL in the
  // session attribute success_url) and ?logout=true&end_url=... (ends the session).
  String ctx = request.getContextPath();
  if ("true".equals(request.getParameter("logout"))) {
    session.invalidate();
    String end = request.getParameter("end_url");
    response.sendRedirect(end != null && end.startsWith("/") && !end.startsWith("//") ? end : ctx + "/spaces");
    return;
  }
  String success = request.getParameter("success_url");
  if (success == null) success = (String) session.getAttribute("success_url");
  // The security check servlet puts the context path in front of success_url itself.
  if (success != null && ctx.length() > 0 && success.startsWith(ctx + "/")) success = success.substring(ctx.length());
  if (success == null) success = "/spaces";
  success = success.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
%><!DOCTYPE html>
<html>
<head><title>Login</title></head>
<body>
<h1>Login</h1>
<% if (request.getParameter("login_fail") != null) { %><p>Login failed.</p><% } %>
<% if (request.getRemoteUser() != null) { %><p>Logged in as <%= request.getRemoteUser().replace("&", "&amp;").replace("<", "&lt;") %>.</p><% } %>
<form method="post" action="<%= ctx %>/wcAuthentication">
  <input type="hidden" name="success_url" value="<%= success %>"/>
  <p><label>User name <input type="text" name="j_username"/></label></p>
  <p><label>Password <input type="password" name="j_password"/></label></p>
  <p><input type="submit" value="Login"/></p>
</form>
</body>
</html>
