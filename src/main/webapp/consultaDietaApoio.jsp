<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Pesquisa de dietas de apoio</title></head>
<body>
<h1>Pesquisa de dietas de apoio</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<form action="ServletDietaApoio" method="post">
	Título: <input type="text" name="titulo" value="<c:out value='${param.titulo}'/>">
	<button type="submit" name="service" value="pesquisaPorTitulo">Pesquisar</button>
</form>
<c:if test="${DietasApoio != null}">
<form action="ServletDietaApoio" method="post">
	<c:forEach var="d" items="${DietasApoio}">
	<input type="checkbox" name="dieta" value="${d.idDietaApoio}">
	<a href="ServletDietaApoio?service=exibirDietaApoio&amp;codDietaApoio=${d.idDietaApoio}"><c:out value="${d.tituloDietaApoio}"/></a><br>
	</c:forEach>
	<button type="submit" name="service" value="imprimirDieta">Imprimir as marcadas</button>
</form>
</c:if>
<form action="ServletDietaApoio" method="post">
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
