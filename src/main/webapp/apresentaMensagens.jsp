<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector, br.dordabex.mityba.model.Profissao" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Mensagens</title></head>
<body>
<h1>Mensagens</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<% String tpMsg = (String) request.getAttribute("tpMsg");
   if (tpMsg == null) { %>
<ul>
	<li><a href="ServletMensagem?service=msgAniversario">Mensagem de aniversário</a></li>
	<li><a href="ServletMensagem?service=msgConsulta">Aviso de consulta</a></li>
	<li><a href="ServletMensagem?service=msgProfissional">Dia do profissional</a></li>
	<li><a href="ServletMensagem?service=msgBoasVindas">Boas-vindas</a></li>
	<li><a href="ServletMensagem?service=msgNova">Nova mensagem</a></li>
	<li><a href="ServletMensagem?service=voltaTela">Voltar</a></li>
</ul>
<% } else if (tpMsg.equals("novaMensagem")) { %>
<form action="ServletMensagem" method="post">
	<p>&lt;paciente&gt; no título ou no texto é trocado pelo nome de cada paciente.</p>
	Título: <input type="text" name="titulo"><br>
	Texto: <textarea name="descricao"></textarea><br>
	<input type="submit" name="service" value="filtrarDestinatarios">
	<input type="submit" name="service" value="voltaTela">
</form>
<% } else if (tpMsg.equals("diaProfissional")) { %>
<form action="ServletMensagem" method="post">
	<input type="hidden" name="tipoMsg" value="diaProfissional">
	Profissão: <select name="profissao">
<% if (request.getAttribute("comboProfissoes") != null) { %><%= request.getAttribute("comboProfissoes") %><% }
   else if (request.getAttribute("profissoes") != null) for (Profissao p : (Vector<Profissao>) request.getAttribute("profissoes")) { %>
		<option value="<%= p.getIdProfissao() %>"><c:out value="<%= p.getDescrProfissao() %>"/></option>
<% } %>
	</select>
	<input type="submit" name="service" value="mudaProfissao"><br>
	Dia: <select name="dia"><% for (int i = 1; i <= 31; i++) { String d = String.format("%02d", i); %><option<%= d.equals(request.getAttribute("dia")) ? " selected" : "" %>><%= d %></option><% } %></select>
	Mês: <select name="mes"><% for (int i = 1; i <= 12; i++) { String m = String.format("%02d", i); %><option<%= m.equals(request.getAttribute("mes")) ? " selected" : "" %>><%= m %></option><% } %></select><br>
	Título: <input type="text" name="titulo" value="<c:out value="${requestScope.titulo}"/>"><br>
	Texto: <textarea name="descricao"><c:out value="${requestScope.descricao}"/></textarea><br>
	<input type="submit" name="service" value="salvarMensagem">
	<input type="submit" name="service" value="voltaTela">
</form>
<% } else { %>
<form action="ServletMensagem" method="post">
	<input type="hidden" name="tipoMsg" value="<%= tpMsg %>">
	Título: <input type="text" name="titulo" value="<c:out value="${Titulo}"/>"><br>
	Texto: <textarea name="descricao"><c:out value="${Descricao}"/></textarea><br>
<% if (!tpMsg.equals("aniversario")) { %>
	Quantidade de dias: <input type="text" name="qdeDias" value="<c:out value="${QdeDias}"/>"><br>
<% } %>
	<input type="submit" name="service" value="salvarMensagem">
	<input type="submit" name="service" value="voltaTela">
</form>
<% } %>
</body>
</html>
