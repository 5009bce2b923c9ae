/*
 * Persists patient history records in historico_paciente through JDBC, using one connection per
 * call obtained from Conexao. The load method turns each row into a HistoricoPaciente, highest id
 * first, and passes the list to the ControlePrincipal from the constructor rather than returning
 * it. Insert and update bind all seventeen data columns by position, and delete removes a single
 * row by id. Every method catches SQL and other exceptions, prints the stack trace and returns
 * false. A finally block calls stopConnection on every exit path, including the normal return that
 * has already called it in the try body.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.HistoricoPaciente;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Classe de persistência dos dados do histórico de um paciente
 *
 */
public class HistoricoPacienteDAO {

	/**
	 * Holds the connection of the call in progress. The finally blocks close whatever this field
	 * holds when they run.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	/**
	 * Receives the loaded histories. It is null when the no-argument constructor was used, which
	 * makes a load end in the generic catch and return false.
	 */
	private ControlePrincipal controle;

	public HistoricoPacienteDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public HistoricoPacienteDAO() {
		super();
	}

	// método que carrega históricos de paciente de acordo com um filtro
	public boolean carregaHistoricoPaciente(String where) throws IOException {
		Vector<HistoricoPaciente> vector = new Vector<HistoricoPaciente>();
		try {
			connection = Conexao.getConnection();
			vector.removeAllElements();
			statement = connection.createStatement();
			// The caller's where text sits between the table name and the order by, so it must be
			// a complete where clause. The ordering puts the highest id_historico_paciente first.
			String sql = "select * from historico_paciente " + where
					+ " order by id_historico_paciente desc";
			retorno = statement.executeQuery(sql);
			while (retorno.next()) {
				// The argument order must match this HistoricoPaciente constructor: four int ids,
				// six doubles, then seven strings. Every string is trimmed, so a null in any of
				// those text columns throws, and the load returns false with no list stored.
				vector.add(new HistoricoPaciente(retorno
						.getInt("id_historico_paciente"), retorno
						.getInt("id_consulta_historico_paciente"), retorno
						.getInt("id_paciente_historico_paciente"), retorno
						.getInt("id_motivacao_historico_paciente"), retorno
						.getInt("id_atividade_fisica_historico_paciente"),
						retorno.getDouble("peso_historico_paciente"), retorno
								.getDouble("peso_meta_historico_paciente"),
						retorno.getDouble("altura_historico_paciente"), retorno
								.getDouble("percentual_gordura_historico_paciente"),
						retorno.getDouble("valor_energetico_total_historico_paciente"),
						retorno.getDouble("valor_energetico_dieta_historico_paciente"),
						retorno.getString("pressao_arterial_historico_paciente")
								.trim(), retorno
								.getString("anamnese_hist_historico_paciente")
								.trim(), retorno
								.getString("anamnese_atual_historico_paciente")
								.trim(), retorno
								.getString("exames_hist_historico_paciente")
								.trim(), retorno
								.getString("exames_atual_historico_paciente")
								.trim(), retorno
								.getString("prescricao_hist_historico_paciente")
								.trim(), retorno
								.getString("prescricao_atual_historico_paciente")
								.trim()));
			}
			// The controller gets the list only after every row was read. A failure partway
			// through skips this call, so the controller keeps whatever list it had before.
			this.controle.setHistoricoPacientes(vector);
			Conexao.stopConnection(this.connection);

			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs after every return above, so stopConnection also runs on the false paths and a
			// second time after the explicit call in the try.
			Conexao.stopConnection(this.connection);
		}
	}

	// método que inclui um novo histórico de paciente no banco de dados
	public boolean incluiHistoricoPaciente(HistoricoPaciente historico)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			// The column list and the placeholders both number seventeen. id_historico_paciente is
			// not in the list, so the insert leaves its value to the database.
			sql
					.append(
							"insert into historico_paciente (id_consulta_historico_paciente, id_paciente_historico_paciente, id_motivacao_historico_paciente, ")
					.append(
							"id_atividade_fisica_historico_paciente, peso_historico_paciente, peso_meta_historico_paciente, altura_historico_paciente, ")
					.append(
							"percentual_gordura_historico_paciente, valor_energetico_total_historico_paciente, valor_energetico_dieta_historico_paciente, ")
					.append(
							"pressao_arterial_historico_paciente, anamnese_hist_historico_paciente, anamnese_atual_historico_paciente, exames_hist_historico_paciente, ")
					.append(
							"exames_atual_historico_paciente, prescricao_hist_historico_paciente, prescricao_atual_historico_paciente) ")
					.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			// Indexes 1 to 17 follow the column order above. Swapping two setDouble lines would
			// still compile and run, because the types match, but it would store, for example,
			// weight in the height column.
			pstmt.setInt(1, historico.getIdConsultaHistoricoPaciente());
			pstmt.setInt(2, historico.getIdPacienteHistoricoPaciente());
			// getIdMotivoHistoricoPaciente supplies the id_motivacao_historico_paciente column.
			pstmt.setInt(3, historico.getIdMotivoHistoricoPaciente());
			pstmt.setInt(4, historico.getIdAtividadeFisicaHistoricoPaciente());
			pstmt.setDouble(5, historico.getPesoHistoricoPaciente());
			pstmt.setDouble(6, historico.getPesoMetaHistoricoPaciente());
			pstmt.setDouble(7, historico.getAlturaHistoricoPaciente());
			pstmt.setDouble(8, historico.getPercentualGorduraHistoricoPaciente());
			pstmt.setDouble(9, historico.getValorEnergeticoTotalHistoricoPaciente());
			pstmt.setDouble(10, historico.getValorEnergeticoDietaHistoricoPaciente());
			pstmt.setString(11, historico.getPressaoArterialHistoricoPaciente());
			pstmt.setString(12, historico.getAnamneseHistoricoHistoricoPaciente());
			pstmt.setString(13, historico.getAnamneseAtualHistoricoPaciente());
			pstmt.setString(14, historico.getExamesHistoricoHistoricoPaciente());
			pstmt.setString(15, historico.getExamesAtualHistoricoPaciente());
			pstmt.setString(16, historico.getPrescricaoHistoricoHistoricoPaciente());
			pstmt.setString(17, historico.getPrescricaoAtualHistoricoPaciente());
			// Exactly one inserted row counts as success.
			if (pstmt.executeUpdate() != 1) {
				return false;
			} else {
				Conexao.stopConnection(this.connection);
				return true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	// método que altera um histórico de pacientes no banco de dados
	public boolean alteraHistoricoPaciente(HistoricoPaciente historico)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			// Sets the same seventeen columns as the insert, in the same order, so positions 1 to
			// 17 bind exactly as there and position 18 is the key in the where.
			sql
					.append(
							"update historico_paciente set id_consulta_historico_paciente=?, id_paciente_historico_paciente=?, id_motivacao_historico_paciente=?, ")
					.append(
							"id_atividade_fisica_historico_paciente=?, peso_historico_paciente=?, peso_meta_historico_paciente=?, altura_historico_paciente=?, ")
					.append(
							"percentual_gordura_historico_paciente=?, valor_energetico_total_historico_paciente=?, valor_energetico_dieta_historico_paciente=?, ")
					.append(
							"pressao_arterial_historico_paciente=?, anamnese_hist_historico_paciente=?, anamnese_atual_historico_paciente=?, exames_hist_historico_paciente=?, ")
					.append(
							"exames_atual_historico_paciente=?, prescricao_hist_historico_paciente=?, prescricao_atual_historico_paciente=? ")
					.append("where id_historico_paciente=?");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt.setInt(1, historico.getIdConsultaHistoricoPaciente());
			pstmt.setInt(2, historico.getIdPacienteHistoricoPaciente());
			pstmt.setInt(3, historico.getIdMotivoHistoricoPaciente());
			pstmt.setInt(4, historico.getIdAtividadeFisicaHistoricoPaciente());
			pstmt.setDouble(5, historico.getPesoHistoricoPaciente());
			pstmt.setDouble(6, historico.getPesoMetaHistoricoPaciente());
			pstmt.setDouble(7, historico.getAlturaHistoricoPaciente());
			pstmt.setDouble(8, historico.getPercentualGorduraHistoricoPaciente());
			pstmt.setDouble(9, historico.getValorEnergeticoTotalHistoricoPaciente());
			pstmt.setDouble(10, historico.getValorEnergeticoDietaHistoricoPaciente());
			pstmt.setString(11, historico.getPressaoArterialHistoricoPaciente());
			pstmt.setString(12, historico.getAnamneseHistoricoHistoricoPaciente());
			pstmt.setString(13, historico.getAnamneseAtualHistoricoPaciente());
			pstmt.setString(14, historico.getExamesHistoricoHistoricoPaciente());
			pstmt.setString(15, historico.getExamesAtualHistoricoPaciente());
			pstmt.setString(16, historico.getPrescricaoHistoricoHistoricoPaciente());
			pstmt.setString(17, historico.getPrescricaoAtualHistoricoPaciente());
			// Key of the row to update. With an id that matches no row, executeUpdate returns 0
			// and the method reports false.
			pstmt.setInt(18, historico.getIdHistoricoPaciente());
			if (pstmt.executeUpdate() != 1) {
				return false;
			} else {
				Conexao.stopConnection(this.connection);
				return true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	// método que exclui um histórico de pacientes no banco de dados
	public boolean excluiHistoricoPaciente(int idHistoricoPaciente)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			// The int id is concatenated directly into the statement, and the removal succeeds
			// only when exactly one row was deleted.
			String sql = "delete from historico_paciente where id_historico_paciente="
					+ idHistoricoPaciente;
			if (statement.executeUpdate(sql) != 1) {
				return false;
			} else {
				// The statement is closed only on the success path, and the connection is closed
				// here and again by the finally block.
				statement.close();
				Conexao.stopConnection(this.connection);
				return true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}
}
