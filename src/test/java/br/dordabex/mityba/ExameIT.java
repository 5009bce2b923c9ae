/*
 * Exercises the exam servlet with form posts as admin on a reset schema, checking the pages and
 * the exame_cadastrado rows. exame writes a unit and an exam straight to the database for the
 * search, alteration and deletion tests. enviar builds the whole form with the Baixo and Feminino
 * options marked and every other range sent empty, so each test supplies only the name, unit,
 * Baixo minimum and action pairs.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 6: exames (nova unidade, cadastro com faixas e opções, pesquisa, alteração, exclusão). */
public class ExameIT {

	private Navegador navegador;

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		navegador = new Navegador();
		navegador.entrar("admin", "admin");
	}

	/** Grava uma unidade e um exame com a faixa Baixo 10-70 e Feminino 60-90 pelo banco; devolve {id da unidade, id do exame}. */
	private String[] exame(String nome) throws Exception {
		String unidade = Banco.valor("insert into unidade_exame (nome_unidade_exame) values ('mg/dL') returning id_unidade_exame");
		// Positional insert: the six age-range columns empty, 60 and 90 for female, male empty, 10
		// and 70 for Baixo, the four remaining ranges empty, then the below and above messages.
		String exame = Banco.valor("insert into exame_cadastrado values (default, " + unidade + ", '" + nome
				+ "', '', '', '', '', '', '', '60', '90', '', '', '10', '70', '', '', '', '', '', '', '', '', 'Hipo', 'Hiper') returning id_exame");
		return new String[] { unidade, exame };
	}

	/** Envia o formulário de exame com as opções Baixo e Feminino, as faixas dadas e os pares extras. */
	private String enviar(String servico, String nome, String unidade, String baixo, String... extras) throws Exception {
		// opcao appears twice, once per checked box; Feminino is sent as 70 to 99, not the 60 to
		// 90 that exame stores.
		String[] campos = { "nome", nome, "unidade", unidade, "opcao", "baixo", "opcao", "fem", "minimoBaixo", baixo, "maximoBaixo", "70",
				"minimoFem", "70", "maximoFem", "99", "abaixo", "Hipo", "acima", "Hiper", "service", servico };
		// Suffixes for every range on the form other than Baixo and Fem.
		String[] faixas = { "0-6", "7-12", "65", "Mas", "Desejavel", "Limite", "Alto", "MuitoAlto" };
		// Room for four entries per suffix: 22 fixed entries plus 8 × 4 = 32 makes 54, and copyOf
		// leaves the new slots null until the loop fills them.
		String[] pares = Arrays.copyOf(campos, campos.length + faixas.length * 4);
		// j starts right after the fixed fields; for 0-6 the loop writes minimo0-6, empty,
		// maximo0-6, empty.
		for (int i = 0, j = campos.length; i < faixas.length; i++) {
			pares[j++] = "minimo" + faixas[i]; pares[j++] = "";
			pares[j++] = "maximo" + faixas[i]; pares[j++] = "";
		}
		return navegador.post("ServletExame", pares, extras);
	}

	@Test
	public void salvaNovaUnidadeMantendoODigitado() throws Exception {
		// Saving a new unit must return the same form with that unit offered as an option and the
		// typed name kept.
		String pagina = enviar("salvarNovaUnidade", "Glicose", "0", "10", "eCadastro", "sim", "novaUnidade", "mmol/L");
		String id = Banco.valor("select id_unidade_exame from unidade_exame where nome_unidade_exame = 'mmol/L'");
		assertTrue(pagina.contains("<option value=\"" + id + "\" >mmol/L</option>") && pagina.contains("value=\"Glicose\""), pagina);
	}

	@Test
	public void cadastraComFaixasEOpcoes() throws Exception {
		String unidade = Banco.valor("insert into unidade_exame (nome_unidade_exame) values ('mg/dL') returning id_unidade_exame");
		// Opens the empty form first, as the screen does, then saves.
		navegador.post("ServletExame", "service", "cadastroExames");
		String pagina = enviar("salvarCadastro", "Glicose", unidade, "10", "eCadastro", "sim", "novaUnidade", "");
		assertTrue(pagina.contains("Exame cadastrado com sucesso!"), pagina);
		// The expected values come from enviar: Baixo 10 to 70, Feminino 70 to 99, obs_abaixo
		// Hipo.
		assertEquals(unidade + "|10|70|70|99|Hipo", Banco.valor("select id_unidade_exame || '|' || minimo_baixo || '|' || maximo_baixo || '|' "
				+ "|| minimo_fem || '|' || maximo_fem || '|' || obs_abaixo from exame_cadastrado where nome_exame = 'Glicose'"));
	}

	@Test
	public void pesquisaPorNomeEPorUnidade() throws Exception {
		String[] ids = exame("Colesterol");
		String link = "codExame=" + ids[1] + "\">Colesterol</a>";
		String pagina = navegador.post("ServletExame", "nome", "Coles", "service", "pesquisaPorNome");
		assertTrue(pagina.contains(link), pagina);
		// Searching by unit id lists the exam together with its unit name in a table cell.
		pagina = navegador.post("ServletExame", "unidade", ids[0], "service", "pesquisaPorUnidade");
		assertTrue(pagina.contains(link) && pagina.contains("mg/dL</td>"), pagina);
		// A pesquisa pede o nível 2, como a página de consulta
		Banco.executar("update usuario set permissao_cadastro_usuario = 1");
		// Logs in again after the cadastro permission drops to 1.
		navegador.entrar("admin", "admin");
		assertTrue(navegador.post("ServletExame", "nome", "Coles", "service", "pesquisaPorNome").contains("Você não tem o nível de privilégio necessário"));
	}

	@Test
	public void alteraESalvaNoBanco() throws Exception {
		String[] ids = exame("Glicose");
		String pagina = navegador.post("ServletExame", "codExame", ids[1], "service", "exibirExame");
		// The form shows the stored Baixo minimum and checks the Feminino box, both taken from the
		// row exame wrote.
		assertTrue(pagina.contains("name=\"minimoBaixo\" value=\"10\"") && pagina.contains("value=\"fem\" checked"), pagina);
		pagina = enviar("salvarAlteracao", "Glicemia", ids[0], "20", "eCadastro", "nao", "codExame", ids[1]);
		assertTrue(pagina.contains("Exame alterado com sucesso!"), pagina);
		// minimo_fem becomes 70 because enviar always sends Feminino 70 to 99, replacing the
		// stored 60.
		assertEquals("Glicemia|20|70", Banco.valor("select nome_exame || '|' || minimo_baixo || '|' || minimo_fem from exame_cadastrado where id_exame = " + ids[1]));
	}

	@Test
	public void exclui() throws Exception {
		String[] ids = exame("Ureia");
		navegador.post("ServletExame", "codExame", ids[1], "service", "exibirExame");
		String pagina = navegador.post("ServletExame", "codExame", ids[1], "service", "excluir");
		assertTrue(pagina.contains("Exame excluído com sucesso!"), pagina);
		assertEquals("0", Banco.valor("select count(*) from exame_cadastrado where id_exame = " + ids[1]));
		// Showing the removed id afterwards gives the load error page.
		assertTrue(navegador.post("ServletExame", "codExame", ids[1], "service", "exibirExame").contains("Problemas ao exibir exame"));
	}
}
