/*
 * Reads and writes rows of the grupo_alimenticio table over JDBC. Each public method opens its own
 * connection through Conexao, runs one SQL statement and reports the outcome as a boolean instead
 * of throwing. Loads do not return their rows. Instead they build GrupoAlimenticio objects and
 * hand the whole list to the ControlePrincipal given at construction, so that object must be set
 * before any load. Insert and update bind their values through placeholders, while the load filter
 * and the delete id are spliced into the SQL text.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.GrupoAlimenticio;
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
 * Classe de persistência dos dados de um grupo alimentício
 *
 */
public class GrupoAlimenticioDAO {

	/**
	 * Reassigned by every method call, and the stopConnection call closes whichever connection
	 * this field holds at that moment.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;

	public GrupoAlimenticioDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	/**
	 * Leaves controle null. A load on an instance built this way reaches setGruposAlimenticios
	 * with null, the NullPointerException lands in the generic catch, and the method returns
	 * false.
	 */
	public GrupoAlimenticioDAO() {
		super();
	}

	// método que carrega grupos alimentícios de acordo com um filtro
	public boolean carregaGrupoAlimenticio(String where) throws IOException {
		Vector<GrupoAlimenticio> vector = new Vector<GrupoAlimenticio>();
		try {
			connection = Conexao.getConnection();
			vector.removeAllElements();
			statement = connection.createStatement();
			// The where text is appended verbatim after the table name, so it must be a whole
			// clause such as "where id_grupo_alimenticio = 3".
			String sql = "select * from grupo_alimenticio " + where;
			retorno = statement.executeQuery(sql);
			while (retorno.next()) {
				// trim() strips padding from the description. A null description would throw here
				// and make the whole load return false.
				vector.add(new GrupoAlimenticio(retorno
						.getInt("id_grupo_alimenticio"), retorno
						.getDouble("valor_calorico_grupo_alimenticio"),
						retorno.getString("descr_grupo_alimenticio").trim()));
			}
			// The list is handed over in one call after all rows are read, even when no row
			// matched the filter.
			this.controle.setGruposAlimenticios(vector);
			Conexao.stopConnection(this.connection);

			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// método que inclui um novo grupo alimentar no BD
	public boolean incluiGrupoAlimenticio(GrupoAlimenticio grupoAlimenticio)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql
					.append(
							"insert into grupo_alimenticio (valor_calorico_grupo_alimenticio, descr_grupo_alimenticio) ")
					.append("values(?,?)");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt.setDouble(1, grupoAlimenticio
					.getValorCaloricoGrupoAlimenticio());
			pstmt.setString(2, grupoAlimenticio.getNomeGrupoAlimenticio());
			// Success means exactly one inserted row. Any other count returns false before
			// stopConnection is reached.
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
		}
	}

	// método que altera um grupo alimentar no banco de dados
	public boolean alteraGrupoAlimenticio(GrupoAlimenticio grupoAlimenticio)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql
					.append(
							"update grupo_alimenticio set valor_calorico_grupo_alimenticio=?, descr_grupo_alimenticio=? ")
					.append("where id_grupo_alimenticio=?");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt.setDouble(1, grupoAlimenticio
					.getValorCaloricoGrupoAlimenticio());
			pstmt.setString(2, grupoAlimenticio.getNomeGrupoAlimenticio());
			// The third placeholder is the key of the row to change. If no row has that id, the
			// count is 0 and the method returns false.
			pstmt.setInt(3, grupoAlimenticio.getIdGrupoAlimenticio());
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
		}
	}

	// método que exclui um grupo alimentar no banco de dados
	public boolean excluiGrupoAlimenticio(int idGrupoAlimenticio)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			String sql = "delete from grupo_alimenticio where id_grupo_alimenticio="
					+ idGrupoAlimenticio;

			// The id is an int, so the spliced text holds only digits and an optional sign.
			// Exactly one deleted row counts as success.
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
		}
	}
}
