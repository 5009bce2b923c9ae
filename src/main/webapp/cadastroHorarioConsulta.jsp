<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Horários de consulta</title></head>
<body>
<h1>Horários de consulta</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>

<c:if test="${eSecretaria == 'sim'}">
<form action="ServletHorarioConsulta" method="post">
	Profissional: <select name="medico">
	<c:forEach var="m" items="${Medicos}">
		<option value="${m.idUsuario}" ${m.idUsuario == Medico ? 'selected' : ''}><c:out value="${m.nomeUsuario}"/></option>
	</c:forEach>
	</select>
	<input type="submit" name="service" value="mudaMedico">
</form>
</c:if>

<form action="ServletHorarioConsulta" method="post">
	<input type="hidden" name="eSecretaria" value="${eSecretaria}">
	<input type="hidden" name="medico" value="${Medico}">
	Dia da semana: <select name="diaSemana">
	<c:forTokens var="nomeDia" items="Segunda,Terça,Quarta,Quinta,Sexta,Sábado,Domingo" delims="," varStatus="s">
		<option value="${s.index}" ${s.index == DiaSemana ? 'selected' : ''}>${nomeDia}</option>
	</c:forTokens>
	</select>
	<input type="submit" name="service" value="exibirDia">
</form>

<h2>Intervalos</h2>
<table border="1">
	<tr><th>Início</th><th>Fim</th><th>Intervalo (min)</th><th></th></tr>
	<c:forEach var="i" items="${Intervalos}">
	<tr>
		<td>${i.horarioInicialIntervaloHorarioConsulta}</td>
		<td>${i.horarioFinalIntervaloHorarioConsulta}</td>
		<td>${i.tempoIntervaloHorarioConsulta}</td>
		<td><a href="ServletHorarioConsulta?service=excluir&amp;codIntervalo=${i.idIntervaloHorarioConsulta}&amp;diaSemana=${DiaSemana}&amp;eSecretaria=${eSecretaria}&amp;medico=${Medico}">excluir</a></td>
	</tr>
	</c:forEach>
</table>

<h2>Novo intervalo</h2>
<form action="ServletHorarioConsulta" method="post">
	<input type="hidden" name="eSecretaria" value="${eSecretaria}">
	<input type="hidden" name="medico" value="${Medico}">
	<input type="hidden" name="diaSemana" value="${DiaSemana}">
	Intervalo (min): <select name="intervalo">
		<option>10</option><option>15</option><option>30</option><option>60</option>
	</select>
	Início (hora): <input type="text" name="inicio" size="2">
	Fim (hora): <input type="text" name="fim" size="2">
	<input type="submit" name="service" value="salvarCadastro">
</form>

<form action="ServletHorarioConsulta" method="post">
	<input type="submit" name="service" value="voltaTela">
</form>
</body>
</html>
