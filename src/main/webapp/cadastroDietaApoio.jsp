<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Cadastro de dieta de apoio</title></head>
<body>
<h1>Cadastro de dieta de apoio</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<form action="ServletDietaApoio" method="post">
	Título: <input type="text" name="titulo"><br>
	Descrição:<br><textarea name="descricao" rows="10" cols="60"></textarea><br>
	<button type="submit" name="service" value="salvarCadastro">Salvar</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
