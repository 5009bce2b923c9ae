<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" import="java.util.Vector" %>
<% HttpSession sessao = request.getSession(false); %>
<html>
<head><title>Mityba - Área do paciente</title></head>
<body>
<h1>Área do paciente</h1>
<% if (sessao != null && sessao.getAttribute("Nome") != null) { %>
<p><%= sessao.getAttribute("Nome") %> - <%= sessao.getAttribute("ContaUsuario") %> - entrada em <%= sessao.getAttribute("DataLogin") %></p>
<% } %>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (sessao == null) { %><p><a href="index.jsp">Efetuar login</a></p><% } %>
<ul>
	<li><a href="ServletRedirSite?service=cadastro">Meus dados</a></li>
	<li><a href="ServletRedirSite?service=dieta">Minha dieta</a></li>
	<li><a href="ServletRedirSite?service=diario">Diário de alimentação</a></li>
	<li><a href="ServletRedirSite?service=agenda">Agendar consulta</a></li>
	<li><a href="ServletRedirSite?service=Logout">Sair</a></li>
</ul>
</body>
</html>
