/*
 * Manages consultation time slots in horario_consulta and hides rows through a status column
 * instead of deleting them. Inserts mark a slot 'A', both delete methods set it to 'I', and the
 * load query skips 'I' rows before applying the caller's filter, orders by start time, and passes
 * the HorarioConsulta list to the ControlePrincipal. Each call opens its own connection through
 * Conexao, reports failures as false after printing the stack trace, and closes the connection in
 * a finally block.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.HorarioConsulta;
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
 * Classe de persistência dos dados de horário de uma consulta
 *
 */
public class HorarioConsultaDAO {

	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	/**
	 * Destination of loaded slots. It must be set through the one-argument constructor before
	 * carregaHorarios is called.
	 */
	private ControlePrincipal controle;

	public HorarioConsultaDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public HorarioConsultaDAO() {
		super();
	}

	// método que carrega horários de consulta de acordo com um filtro
	public boolean carregaHorarios(String where) throws IOException {
		Vector<HorarioConsulta> vector = new Vector<HorarioConsulta>();
		try {
			connection = Conexao.getConnection();
			vector.removeAllElements();
			statement = connection.createStatement();
			// The query already contains a where clause, so the caller's text must continue it,
			// e.g. "and id_usuario_horario_consulta = 2", rather than start a new where.
			String sql = "select * from horario_consulta "
					+ "where status_horario_consulta <> 'I' " + where
					+ " order by horario_ini_horario_consulta";
			retorno = statement.executeQuery(sql);
			while (retorno.next()) {
				// The constructor takes five ints followed by the trimmed start time string. A
				// null start time throws, and the method returns false.
				vector.add(new HorarioConsulta(retorno
						.getInt("id_horario_consulta"), retorno
						.getInt("id_intervalo_horario_consulta"), retorno
						.getInt("id_usuario_horario_consulta"), retorno
						.getInt("dia_semana_horario_consulta"), retorno
						.getInt("tempo_intervalo_horario_consulta"), retorno
						.getString("horario_ini_horario_consulta").trim()));
			}
			// There is no stopConnection here; the finally block is the only place this method
			// closes its connection.
			this.controle.setHorariosConsulta(vector);
			return true;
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

	// método que inclui um novo horário de consulta no banco de dados
	public boolean incluiHorarioConsulta(HorarioConsulta horario)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql
					.append(
							"insert into horario_consulta (dia_semana_horario_consulta, tempo_intervalo_horario_consulta, ")
					.append(
							"horario_ini_horario_consulta, id_intervalo_horario_consulta, id_usuario_horario_consulta, status_horario_consulta ) ")
					.append("values (?,?,?,?,?,?)");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt
					.setInt(1, horario
							.getDiaSemanaHorarioConsulta());
			pstmt.setInt(2, horario
					.getTempoIntervaloHorarioConsulta());
			pstmt.setString(3, horario.getHorarioHorarioConsulta());
			pstmt.setInt(4, horario
					.getIdIntervaloHorarioConsulta());
			pstmt.setInt(5, horario.getIdUsuarioHorarioConsulta());
			// New slots always start with status 'A', which the load query does not exclude, so
			// they appear in later loads.
			pstmt.setString(6, "A");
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

	// método que altera um horário de consulta no banco de dados
	public boolean alteraHorarioConsulta(HorarioConsulta horario)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql
					.append(
							"update horario_consulta set dia_semana_horario_consulta=?, tempo_intervalo_horario_consulta=?, ")
					.append(
							"horario_ini_horario_consulta=?, id_intervalo_horario_consulta=?, id_usuario_horario_consulta=? ")
					.append("where id_horario_consulta=?");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt
					.setInt(1, horario
							.getDiaSemanaHorarioConsulta());
			pstmt.setInt(2, horario
					.getTempoIntervaloHorarioConsulta());
			pstmt.setString(3, horario.getHorarioHorarioConsulta());
			pstmt.setInt(4, horario
					.getIdIntervaloHorarioConsulta());
			pstmt.setInt(5, horario.getIdUsuarioHorarioConsulta());
			// Status is not in the update's column list, so changing a slot leaves it active or
			// inactive as it was.
			pstmt.setInt(6, horario.getIdHorarioConsulta());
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

	// método que exclui um horário de consulta no banco de dados
	public boolean excluiHorarioConsulta(int idHorarioConsulta)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			// This is a soft delete: the row stays and only its status changes, so it drops out of
			// carregaHorarios results. Exactly one affected row counts as success.
			String sql = "update horario_consulta set status_horario_consulta='I' where id_horario_consulta="
					+ idHorarioConsulta;

			if (statement.executeUpdate(sql) != 1) {
				return false;
			} else {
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

	// método que exclui vários horários de consulta no banco de dados, que são
	// referenciados por um mesmo intervalo de horário de consulta
	public boolean excluiHorarioConsultaPorIntervalo(
			int idIntervaloHorarioConsulta) throws IOException {
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			// Besides deactivating, this unlinks each matching slot from the interval by setting
			// its id to 0 and sets its day to -1.
			String sql = "update horario_consulta set "
					+ "status_horario_consulta='I', "
					+ "id_intervalo_horario_consulta=0, "
					+ "dia_semana_horario_consulta=-1 "
					+ "where id_intervalo_horario_consulta="
					+ idIntervaloHorarioConsulta;

			// Unlike the single delete, any count of one or more rows is success. An interval with
			// no slots returns false.
			if (statement.executeUpdate(sql) < 1) {
				return false;
			} else {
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
