/*
 * Checks user registration, search, display and deletion through ServletUsuario while logged in as
 * admin. Each test resets the data, seeds an address that can be found by its CEP, and logs in.
 * cadastrar saves the form in formulario and returns the new id. The other tests post with pairs
 * placed ahead of the form, so those pairs replace the form's values.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 4: cadastro, pesquisa, exibição e exclusão de usuários (ServletUsuario). */
public class UsuarioIT {

	private Navegador navegador;

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		Banco.executar("insert into endereco (cep, tp_logradouro, nome_logradouro, bairro, cidade, uf) values ('80010000', 'Rua', 'das Flores', 'Centro', 'Curitiba', 'PR')");
		navegador = new Navegador();
		navegador.entrar("admin", "admin");
	}

	/** Os campos do formulário de usuário. */
	private String[] formulario() {
		// senha and confSenha match; cadastro, financeiro, agenda and tpAcesso carry the new
		// user's permission levels.
		return new String[] { "eCadastro", "sim", "nome", "Carlos Lima", "cpf", "123.456.789-00", "rg", "998877", "crn", "CRN-1", "cep", "80010000",
				"rua", "Rua das Flores", "numEndereco", "45", "complemento", "sala 2", "bairro", "Centro", "cidade", "Curitiba", "uf", "PR",
				"foneResidencial", "4111", "foneComercial", "4222", "foneCelular", "4333", "email", "carlos@exemplo.test", "login", "carlos",
				"senha", "seg1", "confSenha", "seg1", "cadastro", "3", "financeiro", "1", "agenda", "2", "tpAcesso", "2" };
	}

	/**
	 * Asserts the save succeeded, then looks the id up by name, so only one user may have that
	 * name.
	 */
	private String cadastrar() throws Exception {
		String pagina = navegador.post("ServletUsuario", formulario(), "service", "salvarCadastro");
		assertTrue(pagina.contains("Usuário cadastrado com sucesso"), pagina);
		return Banco.valor("select id_usuario from usuario where nome_usuario = 'Carlos Lima'");
	}

	@Test
	public void cadastraUsuarioComEnderecoDoCepQueEntraComSeuLogin() throws Exception {
		assertTrue(navegador.post("ServletRedir", "service", "cadastroUsuarios").contains("name=\"confSenha\""));
		String pagina = navegador.post("ServletUsuario", formulario(), "service", "procurarEndereco", "rua", "", "bairro", "", "cidade", "", "uf", "");
		assertTrue(pagina.contains("value=\"Rua das Flores\"") && pagina.contains("value=\"Centro\"") && pagina.contains("value=\"Carlos Lima\""), pagina);
		cadastrar();
		assertEquals("sala 2|Centro|Curitiba|PR|4111|4333|4222", Banco.valor("select complemento_usuario || '|' || bairro_usuario || '|' || cidade_usuario "
				+ "|| '|' || uf_usuario || '|' || fone_res_usuario || '|' || fone_cel_usuario || '|' || fone_com_usuario from usuario where nome_usuario = 'Carlos Lima'"));
		// The new user can log in with the saved password, and the page it lands on links to
		// patient registration.
		assertTrue(new Navegador().entrar("carlos", "seg1").contains("service=cadastroPacientes"));
	}

	@Test
	public void loginRepetidoERecusado() throws Exception {
		cadastrar();
		// Only the name changes, so the login repeats; the count of 2 is admin plus the first
		// Carlos.
		String pagina = navegador.post("ServletUsuario", formulario(), "service", "salvarCadastro", "nome", "Outro Carlos");
		assertTrue(pagina.contains("Já existe um usuário com esse login"), pagina);
		assertEquals("2", Banco.valor("select count(*) from usuario"));
	}

	@Test
	public void pesquisaPorNomeCpfELogin() throws Exception {
		String id = cadastrar();
		String link = "codUsuario=" + id + "\"";
		assertTrue(navegador.post("ServletUsuario", "service", "pesquisaPorNome", "nome", "Lima").contains(link));
		// A fragment from the middle of the CPF finds the user, so the search matches part of the
		// value.
		assertTrue(navegador.post("ServletUsuario", "service", "pesquisaPorCpf", "cpf", "456.789").contains(link));
		String pagina = navegador.post("ServletUsuario", "service", "pesquisaPorLogin", "login", "carlos");
		// Searching by login lists only that user, not the administrator.
		assertTrue(pagina.contains(link) && !pagina.contains("Administrador"), pagina);
	}

	@Test
	public void exibeEExcluiUsuario() throws Exception {
		String id = cadastrar();
		String pagina = navegador.post("ServletUsuario", "service", "exibirUsuario", "codUsuario", id);
		assertTrue(pagina.contains("Carlos Lima") && pagina.contains("Login: carlos") && pagina.contains("name=\"codUsuario\" value=\"" + id + "\""), pagina);
		assertTrue(navegador.post("ServletUsuario", "service", "excluir", "codUsuario", id).contains("Usuario excluído com sucesso"));
		// The one user left is admin.
		assertEquals("1", Banco.valor("select count(*) from usuario"));
	}
}
