<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Exame</title></head>
<body>
<h1>Exame</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<form action="ServletExame" method="post">
	<input type="hidden" name="eCadastro" value="nao">
	<input type="hidden" name="codExame" value="${empty requestScope.CodExame ? param.codExame : requestScope.CodExame}">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}"><br>
	Unidade: <select name="unidade">
		<option value="0">Nenhuma</option>
		<c:forEach var="u" items="${requestScope.Unidades}">
		<option value="${u.idUnidadeExame}" ${requestScope.Unidade == (u.idUnidadeExame += '') ? 'selected' : ''}>${u.descrUnidadeExame}</option>
		</c:forEach>
	</select>
	Nova unidade: <input type="text" name="novaUnidade">
	<button type="submit" name="service" value="salvarNovaUnidade">Salvar nova unidade</button><br>
	<table>
	<tr><th>Opção</th><th>Mínimo</th><th>Máximo</th></tr>
<% String[][] faixas = { {"06", "0-6", "06", "0 a 6 anos"}, {"712", "7-12", "712", "7 a 12 anos"}, {"65", "65", "65", "Maiores de 65 anos"},
		{"fem", "Fem", "Fem", "Feminino"}, {"mas", "Mas", "Mas", "Masculino"}, {"baixo", "Baixo", "Baixo", "Baixo"},
		{"desejavel", "Desejavel", "Desejavel", "Desejável"}, {"limite", "Limite", "Limite", "Limite"}, {"alto", "Alto", "Alto", "Alto"},
		{"muitoAlto", "MuitoAlto", "MuitoAlto", "Muito alto"} };
   Vector<String> opcoes = (Vector<String>) request.getAttribute("Opcoes");
   for (String[] f : faixas) {
	Object minimo = request.getAttribute("Minimo" + f[2]), maximo = request.getAttribute("Maximo" + f[2]); %>
	<tr><td><input type="checkbox" name="opcao" value="<%= f[0] %>" <%= opcoes != null && opcoes.contains(f[0]) ? "checked" : "" %>> <%= f[3] %></td>
		<td><input type="text" name="minimo<%= f[1] %>" value="<%= minimo == null ? "" : minimo %>"></td>
		<td><input type="text" name="maximo<%= f[1] %>" value="<%= maximo == null ? "" : maximo %>"></td></tr>
<% } %>
	</table>
	Observação abaixo: <input type="text" name="abaixo" value="${requestScope.Abaixo}"><br>
	Observação acima: <input type="text" name="acima" value="${requestScope.Acima}"><br>
	<button type="submit" name="service" value="salvarAlteracao">Salvar alteração</button>
	<button type="submit" name="service" value="excluir">Excluir</button>
	<button type="submit" name="service" value="voltarConsultaExame">Voltar à consulta</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
