/*
 * Checks patient registration, search, change and deletion through ServletPaciente while logged in
 * as admin. Before each test the data is reset and one address (found by its CEP) and one
 * insurance plan are seeded. formulario supplies a full patient form. Tests pass it to the
 * Navegador.post overload that puts the given pairs first, so those pairs replace the form's
 * values for the fields they name.
 */
package br.dordabex.mityba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 3: cadastro, pesquisa, alteração e exclusão de pacientes (ServletPaciente). */
public class PacienteIT {

	private Navegador navegador;
	/**
	 * Id of the insurance plan seeded in limpar, read back through the returning clause; the form
	 * submits it and the assertions expect it.
	 */
	private String convenio;

	@BeforeEach
	public void limpar() throws Exception {
		Banco.limpar();
		Banco.executar("insert into endereco (cep, tp_logradouro, nome_logradouro, bairro, cidade, uf) values ('80010000', 'Rua', 'das Flores', 'Centro', 'Curitiba', 'PR')");
		// The repeat call writes fifteen empty text values between the name and the final flag, so
		// the values line up with every column of the table.
		convenio = Banco.valor("insert into convenio values (default, 80, 'Saúde Boa', " + "'', ".repeat(15) + "'n') returning id_convenio");
		navegador = new Navegador();
		navegador.entrar("admin", "admin");
	}

	/** Os campos do formulário de paciente. */
	private String[] formulario() {
		// The indicacao value 4 is sent with indicacaoAmigo; the first test finds that friend's
		// name saved as the referral text.
		return new String[] { "eCadastro", "sim", "nome", "Maria Silva", "dtNasc", "25/12/1980", "idade", "45", "sexo", "f", "ativo", "s",
				"estadoCivil", "Casada", "profissao", "0", "convenio", convenio, "outroConvenio", "", "cep", "80010-000", "rua", "Rua das Flores",
				"numEndereco", "12", "complemento", "ap 3", "bairro", "Centro", "cidade", "Curitiba", "uf", "PR", "foneResidencial", "1111",
				"foneComercial", "2222", "foneCelular", "3333", "email", "maria@exemplo.test", "acessoEmail", "s", "indicacao", "4",
				"indicacaoMedico", "", "indicacaoAmigo", "Joana", "indicacaoOutro", "", "novaProfissao", "" };
	}

	@Test
	public void cadastraPacienteComEnderecoDoCep() throws Exception {
		assertTrue(navegador.post("ServletRedir", "service", "cadastroPacientes").contains("Saúde Boa"));
		// The address fields are blanked, and the CEP is sent with a hyphen while the seeded row
		// stores it without one. The page must still fill street and city from the seeded address
		// and keep the name already typed.
		String pagina = navegador.post("ServletPaciente", formulario(), "service", "procurarEndereco", "rua", "", "bairro", "", "cidade", "", "uf", "");
		assertTrue(pagina.contains("value=\"Rua das Flores\"") && pagina.contains("value=\"Curitiba\"") && pagina.contains("value=\"Maria Silva\""), pagina);
		assertTrue(navegador.post("ServletPaciente", formulario(), "service", "salvarCadastro").contains("Paciente cadastrado com sucesso!"));
		// The columns are joined with || so one value checks several fields at once; it also only
		// holds if the table has a single patient.
		assertEquals("Maria Silva|25/12/1980|" + convenio + "|Rua das Flores|Curitiba|Joana", Banco.valor("select nome_paciente || '|' || dt_nasc_paciente || '|' || "
				+ "id_convenio_paciente || '|' || logradouro_paciente || '|' || cidade_paciente || '|' || descr_indicacao_paciente from paciente"));
	}

	@Test
	public void novaProfissaoMantemConvenioEProfissaoEscolhidos() throws Exception {
		String pintor = Banco.valor("insert into profissao (nome_profissao) values ('Pintor') returning id_profissao");
		// Saves Escultor as a new profession; the page returned must list it and keep the
		// profession and plan that were chosen.
		String pagina = navegador.post("ServletPaciente", formulario(), "service", "salvarNovaProfissao", "profissao", pintor, "novaProfissao", "Escultor");
		assertEquals("1", Banco.valor("select count(*) from profissao where nome_profissao = 'Escultor'"));
		assertTrue(pagina.contains("value=\"" + pintor + "\" selected>Pintor") && pagina.contains("value=\"" + convenio + "\" selected>Saúde Boa")
				&& pagina.contains(">Escultor<"), pagina);
		// Without the override, novaProfissao is empty, which is refused.
		assertTrue(navegador.post("ServletPaciente", formulario(), "service", "salvarNovaProfissao").contains("Digite o nome da nova profissão!"));
	}

	@Test
	public void pesquisaPorNomeEPorDataDeNascimentoSoAtivos() throws Exception {
		int ana = Banco.paciente("Ana Souza", "ana@exemplo.test", "05/03/1990");
		int bia = Banco.paciente("Bia Souza", "bia@exemplo.test", "05/03/1991");
		// Both patients share day and month of birth and differ only in year and status, so only
		// apenasAtivos can tell them apart.
		Banco.executar("update paciente set status_paciente = 'n' where id_paciente = " + bia);
		String pagina = navegador.post("ServletPaciente", "service", "pesquisaPorNome", "nome", "Souza", "dtNasc", "");
		assertTrue(pagina.contains("codPaciente=" + ana + "\"") && pagina.contains("codPaciente=" + bia + "\""), pagina);
		// The birth date search is given day and month only; Bia, now inactive, must be left out.
		pagina = navegador.post("ServletPaciente", "service", "pesquisaPorDtNasc", "nome", "", "dtNasc", "05/03", "apenasAtivos", "sim");
		assertTrue(pagina.contains("codPaciente=" + ana + "\"") && !pagina.contains("Bia Souza"), pagina);
	}

	@Test
	public void exibeAlteraEExcluiPaciente() throws Exception {
		String id = String.valueOf(Banco.paciente("Ana Souza", "ana@exemplo.test", "05/03/1990"));
		String pagina = navegador.post("ServletPaciente", "service", "exibirPaciente", "codPaciente", id);
		assertTrue(pagina.contains("name=\"codPaciente\" value=\"" + id + "\"") && pagina.contains("value=\"ana@exemplo.test\""), pagina);
		// eCadastro nao replaces the form's sim so the post is an update of codPaciente; the cell
		// phone is the form's value.
		pagina = navegador.post("ServletPaciente", formulario(), "service", "salvarAlteracao", "eCadastro", "nao", "codPaciente", id, "nome", "Ana Lima");
		assertTrue(pagina.contains("Paciente alterado com sucesso!"), pagina);
		assertEquals("Ana Lima|3333", Banco.valor("select nome_paciente || '|' || fone_celular from paciente where id_paciente = " + id));
		assertTrue(navegador.post("ServletPaciente", "service", "confirmaExclusao", "codPaciente", id).contains("Paciente excluído com sucesso"));
		assertEquals("0", Banco.valor("select count(*) from paciente"));
	}

	@Test
	public void nomeVazioEPrivilegioInsuficienteMostramMensagem() throws Exception {
		assertTrue(navegador.post("ServletPaciente", formulario(), "service", "salvarCadastro", "nome", "").contains("O campo Nome deve ser preenchido!"));
		// The lower permission is checked through a second client that logs in after the change.
		// The final count shows that neither the blank name nor the refused page stored a patient.
		Banco.executar("update usuario set permissao_cadastro_usuario = 2");
		Navegador outro = new Navegador();
		outro.entrar("admin", "admin");
		assertTrue(outro.post("ServletRedir", "service", "cadastroPacientes").contains("Você não tem o nível de privilégio necessário"));
		assertEquals("0", Banco.valor("select count(*) from paciente"));
	}
}
