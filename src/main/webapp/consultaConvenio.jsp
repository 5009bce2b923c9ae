<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta de convênios</title></head>
<body>
<h1>Consulta de convênios</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<form action="ServletConvenio" method="post">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}">
	<button type="submit" name="service" value="pesquisaPorNome">Pesquisar</button>
	<button type="submit" name="service" value="cadastroConvenios">Novo convênio</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
<c:if test="${requestScope.Convenios != null}">
<table>
	<tr><th>Nome</th><th>Valor da consulta</th><th>Telefone</th></tr>
	<c:forEach var="convenio" items="${requestScope.Convenios}">
	<tr><td><a href="ServletConvenio?service=exibirConvenio&codConvenio=${convenio.idConvenio}">${convenio.nomeConvenio}</a></td>
		<td>${convenio.valorConsultaConvenio}</td><td>${convenio.telefone1Convenio}</td></tr>
	</c:forEach>
</table>
</c:if>
</body>
</html>
