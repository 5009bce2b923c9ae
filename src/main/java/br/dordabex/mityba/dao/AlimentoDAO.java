/*
 * Reads, inserts, updates and deletes rows of the alimento table. The load builds Alimento objects
 * and gives them to ControlePrincipal through setAlimentos. Each method opens its own connection
 * from Conexao and stores it in a field, so one instance should not run two calls at once.
 * Failures are printed and reported as false instead of being thrown.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Alimento;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class AlimentoDAO {
		
	/**
	 * Kept from one call to the next but reassigned at the start of each method, so every method
	 * works with a fresh connection.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;

	/**
	 * Only this constructor sets controle, and carregaAlimentos needs it to publish its results.
	 */
	public AlimentoDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public AlimentoDAO() {
		
	}

	/**
	 * The where text is appended after "select * from alimento ", so an empty string loads every
	 * row. A null descriptive column makes trim throw, and the method then returns false.
	 */
	public boolean carregaAlimentos(String where) throws IOException {
		Vector<Alimento> vecAlimento = new Vector<Alimento>();
		
		try {
			connection = Conexao.getConnection();
			vecAlimento.removeAllElements();

			statement = connection.createStatement();
			String sql = "select * from alimento " + where;
			retorno = statement.executeQuery(sql);
			
			while(retorno.next()){
				vecAlimento.add(new Alimento(retorno.getInt("id_alimento"),
						retorno.getInt("id_grupo_alimenticio_alimento"),
						retorno.getString("descr_alimento").trim(),
						retorno.getString("valores_alimento").trim()));
			}
			
			// The list is published only after every row has been read, so a failure part-way
			// leaves the previous list on controle unchanged.
			controle.setAlimentos(vecAlimento);
			Conexao.stopConnection(connection);
			return true;
			
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(connection);
		}
	}

	public boolean incluiAlimento(Alimento alimento) throws IOException {
		
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("insert into alimento (id_grupo_alimenticio_alimento, valores_alimento, descr_alimento) ")
			   .append("values(?,?,?)");

			// Placeholder 3 fills descr_alimento from getNomeAlimento; the values follow the
			// column order in the insert text.
			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			pstmt.setInt(1, alimento.getIdGrupoAlimenticioAlimento());
			pstmt.setString(2, alimento.getValoresAlimento());
			pstmt.setString(3, alimento.getNomeAlimento());

			// Succeeds only when exactly one row was inserted; any other count returns false.
			if(pstmt.executeUpdate() != 1) return false;

			Conexao.stopConnection(connection);
			return true;

		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(connection);
		}
	}
	
	public boolean alteraAlimento(Alimento alimento) throws IOException {
		
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("update alimento ")
			   .append("set id_grupo_alimenticio_alimento=?, valores_alimento=?, descr_alimento=? ")
			   .append("where id_alimento=?");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			pstmt.setInt(1, alimento.getIdGrupoAlimenticioAlimento());
			pstmt.setString(2, alimento.getValoresAlimento());
			pstmt.setString(3, alimento.getNomeAlimento());
			// The id is bound last because it fills the placeholder in the where clause, which
			// comes after the set list.
			pstmt.setInt(4, alimento.getIdAlimento());

			if(pstmt.executeUpdate() != 1) return false;

			Conexao.stopConnection(connection);
			return true;

		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(connection);
		}
		
	}
	
	public boolean excluiAlimento(int idAlimento) throws IOException {
		
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			// The id is an int, so putting it straight into the text cannot add other SQL.
			String sql = "delete from alimento where id_alimento=" + idAlimento;
			
			// Deleting a missing id affects zero rows and returns false.
			if(statement.executeUpdate(sql) != 1) return false;
			
			statement.close();
			Conexao.stopConnection(connection);
			return true;
			
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(connection);
		}
	}

}
