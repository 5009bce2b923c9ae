<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Anamnese</title></head>
<body>
<h1>Consulta - Anamnese</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<form action="ServletConsulta" method="post">
	Histórico:<br><textarea name="historico" rows="8" cols="80"><c:out value="${sessionScope.AnamneseHistorico}"/></textarea><br>
	Anamnese atual:<br><textarea name="atual" rows="8" cols="80"><c:out value="${sessionScope.AnamneseAtual}"/></textarea><br>
	Medicamento utilizado: <input type="text" name="medicamento">
	<input type="submit" name="service" value="confirmarMedicamento"><br>
	<input type="submit" name="service" value="voltarAnamnese">
	<input type="submit" name="service" value="avancarAnamnese">
</form>
</body>
</html>
