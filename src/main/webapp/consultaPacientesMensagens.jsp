<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector, br.dordabex.mityba.model.Paciente" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Destinatários</title></head>
<body>
<h1>Destinatários</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<c:set var="titulo" value="${Titulo != null ? Titulo : param.titulo}"/>
<c:set var="descricao" value="${Descricao != null ? Descricao : param.descricao}"/>
<p>Título: <c:out value="${titulo}"/></p>
<p>Texto: <c:out value="${descricao}"/></p>
<form action="ServletMensagem" method="post">
	<input type="hidden" name="titulo" value="<c:out value="${titulo}"/>">
	<input type="hidden" name="descricao" value="<c:out value="${descricao}"/>">
	Nome: <input type="text" name="nome" value="<c:out value="${param.nome}"/>"><br>
	Idade (0 = todas): <input type="text" name="idade" value="<c:out value="${empty param.idade ? '0' : param.idade}"/>"><br>
	Sexo: <select name="sexo"><option value="t">Ambos</option><option value="m">Masculino</option><option value="f">Feminino</option></select><br>
	Situação: <select name="ativo"><option value="n">Todos</option><option value="s">Só ativos</option></select><br>
	Código do convênio (-1 = todos): <input type="text" name="convenio" value="<c:out value="${empty param.convenio ? '-1' : param.convenio}"/>"><br>
	Código da profissão (-1 = todas): <input type="text" name="profissao" value="<c:out value="${empty param.profissao ? '-1' : param.profissao}"/>"><br>
	<input type="submit" name="service" value="pesquisarPacientesMsg">
</form>
<% Vector<Paciente> pacientes = (Vector<Paciente>) request.getAttribute("pacientes");
   if (pacientes != null) { %>
<form action="ServletMensagem" method="post">
	<input type="hidden" name="titulo" value="<c:out value="${titulo}"/>">
	<input type="hidden" name="descricao" value="<c:out value="${descricao}"/>">
	<table>
	<tr><th></th><th>Nome</th><th>Idade</th><th>Sexo</th><th>Ativo</th><th>E-mail</th></tr>
<% for (Paciente p : pacientes) { %>
	<tr><td><input type="checkbox" name="idsPacientes" value="<%= p.getIdPaciente() %>"></td>
		<td><c:out value="<%= p.getNome() %>"/></td><td><%= p.getIdade() %></td><td><%= p.getSexo() %></td>
		<td><%= p.getAtivo() %></td><td><c:out value="<%= p.getEmail() %>"/></td></tr>
<% } %>
	</table>
	<input type="submit" name="service" value="enviarNovaMensagem">
</form>
<% } %>
</body>
</html>
