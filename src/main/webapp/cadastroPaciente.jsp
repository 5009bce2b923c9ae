<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Mityba - Cadastro de paciente</title></head>
<body>
<h1>Cadastro de paciente</h1>
<c:forEach var="erro" items="${requestScope.Erros}"><p class="erro">${erro}</p></c:forEach>
<c:if test="${not empty requestScope.Msg}"><p class="msg">${requestScope.Msg}</p></c:if>
<form method="post" action="ServletPaciente">
	<input type="hidden" name="eCadastro" value="sim">
	Nome: <input type="text" name="nome" value="${requestScope.Nome}"><br>
	Data de nascimento (dd/mm/aaaa): <input type="text" name="dtNasc" value="${requestScope.DtNasc}"><br>
	Idade: <input type="text" name="idade" value="${requestScope.Idade}"><br>
	Sexo: <input type="radio" name="sexo" value="m" ${requestScope.Sexo != 'f' ? 'checked' : ''}> Masculino
	<input type="radio" name="sexo" value="f" ${requestScope.Sexo == 'f' ? 'checked' : ''}> Feminino<br>
	Ativo: <input type="checkbox" name="ativo" value="s" ${requestScope.Ativo == 's' ? 'checked' : ''}><br>
	Estado civil: <input type="text" name="estadoCivil" value="${requestScope.EstadoCivil}"><br>
	Profissão: <select name="profissao">
		<option value="0">Nenhuma</option>
		<c:forEach var="p" items="${requestScope.Profissoes}">
		<option value="${p.idProfissao}" ${requestScope.Profissao == p.idProfissao ? 'selected' : ''}>${p.descrProfissao}</option>
		</c:forEach>
	</select>
	Nova profissão: <input type="text" name="novaProfissao">
	<button type="submit" name="service" value="salvarNovaProfissao">Incluir profissão</button><br>
	Convênio: <select name="convenio">
		<c:forEach var="cv" items="${requestScope.Convenios}">
		<option value="${cv.idConvenio}" ${requestScope.Convenio == cv.idConvenio ? 'selected' : ''}>${cv.nomeConvenio}</option>
		</c:forEach>
	</select>
	Outro convênio: <input type="text" name="outroConvenio" value="${requestScope.OutroConv}"><br>
	CEP: <input type="text" name="cep" value="${requestScope.CEP}">
	<button type="submit" name="service" value="procurarEndereco">Procurar endereço</button><br>
	Logradouro: <input type="text" name="rua" value="${requestScope.Logradouro}">
	Número: <input type="text" name="numEndereco" value="${requestScope.NumEndereco}">
	Complemento: <input type="text" name="complemento" value="${requestScope.Complemento}"><br>
	Bairro: <input type="text" name="bairro" value="${requestScope.Bairro}">
	Cidade: <input type="text" name="cidade" value="${requestScope.Cidade}">
	UF: <input type="text" name="uf" value="${requestScope.UF}"><br>
	Telefone residencial: <input type="text" name="foneResidencial" value="${requestScope.FoneRes}">
	Telefone comercial: <input type="text" name="foneComercial" value="${requestScope.FoneCom}">
	Celular: <input type="text" name="foneCelular" value="${requestScope.FoneCel}"><br>
	E-mail: <input type="text" name="email" value="${requestScope.Email}">
	Acesso ao portal: <input type="radio" name="acessoEmail" value="s" ${requestScope.AcessoEmail != 'n' ? 'checked' : ''}> Sim
	<input type="radio" name="acessoEmail" value="n" ${requestScope.AcessoEmail == 'n' ? 'checked' : ''}> Não<br>
	Indicação: <input type="radio" name="indicacao" value="0" ${empty requestScope.Indicacao || requestScope.Indicacao == '0' ? 'checked' : ''}> Nenhuma
	<input type="radio" name="indicacao" value="1" ${requestScope.Indicacao == '1' ? 'checked' : ''}> Médico <input type="text" name="indicacaoMedico" value="${requestScope.indicacaoMedico}">
	<input type="radio" name="indicacao" value="4" ${requestScope.Indicacao == '4' ? 'checked' : ''}> Amigo <input type="text" name="indicacaoAmigo" value="${requestScope.indicacaoAmigo}">
	<input type="radio" name="indicacao" value="5" ${requestScope.Indicacao == '5' ? 'checked' : ''}> Outro <input type="text" name="indicacaoOutro" value="${requestScope.indicacaoOutro}"><br>
	<button type="submit" name="service" value="salvarCadastro">Salvar</button>
	<button type="submit" name="service" value="voltaTela">Voltar</button>
</form>
</body>
</html>
