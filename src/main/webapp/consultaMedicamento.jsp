<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Pesquisa de medicamentos</title></head>
<body>
<h1>Pesquisa de medicamentos</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<form action="ServletMedicamento" method="post">
	Nome comercial ou genérico: <input type="text" name="nome" value="<c:out value='${Nome}'/>">
	<button type="submit" name="service" value="pesquisaPorNome">Pesquisar por nome</button>
</form>
<form action="ServletMedicamento" method="post">
	Indicação: <input type="text" name="indicacao" value="<c:out value='${Indicacao}'/>">
	<button type="submit" name="service" value="pesquisaPorIndicacao">Pesquisar por indicação</button>
</form>
<c:if test="${Medicamentos != null}">
<table border="1">
	<tr><th>Nome comercial</th><th>Nomes genéricos</th><th>Princípio ativo</th><th>Indicação</th></tr>
	<c:forEach var="m" items="${Medicamentos}" varStatus="s">
	<tr>
		<td><a href="ServletMedicamento?service=exibirMedicamento&amp;codMedicamento=${m.idMedicamento}"><c:out value="${m.nomeComercialMedicamento}"/></a></td>
		<td><c:out value="${NomesGenericos[s.index]}"/></td>
		<td><c:out value="${m.principioAtivoMedicamento}"/></td>
		<td><c:out value="${m.indicacaoMedicamento}"/></td>
	</tr>
	</c:forEach>
</table>
</c:if>
<form action="ServletMedicamento" method="post">
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
