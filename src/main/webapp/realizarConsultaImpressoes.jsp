<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Impressões</title></head>
<body>
<h1>Consulta concluída</h1>
<p>Paciente: <c:out value="${requestScope.Nome}"/> - Sexo: <c:out value="${requestScope.Sexo}"/> - Nascimento: <c:out value="${requestScope.Nascimento}"/> - Idade: <c:out value="${requestScope.Idade}"/> - Profissão: <c:out value="${requestScope.Profissao}"/><br>
Consulta: <c:out value="${requestScope.CodConsulta}"/> - Código do paciente: <c:out value="${requestScope.CodPaciente}"/></p>
<form action="ServletConsulta" method="post">
	<input type="submit" name="service" value="impressaoPrescricao">
	<input type="submit" name="service" value="impressaoDeclaracao">
	<input type="submit" name="service" value="voltaTela">
</form>
</body>
</html>
