/*
 * Loads and edits the profissao table, whose rows pair an id with a name. Each method opens its
 * own connection through Conexao, runs one statement and returns a boolean instead of throwing.
 * Loading publishes a name-sorted Vector of Profissao to the ControlePrincipal passed to the
 * constructor, so that constructor is needed before carregaProfissoes.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Profissao;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ProfissaoDAO {
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;

	public ProfissaoDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public ProfissaoDAO() {
	}

	/**
	 * The row with id_profissao 0 is always excluded, and the where text follows that condition,
	 * so it must be empty or begin with and, for example "and nome_profissao like 'A%'".
	 */
	public boolean carregaProfissoes(String where) throws IOException {

		Vector<Profissao> vector = new Vector<Profissao>();

		try {
			this.connection = Conexao.getConnection();
			vector.removeAllElements();

			this.statement = this.connection.createStatement();
			String sql = "select * from profissao where id_profissao <> 0 "
					+ where + " order by nome_profissao";
			this.retorno = this.statement.executeQuery(sql);

			while (retorno.next()) {
				vector.add(new Profissao(retorno.getInt("id_profissao"),
						retorno.getString("nome_profissao").trim()));
			}

			// The list is handed over only after every row is read, so a failed query leaves the
			// controller's earlier list as it was.
			this.controle.setProfissoes(vector);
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
	 * Only the name is bound and the id comes from the database. The result is true only when one
	 * row is inserted.
	 */
	public boolean incluiProfissao(Profissao profissao) throws IOException {
		try {
			this.connection = Conexao.getConnection();
			String sql = "insert into profissao (nome_profissao) values (?)";
			PreparedStatement pstmt = this.connection.prepareStatement(sql);
			pstmt.setString(1, profissao.getDescrProfissao());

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
	 * Renames the row matching getIdProfissao(); false when that id matches no row.
	 */
	public boolean alteraProfissao(Profissao profissao) throws IOException {
		try {
			this.connection = Conexao.getConnection();

			String sql = "update profissao set nome_profissao=? where id_profissao=?";
			PreparedStatement pstmt = this.connection.prepareStatement(sql);
			pstmt.setString(1, profissao.getDescrProfissao());
			pstmt.setInt(2, profissao.getIdProfissao());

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
	 * The id is concatenated into the SQL. The result is false when no row has that id or the
	 * delete throws.
	 */
	public boolean excluiProfissao(int idProfissao) throws IOException {
		try {
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			String sql = "delete from profissao where id_profissao="
					+ idProfissao;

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
