<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Exames</title></head>
<body>
<h1>Consulta - Exames</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<form action="ServletConsulta" method="post">
	Exame: <select name="exames">
		<c:forEach var="e" items="${requestScope.Exames}">
		<option value="${e.idExame}" <c:if test="${requestScope.CodExame == e.idExame}">selected</c:if>><c:out value="${e.nome}"/></option>
		</c:forEach>
	</select>
	<input type="submit" name="service" value="mudaExame">
	<input type="submit" name="service" value="infoExame"><br>
	Valor esperado: <c:out value="${requestScope.ValorEsperado}"/><br>
	Valor obtido: <input type="number" step="any" name="valorObtido" value="<c:out value="${requestScope.ValorObtido}"/>">
	<input type="submit" name="service" value="confirmarExame"><br>
	<c:if test="${not empty requestScope.InfoExame}"><pre><c:out value="${requestScope.InfoExame}"/></pre></c:if>
	Exames desta consulta:<pre><c:out value="${sessionScope.ExamesAtual}"/></pre>
	Histórico:<br><textarea name="historico" rows="8" cols="80"><c:out value="${requestScope.Historico != null ? requestScope.Historico : sessionScope.ExamesHistorico}"/></textarea><br>
	<input type="submit" name="service" value="voltarExames">
	<input type="submit" name="service" value="avancarExames">
</form>
</body>
</html>
