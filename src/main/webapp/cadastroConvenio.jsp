<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector" %>
<html>
<head><title>Mityba - Cadastro de convênio</title></head>
<body>
<h1>Cadastro de convênio</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% if (request.getAttribute("Msg") != null) { %><p class="msg"><%= request.getAttribute("Msg") %></p><% } %>
<form action="ServletConvenio" method="post">
	<input type="hidden" name="eCadastro" value="sim">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}"><br>
	CEP: <input type="text" name="cep" value="${requestScope.CEP}">
	<button type="submit" name="service" value="procurarEndereco">Procurar endereço</button><br>
	Logradouro: <input type="text" name="rua" value="${requestScope.Logradouro}">
	Número: <input type="text" name="numEndereco" value="${requestScope.NumEndereco}">
	Complemento: <input type="text" name="complemento" value="${requestScope.Complemento}"><br>
	Bairro: <input type="text" name="bairro" value="${requestScope.Bairro}">
	Cidade: <input type="text" name="cidade" value="${requestScope.Cidade}">
	UF: <input type="text" name="uf" value="${requestScope.UF}"><br>
	Contato 1: <input type="text" name="contato1" value="${requestScope.Contato1}">
	Setor: <input type="text" name="setor1" value="${requestScope.Setor1}">
	Telefone: <input type="text" name="fone1" value="${requestScope.Fone1}">
	E-mail: <input type="text" name="email1" value="${requestScope.Email1}"><br>
	Contato 2: <input type="text" name="contato2" value="${requestScope.Contato2}">
	Setor: <input type="text" name="setor2" value="${requestScope.Setor2}">
	Telefone: <input type="text" name="fone2" value="${requestScope.Fone2}">
	E-mail: <input type="text" name="email2" value="${requestScope.Email2}"><br>
	Valor da consulta: <input type="text" name="valorConsulta" value="${requestScope.ValorConsulta}"><br>
	Solicitar senha:
	<input type="radio" name="solicitarSenha" value="s" ${requestScope.SolicitarSenha == 's' ? 'checked' : ''}> Sim
	<input type="radio" name="solicitarSenha" value="n" ${requestScope.SolicitarSenha == 's' ? '' : 'checked'}> Não<br>
	<button type="submit" name="service" value="salvarCadastro">Salvar</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
