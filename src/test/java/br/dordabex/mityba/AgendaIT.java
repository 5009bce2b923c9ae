/*
 * Integration tests that drive the consultation-hours and calendar servlets through a Navegador
 * session, then check the database directly with Banco queries. Each test starts from
 * Banco.limpar, builds its own users, slots or patients with SQL, posts form fields as name/value
 * pairs, and asserts both on the returned HTML and on the rows left behind. Helpers read hidden
 * fields back from each page so the next post carries the state that page holds.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import br.dordabex.mityba.util.Criptografia;

/** Jobs 10 e 11: horários de consulta (ServletHorarioConsulta) e agenda (ServletCalendario). */
public class AgendaIT {

	/**
	 * Runs before every test so the counts, max values and string_agg results below see only rows
	 * the test itself inserts.
	 */
	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
	}

	/** Grava um usuário com login = senha e devolve o id. */
	private static String usuario(String login, int tpAcesso) throws Exception {
		// The login is encrypted with Criptografia.criptografar and that single value fills both
		// login_usuario and senha_usuario; the tests pass 2 for professional accounts and 3 for
		// the secretary.
		String c = Criptografia.criptografar(login);
		return Banco.valor("insert into usuario (permissao_cadastro_usuario, permissao_financeiro_usuario, permissao_agenda_usuario, nome_usuario, "
				+ "cpf_usuario, rg_usuario, crn_usuario, cep_usuario, logradouro_usuario, num_logradouro_usuario, complemento_usuario, bairro_usuario, "
				+ "cidade_usuario, uf_usuario, fone_res_usuario, fone_cel_usuario, fone_com_usuario, email_usuario, login_usuario, senha_usuario, "
				+ "tp_acesso_usuario) values (3, 3, 3, 'Prof " + login + "', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '" + c + "', '" + c
				+ "', " + tpAcesso + ") returning id_usuario");
	}

	private static String campo(String pagina, String nome) {
		// Matches only a name attribute followed directly by its value attribute, and returns the
		// first such value, or null when none is found.
		Matcher m = Pattern.compile("name=\"" + nome + "\" value=\"([^\"]*)\"").matcher(pagina);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void secretariaCadastraVeEExcluiIntervalosDeUmProfissional() throws Exception {
		String prof = usuario("prof2", 2);
		usuario("secret", 3);
		Navegador n = new Navegador();
		n.entrar("secret", "secret");
		n.post("ServletRedir", "service", "cadastroHorarios");
		assertTrue(n.post("ServletHorarioConsulta", "service", "mudaMedico", "medico", prof).contains("Prof prof2"));
		String[] base = { "service", "salvarCadastro", "eSecretaria", "sim", "medico", prof };
		// Interval from 8 to 10 in 30-minute steps on day 2, which the page shows as Quarta.
		String pagina = n.post("ServletHorarioConsulta", base, "diaSemana", "2", "intervalo", "30", "inicio", "8", "fim", "10");
		// depois de salvar, a página mostra o dia e o profissional salvos
		assertTrue(pagina.contains("selected>Quarta") && pagina.contains("<td>8:00:00</td>"), pagina);
		n.post("ServletHorarioConsulta", base, "diaSemana", "4", "intervalo", "15", "inicio", "9", "fim", "10");
		// The 8 to 10 interval at 30 minutes yields 8:00, 8:30, 9:00 and 9:30, hence four active
		// slots.
		assertEquals("4", Banco.valor("select count(*) from horario_consulta where status_horario_consulta='A' and dia_semana_horario_consulta=2 "
				+ "and id_usuario_horario_consulta=" + prof));
		// The day-4 interval from 9 to 10 in 15-minute steps ends with a 9:45 slot.
		assertEquals("9:45:00", Banco.valor("select max(horario_ini_horario_consulta) from horario_consulta where dia_semana_horario_consulta=4"));
		// 8 to 9 on day 2 lies inside the saved 8 to 10 interval, so it must be refused.
		assertTrue(n.post("ServletHorarioConsulta", base, "diaSemana", "2", "intervalo", "60", "inicio", "8", "fim", "9")
				.contains("Já existem horários cadastrados nesse período"));
		assertTrue(n.post("ServletHorarioConsulta", "service", "exibirDia", "eSecretaria", "sim", "medico", prof, "diaSemana", "4")
				.contains("<td>9:00:00</td>"));
		String intervalo = Banco.valor("select id_intervalo_horario_consulta from intervalo_horario_consulta where dia_semana_intervalo_horario_consulta=4");
		assertTrue(n.post("ServletHorarioConsulta", "service", "excluir", "codIntervalo", intervalo, "diaSemana", "4", "eSecretaria", "sim",
				"medico", prof).contains("Intervalo excluído com sucesso"));
		// Deleting the day-4 interval leaves its four slots in the table with status I.
		assertEquals("4", Banco.valor("select count(*) from horario_consulta where status_horario_consulta='I'"));
		assertNotNull(Banco.valor("select data_ini from audit_log where acao_exec='exc_int'"));
	}

	@Test
	public void telaDeHorariosNaoDeixaConexaoAberta() throws Exception {
		Navegador n = new Navegador();
		n.entrar("admin", "admin");
		// Counts open database connections before the page is built; the same count afterwards
		// shows the request released what it opened.
		int conexoes = Banco.conexoes();
		assertTrue(n.post("ServletRedir", "service", "cadastroHorarios").contains("name=\"diaSemana\""));
		assertEquals(conexoes, Banco.conexoes());
	}

	@Test
	public void profissionalSoCadastraEExcluiOsPropriosIntervalos() throws Exception {
		String outro = usuario("prof3", 2);
		String prof = usuario("prof2", 2);
		String doOutro = Banco.valor("insert into intervalo_horario_consulta (id_usuario_intervalo_horario_consulta, dia_semana_intervalo_horario_consulta, "
				+ "tempo_intervalo_horario_consulta, horario_ini_intervalo_horario_consulta, horario_fim_intervalo_horario_consulta) values ("
				+ outro + ", 1, 30, '8:00:00', '9:00:00') returning id_intervalo_horario_consulta");
		Navegador n = new Navegador();
		n.entrar("prof2", "prof2");
		// os campos eSecretaria e medico só valem para a secretária
		n.post("ServletHorarioConsulta", "service", "salvarCadastro", "eSecretaria", "sim", "medico", outro, "diaSemana", "2", "intervalo", "30", "inicio", "8", "fim", "9");
		String meu = Banco.valor("select id_intervalo_horario_consulta from intervalo_horario_consulta where id_usuario_intervalo_horario_consulta=" + prof);
		assertNotNull(meu);
		n.post("ServletHorarioConsulta", "service", "excluir", "codIntervalo", doOutro, "diaSemana", "1", "eSecretaria", "sim", "medico", outro);
		assertTrue(n.post("ServletHorarioConsulta", "service", "excluir", "codIntervalo", meu, "diaSemana", "2", "eSecretaria", "", "medico", prof)
				.contains("Intervalo excluído com sucesso"));
		// Only the other professional's interval may remain: the own one was deleted and the
		// foreign one was kept.
		assertEquals(doOutro, Banco.valor("select string_agg(id_intervalo_horario_consulta::varchar, ',') from intervalo_horario_consulta"));
	}

	/** Horários do admin (id 1) em todos os dias da semana: 8:00 e 8:30. */
	private static void horariosDoAdmin() throws Exception {
		// Seven days times two slots gives fourteen rows for user 1, all with interval id 0.
		for (int d = 0; d < 7; d++)
			Banco.executar("insert into horario_consulta (id_intervalo_horario_consulta, id_usuario_horario_consulta, dia_semana_horario_consulta, "
					+ "tempo_intervalo_horario_consulta, horario_ini_horario_consulta, status_horario_consulta) values (0, 1, " + d + ", 30, '8:00:00', 'A'), "
					+ "(0, 1, " + d + ", 30, '8:30:00', 'A')");
	}

	/** Envia um serviço da agenda com os campos ocultos da página atual. */
	private static String agenda(Navegador n, String pagina, String... pares) throws Exception {
		// Hidden fields are copied from the current page with campo, which gives null for a field
		// the page lacks; convenio, contato and observacao get fixed defaults.
		String[] base = { "dataCorrente", campo(pagina, "dataCorrente"), "dataDetalhe", campo(pagina, "dataDetalhe"), "miliDataDetalhe",
				campo(pagina, "miliDataDetalhe"), "codPaciente", campo(pagina, "codPaciente"), "eNovo", campo(pagina, "eNovo"), "novo",
				campo(pagina, "novo"), "convenio", "0", "contato", "", "observacao", "" };
		return n.post("ServletCalendario", base, pares);
	}

	@Test
	public void marcaConsultaParaPacienteEscolhidoEParaPacienteNovo() throws Exception {
		horariosDoAdmin();
		int paciente = Banco.paciente("Carlos Prado", "carlos@exemplo.test", "01/02/1980");
		Navegador n = new Navegador();
		n.entrar("admin", "admin");
		String pagina = n.post("ServletRedir", "service", "entrarAgenda");
		// Free slots carry marcar values of the form 0.<id>, where the part after the dot is the
		// slot id; two are taken, one for each booking.
		Matcher livres = Pattern.compile("name=\"marcar\" value=\"(0\\.\\d+)\"").matcher(pagina);
		assertTrue(livres.find(), pagina);
		String livre = livres.group(1);
		assertTrue(livres.find(), pagina);
		String outro = livres.group(1);
		// Booking without any marcar value must be refused with a message.
		assertTrue(agenda(n, pagina, "service", "agendarConsulta", "nome", "").contains("É necessário que algum horário seja escolhido"));
		pagina = agenda(n, pagina, "service", "procurarPaciente", "nome", "Carlos");
		assertTrue(pagina.contains("codPaciente=" + paciente), pagina);
		pagina = n.post("ServletCalendario", "service", "escolherPaciente", "codPaciente", String.valueOf(paciente), "dataCorrente",
				campo(pagina, "dataCorrente"));
		pagina = agenda(n, pagina, "service", "agendarConsulta", "nome", "Carlos Prado", "marcar", livre);
		assertTrue(pagina.contains("Carlos Prado</td>") && pagina.contains("Pendente"), pagina);
		String hoje = new SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis());
		// Expected row for the slot livre.substring(2), the id after the leading 0.: the chosen
		// patient, status 1, primeira_consulta N and today's date.
		assertEquals(paciente + "|1|N|" + hoje, Banco.valor("select id_paciente_consulta || '|' || id_status_consulta || '|' || primeira_consulta "
				+ "|| '|' || data_consulta from consulta where id_horario_consulta=" + livre.substring(2)));
		pagina = agenda(n, pagina, "service", "novoPaciente", "nome", "");
		pagina = agenda(n, pagina, "service", "agendarConsulta", "nome", "Bruna Nova", "contato", "5555", "marcar", outro);
		assertTrue(pagina.contains("Bruna Nova</td>"), pagina);
		// A patient created during booking is stored with the given name and phone, and the
		// consultation is flagged as first, S.
		assertEquals("S", Banco.valor("select primeira_consulta from consulta c join paciente p on p.id_paciente=c.id_paciente_consulta "
				+ "where p.nome_paciente='Bruna Nova' and p.fone_celular='5555'"));
	}

	@Test
	public void faltaRemarcacaoEAtendimento() throws Exception {
		horariosDoAdmin();
		// First convenio after the cleanup, with value 90; the consultations below refer to it as
		// id 1.
		Banco.executar("insert into convenio values (default, 90, 'Plano X', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', 'N')");
		String hoje = new SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis());
		String[] ids = new String[3];
		for (int i = 0; i < 3; i++) {
			int p = Banco.paciente("Paciente " + i, "p" + i + "@exemplo.test", "01/02/1980");
			// With slot ids following insertion order, offsets 0, 2 and 4 pick the 8:00 slot of
			// days 0, 1 and 2; each insert returns idConsulta.idHorario, the same form the page
			// uses for marcar.
			ids[i] = Banco.valor("insert into consulta (id_horario_consulta, id_convenio_consulta, id_paciente_consulta, id_usuario_consulta, "
					+ "id_status_consulta, primeira_consulta, obs_consulta, data_consulta) select id_horario_consulta, 1, " + p + ", 1, 1, 'N', '', '"
					+ hoje + "' from horario_consulta order by id_horario_consulta offset " + (i * 2) + " limit 1 returning id_consulta || '.' || id_horario_consulta");
		}
		Navegador n = new Navegador();
		n.entrar("admin", "admin");
		String pagina = n.post("ServletRedir", "service", "entrarAgenda");
		String mili = campo(pagina, "miliDataDetalhe");
		n.post("ServletCalendario", "service", "faltaConsulta", "idConsulta", ids[0], "miliDataDetalhe", mili, "dataCorrente", mili);
		n.post("ServletCalendario", "service", "remarcarConsulta", "idConsulta", ids[1], "miliDataDetalhe", mili, "dataCorrente", mili);
		// The missed consultation gets status 2 and keeps its slot; the rescheduled one gets
		// status 3 and slot 0; the untouched third stays at status 1 and is excluded.
		assertEquals("2|" + ids[0].split("\\.")[1] + ",3|0", Banco.valor("select string_agg(id_status_consulta || '|' || id_horario_consulta, ',' order by id_consulta) "
				+ "from consulta where id_status_consulta <> 1"));
		// Both actions create a 90.0 entry dated today for convenio 1, with status 2 and 3 in that
		// order.
		assertEquals("2|90.0|" + hoje + ",3|90.0|" + hoje, Banco.valor("select string_agg(id_status_consulta_lancamento || '|' || "
				+ "valor_lancamento::numeric(5,1) || '|' || data_lancamento, ',' order by id_lancamento) from lancamento where id_convenio_lancamento=1"));
		pagina = agenda(n, pagina, "service", "atenderConsulta", "nome", "", "marcar", ids[2]);
		assertTrue(pagina.contains("Paciente 2"), pagina);
	}

	@Test
	public void mesSeguinteEAnteriorAPartirDoDia1EDoDia31() throws Exception {
		Navegador n = new Navegador();
		n.entrar("admin", "admin");
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Forward from day 1 lands on day 1 of the next month, crossing the year at December; back
		// from day 31 keeps the day or takes the previous month's last day, e.g. 31/05 goes to 30
		// April and 31/01 to 31 December.
		String[][] casos = { { "01/03/2026", "avancaMes", "1 de Abril de 2026" }, { "01/01/2027", "avancaMes", "1 de Fevereiro de 2027" },
				{ "01/12/2026", "avancaMes", "1 de Janeiro de 2027" }, { "31/05/2026", "voltaMes", "30 de Abril de 2026" },
				{ "31/12/2026", "voltaMes", "30 de Novembro de 2026" }, { "31/01/2027", "voltaMes", "31 de Dezembro de 2026" } };
		for (String[] caso : casos) {
			// dataCorrente is the epoch milliseconds of 10:00 on that date in the default time
			// zone, and diaDetalhe is the first two characters, the day.
			String dataCorrente = String.valueOf(f.parse(caso[0] + " 10:00").getTime());
			String pagina = n.post("ServletCalendario", "service", caso[1], "dataCorrente", dataCorrente, "diaDetalhe", caso[0].substring(0, 2));
			assertTrue(pagina.contains("<h2>" + caso[2] + "</h2>"), caso[0] + " " + caso[1] + ": " + pagina);
		}
	}
}
