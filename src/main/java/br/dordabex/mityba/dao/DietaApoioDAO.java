/*
 * Loads, inserts, updates and deletes dieta_apoio rows, each holding an id, a title and a
 * description. Every call opens a connection through Conexao and releases it on success. The
 * loaded list is stored in ControlePrincipal through setDietasApoio rather than returned. The
 * write methods return true only when exactly one row is affected, and every exception is printed
 * and reported as false.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.DietaApoio;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DietaApoioDAO {

	private java.sql.Connection connection;
	private java.sql.Statement statement;
	private ResultSet retorno;
	/**
	 * Null when the no-arg constructor is used, in which case carregaDietasApoio reaches its catch
	 * and returns false.
	 */
	private ControlePrincipal controle;
	
	public DietaApoioDAO(ControlePrincipal controle)
	{
		this.controle = controle;
	}
	
	public DietaApoioDAO()
	{
	}
	
	/**
	 * where is appended verbatim after "select * from dieta_apoio ", e.g. "where id_dieta_apoio =
	 * 3", or "" for all rows.
	 */
	public boolean carregaDietasApoio(String where) throws IOException
	{
		Vector<DietaApoio> vector = new Vector<DietaApoio>(); 
		try
		{
			this.connection = Conexao.getConnection();
			vector.removeAllElements();
			this.statement = this.connection.createStatement();
			String sql = "select * from dieta_apoio "+ where;
			this.retorno = this.statement.executeQuery(sql);
			while(this.retorno.next())
			{
				// A null title or description makes trim throw; the generic catch then returns
				// false and the controller's list is not replaced.
				vector.add(new DietaApoio(this.retorno.getInt("id_dieta_apoio"), 
						this.retorno.getString("titulo_dieta_apoio").trim(),
						this.retorno.getString("descr_dieta_apoio").trim()));
			}
			controle.setDietasApoio(vector);
			Conexao.stopConnection(this.connection);
			return true;
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
	
	public boolean incluiDietaApoio(DietaApoio dieta) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();

			// id_dieta_apoio is absent from the column list, so its value comes from the database.
			String sql = "insert into dieta_apoio (titulo_dieta_apoio, descr_dieta_apoio) values (?, ?)";

			PreparedStatement pstmt = connection.prepareStatement(sql);

			pstmt.setString(1, dieta.getTituloDietaApoio());
			pstmt.setString(2, dieta.getDescrApoio());

			int retorno = pstmt.executeUpdate();
			if(retorno != 1)
			{
				return false;
			}
			else
			{
				Conexao.stopConnection(this.connection);
				return true;
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
	
	public boolean alteraDietaApoio(DietaApoio dieta) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();

			// Replaces title and description for the given id; if no row has that id the count is
			// 0 and the method returns false.
			String sql = "update dieta_apoio set titulo_dieta_apoio=?, descr_dieta_apoio=? where id_dieta_apoio=?";

			PreparedStatement pstmt = connection.prepareStatement(sql);

			pstmt.setString(1, dieta.getTituloDietaApoio());
			pstmt.setString(2, dieta.getDescrApoio());
			pstmt.setInt(3, dieta.getIdDietaApoio());
			int retorno = pstmt.executeUpdate();
			if(retorno != 1)
			{
				return false;
			}
			else
			{
				Conexao.stopConnection(this.connection);
				return true;
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
	
	public boolean excluiDietaApoio(int idDietaApoio) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			// An id such as 5 builds "... where id_dieta_apoio=5"; the statement is closed only on
			// the branch where exactly one row was removed.
			String sql = "delete from dieta_apoio where id_dieta_apoio="+idDietaApoio;
			int retorno = this.statement.executeUpdate(sql);
			if(retorno!=1)
			{
				return false;
			}
			else
			{
				this.statement.close();
				Conexao.stopConnection(this.connection);
				return true;
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
}
