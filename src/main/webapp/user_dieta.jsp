<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Minha dieta</title></head>
<body>
<h1>Minha dieta</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<c:if test="${Prescricao != null}">
<p>Valor energético da dieta: <c:out value="${ValorEnergeticoDieta}"/></p>
<p>Prescrição:</p>
<pre><c:out value="${Prescricao}"/></pre>
</c:if>
<p><a href="user_home.jsp">Voltar</a></p>
</body>
</html>
