<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Prescrição</title></head>
<body>
<h1>Prescrição</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/><br>
Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/><br>
Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<pre><c:out value="${sessionScope.PrescricaoAtual}"/></pre>
<p>Profissional: <c:out value="${sessionScope.Usuario}"/></p>
</body>
</html>
