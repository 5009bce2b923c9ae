/*
 * Reads, inserts, updates and deletes rows of the diario_alimentacao_paciente table over JDBC.
 * Each method takes a fresh connection from Conexao and passes it to Conexao.stopConnection on the
 * success path. The load method builds DiarioAlimentacaoPaciente objects from the result set and
 * publishes the whole list to the ControlePrincipal instead of returning it, so callers read the
 * result from there after a true return. The write methods bind the fields of a
 * DiarioAlimentacaoPaciente to a prepared statement and report success only when exactly one row
 * changed. Failures are printed and turned into a false return rather than rethrown.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.DiarioAlimentacaoPaciente;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Diretorio: br.dordabex.mityba.dao
 */
public class DiarioAlimentacaoPacienteDAO {

	/**
	 * Connection, statement and result set are instance fields that each call overwrites, so two
	 * calls running at once on one instance would replace each other's handles.
	 */
	private java.sql.Connection connection;
	private java.sql.Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;
	
	/**
	 * The controller given here receives the lists built by carregaDiarioAlimentacao.
	 */
	public DiarioAlimentacaoPacienteDAO(ControlePrincipal controle)
	{
		this.controle = controle;
	}
	
	/**
	 * Leaves controle null, so carregaDiarioAlimentacao fails at setDiariosAlimentacao and returns
	 * false, while the write methods never touch controle.
	 */
	public DiarioAlimentacaoPacienteDAO()
	{
	}
	
	/**
	 * where is appended after a space to the select, so it must be a complete SQL tail such as
	 * "where id_paciente_diario_alimentacao_paciente = 7", or an empty string to load every row;
	 * true means the list is now in controle.
	 */
	public boolean carregaDiarioAlimentacao(String where) throws IOException
	{
		Vector<DiarioAlimentacaoPaciente> vector = new Vector<DiarioAlimentacaoPaciente>(); 
		try
		{
			this.connection = Conexao.getConnection();
			vector.removeAllElements();
			this.statement = this.connection.createStatement();
			String sql = "select * from diario_alimentacao_paciente "+ where;
			this.retorno = this.statement.executeQuery(sql);
			while(this.retorno.next())
			{
				// Columns are read by name; a null data_referencia makes trim throw, and the
				// generic catch turns that into false with controle left unchanged.
				vector.add(new DiarioAlimentacaoPaciente(this.retorno.getInt("id_diario_alimentacao_paciente"),
						this.retorno.getInt("id_paciente_diario_alimentacao_paciente"),
						this.retorno.getInt("id_alimento_diario_alimentacao_paciente"),
						this.retorno.getInt("quantidade_porcoes_diario_alimentacao_paciente"),
						this.retorno.getInt("refeicao_diario_alimentacao_paciente"),
						this.retorno.getString("data_referencia_diario_alimentacao_paciente").trim()));
			}
			// Runs only after the loop has finished, so controle is never handed a partly filled
			// list.
			controle.setDiariosAlimentacao(vector);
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
	
	public boolean incluiDiarioAlimentacao(DiarioAlimentacaoPaciente diario) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();

			// The placeholder indices below follow this column list, not the model's field order:
			// index 4 is the date and index 5 the patient id.
			sql.append("insert into diario_alimentacao_paciente (id_alimento_diario_alimentacao_paciente, refeicao_diario_alimentacao_paciente, "); 
			sql.append("quantidade_porcoes_diario_alimentacao_paciente, data_referencia_diario_alimentacao_paciente, id_paciente_diario_alimentacao_paciente) ");
			sql.append("values(?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setInt(1, diario.getIdAlimentoDiarioAlimentacaoPaciente());
			pstmt.setInt(2, diario.getRefeicaoDiarioAlimentacaoPaciente());
			pstmt.setInt(3, diario.getQuantidadePorcoesDiarioAlimentacaoPaciente());
			pstmt.setString(4, diario.getDataDiarioAlimentacaoPaciente());
			pstmt.setInt(5, diario.getIdPacienteDiarioAlimentacaoPaciente());
			// executeUpdate returns the affected row count, and anything other than 1 yields
			// false.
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
	
	/**
	 * Rewrites every column of the row whose id is getIdDiarioAlimentacaoPaciente, bound as the
	 * sixth placeholder; an id that matches no row gives a count of 0 and a false return.
	 */
	public boolean alteraDiarioAlimentacao(DiarioAlimentacaoPaciente diario) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();

			sql.append("update diario_alimentacao_paciente set id_alimento_diario_alimentacao_paciente=?, refeicao_diario_alimentacao_paciente=?, "); 
			sql.append("quantidade_porcoes_diario_alimentacao_paciente=?, data_referencia_diario_alimentacao_paciente=?, ");
			sql.append("id_paciente_diario_alimentacao_paciente=? ");
			sql.append("where id_diario_alimentacao_paciente=?");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setInt(1, diario.getIdAlimentoDiarioAlimentacaoPaciente());
			pstmt.setInt(2, diario.getRefeicaoDiarioAlimentacaoPaciente());
			pstmt.setInt(3, diario.getQuantidadePorcoesDiarioAlimentacaoPaciente());
			pstmt.setString(4, diario.getDataDiarioAlimentacaoPaciente());
			pstmt.setInt(5, diario.getIdPacienteDiarioAlimentacaoPaciente());
			pstmt.setInt(6, diario.getIdDiarioAlimentacaoPaciente());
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
	
	public boolean excluiDiarioAlimentacao(int idDiarioAlimentacao) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			// The int id is concatenated directly, e.g. 42 gives "... where
			// id_diario_alimentacao_paciente=42"; if no row has that id, 0 rows are deleted and
			// the method returns false.
			String sql = "delete from diario_alimentacao_paciente where id_diario_alimentacao_paciente="+idDiarioAlimentacao;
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
