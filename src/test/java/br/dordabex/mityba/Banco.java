package br.dordabex.mityba;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import br.dordabex.mityba.util.Constantes;

/** Acesso direto ao banco nos testes: volta ao estado inicial do esquema e lê ou grava linhas. */
public class Banco {

	private static final String TABELAS = "audit_log, alimento, consulta, status_consulta, convenio, diario_alimentacao_paciente, "
			+ "dieta_apoio, endereco, exame_cadastrado, grupo_alimenticio, historico_paciente, historico_porcao, horario_consulta, "
			+ "intervalo_horario_consulta, intolerancia_paciente, lancamento, medicamento, mensagem, nome_generico, paciente, "
			+ "profissao, unidade_exame, usuario";

	public static Connection conectar() throws SQLException {
		return DriverManager.getConnection("jdbc:postgresql:" + Constantes.BANCO_DADOS, Constantes.USER, Constantes.SENHA);
	}

	/** Esvazia as tabelas e grava de novo os dados iniciais de schema.sql. */
	public static void limpar() throws Exception {
		String esquema = new String(Files.readAllBytes(Paths.get("src/main/sql/schema.sql")), "UTF-8");
		String dados = esquema.substring(esquema.indexOf("-- Dados iniciais"));
		executar("truncate " + TABELAS + " restart identity;\n" + dados);
	}

	public static void executar(String sql) throws SQLException {
		try (Connection conexao = conectar(); Statement comando = conexao.createStatement()) {
			comando.execute(sql);
		}
	}

	/** Devolve a primeira coluna da primeira linha da consulta, ou null se não houver linha. */
	public static String valor(String sql) throws SQLException {
		try (Connection conexao = conectar(); Statement comando = conexao.createStatement(); ResultSet linhas = comando.executeQuery(sql)) {
			return linhas.next() ? linhas.getString(1) : null;
		}
	}

	/** Conta as outras conexões abertas no banco, depois de dar tempo ao servidor de encerrar as que a aplicação acabou de fechar. */
	public static int conexoes() throws Exception {
		Thread.sleep(200);
		return Integer.parseInt(valor("select count(*) from pg_stat_activity where datname = current_database() and pid <> pg_backend_pid()"));
	}

	/** Grava um paciente ativo com o nome, o e-mail e a data de nascimento (dd/MM/yyyy) dados e devolve o id. */
	public static int paciente(String nome, String email, String dtNasc) throws SQLException {
		return Integer.parseInt(valor("insert into paciente (id_profissao_paciente, id_convenio_paciente, indicacao_paciente, nome_paciente, "
				+ "dt_nasc_paciente, idade_paciente, sexo_paciente, status_paciente, estado_civil_paciente, cep_paciente, logradouro_paciente, "
				+ "num_logradouro_paciente, complemento_paciente, bairro_paciente, cidade_paciente, uf_paciente, fone_residencial, fone_comercial, "
				+ "fone_celular, email_paciente, descr_indicacao_paciente, acesso_email_paciente) values (0, 0, 0, '" + nome + "', '" + dtNasc
				+ "', '30', 'f', 's', 'Solteiro', '', 'Rua A', '1', '', 'Centro', 'Cidade', 'SP', '', '', '', '" + email + "', '', 's') returning id_paciente"));
	}
}
