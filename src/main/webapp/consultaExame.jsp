<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta de exames</title></head>
<body>
<h1>Consulta de exames</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<form action="ServletExame" method="post">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}">
	<button type="submit" name="service" value="pesquisaPorNome">Pesquisar por nome</button><br>
	Unidade: <select name="unidade">
		<c:forEach var="u" items="${requestScope.Unidades}">
		<option value="${u.idUnidadeExame}" ${requestScope.unidade == (u.idUnidadeExame += '') ? 'selected' : ''}>${u.descrUnidadeExame}</option>
		</c:forEach>
	</select>
	<button type="submit" name="service" value="pesquisaPorUnidade">Pesquisar por unidade</button><br>
	<button type="submit" name="service" value="cadastroExames">Novo exame</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
<c:if test="${requestScope.Exames != null}">
<table>
	<tr><th>Nome</th><th>Unidade</th></tr>
	<c:forEach var="exame" items="${requestScope.Exames}">
	<tr><td><a href="ServletExame?service=exibirExame&codExame=${exame.idExame}">${exame.nome}</a></td>
		<td><c:forEach var="u" items="${requestScope.Unidades}"><c:if test="${u.idUnidadeExame == exame.unidade}">${u.descrUnidadeExame}</c:if></c:forEach></td></tr>
	</c:forEach>
</table>
</c:if>
</body>
</html>
