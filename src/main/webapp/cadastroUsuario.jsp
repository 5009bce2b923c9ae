<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Cadastro de usuário</title></head>
<body>
<h1>Cadastro de usuário</h1>
<c:forEach var="erro" items="${requestScope.Erros}"><p class="erro">${erro}</p></c:forEach>
<c:if test="${not empty requestScope.Msg}"><p class="msg">${requestScope.Msg}</p></c:if>
<form method="post" action="ServletUsuario">
	<input type="hidden" name="eCadastro" value="sim">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}"><br>
	CPF: <input type="text" name="cpf" value="${requestScope.CPF}">
	RG: <input type="text" name="rg" value="${requestScope.RG}">
	CRN: <input type="text" name="crn" value="${requestScope.CRN}"><br>
	CEP: <input type="text" name="cep" value="${requestScope.CEP}">
	<button type="submit" name="service" value="procurarEndereco">Procurar endereço</button><br>
	Logradouro: <input type="text" name="rua" value="${requestScope.Logradouro}">
	Número: <input type="text" name="numEndereco" value="${requestScope.NumEndereco}">
	Complemento: <input type="text" name="complemento" value="${requestScope.Complemento}"><br>
	Bairro: <input type="text" name="bairro" value="${requestScope.Bairro}">
	Cidade: <input type="text" name="cidade" value="${requestScope.Cidade}">
	UF: <input type="text" name="uf" value="${requestScope.UF}"><br>
	Telefone residencial: <input type="text" name="foneResidencial" value="${requestScope.FoneRes}">
	Telefone comercial: <input type="text" name="foneComercial" value="${requestScope.FoneCom}">
	Celular: <input type="text" name="foneCelular" value="${requestScope.FoneCel}"><br>
	E-mail: <input type="text" name="email" value="${requestScope.Email}"><br>
	Login: <input type="text" name="login" value="${requestScope.Login}">
	Senha: <input type="password" name="senha" value="${requestScope.Senha}">
	Confirmação da senha: <input type="password" name="confSenha" value="${requestScope.ConfSenha}"><br>
	Acesso ao cadastro: <select name="cadastro"><c:forEach var="n" begin="1" end="3"><option ${requestScope.Cadastro == n ? 'selected' : ''}>${n}</option></c:forEach></select>
	Acesso ao financeiro: <select name="financeiro"><c:forEach var="n" begin="1" end="3"><option ${requestScope.Financeiro == n ? 'selected' : ''}>${n}</option></c:forEach></select>
	Acesso à agenda: <select name="agenda"><c:forEach var="n" begin="1" end="3"><option ${requestScope.Agenda == n ? 'selected' : ''}>${n}</option></c:forEach></select><br>
	Tipo de acesso: <select name="tpAcesso"><option value="1">Administrador</option><option value="2">Médico</option><option value="3">Secretária</option></select><br>
	<button type="submit" name="service" value="salvarCadastro">Salvar</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
