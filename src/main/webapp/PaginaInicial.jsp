<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector" %>
<html>
<head><title>Mityba - Página inicial</title></head>
<body>
<h1>Mityba</h1>
<p>Usuário: <%= session.getAttribute("Usuario") %></p>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<ul>
	<li><a href="ServletRedir?service=entrarAgenda">Agenda</a></li>
	<li><a href="ServletRedir?service=cadastroPacientes">Cadastrar paciente</a></li>
	<li><a href="ServletRedir?service=pesquisarPacientes">Pesquisar pacientes</a></li>
	<li><a href="ServletRedir?service=cadastroExames">Cadastrar exame</a></li>
	<li><a href="ServletRedir?service=pesquisarExames">Pesquisar exames</a></li>
	<li><a href="ServletRedir?service=cadastroMensagens">Mensagens</a></li>
	<li><a href="ServletRedir?service=cadastroUsuarios">Cadastrar usuário</a></li>
	<li><a href="ServletRedir?service=pesquisarUsuarios">Pesquisar usuários</a></li>
	<li><a href="ServletRedir?service=cadastroConvenios">Cadastrar convênio</a></li>
	<li><a href="ServletRedir?service=pesquisarConvenios">Pesquisar convênios</a></li>
	<li><a href="ServletRedir?service=cadastroMedicamentos">Cadastrar medicamento</a></li>
	<li><a href="ServletRedir?service=pesquisarMedicamentos">Pesquisar medicamentos</a></li>
	<li><a href="ServletRedir?service=cadastroTabelaSubstituicao">Tabela de substituição</a></li>
	<li><a href="ServletRedir?service=cadastroHorarios">Horários de consulta</a></li>
	<li><a href="ServletRedir?service=cadastroDietasApoio">Cadastrar dieta de apoio</a></li>
	<li><a href="ServletRedir?service=pesquisarDietasApoio">Pesquisar dietas de apoio</a></li>
	<li><a href="ServletRedir?service=apresentaFinanceiro">Financeiro</a></li>
	<li><a href="ServletRedir?service=Logout">Sair</a></li>
</ul>
</body>
</html>
