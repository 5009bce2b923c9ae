<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" import="java.util.Date, java.text.SimpleDateFormat" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<% String[] dias = {"Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado", "Domingo"};
   request.setAttribute("Dias", dias);
   String data = String.valueOf(request.getAttribute("Data")); %>
<html>
<head><title>Mityba - Agendar consulta</title></head>
<body>
<h1>Agendar consulta</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<p>Dia: <%= new SimpleDateFormat("dd/MM/yyyy").format(new Date(Long.parseLong(data))) %> (${Dias[DiaSemana]})</p>
<form action="ServletAgendaSite" method="post">
	<input type="hidden" name="data" value="<%= data %>">
	<input type="hidden" name="diaSemana" value="${DiaSemana}">
	Profissional: <select name="medico">
	<c:forEach var="m" items="${Medicos}">
		<option value="${m.idUsuario}" ${Medico == m.idUsuario ? 'selected' : ''}><c:out value="${m.nomeUsuario}"/></option>
	</c:forEach>
	</select>
	<button type="submit" name="service" value="mudaMedico">Ver horários</button>
</form>
<c:if test="${Medico != null}">
<p><c:forEach var="d" items="${Dias}" varStatus="i">
	<a href="ServletAgendaSite?service=exibirDia&amp;medico=${Medico}&amp;diaSemana=${i.index}"><c:out value="${d}"/></a>
</c:forEach></p>
<table border="1">
	<tr><th>Horário</th><th>Situação</th><th></th></tr>
	<c:forEach var="v" items="${PacientesConsulta}">
	<tr>
		<td><c:out value="${v.horarioConsulta}"/></td>
		<td><c:out value="${v.statusConsulta}"/></td>
		<td><c:if test="${v.idsConsultaHorario.startsWith('0.')}">
			<form action="ServletAgendaSite" method="post">
				<input type="hidden" name="idsConsulta" value="${v.idsConsultaHorario}">
				<input type="hidden" name="medico" value="${Medico}">
				<input type="hidden" name="data" value="<%= data %>">
				<input type="hidden" name="diaSemana" value="${DiaSemana}">
				<button type="submit" name="service" value="agendarConsulta">Agendar</button>
			</form>
		</c:if></td>
	</tr>
	</c:forEach>
</table>
</c:if>
<p><a href="user_home.jsp">Voltar</a></p>
</body>
</html>
