/*
 * Drives one consulta through the servlets in the order the agenda and consulta screens use,
 * checking the numbers each step shows and what ends up in the database. Each test starts from the
 * reset schema with one patient who is female and aged 30, a consulta for her in status 1, a
 * glucose exam with a range per age group and sex, and a cereal group worth 150 per portion, then
 * logs in as admin. Every test calls atender before any ServletConsulta request.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12: a consulta, do "atender" da agenda até a conclusão, e os cálculos em que ela se apoia. */
public class ConsultaIT {

	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh Navegador, which limpar
	 * then logs in.
	 */
	private final Navegador navegador = new Navegador();
	/**
	 * Id of the consulta inserted in limpar; atender marks it, and the final assertions select its
	 * historico row and status by it.
	 */
	private int consulta;
	/**
	 * Exam and group ids stay strings because they go straight back into requests: exame as the
	 * exames value, grupo as a parameter name whose value is the portion count.
	 */
	private String exame;
	private String grupo;

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		int paciente = Banco.paciente("Maria Lima", "maria@exemplo.test", "05/03/1990");
		// Status 1 is the starting point; after concluirPrescricao the main test expects status 5
		// on this same row.
		consulta = Integer.parseInt(Banco.valor("insert into consulta (id_horario_consulta, id_convenio_consulta, id_paciente_consulta, "
				+ "id_usuario_consulta, id_status_consulta, primeira_consulta, obs_consulta, data_consulta) values (0, 0, " + paciente
				+ ", 1, 1, 's', '', '10/02/2026') returning id_consulta"));
		// Values follow the column list: 60 to 90 up to 6 years, 65 to 95 for 7 to 12, 75 to 110
		// for 65, 70 to 99 female and 72 to 100 male, with the Baixo to Muito alto ranges empty;
		// obs_acima is the message expected above the range.
		exame = Banco.valor("insert into exame_cadastrado (id_unidade_exame, nome_exame, minimo06, maximo06, minimo712, maximo712, minimo65, "
				+ "maximo65, minimo_fem, maximo_fem, minimo_mas, maximo_mas, minimo_baixo, maximo_baixo, minimo_desej, maximo_desej, minimo_limite, "
				+ "maximo_limite, minimo_alto, maximo_alto, minimo_mt_alto, maximo_mt_alto, obs_abaixo, obs_acima) values (0, 'Glicose', '60', '90', "
				+ "'65', '95', '75', '110', '70', '99', '72', '100', '', '', '', '', '', '', '', '', '', '', 'Glicose baixa', 'Glicose alta') returning id_exame");
		grupo = Banco.valor("insert into grupo_alimenticio (valor_calorico_grupo_alimenticio, descr_grupo_alimenticio) values (150, 'Cereais') "
				+ "returning id_grupo_alimenticio");
		navegador.entrar("admin", "admin");
	}

	private String atender() throws Exception {
		// The marcar value is the consulta id followed by .0, for example 7.0 for id 7.
		return navegador.post("ServletCalendario", "service", "atenderConsulta", "marcar", consulta + ".0");
	}

	private String consulta(String... pares) throws Exception {
		return navegador.post("ServletConsulta", pares);
	}

	/**
	 * Height is fixed at 1.60, so only the weight changes the IMC: for 70 kg it is 70 / (1.60 ×
	 * 1.60) = 70 / 2.56 = 27.34375, shown as 27.34.
	 */
	private String principal(String servico, String motivacao, String peso, String classificacaoIMC) throws Exception {
		return consulta("service", servico, "motivacao", motivacao, "atividadeFisica", "2", "peso", peso, "pesoMeta", "62", "altura", "1.60",
				"perGordura", "32", "pressao", "12x8", "semanaGestacao", "20", "ideal", "25", "classificacaoIMC", classificacaoIMC);
	}

	@Test
	public void consultaDoAtenderAoConcluirGravaOHistorico() throws Exception {
		assertTrue(atender().contains("Maria Lima"));
		assertTrue(principal("calcular", "2", "70", "").contains("IMC: 27.34"));
		// The step after calcular sends back the class calcular gave for IMC 27.34.
		principal("avancarPrincipal", "2", "70", "Pré Obeso");
		consulta("service", "avancarAnamnese", "historico", "", "atual", "dor de cabeca");
		// A value of 120 is above the female range 70 to 99 that applies to a 30-year-old patient,
		// so the page gives that range and the obs_acima text.
		String exames = consulta("service", "confirmarExame", "exames", exame, "valorObtido", "120", "historico", "");
		assertTrue(exames.contains("Valor esperado: 70 a 99") && exames.contains("Mensagem: Glicose alta"), exames);
		assertTrue(consulta("service", "avancarExames", "historico", "").contains("Valor energético total: 2980.9"));
		// The diet values are the ones the screen would show: 10 portions of 150 give 1500.0, and
		// (1500 − 2980.908) / 2980.908 × 100 ≈ −49.7, below the total.
		consulta("service", "avancarDieta", grupo, "10", "valorEnergeticoTotal", "2980.908", "valorEnergeticoDieta", "1500.0",
				"comparativo", "-49.7", "comparacao", "Hipocalórica");
		consulta("service", "avancarGraficos");
		consulta("service", "avancarSite");
		consulta("service", "confirmarMedicamentoPrescricao", "atual", "", "medicamento", "Ferro");
		assertTrue(consulta("service", "concluirPrescricao", "atual", "Ferro em jejum").contains("impressaoDeclaracao"));
		// Joining the columns with '|' checks five of them in a single query.
		assertEquals("70|2980.908|1500|dor de cabeca|Ferro em jejum", Banco.valor("select peso_historico_paciente || '|' || "
				+ "valor_energetico_total_historico_paciente || '|' || valor_energetico_dieta_historico_paciente || '|' || "
				+ "anamnese_atual_historico_paciente || '|' || prescricao_atual_historico_paciente from historico_paciente where id_consulta_historico_paciente=" + consulta));
		assertTrue(Banco.valor("select exames_atual_historico_paciente from historico_paciente where id_consulta_historico_paciente=" + consulta).contains("Glicose alta"));
		// Concluding moves the consulta to status 5 and writes exactly one lancamento with that
		// status.
		assertEquals("5", Banco.valor("select id_status_consulta from consulta where id_consulta=" + consulta));
		assertEquals("1", Banco.valor("select count(*) from lancamento where id_status_consulta_lancamento=5"));
		assertTrue(consulta("service", "impressaoPrescricao").contains("Ferro em jejum"));
	}

	@Test
	public void calcularClassificaOImc() throws Exception {
		atender();
		// With height 1.60 the weights 45, 60, 70 and 110 give IMC 17.58, 23.44, 27.34 and 42.97,
		// one for each class checked.
		assertTrue(principal("calcular", "2", "45", "").contains("Baixo Peso"));
		assertTrue(principal("calcular", "2", "60", "").contains("Classificação: Ideal"));
		assertTrue(principal("calcular", "2", "70", "").contains("Pré Obeso"));
		assertTrue(principal("calcular", "2", "110", "").contains("Obesidade Mórbida"));
		assertTrue(principal("calcular", "2", "", "").contains("Os campos peso e altura devem ser preenchidos!"));
		// A post with no service at all gets the generic missing-action message.
		assertTrue(consulta().contains("Informar a ação a ser executada"));
	}

	@Test
	public void exameMostraAFaixaDaIdade() throws Exception {
		// Pairs of age and expected range: 5, 10 and 70 pick the 0-6, 7-12 and 65 columns, while
		// 30 gets the female range because the patient is 'f'.
		String[][] faixas = { { "5", "60 a 90" }, { "10", "65 a 95" }, { "70", "75 a 110" }, { "30", "70 a 99" } };
		for (String[] faixa : faixas) {
			// The update changes every paciente row; atender runs again inside the loop so each
			// age is checked on a freshly opened consulta.
			Banco.executar("update paciente set idade_paciente='" + faixa[0] + "'");
			atender();
			String pagina = consulta("service", "mudaExame", "exames", exame, "historico", "");
			assertTrue(pagina.contains("Valor esperado: " + faixa[1]), faixa[0] + " anos: " + pagina);
		}
	}

	@Test
	public void gestanteRecebeOAdicionalNoValorEnergeticoTotal() throws Exception {
		atender();
		// Same weight and height as the main test, but motivacao 1 instead of 2, and the total
		// drops from 2980.9 to 2581.51.
		principal("avancarPrincipal", "1", "70", "Adequado");
		assertTrue(consulta("service", "avancarExames", "historico", "").contains("Valor energético total: 2581.51"));
	}

	@Test
	public void dietaSomaAsPorcoesDosGrupos() throws Exception {
		atender();
		// One group at 150 per portion times 10 portions gives 1500.0; against a total of 3000 the
		// comparativo is (1500 − 3000) / 3000 × 100 = −50.0.
		String dieta = consulta("service", "valorEnergeticoDieta", grupo, "10", "valorEnergeticoTotal", "3000");
		assertTrue(dieta.contains("Valor energético da dieta: 1500.0") && dieta.contains("Comparativo (%): -50.0"), dieta);
		// Totals around 1500: with 1875 the diet is 20% below, with 1499.85 about 0.01% above,
		// with 1250 20% above.
		String[][] classes = { { "1875", "Hipocalórica" }, { "1499.85", "Normocalórica" }, { "1250", "Hipercalórica" } };
		for (String[] classe : classes) {
			dieta = consulta("service", "valorEnergeticoDieta", grupo, "10", "valorEnergeticoTotal", classe[0]);
			assertTrue(dieta.contains("Classificação: " + classe[1]), classe[0] + ": " + dieta);
		}
	}

	@Test
	public void graficoDeGorduraMostraOsQuilosDaConsultaAtual() throws Exception {
		atender();
		String[] dados = { "motivacao", "2", "atividadeFisica", "2", "peso", "60", "pesoMeta", "58", "altura", "1.65", "perGordura", "25",
				"pressao", "12x8", "semanaGestacao", "", "ideal", "22" };
		// dados goes as the base pairs and the service as extra pairs; 25% fat of 60 kg is 15.0
		// kg.
		assertTrue(navegador.post("ServletConsulta", dados, "service", "calcular").contains("Kg de gordura: 15.0"));
		// kgGordura is posted back as calcular showed it, and the chart then ends its dataset with
		// this 15.0.
		navegador.post("ServletConsulta", dados, "service", "avancarPrincipal", "classificacaoIMC", "Ideal", "kgGordura", "15.0");
		String grafico = consulta("service", "gerarGrafico", "tpGrafico", "gordura");
		// The chart markup comes back HTML-escaped, so the quotes and angle brackets are matched
		// as entities.
		assertTrue(grafico.contains("set value=&#039;15.0&#039; /&gt;&lt;/dataset&gt;"), grafico);
	}
}
