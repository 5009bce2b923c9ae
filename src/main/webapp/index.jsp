<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" import="java.util.Vector" %>
<html>
<head><title>Mityba - Login</title></head>
<body>
<h1>Mityba</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<form action="ServletLogin" method="post">
	Login: <input type="text" name="login"><br>
	Senha: <input type="password" name="senha"><br>
	<input type="submit" name="service" value="Entrar">
</form>
</body>
</html>
