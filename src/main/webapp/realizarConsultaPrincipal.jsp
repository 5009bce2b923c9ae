<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Consulta - Dados principais</title></head>
<body>
<h1>Consulta - Dados principais</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<p>Paciente: <c:out value="${sessionScope.Nome}"/> - Sexo: <c:out value="${sessionScope.Sexo}"/> - Nascimento: <c:out value="${sessionScope.Nascimento}"/> - Idade: <c:out value="${sessionScope.Idade}"/> - Profissão: <c:out value="${sessionScope.Profissao}"/></p>
<form action="ServletConsulta" method="post">
	Motivação: <select name="motivacao">
		<option value="1" <c:if test="${requestScope.CodMotivacao == '1'}">selected</c:if>>Gestante</option>
		<option value="2" <c:if test="${requestScope.CodMotivacao != '1'}">selected</c:if>>Outra</option>
	</select><br>
	Semana de gestação: <input type="text" name="semanaGestacao" value="<c:out value="${requestScope.SemanaGestacao}"/>"><br>
	Atividade física: <select name="atividadeFisica">
		<c:forEach var="n" begin="1" end="4">
		<option value="${n}" <c:if test="${requestScope.CodAtividade == n}">selected</c:if>>${n}</option>
		</c:forEach>
	</select><br>
	Peso (kg): <input type="number" step="any" name="peso" value="<c:out value="${requestScope.Peso}"/>"><br>
	Peso meta (kg): <input type="number" step="any" name="pesoMeta" value="<c:out value="${requestScope.PesoMeta}"/>"><br>
	Altura (m): <input type="number" step="any" name="altura" value="<c:out value="${requestScope.Altura}"/>"><br>
	Gordura (%): <input type="number" step="any" name="perGordura" value="<c:out value="${requestScope.PercentualGordura}"/>"><br>
	Gordura ideal: <input type="text" name="ideal" value="<c:out value="${requestScope.Ideal}"/>"><br>
	Pressão arterial: <input type="text" name="pressao" value="<c:out value="${requestScope.Pressao}"/>"><br>
	<p>IMC: <c:out value="${requestScope.IMC}"/> - Classificação: <c:out value="${requestScope.ClassificacaoIMC}"/><br>
	Peso teórico: <c:out value="${requestScope.PesoTeoricoMinimo}"/> a <c:out value="${requestScope.PesoTeoricoMaximo}"/><br>
	Kg de gordura: <c:out value="${requestScope.KgGordura}"/> - Classificação da gordura: <c:out value="${requestScope.ClassificacaoGordura}"/></p>
	<input type="hidden" name="imc" value="<c:out value="${requestScope.IMC}"/>">
	<input type="hidden" name="classificacaoIMC" value="<c:out value="${requestScope.ClassificacaoIMC}"/>">
	<input type="hidden" name="pesoTeoricoMinimo" value="<c:out value="${requestScope.PesoTeoricoMinimo}"/>">
	<input type="hidden" name="pesoTeoricoMaximo" value="<c:out value="${requestScope.PesoTeoricoMaximo}"/>">
	<input type="hidden" name="kgGordura" value="<c:out value="${requestScope.KgGordura}"/>">
	<input type="hidden" name="classificacaoGordura" value="<c:out value="${requestScope.ClassificacaoGordura}"/>">
	<input type="submit" name="service" value="calcular">
	<input type="submit" name="service" value="avancarPrincipal">
	<input type="submit" name="service" value="voltaTela">
</form>
</body>
</html>
