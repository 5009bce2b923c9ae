<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Diário de alimentação</title></head>
<body>
<h1>Diário de alimentação de <c:out value="${Data}"/></h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<table border="1">
	<c:forEach var="descricao" items="${DescricaoDiarios}" varStatus="i">
	<tr>
		<td><c:out value="${descricao}"/></td>
		<td><form action="ServletDiarioAlimentacao" method="post">
			<input type="hidden" name="diario" value="${IdsDiarios[i.index]}">
			<input type="hidden" name="data" value="<c:out value='${Data}'/>">
			<input type="hidden" name="grupo" value="${Grupo != null ? Grupo : '0'}">
			<button type="submit" name="service" value="removerAlimento">Remover</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
<form action="ServletDiarioAlimentacao" method="post">
	<input type="hidden" name="data" value="<c:out value='${Data}'/>">
	Grupo: <select name="grupo">
	<c:forEach var="g" items="${Grupos}">
		<option value="${g.idGrupoAlimenticio}" ${Grupo == g.idGrupoAlimenticio ? 'selected' : ''}><c:out value="${g.nomeGrupoAlimenticio}"/></option>
	</c:forEach>
	</select>
	<button type="submit" name="service" value="mudaGrupo">Ver alimentos</button>
</form>
<c:if test="${Alimentos != null}">
<form action="ServletDiarioAlimentacao" method="post">
	<input type="hidden" name="data" value="<c:out value='${Data}'/>">
	<input type="hidden" name="grupo" value="${Grupo}">
	Alimento: <select name="alimento">
	<c:forEach var="a" items="${Alimentos}">
		<option value="${a.idAlimento}"><c:out value="${a.nomeAlimento}"/></option>
	</c:forEach>
	</select>
	Refeição: <select name="refeicao">
		<option value="1">Desjejum</option>
		<option value="2">Almoço</option>
		<option value="3">Jantar</option>
		<option value="4">Lanche</option>
	</select>
	<button type="submit" name="service" value="adicionarAlimento">Adicionar</button>
</form>
</c:if>
<p><a href="user_home.jsp">Voltar</a></p>
</body>
</html>
