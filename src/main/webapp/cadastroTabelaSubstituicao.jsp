<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Tabela de substituição</title></head>
<body>
<h1>Tabela de substituição</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<h2>Grupos alimentícios</h2>
<form action="ServletAlimento" method="post">
	Nome do grupo: <input type="text" name="nomeGrupo" value="<c:out value='${NomeGrupo}'/>">
	Valor calórico: <input type="text" name="valorCalorico" value="<c:out value='${ValorCalorico}'/>">
	<c:choose>
	<c:when test="${Acao == 'EditarGrupo'}">
	<input type="hidden" name="codAltGrupo" value="${Grupo}">
	<button type="submit" name="service" value="alterarGrupo">Alterar grupo</button>
	</c:when>
	<c:otherwise><button type="submit" name="service" value="adicionarGrupo">Adicionar grupo</button></c:otherwise>
	</c:choose>
</form>
<table border="1">
	<tr><th>Grupo</th><th>Valor calórico</th><th></th></tr>
	<c:forEach var="g" items="${Grupos}">
	<tr>
		<td><c:out value="${g.nomeGrupoAlimenticio}"/></td>
		<td>${g.valorCaloricoGrupoAlimenticio}</td>
		<td><a href="ServletAlimento?service=apresentaAlimentos&amp;codGrupoAlimento=${g.idGrupoAlimenticio}">Alimentos</a>
			<a href="ServletAlimento?service=editarGrupo&amp;codGrupo=${g.idGrupoAlimenticio}">Editar</a>
			<a href="ServletAlimento?service=removerGrupo&amp;codGrupo=${g.idGrupoAlimenticio}">Remover</a></td>
	</tr>
	</c:forEach>
</table>
<h2>Alimentos</h2>
<form action="ServletAlimento" method="post">
	Grupo: <select name="codGrupoAlimento">
		<option value="-1">Escolha o grupo</option>
		<c:forEach var="g" items="${Grupos}">
		<option value="${g.idGrupoAlimenticio}" ${GrupoAlimento == g.idGrupoAlimenticio ? 'selected' : ''}><c:out value="${g.nomeGrupoAlimenticio}"/></option>
		</c:forEach>
	</select>
	<button type="submit" name="service" value="apresentaAlimentos">Listar alimentos do grupo</button><br>
	Nome do alimento: <input type="text" name="nomeAlimento" value="<c:out value='${NomeAlimento}'/>">
	Valor: <input type="text" name="valorAlimento" value="<c:out value='${ValorAlimento}'/>">
	<c:choose>
	<c:when test="${Acao == 'EditarAlimento'}">
	<input type="hidden" name="codAltAlimento" value="${Alimento}">
	<button type="submit" name="service" value="alterarAlimento">Alterar alimento</button>
	</c:when>
	<c:otherwise><button type="submit" name="service" value="adicionarAlimento">Adicionar alimento</button></c:otherwise>
	</c:choose>
</form>
<table border="1">
	<tr><th>Alimento</th><th>Valor</th><th></th></tr>
	<c:forEach var="a" items="${Alimentos}">
	<tr>
		<td><c:out value="${a.nomeAlimento}"/></td>
		<td><c:out value="${a.valoresAlimento}"/></td>
		<td><a href="ServletAlimento?service=editarAlimento&amp;codAlimento=${a.idAlimento}">Editar</a>
			<a href="ServletAlimento?service=removerAlimento&amp;codAlimento=${a.idAlimento}&amp;codGrupoAlimento=${a.idGrupoAlimenticioAlimento}">Remover</a></td>
	</tr>
	</c:forEach>
</table>
<form action="ServletAlimento" method="post">
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
