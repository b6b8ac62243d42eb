<%@ page contentType="text/html; charset=UTF-8" isErrorPage="true" %><!DOCTYPE html>
<html>
<head><title>Error</title></head>
<body>
<h1>An error occurred</h1>
<p>The request could not be completed. <a href="<%= request.getContextPath() %>/spaces/home">Home</a></p>
</body>
</html>
