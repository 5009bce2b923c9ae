/*
 * Checks the patient site while logged in as a patient: personal data, diet, food diary and
 * booking, plus the login every site page demands. Before each test the data is reset and one
 * patient is created. The Navegador then logs in with that patient's e-mail as login. The tests
 * post to the site servlets, then check the HTML returned and, where data must persist, rows read
 * back with Banco.valor.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 18 a 21: o site do paciente (dados, dieta, diário de alimentação, agendamento) e o login exigido. */
public class SitePacienteIT {

	/**
	 * Id of the patient that every test logs in as; used in SQL checks.
	 */
	private int paciente;
	private Navegador navegador;

	@BeforeEach
	public void preparar() throws Exception {
		Banco.limpar();
		paciente = Banco.paciente("Bia Lima", "bia@exemplo.test", "07/08/1985");
		navegador = new Navegador();
		// The password is the birth date given to Banco.paciente with its slashes removed.
		navegador.entrar("bia@exemplo.test", "07081985");
	}

	@Test
	public void pacienteAlteraOsPropriosDados() throws Exception {
		// The address shown comes from Banco.paciente, which this test expects to have stored it.
		assertTrue(navegador.post("ServletRedirSite", "service", "cadastro").contains("name=\"endereco\" value=\"Rua A\""));
		navegador.post("ServletCadastroSite", "service", "salvarAlteracao", "nome", "Bia Lima", "dtNasc", "07/08/1985",
				"estadoCivil", "Casada", "endereco", "Rua B", "numero", "1", "complemento", "", "bairro", "Centro",
				"cidade", "Cidade", "uf", "SP", "foneResidencial", "", "foneCelular", "", "foneComercial", "", "email", "bia@exemplo.test");
		String pagina = navegador.post("ServletRedirSite", "service", "cadastro");
		assertTrue(pagina.contains("value=\"Casada\"") && pagina.contains("value=\"Rua B\"") && pagina.contains("value=\"Centro\""), pagina);
	}

	@Test
	public void pacienteVeADietaDaUltimaConsulta() throws Exception {
		assertTrue(navegador.post("ServletRedirSite", "service", "dieta").contains("ainda não possui consulta"));
		String colunas = "insert into historico_paciente (id_paciente_historico_paciente, valor_energetico_dieta_historico_paciente, "
				+ "pressao_arterial_historico_paciente, anamnese_hist_historico_paciente, anamnese_atual_historico_paciente, "
				+ "exames_hist_historico_paciente, exames_atual_historico_paciente, prescricao_hist_historico_paciente, "
				+ "prescricao_atual_historico_paciente) values ";
		// Two history rows are inserted in turn, and the page must show only the later one's diet
		// and energy value, never the earlier one's.
		Banco.executar(colunas + "(" + paciente + ", 1500, '', '', '', '', '', '', 'Dieta antiga')");
		Banco.executar(colunas + "(" + paciente + ", 1800, '', '', '', '', '', 'Dieta antiga', 'Dieta nova')");
		String pagina = navegador.post("ServletRedirSite", "service", "dieta");
		assertTrue(pagina.contains("Dieta nova") && pagina.contains("1800") && !pagina.contains("Dieta antiga"), pagina);
		// A post with no service parameter yields the page asking which action to run.
		assertTrue(navegador.post("ServletDietaSite").contains("Informar a ação a ser executada"));
	}

	@Test
	public void diarioMantemOsAlimentosDoGrupoAposCadaPasso() throws Exception {
		String grupo = Banco.valor("insert into grupo_alimenticio (valor_calorico_grupo_alimenticio, descr_grupo_alimenticio) "
				+ "values (60, 'Frutas') returning id_grupo_alimenticio");
		Banco.executar("insert into alimento (id_grupo_alimenticio_alimento, valores_alimento, descr_alimento) values ("
				+ grupo + ", '', 'Maçã'), (" + grupo + ", '', 'Banana'), (" + grupo + ", '', 'Pera')");
		String maca = Banco.valor("select id_alimento from alimento where descr_alimento = 'Maçã'");
		String banana = Banco.valor("select id_alimento from alimento where descr_alimento = 'Banana'");
		// Today in the diary's format; the diary page must open on this date.
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertTrue(navegador.post("ServletRedirSite", "service", "diario").contains("value=\"" + data + "\""));
		// After each step, alimentosDoGrupo checks that the group's food list is still offered.
		alimentosDoGrupo(navegador.post("ServletDiarioAlimentacao", "service", "mudaGrupo", "grupo", grupo, "data", data));
		// Meal 1 is listed as Desjejum and meal 2 as Almoço, as the assertion below shows.
		navegador.post("ServletDiarioAlimentacao", "service", "adicionarAlimento", "grupo", grupo, "alimento", maca, "refeicao", "1", "data", data);
		String pagina = navegador.post("ServletDiarioAlimentacao", "service", "adicionarAlimento", "grupo", grupo, "alimento", banana, "refeicao", "2", "data", data);
		alimentosDoGrupo(pagina);
		assertTrue(pagina.contains("Desjejum - Maçã") && pagina.contains("Almoço - Banana"), pagina);
		// Id of the meal 1 entry, which removerAlimento takes in its diario parameter.
		String item = Banco.valor("select id_diario_alimentacao_paciente from diario_alimentacao_paciente where refeicao_diario_alimentacao_paciente = 1");
		pagina = navegador.post("ServletDiarioAlimentacao", "service", "removerAlimento", "grupo", grupo, "diario", item, "data", data);
		alimentosDoGrupo(pagina);
		assertTrue(!pagina.contains("Desjejum - Maçã") && pagina.contains("Almoço - Banana"), pagina);
		assertEquals("1", Banco.valor("select count(*) from diario_alimentacao_paciente where id_paciente_diario_alimentacao_paciente = " + paciente));
		// A equipe tira da tabela de substituição um alimento que está no diário
		Banco.executar("delete from alimento where id_alimento = " + banana);
		// With its food deleted, the lunch entry still appears, with an empty name after the dash.
		assertTrue(navegador.post("ServletRedirSite", "service", "diario").contains("Almoço - "));
	}

	private void alimentosDoGrupo(String pagina) {
		assertTrue(pagina.contains(">Maçã</option>") && pagina.contains(">Banana</option>") && pagina.contains(">Pera</option>"), pagina);
	}

	@Test
	public void pacienteAgendaUmHorarioLivre() throws Exception {
		// getValue runs from 1 for Monday to 7 for Sunday, so the weekday stored here goes 0 to 6.
		// On a Wednesday, for example, 3 - 1 = 2. The slot below is for today's weekday.
		String dia = String.valueOf(LocalDate.now().getDayOfWeek().getValue() - 1);
		String horario = Banco.valor("insert into horario_consulta (id_intervalo_horario_consulta, id_usuario_horario_consulta, "
				+ "dia_semana_horario_consulta, tempo_intervalo_horario_consulta, horario_ini_horario_consulta, status_horario_consulta) "
				+ "values (0, 1, " + dia + ", 30, '08:00', 'A') returning id_horario_consulta");
		assertTrue(navegador.post("ServletRedirSite", "service", "agenda").contains(">Administrador</option>"));
		// The date goes to ServletAgendaSite as milliseconds since the epoch, in text.
		String data = String.valueOf(System.currentTimeMillis());
		String pagina = navegador.post("ServletAgendaSite", "service", "mudaMedico", "medico", "1", "data", data, "diaSemana", dia);
		// A free slot's option value is "0." followed by the slot id, and agendarConsulta sends
		// that same value back.
		assertTrue(pagina.contains("08:00") && pagina.contains("Livre") && pagina.contains("value=\"0." + horario + "\""), pagina);
		pagina = navegador.post("ServletAgendaSite", "service", "agendarConsulta", "idsConsulta", "0." + horario, "medico", "1", "data", data, "diaSemana", dia);
		// Once booked, the slot shows as pending, and the patient's own name is not shown on the
		// page.
		assertTrue(pagina.contains("Pendente") && !pagina.contains("Livre") && !pagina.contains("Bia Lima"), pagina);
		// The booking must be stored as one consultation for this patient and slot, with today's
		// date.
		assertEquals("1", Banco.valor("select count(*) from consulta where id_paciente_consulta = " + paciente
				+ " and id_horario_consulta = " + horario + " and data_consulta = '" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "'"));
	}

	@Test
	public void siteSemLoginPedeLogin() throws Exception {
		// A new client has no session cookie, so each site page must ask for login.
		for (String servico : new String[] { "cadastro", "dieta", "diario", "agenda" }) {
			assertTrue(new Navegador().post("ServletRedirSite", "service", servico).contains("Você deve efetuar o login"), servico);
		}
	}
}
