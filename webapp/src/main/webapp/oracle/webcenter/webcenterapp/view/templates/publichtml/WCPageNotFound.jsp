<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Page not found</title></head>
<body>
<h1>Page not found</h1>
<p>The requested page does not exist. <a href="<%= request.getContextPath() %>/spaces/home">Home</a></p>
</body>
</html>
