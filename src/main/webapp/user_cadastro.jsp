<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Meus dados</title></head>
<body>
<h1>Meus dados</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<form action="ServletCadastroSite" method="post">
	Nome: <input type="text" name="nome" value="<c:out value='${Nome}'/>"><br>
	Data de nascimento (dd/mm/aaaa): <input type="text" name="dtNasc" value="<c:out value='${DtNasc}'/>"><br>
	Estado civil: <input type="text" name="estadoCivil" value="<c:out value='${EstadoCivil}'/>"><br>
	Endereço: <input type="text" name="endereco" value="<c:out value='${Logradouro}'/>"><br>
	Número: <input type="text" name="numero" value="<c:out value='${Numero}'/>"><br>
	Complemento: <input type="text" name="complemento" value="<c:out value='${Complemento}'/>"><br>
	Bairro: <input type="text" name="bairro" value="<c:out value='${Bairro}'/>"><br>
	Cidade: <input type="text" name="cidade" value="<c:out value='${Cidade}'/>"><br>
	UF: <input type="text" name="uf" value="<c:out value='${UF}'/>"><br>
	Telefone residencial: <input type="text" name="foneResidencial" value="<c:out value='${FoneRes}'/>"><br>
	Telefone celular: <input type="text" name="foneCelular" value="<c:out value='${FoneCel}'/>"><br>
	Telefone comercial: <input type="text" name="foneComercial" value="<c:out value='${FoneCom}'/>"><br>
	E-mail: <input type="text" name="email" value="<c:out value='${Email}'/>"><br>
	<button type="submit" name="service" value="salvarAlteracao">Salvar</button>
</form>
<p><a href="user_home.jsp">Voltar</a></p>
</body>
</html>
