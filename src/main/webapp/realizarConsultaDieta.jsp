<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Dieta</title></head>
<body>
<h1>Consulta - Dieta</h1>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<form action="ServletConsulta" method="post">
	<p>Valor energético total: <c:out value="${requestScope.ValorEnergeticoTotal}"/><br>
	Valor energético da dieta: <c:out value="${requestScope.ValorEnergeticoDieta}"/><br>
	Comparativo (%): <c:out value="${requestScope.Comparativo}"/> - Classificação: <c:out value="${requestScope.Classificacao}"/></p>
	<input type="hidden" name="valorEnergeticoTotal" value="<c:out value="${requestScope.ValorEnergeticoTotal}"/>">
	<input type="hidden" name="valorEnergeticoDieta" value="<c:out value="${requestScope.ValorEnergeticoDieta}"/>">
	<input type="hidden" name="comparativo" value="<c:out value="${requestScope.Comparativo}"/>">
	<input type="hidden" name="comparacao" value="<c:out value="${requestScope.Classificacao}"/>">
	<table>
		<tr><th>Grupo</th><th>kcal por porção</th><th>Porções</th></tr>
		<c:forEach var="g" items="${requestScope.Grupos}" varStatus="s">
		<tr><td><c:out value="${g.nomeGrupoAlimenticio}"/></td><td>${g.valorCaloricoGrupoAlimenticio}</td>
			<td><input type="number" step="any" name="${g.idGrupoAlimenticio}" value="<c:out value="${requestScope.Valores[s.index]}"/>"></td></tr>
		</c:forEach>
	</table>
	<input type="submit" name="service" value="valorEnergeticoDieta"><br>
	Intolerâncias do paciente: <select name="intoleranciasEscolhidas">
		<c:forEach var="i" items="${requestScope.IntoleranciasPaciente}">
		<c:forEach var="g" items="${requestScope.Grupos}"><c:if test="${g.idGrupoAlimenticio == i.idGrupoAlimenticio}">
		<option value="${i.idGrupoAlimenticio}"><c:out value="${g.nomeGrupoAlimenticio}"/></option>
		</c:if></c:forEach>
		</c:forEach>
	</select>
	<input type="submit" name="service" value="removerIntolerancia"><br>
	Nova intolerância: <select name="intolerancia">
		<c:forEach var="g" items="${requestScope.Grupos}">
		<option value="${g.idGrupoAlimenticio}"><c:out value="${g.nomeGrupoAlimenticio}"/></option>
		</c:forEach>
	</select>
	<input type="submit" name="service" value="adicionarIntolerancia"><br>
	<input type="submit" name="service" value="avancarDieta">
</form>
</body>
</html>
