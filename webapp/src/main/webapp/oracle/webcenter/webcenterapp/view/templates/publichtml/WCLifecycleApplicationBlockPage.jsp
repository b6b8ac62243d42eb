<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Application unavailable</title></head>
<body>
<h1>Application unavailable</h1>
<p>The application is being exported or imported. Try again later.</p>
</body>
</html>
