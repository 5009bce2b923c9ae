/*
 * Exercises the convenio servlet with form posts after an admin login on a reset schema, checking
 * each page message and the row left in convenio. Records a test needs beforehand are written
 * straight to the database by convenio, and enviar fills every form field, so each test supplies
 * only the name, CEP, street and action pairs.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 5: convênios (cadastro com busca de CEP, pesquisa, alteração, exclusão). */
public class ConvenioIT {

	/**
	 * Created in limpar, so each test gets its own Navegador logged in as admin.
	 */
	private Navegador navegador;

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		navegador = new Navegador();
		navegador.entrar("admin", "admin");
	}

	/** Grava um convênio pelo banco e devolve o id. */
	private String convenio(String nome, String solicitarSenha) throws Exception {
		// The insert is positional: default id, consulta value 80, the name, a run of empty text
		// columns, and the solicitar-senha flag last.
		return Banco.valor("insert into convenio values (default, 80, '" + nome + "', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '"
				+ solicitarSenha + "') returning id_convenio");
	}

	/** Os campos do formulário, com o nome, o CEP, o logradouro e o serviço dados. */
	private String enviar(String servico, String nome, String cep, String rua, String... extras) throws Exception {
		// valorConsulta uses a comma decimal; 80,50 is expected back as 80.5 in
		// valor_consulta_convenio.
		String[] campos = { "nome", nome, "cep", cep, "rua", rua, "numEndereco", "10", "complemento", "", "bairro", "Centro", "cidade", "Curitiba",
				"uf", "PR", "contato1", "Ana", "setor1", "Vendas", "fone1", "41 3333", "email1", "a@x.test", "contato2", "", "setor2", "", "fone2", "",
				"email2", "", "valorConsulta", "80,50", "service", servico };
		// The extras follow the fields, so each test can add eCadastro, solicitarSenha or the ids.
		return navegador.post("ServletConvenio", campos, extras);
	}

	@Test
	public void cadastraComBuscaDeCepEExigeNome() throws Exception {
		// The endereco row holds the CEP without a hyphen while the form sends 80010-000, and the
		// lookup must still find it.
		Banco.executar("insert into endereco (cep, tp_logradouro, nome_logradouro, bairro, cidade, uf) values ('80010000', 'Rua', 'das Flores', 'Centro', 'Curitiba', 'PR')");
		String pagina = enviar("procurarEndereco", "Saúde Sul", "80010-000", "", "eCadastro", "sim", "solicitarSenha", "s");
		// The street comes back as tp_logradouro and nome_logradouro joined by a space, and the
		// typed name is kept.
		assertTrue(pagina.contains("name=\"rua\" value=\"Rua das Flores\"") && pagina.contains("value=\"Saúde Sul\""), pagina);
		pagina = enviar("salvarCadastro", "Saúde Sul", "80010-000", "Rua das Flores", "eCadastro", "sim", "solicitarSenha", "s");
		assertTrue(pagina.contains("Convênio cadastrado com sucesso"), pagina);
		// The lower-case s that was sent is expected stored as S.
		assertEquals("Rua das Flores|80.5|S", Banco.valor("select logradouro_convenio || '|' || valor_consulta_convenio || '|' || solitar_senha_convenio "
				+ "from convenio where nome_convenio = 'Saúde Sul'"));
		assertTrue(enviar("salvarCadastro", "", "", "", "eCadastro", "sim").contains("O campo nome deve ser preenchido!"));
	}

	@Test
	public void pesquisaPorNome() throws Exception {
		String id = convenio("Saúde Norte", "N");
		String pagina = navegador.post("ServletConvenio", "nome", "Norte", "service", "pesquisaPorNome");
		assertTrue(pagina.contains("codConvenio=" + id + "\">Saúde Norte</a>"), pagina);
	}

	@Test
	public void alteraMantendoSolicitacaoDeSenha() throws Exception {
		String id = convenio("Saúde Leste", "S");
		String pagina = navegador.post("ServletConvenio", "codConvenio", id, "service", "exibirConvenio");
		// Reads the radio option the page marks as checked and sends it back unchanged, so the
		// alteration keeps S.
		Matcher marcado = Pattern.compile("name=\"solicitarSenha\" value=\"(\\w)\" checked").matcher(pagina);
		assertTrue(marcado.find(), pagina);
		pagina = enviar("salvarAlteracao", "Saúde Leste Mais", "", "", "codigo", id, "codConvenio", id, "eCadastro", "nao", "solicitarSenha", marcado.group(1));
		assertTrue(pagina.contains("Convênio alterado com sucesso"), pagina);
		assertEquals("Saúde Leste Mais|S", Banco.valor("select nome_convenio || '|' || solitar_senha_convenio from convenio where id_convenio = " + id));
	}

	@Test
	public void exclui() throws Exception {
		String id = convenio("Saúde Oeste", "N");
		// The record is shown first, in the order the screen uses, before excluir is posted.
		navegador.post("ServletConvenio", "codConvenio", id, "service", "exibirConvenio");
		String pagina = navegador.post("ServletConvenio", "codigo", id, "codConvenio", id, "service", "excluir");
		assertTrue(pagina.contains("Convênio excluído com sucesso"), pagina);
		assertEquals("0", Banco.valor("select count(*) from convenio where id_convenio = " + id));
	}
}
