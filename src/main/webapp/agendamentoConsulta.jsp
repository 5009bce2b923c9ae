<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>Mityba - Agenda</title>
<script type="text/javascript">
function detalhe(d) {
	var f = document.forms['agenda'];
	f.dataDetalhe.value = d;
	var s = document.createElement('input');
	s.type = 'hidden'; s.name = 'service'; s.value = 'detalhe';
	f.appendChild(s);
	f.submit();
}
</script>
</head>
<body>
<h1>Agenda</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>

<h2>${descricaoData}</h2>
<p><c:forEach var="link" items="${links}" varStatus="s"><a href="${link}">${s.count}</a> </c:forEach></p>

<form name="agenda" action="ServletCalendario" method="post">
	<input type="hidden" name="dataCorrente" value="${miliDataDetalhe}">
	<input type="hidden" name="dataDetalhe" value="${dataDetalhe}">
	<input type="hidden" name="diaDetalhe" value="${fn:substring(dataDetalhe, 6, 8)}">
	<input type="hidden" name="miliDataDetalhe" value="${miliDataDetalhe}">
	<input type="hidden" name="codPaciente" value="${CodPaciente}">
	<input type="hidden" name="eNovo" value="${requestScope.eNovo == 'sim' || param.eNovo == 'sim' ? 'sim' : 'nao'}">
	<input type="hidden" name="novo" value="${EPrimeiraConsulta}">

	<input type="submit" name="service" value="voltaMes">
	<input type="submit" name="service" value="voltaDia">
	<input type="submit" name="service" value="avancaDia">
	<input type="submit" name="service" value="avancaMes">
	<br>
	<c:if test="${eSecretaria == 'sim'}">
	Profissional: <select name="medico">
		<option value="0">--</option>
		<c:forEach var="m" items="${Medicos}">
		<option value="${m.idUsuario}" ${m.idUsuario == Medico ? 'selected' : ''}><c:out value="${m.nomeUsuario}"/></option>
		</c:forEach>
	</select>
	<input type="submit" name="service" value="mudaMedico">
	</c:if>
	Mostrar: <select name="visualizacao">
		<option value="1" ${Visualizacao == '1' ? 'selected' : ''}>Todos</option>
		<option value="2" ${Visualizacao == '2' ? 'selected' : ''}>Marcados</option>
		<option value="3" ${Visualizacao == '3' ? 'selected' : ''}>Livres</option>
	</select>
	<input type="submit" name="service" value="mudaSelecao">

	<table border="1">
		<tr><th></th><th>Horário</th><th>Paciente</th><th>Convênio</th><th>Telefone</th><th>1ª consulta</th><th>Obs.</th><th>Status</th><th></th></tr>
		<c:forEach var="v" items="${PacientesConsulta}">
		<tr>
			<td><input type="checkbox" name="marcar" value="${v.idsConsultaHorario}"></td>
			<td>${v.horarioConsulta}</td>
			<td>${v.nomePaciente}</td>
			<td>${v.convenioConsulta}</td>
			<td>${v.telefonePaciente}</td>
			<td>${v.ENovo}</td>
			<td>${v.obsConsulta}</td>
			<td>${v.statusConsulta}</td>
			<td><c:if test="${v.statusConsulta != 'Livre'}">
				<a href="ServletCalendario?service=faltaConsulta&amp;idConsulta=${v.idsConsultaHorario}&amp;miliDataDetalhe=${miliDataDetalhe}&amp;dataCorrente=${miliDataDetalhe}&amp;visualizacao=${Visualizacao}&amp;medico=${Medico}">falta</a>
				<a href="ServletCalendario?service=remarcarConsulta&amp;idConsulta=${v.idsConsultaHorario}&amp;miliDataDetalhe=${miliDataDetalhe}&amp;dataCorrente=${miliDataDetalhe}&amp;visualizacao=${Visualizacao}&amp;medico=${Medico}">remarcar</a>
			</c:if></td>
		</tr>
		</c:forEach>
	</table>

	<h2>Marcação</h2>
	Nome: <input type="text" name="nome" value="<c:out value='${Nome}'/>">
	<input type="submit" name="service" value="procurarPaciente">
	<input type="submit" name="service" value="novoPaciente"><br>
	Contato: <input type="text" name="contato" value="<c:out value='${Contato}'/>"><br>
	Convênio: <select name="convenio">
		<c:forEach var="cv" items="${Convenios}">
		<option value="${cv.idConvenio}" ${cv.idConvenio == Convenio ? 'selected' : ''}><c:out value="${cv.nomeConvenio}"/></option>
		</c:forEach>
	</select><br>
	Observação: <input type="text" name="observacao" value="<c:out value='${Observacao}'/>"><br>
	<input type="submit" name="service" value="agendarConsulta">
	<input type="submit" name="service" value="atenderConsulta">
	<input type="submit" name="service" value="voltaTela">
</form>

<c:forEach var="p" items="${Pacientes}">
	<a href="ServletCalendario?service=escolherPaciente&amp;codPaciente=${p.idPaciente}&amp;dataCorrente=${miliDataDetalhe}&amp;visualizacao=${Visualizacao}&amp;medico=${Medico}"><c:out value="${p.nome}"/></a> <c:out value="${p.foneCel}"/><br>
</c:forEach>
</body>
</html>
