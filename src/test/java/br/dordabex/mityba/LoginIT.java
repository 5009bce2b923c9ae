package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 e 17: login e logout da equipe, menu principal e login do paciente. */
public class LoginIT {

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
	}

	@Test
	public void funcionarioEntraVeOMenuESaiGravandoAuditoria() throws Exception {
		Navegador navegador = new Navegador();
		String menu = navegador.entrar("admin", "admin");
		assertTrue(menu.contains("service=cadastroPacientes"), menu);
		String login = navegador.post("ServletRedir", "service", "Logout");
		assertTrue(login.contains("name=\"senha\""), login);
		assertEquals("admin", Banco.valor("select login_usuario from audit_log where acao_exec='sec_ati'"));
	}

	@Test
	public void senhaErradaMostraMensagem() throws Exception {
		assertTrue(new Navegador().entrar("admin", "outra").contains("Login e senha incorretos!"));
	}

	@Test
	public void sessaoAbertaPorUmaPaginaSemLoginPedeLogin() throws Exception {
		Navegador navegador = new Navegador();
		navegador.post("PaginaInicial.jsp");
		String[][] pedidos = { { "ServletExame", "pesquisaPorNome" }, { "ServletMedicamento", "pesquisaPorNome" }, { "ServletAlimento", "editarGrupo" },
				{ "ServletDietaApoio", "pesquisaPorTitulo" }, { "ServletConsulta", "calcular" }, { "ServletDiarioAlimentacao", "diario" } };
		for (String[] pedido : pedidos) {
			String pagina = navegador.post(pedido[0], "service", pedido[1], "nome", "a", "codGrupo", "1", "titulo", "a");
			assertTrue(pagina.contains("Você deve efetuar o login"), pedido[0] + ": " + pagina);
		}
	}

	@Test
	public void pacienteEntraComEmailEDataDeNascimento() throws Exception {
		Banco.paciente("Ana Souza", "ana@exemplo.test", "05/03/1990");
		String home = new Navegador().entrar("ana@exemplo.test", "05031990");
		assertTrue(home.contains("Ana Souza") && home.contains("ServletRedirSite?service=diario"), home);
	}

	@Test
	public void menuSemServicoMostraErro() throws Exception {
		Navegador navegador = new Navegador();
		navegador.entrar("admin", "admin");
		assertTrue(navegador.post("ServletRedir").contains("Informar a ação a ser executada"));
	}
}
