<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<script type="text/javascript">window.close();</script>
</body></html>
