<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Mityba - Impressão de dietas de apoio</title></head>
<body>
<%= request.getAttribute("Conteudo") %>
<a href="ServletDietaApoio?service=voltarTelaConsulta">Voltar</a>
</body>
</html>
