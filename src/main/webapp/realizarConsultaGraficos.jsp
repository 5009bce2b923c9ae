<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Gráficos</title></head>
<body>
<h1>Consulta - Gráficos</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<form action="ServletConsulta" method="post">
	Gráfico: <select name="tpGrafico">
		<option value="peso">Peso</option>
		<option value="gordura" <c:if test="${param.tpGrafico == 'gordura'}">selected</c:if>>Kg de gordura</option>
	</select>
	<input type="submit" name="service" value="gerarGrafico">
	<input type="submit" name="service" value="avancarGraficos">
</form>
<c:if test="${not empty requestScope.xml}"><pre><c:out value="${requestScope.xml}"/></pre></c:if>
</body>
</html>
