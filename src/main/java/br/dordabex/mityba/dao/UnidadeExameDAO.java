/*
 * Loads and edits the unidade_exame table, where each row pairs an id with a name. Every method
 * opens its own connection through Conexao, runs a single statement and returns a boolean, turning
 * exceptions into false. Loading builds a name-sorted Vector of UnidadeExame and passes it to the
 * ControlePrincipal given at construction, so the no-argument constructor is only fit for the
 * insert, update and delete methods.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.UnidadeExame;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class UnidadeExameDAO {
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;

	public UnidadeExameDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public UnidadeExameDAO() {
	}

	/**
	 * The row with id_unidade_exame 0 is always skipped, and where is appended after that test, so
	 * it must be empty or begin with and, such as "and nome_unidade_exame like 'M%'".
	 */
	public boolean carregaUnidadesExame(String where) throws IOException {

		Vector<UnidadeExame> vector = new Vector<UnidadeExame>();

		try {
			this.connection = Conexao.getConnection();
			vector.removeAllElements();

			this.statement = this.connection.createStatement();
			String sql = "select * from unidade_exame where id_unidade_exame <> 0 "
					+ where + " order by nome_unidade_exame";
			this.retorno = this.statement.executeQuery(sql);

			while (retorno.next()) {
				// A null name throws on trim, so the load returns false and publishes nothing.
				vector.add(new UnidadeExame(retorno.getInt("id_unidade_exame"),
						retorno.getString("nome_unidade_exame").trim()));
			}

			// The list is published only after the whole result set is read, so on error the
			// controller keeps its previous list.
			this.controle.setUnidadesExame(vector);
			Conexao.stopConnection(this.connection);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Only the name is bound and the database assigns the id. The result is true when exactly one
	 * row is inserted.
	 */
	public boolean incluiUnidadeExame(UnidadeExame unidadeExame)
			throws IOException {
		try {
			this.connection = Conexao.getConnection();
			String sql = "insert into unidade_exame (nome_unidade_exame) values (?)";
			PreparedStatement pstmt = this.connection.prepareStatement(sql);
			pstmt.setString(1, unidadeExame.getDescrUnidadeExame());

			if (pstmt.executeUpdate() == 1) {
				Conexao.stopConnection(this.connection);
			} else {
				return false;
			}

			return true;

		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Renames the row matching getIdUnidadeExame(); false when no row has that id.
	 */
	public boolean alteraUnidadeExame(UnidadeExame unidadeExame) throws IOException {
		try {
			this.connection = Conexao.getConnection();

			String sql = "update unidade_exame set nome_unidade_exame=? where id_unidade_exame=?";
			PreparedStatement pstmt = this.connection.prepareStatement(sql);
			pstmt.setString(1, unidadeExame.getDescrUnidadeExame());
			pstmt.setInt(2, unidadeExame.getIdUnidadeExame());

			if (pstmt.executeUpdate() == 1) {
				Conexao.stopConnection(this.connection);
			} else {
				return false;
			}

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The id is concatenated into the SQL. The result is true only when exactly one row is
	 * removed, and false for an unknown id or an exception.
	 */
	public boolean excluiUnidadeExame(int idUnidadeExame) throws IOException {
		try {
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			String sql = "delete from unidade_exame where id_unidade_exame="
					+ idUnidadeExame;

			if (this.statement.executeUpdate(sql) == 1) {
				statement.close();
				Conexao.stopConnection(this.connection);
			} else {
				return false;
			}

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
