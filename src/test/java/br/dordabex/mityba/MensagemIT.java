/*
 * Exercises the message templates, e-mails to chosen patients, the financial chart and the nightly
 * batch end to end. Each test resets the data with Banco.limpar, starts a fresh GreenMail SMTP
 * server and seeds rows straight into the database. It then drives the servlets through a
 * Navegador logged in as admin, or runs the batch directly. Results are checked three ways: the
 * HTML returned, values read back with Banco.valor, and the e-mails GreenMail captured, which
 * recebidos turns into a sorted map. preparar must run before and parar after every test, so each
 * test owns the SMTP port alone.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import br.dordabex.mityba.arquitetura.ProcessoBatch;

/** Jobs 13 a 16: modelos de mensagem, nova mensagem por e-mail, financeiro e processo noturno. */
public class MensagemIT {

	/**
	 * Replaced in every preparar, so no captured e-mail carries over from one test to the next.
	 */
	private GreenMail smtp;

	@BeforeEach
	public void preparar() throws Exception {
		Banco.limpar();
		// ServerSetupTest.SMTP listens on GreenMail's test port 3025, the value the batch test
		// puts in mail.smtp.port. Authentication is disabled so the application can send without
		// credentials.
		smtp = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
	}

	@AfterEach
	public void parar() {
		// Stopping releases the port; without it the next test's start would find the port still
		// bound.
		smtp.stop();
	}

	/**
	 * Each call gives a new client whose session cookie, set by the login, is sent on every later
	 * post.
	 */
	private Navegador admin() throws Exception {
		Navegador navegador = new Navegador();
		navegador.entrar("admin", "admin");
		return navegador;
	}

	/** Destinatário -> assunto + " | " + texto de cada e-mail recebido. */
	private Map<String, String> recebidos() throws Exception {
		// The TreeMap orders entries by recipient, so toString is the same whatever order delivery
		// happened in. Only the first recipient is read, a repeated recipient keeps its last
		// message, and trim drops the line break the body text may end with.
		Map<String, String> emails = new TreeMap<String, String>();
		for (MimeMessage email : smtp.getReceivedMessages())
			emails.put(email.getAllRecipients()[0].toString(), email.getSubject() + " | " + String.valueOf(email.getContent()).trim());
		return emails;
	}

	@Test
	public void modelosSaoGravadosERecarregados() throws Exception {
		Navegador n = admin();
		n.post("ServletMensagem", "service", "salvarMensagem", "tipoMsg", "aniversario", "titulo", "Parabéns", "descricao", "Feliz aniversário");
		n.post("ServletMensagem", "service", "salvarMensagem", "tipoMsg", "avisoConsulta", "titulo", "Lembrete", "descricao", "Consulta", "qdeDias", "3");
		// Only the third save checks the confirmation text; the earlier templates are checked when
		// they are reloaded below.
		assertTrue(n.post("ServletMensagem", "service", "salvarMensagem", "tipoMsg", "boasVindas", "titulo", "Olá", "descricao", "Bem-vindo",
				"qdeDias", "1").contains("Mensagem armazenada com sucesso!"));
		// The profession posts below use ids 1 and 2, so this test relies on these two rows
		// getting those ids after the reset.
		Banco.executar("insert into profissao (nome_profissao) values ('Médico'), ('Dentista')");
		n.post("ServletMensagem", "service", "salvarMensagem", "tipoMsg", "diaProfissional", "profissao", "1", "dia", "18", "mes", "10",
				"titulo", "Dia do médico", "descricao", "Parabéns, doutor");
		n.post("ServletMensagem", "service", "salvarMensagem", "tipoMsg", "diaProfissional", "profissao", "2", "dia", "25", "mes", "10",
				"titulo", "Dia do dentista", "descricao", "Parabéns, dentista");

		// Snapshot of Banco.conexoes; if loading the birthday template leaves the count higher,
		// the next assertion fails.
		int conexoes = Banco.conexoes();
		assertTrue(n.post("ServletMensagem", "service", "msgAniversario").contains("value=\"Parabéns\""));
		assertEquals(conexoes, Banco.conexoes());
		assertTrue(n.post("ServletMensagem", "service", "msgConsulta").contains("name=\"qdeDias\" value=\"3\""));
		assertTrue(n.post("ServletMensagem", "service", "msgBoasVindas").contains("Bem-vindo</textarea>"));
		// mudaProfissao reloads the template for the chosen profession, so each page must show its
		// own title and have its own day selected.
		String medico = n.post("ServletMensagem", "service", "mudaProfissao", "profissao", "1");
		assertTrue(medico.contains("value=\"Dia do médico\"") && medico.contains("<option selected>18</option>"), medico);
		String dentista = n.post("ServletMensagem", "service", "mudaProfissao", "profissao", "2");
		assertTrue(dentista.contains("value=\"Dia do dentista\"") && dentista.contains("<option selected>25</option>"), dentista);
		// Both profession-day templates are stored as type 2 rows, one per profession; a count of
		// 2 shows the second save did not overwrite the first.
		assertEquals("2", Banco.valor("select count(*) from mensagem where id_tp_mensagem=2"));
	}

	@Test
	public void novaMensagemChegaAosPacientesEscolhidos() throws Exception {
		int ana = Banco.paciente("Ana Lima", "ana@exemplo.test", "01/02/1990");
		int bia = Banco.paciente("Bia Lima", "bia@exemplo.test", "01/03/1990");
		Banco.paciente("Caio Lima", "caio@exemplo.test", "01/04/1980");
		// Gives Caio an age and sex that differ from the filter values, so the search below has a
		// row it must leave out.
		Banco.executar("update paciente set idade_paciente='40', sexo_paciente='m' where nome_paciente='Caio Lima'");
		Navegador n = admin();
		assertTrue(n.post("ServletMensagem", "service", "filtrarDestinatarios", "titulo", "Olá <paciente>", "descricao", "Texto")
				.contains("value=\"pesquisarPacientesMsg\""));
		String lista = n.post("ServletMensagem", "service", "pesquisarPacientesMsg", "nome", "Lima", "idade", "30", "sexo", "f", "ativo", "s",
				"convenio", "0", "profissao", "0", "titulo", "Olá <paciente>", "descricao", "Texto");
		assertTrue(lista.contains("value=\"" + ana + "\"") && lista.contains("value=\"" + bia + "\"") && !lista.contains("Caio"), lista);

		// Repeating the idsPacientes name sends both ids as values of one parameter. The
		// placeholder in title and text is replaced by each patient's name, as the expected map
		// shows.
		String pagina = n.post("ServletMensagem", "service", "enviarNovaMensagem", "idsPacientes", "" + ana, "idsPacientes", "" + bia,
				"titulo", "Olá <paciente>", "descricao", "Texto para <paciente>");
		assertTrue(pagina.contains("E-mails enviados com sucesso") && pagina.contains("value=\"filtrarDestinatarios\""), pagina);
		assertEquals("{ana@exemplo.test=Olá Ana Lima | Texto para Ana Lima, bia@exemplo.test=Olá Bia Lima | Texto para Bia Lima}",
				recebidos().toString());
		// An empty title is refused, and the page carries the validation message.
		assertTrue(n.post("ServletMensagem", "service", "enviarNovaMensagem", "idsPacientes", "" + ana, "titulo", "", "descricao", "x")
				.contains("O campo título deve ser preenchido"));
	}

	@Test
	public void graficoFinanceiroSomaOsLancamentos() throws Exception {
		String unimed = Banco.valor("insert into convenio values (default, 100, 'Unimed', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', 'N') returning id_convenio");
		// Unimed has two March entries with status 5 (100 + 150 = 250). There is also an April
		// entry with convenio 0 and a March entry of 70 with status 2.
		Banco.executar("insert into lancamento (id_convenio_lancamento, id_status_consulta_lancamento, valor_lancamento, data_lancamento) values ("
				+ unimed + ", 5, 100, '10/03/2025'), (" + unimed + ", 5, 150, '12/03/2025'), (0, 5, 80, '05/04/2025'), (0, 2, 70, '06/03/2025')");
		Navegador n = admin();
		assertTrue(n.post("ServletRedir", "service", "apresentaFinanceiro").contains("value=\"gerarGrafico\""));
		int conexoes = Banco.conexoes();
		// Bars of sums for March only: the Unimed series must reach 250.0. The chart XML comes
		// back HTML-escaped, hence the &#039; and &lt; in the expected text.
		String barras = n.post("ServletFinanceiro", "service", "gerarGrafico", "categoriaGrafico", "convenios", "layoutGrafico", "barras",
				"tipoGrafico", "$", "todos", "n", "meses", "03");
		assertTrue(barras.contains("MSColumn3D") && barras.contains("seriesName=&#039;Mar&#039;")
				&& barras.contains("&lt;set value=&#039;0.0&#039; /&gt; \t &lt;set value=&#039;250.0&#039; /&gt;"), barras);
		String pizza = n.post("ServletFinanceiro", "service", "gerarGrafico", "categoriaGrafico", "perdas", "layoutGrafico", "pizza",
				"tipoGrafico", "quantidade", "todos", "s");
		// The loss pie counts entries in every month; the value 1 matches the single entry whose
		// status is not 5.
		assertTrue(pizza.contains("Pie3D") && pizza.contains("label=&#039;Faltante&#039; value=&#039;1&#039;"), pizza);
		// Cada contagem e soma fecha a sua conexão
		assertEquals(conexoes, Banco.conexoes());
	}

	@Test
	public void processoNoturnoInativaEEnviaOsAvisosDoDia() throws Exception {
		DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		// Profession 1 has no patients, so its profession-day message has nobody to go to; 2 and 3
		// are given to Medica and Dentista below.
		Banco.executar("insert into profissao (nome_profissao) values ('Sem pacientes'), ('Médico'), ('Dentista')");
		int velho = Banco.paciente("Velho", "velho@exemplo.test", "01/01/1980");
		Banco.paciente("Natal", "natal@exemplo.test", "25/12/1990");
		Banco.paciente("Medica", "medica@exemplo.test", "02/02/1985");
		Banco.paciente("Dentista", "dentista@exemplo.test", "03/03/1985");
		int aviso = Banco.paciente("Aviso", "aviso@exemplo.test", "04/04/1985");
		int zeca = Banco.paciente("Zeca", "zeca@exemplo.test", "05/05/1985");
		// Once this patient is deleted, its consultation row below still points to an id that no
		// longer exists.
		int excluido = Banco.paciente("Excluido", "excluido@exemplo.test", "06/06/1985");
		Banco.executar("delete from paciente where id_paciente=" + excluido);
		// Velho gets a status-5 consultation 90 days back and a full history row, while Zeca gets
		// a history row with only the consultation and patient ids. The templates are birthday
		// (type 1), profession days for professions 1 to 3 (type 2, with day and month), and a
		// consultation notice sent two days ahead (type 3).
		Banco.executar("update paciente set id_profissao_paciente=2 where nome_paciente='Medica';"
				+ "update paciente set id_profissao_paciente=3 where nome_paciente='Dentista';"
				+ "insert into consulta (id_paciente_consulta, id_status_consulta, primeira_consulta, obs_consulta, data_consulta) values (" + velho
				+ ", 5, 'S', '', '" + LocalDate.now().minusDays(90).format(formato) + "'), (" + aviso + ", 1, 'S', '', '"
				+ LocalDate.now().plusDays(2).format(formato) + "'), (" + excluido + ", 1, 'S', '', '"
				+ LocalDate.now().plusDays(2).format(formato) + "');"
				+ "insert into historico_paciente values (default, 1, " + velho + ", 0, 0, 0, 0, 0, 0, 0, 0, '', '', '', '', '', '', '');"
				+ "insert into historico_paciente (id_consulta_historico_paciente, id_paciente_historico_paciente) values (1, " + zeca + ");"
				+ "insert into mensagem (id_profissao_mensagem, id_tp_mensagem, qde_dias_antes_mensagem, data_envio_mensagem, titulo_mensagem, "
				+ "descricao_mensagem) values (0, 1, 0, '', 'Aniversário', 'Parabéns'), (1, 2, 0, '25/12', 'Vazio', 'x'),"
				+ "(2, 2, 0, '25/12', 'Dia do médico', 'Parabéns'), (3, 2, 0, '26/12', 'Dia do dentista', 'Amanhã'), (0, 3, 2, '', 'Lembrete', 'Consulta')");
		// Points the mail sending to the GreenMail port started in preparar, which is why the
		// e-mails appear in recebidos.
		System.setProperty("mail.smtp.port", "3025");
		// The log file name is the batch date with its slashes removed. It is deleted in finally
		// so a failed assertion does not leave it behind.
		File log = new File("processo25122030.log");
		try {
			// The constructor runs the whole process for the given date. Dentista's message is for
			// the following day, so Dentista must not receive it.
			new ProcessoBatch("25/12/2030");
			String texto = new String(Files.readAllBytes(log.toPath()), "UTF-8");
			// Both error lines must be logged, yet the checks below show the status update and the
			// e-mails still took effect.
			assertTrue(texto.contains("Erro ao executar ativos e inativos") && texto.contains("Erro ao enviar e-mails de aviso de consulta"));
		} finally {
			log.delete();
		}
		// Velho, whose last consultation was 90 days earlier, is inactivated, while Natal and Zeca
		// stay active.
		assertEquals("n", Banco.valor("select status_paciente from paciente where id_paciente=" + velho));
		assertEquals("s", Banco.valor("select status_paciente from paciente where nome_paciente='Natal'"));
		assertEquals("s", Banco.valor("select status_paciente from paciente where id_paciente=" + zeca));
		// Exactly three e-mails go out: the consultation notice, the profession-day message and
		// the birthday message. Nothing goes to Dentista, to profession 1 or to the deleted
		// patient.
		assertEquals("{aviso@exemplo.test=Lembrete | Consulta, medica@exemplo.test=Dia do médico | Parabéns, "
				+ "natal@exemplo.test=Aniversário | Parabéns}", recebidos().toString());
	}
}
