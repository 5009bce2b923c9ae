<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<% response.sendRedirect((String) request.getAttribute("pagina")); %>
