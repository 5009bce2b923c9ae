/*
 * Exercises medicamentos, the food substitution table and dietas de apoio through their servlets
 * as admin on a reset schema, checking pages and rows. medicamento posts the full medicamento form
 * with fixed fields, so tests pass only the commercial name, indication and action pairs. Generic
 * names are added and removed one post at a time, with the form resent each time; their rows exist
 * before the save and are tied to the medicamento when it is saved. Several tests also post a link
 * to a record that is already gone and expect the load error instead of data.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 7, 8 e 9: medicamentos, tabela de substituição de alimentos e dietas de apoio. */
public class MedicamentoAlimentoDietaIT {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own Navegador, logged in by
	 * limpar.
	 */
	private final Navegador navegador = new Navegador();

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		navegador.entrar("admin", "admin");
	}

	/** Envia o formulário de medicamento com o nome comercial e a indicação dados e os pares extras. */
	private String medicamento(String nome, String indicacao, String... extras) throws Exception {
		// principioAtivo is always dipirona, and every other text field goes empty.
		String[] pares = { "nomeComercial", nome, "principioAtivo", "dipirona", "indicacao", indicacao, "contraIndicacao", "",
				"instrucoesIngestao", "", "efeitosColaterais", "", "alteracoesSanguineas", "", "cuidadosGestacao", "",
				"interacaoDieta", "", "precaucoes", "", "alteracoesDiversas", "", "outrasOrientacoes", "" };
		return navegador.post("ServletMedicamento", pares, extras);
	}

	@Test
	public void medicamentoCadastraComNomesGenericosPesquisaAlteraEExclui() throws Exception {
		navegador.post("ServletMedicamento", "service", "cadastroMedicamentos");
		// An empty commercial name gives the required-field message.
		assertTrue(medicamento("", "", "eCadastro", "sim", "service", "salvarCadastro").contains("O campo nome comercial deve ser preenchido!"));
		medicamento("Dorflex", "dor muscular", "eCadastro", "sim", "nomeGenerico", "orfenadrina", "service", "adicionarNome");
		medicamento("Dorflex", "dor muscular", "eCadastro", "sim", "nomeGenerico", "metamizol", "service", "adicionarNome");
		String pagina = medicamento("Dorflex", "dor muscular", "eCadastro", "sim", "nomeGenerico", "cafeína", "service", "adicionarNome");
		assertTrue(pagina.contains("cafeína") && pagina.contains("value=\"Dorflex\""), pagina);
		String cafeina = Banco.valor("select id_nome_generico from nome_generico where descr_nome_generico='cafeína'");
		// cafeína is removed by the id of its nome_generico row, which already exists before the
		// medicamento is saved; the returned form no longer lists it.
		assertFalse(medicamento("Dorflex", "dor muscular", "eCadastro", "sim", "codNomeGenerico", cafeina, "service", "removerNome").contains("cafeína"));
		assertTrue(medicamento("Dorflex", "dor muscular", "eCadastro", "sim", "service", "salvarCadastro").contains("Medicamento cadastrado com sucesso"));
		String id = Banco.valor("select id_medicamento from medicamento where nome_comercial_medicamento='Dorflex'");
		// Only orfenadrina and metamizol stay tied to the new medicamento.
		assertEquals("2", Banco.valor("select count(*) from nome_generico where id_medicamento_nome_generico=" + id));

		// Os dois nomes genéricos casam com "a", mas o medicamento aparece uma vez só.
		pagina = navegador.post("ServletMedicamento", "nome", "a", "service", "pesquisaPorNome");
		// Splitting on the link text gives one piece more than there are links, so a single listed
		// medicamento gives 2 pieces, hence 1.
		assertEquals(1, pagina.split("service=exibirMedicamento").length - 1, pagina);
		assertTrue(pagina.contains("orfenadrina") && pagina.contains("metamizol"), pagina);
		// The indication search matches part of the stored text dor muscular.
		assertTrue(navegador.post("ServletMedicamento", "indicacao", "muscular", "service", "pesquisaPorIndicacao").contains(">Dorflex</a>"));

		pagina = navegador.post("ServletMedicamento", "service", "exibirMedicamento", "codMedicamento", id);
		assertTrue(pagina.contains("value=\"dor muscular\"") && pagina.contains("metamizol"), pagina);
		// The alteration sends codMedicamento together with eCadastro nao.
		assertTrue(medicamento("Dorflex Plus", "dor", "codMedicamento", id, "eCadastro", "nao", "service", "salvarAlteracao")
				.contains("Medicamento alterado com sucesso"));
		assertEquals("Dorflex Plus", Banco.valor("select nome_comercial_medicamento from medicamento where id_medicamento=" + id));
		assertTrue(navegador.post("ServletMedicamento", "codMedicamento", id, "eCadastro", "nao", "service", "excluir")
				.contains("Medicamento excluído com sucesso"));
		assertEquals("0", Banco.valor("select count(*) from medicamento"));
		// Deleting the medicamento also removes its generic names.
		assertEquals("0", Banco.valor("select count(*) from nome_generico"));
		// O link de um resultado de pesquisa anterior à exclusão
		assertTrue(navegador.post("ServletMedicamento", "service", "exibirMedicamento", "codMedicamento", id).contains("Problemas ao carregar os dados do medicamento"));
	}

	@Test
	public void nomesGenericosFicamComOMedicamentoCadastradoMesmoComOutroDeIdMaior() throws Exception {
		// Outro usuário gravou no mesmo tempo um medicamento que ficou com id maior
		Banco.executar("insert into medicamento (id_medicamento, nome_comercial_medicamento) values (100, 'Buscopan')");
		navegador.post("ServletMedicamento", "service", "cadastroMedicamentos");
		medicamento("Dorflex", "dor", "eCadastro", "sim", "nomeGenerico", "orfenadrina", "service", "adicionarNome");
		medicamento("Dorflex", "dor", "eCadastro", "sim", "service", "salvarCadastro");
		// The only generic name must join to Dorflex, not to Buscopan at id 100.
		assertEquals("Dorflex", Banco.valor("select nome_comercial_medicamento from medicamento join nome_generico on id_medicamento = id_medicamento_nome_generico"));
	}

	@Test
	public void nivelAbaixoDeDoisNaoPesquisaNemGrava() throws Exception {
		// Lowers the cadastro permission for every usuario and logs in again.
		Banco.executar("update usuario set permissao_cadastro_usuario = 1");
		navegador.entrar("admin", "admin");
		String erro = "Você não tem o nível de privilégio necessário";
		assertTrue(navegador.post("ServletMedicamento", "nome", "a", "service", "pesquisaPorNome").contains(erro));
		assertTrue(navegador.post("ServletDietaApoio", "titulo", "Dieta laxativa", "descricao", "Ameixa", "service", "salvarCadastro").contains(erro));
		// The refused dieta salvarCadastro leaves dieta_apoio empty.
		assertEquals("0", Banco.valor("select count(*) from dieta_apoio"));
	}

	@Test
	public void tabelaDeSubstituicaoComGruposEAlimentos() throws Exception {
		navegador.post("ServletAlimento", "service", "cadastroTabelaSubstituicao");
		assertTrue(navegador.post("ServletAlimento", "nomeGrupo", "", "valorCalorico", "10", "service", "adicionarGrupo")
				.contains("O campo nome do grupo deve ser preenchido!"));
		// 150,5 with a comma is stored as 150.5, which the query below uses to find the group.
		navegador.post("ServletAlimento", "nomeGrupo", "Cereais", "valorCalorico", "150,5", "service", "adicionarGrupo");
		assertTrue(navegador.post("ServletAlimento", "nomeGrupo", "Frutas", "valorCalorico", "70", "service", "adicionarGrupo").contains("Frutas"));
		String cereais = Banco.valor("select id_grupo_alimenticio from grupo_alimenticio where valor_calorico_grupo_alimenticio=150.5");
		String frutas = Banco.valor("select id_grupo_alimenticio from grupo_alimenticio where descr_grupo_alimenticio='Frutas'");
		// codGrupoAlimento ties each food to a group: Arroz and Pão to Cereais, Maçã to Frutas.
		navegador.post("ServletAlimento", "codGrupoAlimento", cereais, "nomeAlimento", "Arroz", "valorAlimento", "4 col. sopa", "service", "adicionarAlimento");
		navegador.post("ServletAlimento", "codGrupoAlimento", cereais, "nomeAlimento", "Pão", "valorAlimento", "1 fatia", "service", "adicionarAlimento");
		navegador.post("ServletAlimento", "codGrupoAlimento", frutas, "nomeAlimento", "Maçã", "valorAlimento", "1 unidade", "service", "adicionarAlimento");
		String pagina = navegador.post("ServletAlimento", "codGrupoAlimento", cereais, "service", "apresentaAlimentos");
		// Only the foods of the chosen group are listed.
		assertTrue(pagina.contains("4 col. sopa") && pagina.contains("Pão") && !pagina.contains("Maçã"), pagina);

		// editarGrupo returns the group id in codAltGrupo, which alterarGrupo then sends back.
		assertTrue(navegador.post("ServletAlimento", "codGrupo", frutas, "service", "editarGrupo").contains("name=\"codAltGrupo\" value=\"" + frutas + "\""));
		navegador.post("ServletAlimento", "codAltGrupo", frutas, "nomeGrupo", "Frutas frescas", "valorCalorico", "75", "service", "alterarGrupo");
		// The group is found by its new value 75.
		assertEquals("Frutas frescas", Banco.valor("select descr_grupo_alimenticio from grupo_alimenticio where valor_calorico_grupo_alimenticio=75"));
		String arroz = Banco.valor("select id_alimento from alimento where descr_alimento='Arroz'");
		assertTrue(navegador.post("ServletAlimento", "codAlimento", arroz, "service", "editarAlimento").contains("value=\"4 col. sopa\""));
		navegador.post("ServletAlimento", "codAltAlimento", arroz, "codGrupoAlimento", cereais, "nomeAlimento", "Arroz integral",
				"valorAlimento", "3 col. sopa", "service", "alterarAlimento");
		assertEquals("3 col. sopa", Banco.valor("select valores_alimento from alimento where descr_alimento='Arroz integral'"));

		// removerAlimento returns the foods left in the group.
		pagina = navegador.post("ServletAlimento", "codAlimento", arroz, "codGrupoAlimento", cereais, "service", "removerAlimento");
		assertTrue(pagina.contains("Pão") && !pagina.contains("Arroz"), pagina);
		// O link de editar de uma página anterior à exclusão
		assertTrue(navegador.post("ServletAlimento", "codAlimento", arroz, "service", "editarAlimento").contains("Problemas ao carregar os dados do alimento"));
		// Removing the Frutas frescas group leaves no Frutas on the returned page.
		assertFalse(navegador.post("ServletAlimento", "codGrupo", frutas, "service", "removerGrupo").contains("Frutas"));
		// As exclusões registram na auditoria o início marcado quando a página abriu.
		assertEquals("2", Banco.valor("select count(*) from audit_log where acao_exec in ('exc_ali','exc_gal') and data_ini is not null"));
	}

	@Test
	public void dietasDeApoioCadastraPesquisaImprimeAlteraEExclui() throws Exception {
		navegador.post("ServletDietaApoio", "service", "cadastroDietasApoio");
		assertTrue(navegador.post("ServletDietaApoio", "titulo", "", "descricao", "x", "service", "salvarCadastro").contains("O campo título deve ser preenchido!"));
		assertTrue(navegador.post("ServletDietaApoio", "titulo", "Dieta laxativa", "descricao", "Ameixa e mamão", "service", "salvarCadastro")
				.contains("Dieta de apoio cadastrada com sucesso"));
		// The < is stored as typed and must come back escaped as &lt; when printed.
		navegador.post("ServletDietaApoio", "titulo", "Dieta hipossódica", "descricao", "Sal < 2 g por dia", "service", "salvarCadastro");
		// Cada cadastro feito na mesma tela tem o seu próprio início na auditoria.
		assertNotEquals(Banco.valor("select data_ini from audit_log where acao_exec='cad_dap' order by id_registro"),
				Banco.valor("select data_ini from audit_log where acao_exec='cad_dap' order by id_registro desc"));

		String pagina = navegador.post("ServletDietaApoio", "titulo", "Dieta", "service", "pesquisaPorTitulo");
		assertTrue(pagina.contains("Dieta laxativa") && pagina.contains("Dieta hipossódica"), pagina);
		String laxativa = Banco.valor("select id_dieta_apoio from dieta_apoio where titulo_dieta_apoio='Dieta laxativa'");
		String hipossodica = Banco.valor("select id_dieta_apoio from dieta_apoio where titulo_dieta_apoio='Dieta hipossódica'");
		// dieta is repeated once per chosen dieta, and both are printed on one page.
		pagina = navegador.post("ServletDietaApoio", "dieta", laxativa, "dieta", hipossodica, "service", "imprimirDieta");
		assertTrue(pagina.contains("Dieta de apoio: Dieta laxativa<br><br>Ameixa e mamão") && pagina.contains("Sal &lt; 2 g por dia"), pagina);
		// Printing with no dieta chosen gives the choice message.
		assertTrue(navegador.post("ServletDietaApoio", "service", "imprimirDieta").contains("É necessário que alguma dieta de apoio seja escolhida"));

		// The description appears inside the textarea of the form.
		assertTrue(navegador.post("ServletDietaApoio", "codDietaApoio", laxativa, "service", "exibirDietaApoio").contains("Ameixa e mamão</textarea>"));
		assertTrue(navegador.post("ServletDietaApoio", "codDietaApoio", laxativa, "titulo", "Dieta laxativa", "descricao", "Ameixa, mamão e fibras",
				"service", "salvarAlteracao").contains("Dieta de apoio alterada com sucesso"));
		assertEquals("Ameixa, mamão e fibras", Banco.valor("select descr_dieta_apoio from dieta_apoio where id_dieta_apoio=" + laxativa));
		assertTrue(navegador.post("ServletDietaApoio", "codDietaApoio", hipossodica, "service", "excluir").contains("Dieta de apoio excluída com sucesso"));
		// Only the laxativa row is left.
		assertEquals("1", Banco.valor("select count(*) from dieta_apoio"));
		// Showing the deleted id gives the load error page.
		assertTrue(navegador.post("ServletDietaApoio", "codDietaApoio", hipossodica, "service", "exibirDietaApoio").contains("Problemas ao carregar os dados da dieta de apoio"));
	}
}
