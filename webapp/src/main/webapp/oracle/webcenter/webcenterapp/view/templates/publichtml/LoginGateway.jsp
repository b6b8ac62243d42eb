<%@ page contentType="text/html; charset=UTF-8" %><%
  // The public way to the application's login page (the general settings' "View login page"): the login page of
  // the business role pages, which "Edit login page" edits.
  response.sendRedirect(request.getContextPath() +
    "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx");
%>
