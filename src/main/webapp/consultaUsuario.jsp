<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta de usuários</title></head>
<body>
<h1>Consulta de usuários</h1>
<c:forEach var="erro" items="${requestScope.Erros}"><p class="erro">${erro}</p></c:forEach>
<c:if test="${not empty requestScope.Msg}"><p class="msg">${requestScope.Msg}</p></c:if>
<form method="post" action="ServletUsuario">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}">
	<button type="submit" name="service" value="pesquisaPorNome">Pesquisar por nome</button><br>
	CPF: <input type="text" name="cpf" value="${requestScope.CPF}">
	<button type="submit" name="service" value="pesquisaPorCpf">Pesquisar por CPF</button><br>
	Login: <input type="text" name="login" value="${requestScope.Login}">
	<button type="submit" name="service" value="pesquisaPorLogin">Pesquisar por login</button><br>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
<c:if test="${not empty requestScope.Usuarios}">
<table border="1">
	<tr><th>Nome</th><th>CPF</th><th>Login</th></tr>
	<c:forEach var="u" items="${requestScope.Usuarios}">
	<tr><td><a href="ServletUsuario?service=exibirUsuario&amp;codUsuario=${u.idUsuario}">${u.nomeUsuario}</a></td>
		<td>${u.cpfUsuario}</td><td>${u.loginUsuario}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${requestScope.Usuarios != null && empty requestScope.Usuarios}"><p>Nenhum usuário encontrado.</p></c:if>
</body>
</html>
