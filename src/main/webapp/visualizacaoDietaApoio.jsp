<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Dieta de apoio</title></head>
<body>
<h1>Dieta de apoio</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<form action="ServletDietaApoio" method="post">
	<input type="hidden" name="codDietaApoio" value="${CodDietaApoio}">
	Título: <input type="text" name="titulo" value="<c:out value='${Titulo}'/>"><br>
	Descrição:<br><textarea name="descricao" rows="10" cols="60"><c:out value="${Descricao}"/></textarea><br>
	<button type="submit" name="service" value="salvarAlteracao">Salvar alteração</button>
	<button type="submit" name="service" value="excluir">Excluir</button>
	<button type="submit" name="service" value="voltarTelaConsulta">Voltar</button>
</form>
</body>
</html>
