<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta de pacientes</title></head>
<body>
<h1>Consulta de pacientes</h1>
<c:forEach var="erro" items="${requestScope.Erros}"><p class="erro">${erro}</p></c:forEach>
<c:if test="${not empty requestScope.Msg}"><p class="msg">${requestScope.Msg}</p></c:if>
<form method="post" action="ServletPaciente">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}">
	<button type="submit" name="service" value="pesquisaPorNome">Pesquisar por nome</button><br>
	Data de nascimento: <input type="text" name="dtNasc" value="${requestScope.DtNasc}">
	<button type="submit" name="service" value="pesquisaPorDtNasc">Pesquisar por data de nascimento</button><br>
	Apenas ativos: <input type="checkbox" name="apenasAtivos" value="sim" ${requestScope.apenasAtivos == 'sim' ? 'checked' : ''}><br>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
<c:if test="${not empty requestScope.Pacientes}">
<table border="1">
	<tr><th>Nome</th><th>Data de nascimento</th><th>Ativo</th><th>Celular</th><th>E-mail</th></tr>
	<c:forEach var="p" items="${requestScope.Pacientes}">
	<tr><td><a href="ServletPaciente?service=exibirPaciente&amp;codPaciente=${p.idPaciente}">${p.nome}</a></td>
		<td>${p.dtNasc}</td><td>${p.ativo}</td><td>${p.foneCel}</td><td>${p.email}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${requestScope.Pacientes != null && empty requestScope.Pacientes}"><p>Nenhum paciente encontrado.</p></c:if>
</body>
</html>
