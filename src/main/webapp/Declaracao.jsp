<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.text.SimpleDateFormat, java.util.Date" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Declaração</title></head>
<body>
<h1>Declaração</h1>
<p>Declaro que <c:out value="${sessionScope.Nome}"/>, nascido(a) em <c:out value="${sessionScope.Nascimento}"/>, esteve em consulta nutricional nesta data, <%= new SimpleDateFormat("dd/MM/yyyy").format(new Date()) %>.</p>
<p>Profissional: <c:out value="${sessionScope.Usuario}"/></p>
</body>
</html>
