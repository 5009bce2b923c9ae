<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector, java.util.Arrays" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Financeiro</title></head>
<body>
<h1>Financeiro</h1>
<% Vector<String> erros = (Vector<String>) request.getAttribute("Erros");
   if (erros != null) for (String erro : erros) { %><p class="erro"><%= erro %></p><% } %>
<% String layout = (String) request.getAttribute("LayoutGrafico");
   String tipo = (String) request.getAttribute("TipoGrafico");
   String categoria = (String) request.getAttribute("CategoriaGrafico");
   String todos = (String) request.getAttribute("Todos");
   String[] meses = (String[]) request.getAttribute("Meses"); %>
<form action="ServletFinanceiro" method="post">
	Gráfico: <input type="radio" name="layoutGrafico" value="barras"<%= "pizza".equals(layout) ? "" : " checked" %>>barras
	<input type="radio" name="layoutGrafico" value="pizza"<%= "pizza".equals(layout) ? " checked" : "" %>>pizza<br>
	Por: <input type="radio" name="tipoGrafico" value="quantidade"<%= "$".equals(tipo) ? "" : " checked" %>>quantidade
	<input type="radio" name="tipoGrafico" value="$"<%= "$".equals(tipo) ? " checked" : "" %>>valor<br>
	De: <input type="radio" name="categoriaGrafico" value="convenios"<%= "perdas".equals(categoria) ? "" : " checked" %>>convênios
	<input type="radio" name="categoriaGrafico" value="perdas"<%= "perdas".equals(categoria) ? " checked" : "" %>>consultas perdidas<br>
	Meses: <input type="radio" name="todos" value="s"<%= "s".equals(todos) ? " checked" : "" %>>todos
	<input type="radio" name="todos" value="n"<%= "s".equals(todos) ? "" : " checked" %>>os marcados:
<% for (int i = 1; i <= 12; i++) { String m = String.format("%02d", i); %>
	<input type="checkbox" name="meses" value="<%= m %>"<%= meses != null && !"s".equals(todos) && Arrays.asList(meses).contains(m) ? " checked" : "" %>><%= m %>
<% } %><br>
	<input type="submit" name="service" value="gerarGrafico">
	<input type="submit" name="service" value="voltaTela">
</form>
<% if (request.getAttribute("xml") != null) { %>
<p>Gráfico: <c:out value="${chart}"/></p>
<pre><c:out value="${xml}"/></pre>
<% } %>
</body>
</html>
