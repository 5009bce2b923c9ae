<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Prescrição</title></head>
<body>
<h1>Consulta - Prescrição</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<p>Prescrições anteriores:</p><pre><c:out value="${sessionScope.PrescricaoHistorico}"/></pre>
<form action="ServletConsulta" method="post">
	Prescrição atual:<br><textarea name="atual" rows="8" cols="80"><c:out value="${sessionScope.PrescricaoAtual}"/></textarea><br>
	Medicamento a utilizar: <input type="text" name="medicamento">
	<input type="submit" name="service" value="confirmarMedicamentoPrescricao"><br>
	<input type="submit" name="service" value="concluirPrescricao">
</form>
</body>
</html>
