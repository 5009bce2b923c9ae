<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Usuário</title></head>
<body>
<h1>Usuário</h1>
<c:forEach var="erro" items="${requestScope.Erros}"><p class="erro">${erro}</p></c:forEach>
<c:if test="${not empty requestScope.Msg}"><p class="msg">${requestScope.Msg}</p></c:if>
<p>Nome: ${requestScope.Nome}<br>
CPF: ${requestScope.CPF} RG: ${requestScope.RG} CRN: ${requestScope.CRN}<br>
CEP: ${requestScope.CEP}<br>
Endereço: ${requestScope.Logradouro}, ${requestScope.NumEndereco} ${requestScope.Complemento} - ${requestScope.Bairro} - ${requestScope.Cidade}/${requestScope.UF}<br>
Telefone residencial: ${requestScope.FoneRes} Telefone comercial: ${requestScope.FoneCom} Celular: ${requestScope.FoneCel}<br>
E-mail: ${requestScope.Email}<br>
Login: ${requestScope.Login}<br>
Acesso ao cadastro: ${requestScope.Cadastro} Acesso ao financeiro: ${requestScope.Financeiro} Acesso à agenda: ${requestScope.Agenda}</p>
<form method="post" action="ServletUsuario">
	<input type="hidden" name="codUsuario" value="${requestScope.CodUsuario}">
	<button type="submit" name="service" value="excluir">Excluir</button>
	<button type="submit" name="service" value="voltaTelaConsulta">Voltar</button>
</form>
</body>
</html>
