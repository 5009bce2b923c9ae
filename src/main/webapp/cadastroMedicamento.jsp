<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Cadastro de medicamento</title></head>
<body>
<h1>Cadastro de medicamento</h1>
<c:forEach var="erro" items="${Erros}"><p class="erro"><c:out value="${erro}"/></p></c:forEach>
<c:if test="${not empty Msg}"><p class="msg"><c:out value="${Msg}"/></p></c:if>
<form action="ServletMedicamento" method="post">
	<input type="hidden" name="eCadastro" value="sim">
	Nome comercial: <input type="text" name="nomeComercial" value="<c:out value='${NomeComercial}'/>"><br>
	Princípio ativo: <input type="text" name="principioAtivo" value="<c:out value='${PrincipioAtivo}'/>"><br>
	Indicação: <input type="text" name="indicacao" value="<c:out value='${Indicacao}'/>"><br>
	Contra-indicação: <input type="text" name="contraIndicacao" value="<c:out value='${ContraIndicacao}'/>"><br>
	Instruções de ingestão: <input type="text" name="instrucoesIngestao" value="<c:out value='${InstrucoesIngestao}'/>"><br>
	Efeitos colaterais: <input type="text" name="efeitosColaterais" value="<c:out value='${EfeitosColaterais}'/>"><br>
	Alterações sanguíneas: <input type="text" name="alteracoesSanguineas" value="<c:out value='${AlteracoesSanguineas}'/>"><br>
	Cuidados na gestação: <input type="text" name="cuidadosGestacao" value="<c:out value='${CuidadosGestacao}'/>"><br>
	Interação com a dieta: <input type="text" name="interacaoDieta" value="<c:out value='${InteracaoDieta}'/>"><br>
	Precauções: <input type="text" name="precaucoes" value="<c:out value='${Precaucoes}'/>"><br>
	Alterações diversas: <input type="text" name="alteracoesDiversas" value="<c:out value='${AlteracoesDiversas}'/>"><br>
	Outras orientações: <input type="text" name="outrasOrientacoes" value="<c:out value='${OutrasOrientacoes}'/>"><br>
	Nomes genéricos:<br>
	<c:forEach var="n" items="${NomesGenericos}">
	<input type="radio" name="codNomeGenerico" value="${n.idNomeGenerico}"> <c:out value="${n.descrGenerico}"/><br>
	</c:forEach>
	Nome genérico: <input type="text" name="nomeGenerico">
	<button type="submit" name="service" value="adicionarNome">Adicionar nome</button>
	<button type="submit" name="service" value="removerNome">Remover nome marcado</button><br>
	<button type="submit" name="service" value="salvarCadastro">Salvar</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
