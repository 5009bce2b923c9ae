/*
 * Checks entry to the system on a reset schema, using a fresh Navegador in each test: staff login
 * and logout, a wrong password, patient login, and servlets refusing requests made without login
 * or below the needed privilege. The last two tests post many servlet paths in a loop and collect
 * each one that misses the expected message, so one failing assertion lists every offending path
 * at once.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 e 17: login e logout da equipe, menu principal e login do paciente; o login e o privilégio que os servlets exigem. */
public class LoginIT {

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
	}

	@Test
	public void funcionarioEntraVeOMenuESaiGravandoAuditoria() throws Exception {
		Navegador navegador = new Navegador();
		// The admin menu must carry the link to the patient register service.
		String menu = navegador.entrar("admin", "admin");
		assertTrue(menu.contains("service=cadastroPacientes"), menu);
		String login = navegador.post("ServletRedir", "service", "Logout");
		assertTrue(login.contains("name=\"senha\""), login);
		// Logout leaves an audit_log row for admin with acao_exec sec_ati.
		assertEquals("admin", Banco.valor("select login_usuario from audit_log where acao_exec='sec_ati'"));
	}

	@Test
	public void senhaErradaMostraMensagem() throws Exception {
		assertTrue(new Navegador().entrar("admin", "outra").contains("Login e senha incorretos!"));
	}

	@Test
	public void pacienteEntraComEmailEDataDeNascimento() throws Exception {
		Banco.paciente("Ana Souza", "ana@exemplo.test", "05/03/1990");
		// The patient logs in with the e-mail and the birth date without slashes, so 05/03/1990
		// becomes 05031990.
		String home = new Navegador().entrar("ana@exemplo.test", "05031990");
		assertTrue(home.contains("Ana Souza") && home.contains("ServletRedirSite?service=diario"), home);
	}

	@Test
	public void menuSemServicoMostraErro() throws Exception {
		Navegador navegador = new Navegador();
		navegador.entrar("admin", "admin");
		// ServletRedir with no service shows the missing-action message.
		assertTrue(navegador.post("ServletRedir").contains("Informar a ação a ser executada"));
	}

	@Test
	public void sessaoAbertaAntesDoLoginNaoValeComoLoginEOLoginTrocaOId() throws Exception {
		Banco.paciente("Ana Souza", "ana@exemplo.test", "05/03/1990");
		Navegador visitante = new Navegador();
		// Opening the start page gives the visitor a session before any login; its id is kept to
		// compare after the login.
		visitante.post("PaginaInicial.jsp");
		String antes = visitante.sessao();
		assertNotNull(antes);
		String semLogin = "";
		for (String caminho : new String[] { "ServletAgendaSite?service=agenda", "ServletCadastroSite?service=cadastro",
				"ServletCadastroSite?service=salvarAlteracao", "ServletDietaSite?service=dieta", "ServletPaciente?service=pesquisaPorNome&nome=a",
				"ServletMensagem?service=cadastroMensagens", "ServletUsuario?service=pesquisarUsuarios", "ServletFinanceiro?service=apresentaFinanceiro",
				"ServletConvenio?service=pesquisarConvenios", "ServletHorarioConsulta?service=cadastroHorarios", "ServletCalendario?service=entrarAgenda",
				"ServletExame?service=pesquisaPorNome&nome=a", "ServletMedicamento?service=pesquisaPorNome&nome=a", "ServletAlimento?service=editarGrupo&codGrupo=1",
				"ServletDietaApoio?service=pesquisaPorTitulo&titulo=a", "ServletConsulta?service=calcular", "ServletDiarioAlimentacao?service=diario" })
			if (!visitante.post(caminho).contains("Você deve efetuar o login")) semLogin += caminho + " ";
		assertEquals("", semLogin);
		visitante.entrar("ana@exemplo.test", "05031990");
		// After login the session id must differ from the one held before it, first for the
		// patient and then for staff.
		assertNotEquals(antes, visitante.sessao());
		Navegador funcionario = new Navegador();
		funcionario.post("PaginaInicial.jsp");
		antes = funcionario.sessao();
		funcionario.entrar("admin", "admin");
		assertNotEquals(antes, funcionario.sessao());
	}

	@Test
	public void acaoPedidaDiretamenteExigeOPrivilegioDaTela() throws Exception {
		// Lowers all three permission columns to 1 for every usuario before logging in.
		Banco.executar("update usuario set permissao_cadastro_usuario = 1, permissao_financeiro_usuario = 1, permissao_agenda_usuario = 1");
		Navegador navegador = new Navegador();
		navegador.entrar("admin", "admin");
		String semPrivilegio = "";
		for (String caminho : new String[] { "ServletFinanceiro?service=gerarGrafico&categoriaGrafico=convenios&layoutGrafico=barras&tipoGrafico=quantidade&todos=s",
				"ServletHorarioConsulta?service=salvarCadastro&eSecretaria=&diaSemana=1&intervalo=30&inicio=8&fim=9",
				"ServletHorarioConsulta?service=excluir&codIntervalo=1&eSecretaria=&diaSemana=1",
				"ServletMensagem?service=salvarMensagem&tipoMsg=boasVindas&titulo=Oi&descricao=Bem-vindo", "ServletMensagem?service=pesquisarPacientesMsg&nome=a",
				"ServletPaciente?service=pesquisaPorNome&nome=a", "ServletPaciente?service=pesquisaPorDtNasc&dtNasc=05/03",
				"ServletConvenio?service=pesquisaPorNome&nome=a", "ServletCalendario?service=mudaMedico&medico=1" })
			if (!navegador.post(caminho).contains("Você não tem o nível de privilégio necessário")) semPrivilegio += caminho + " ";
		assertEquals("", semPrivilegio);
		// The refused horário salvarCadastro must not have written any interval.
		assertEquals("0", Banco.valor("select count(*) from intervalo_horario_consulta"));
	}
}
