/*
 * Maps the endereco table to Endereco objects. carregaEnderecos selects rows and stores them in
 * ControlePrincipal, and the other methods insert, update or delete one address with a JDBC
 * statement on a connection taken from Conexao. Each call reports its outcome as a boolean, and a
 * write counts as successful only when exactly one row is affected.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Endereco;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Pacote: br.dordabex.mityba.dao
 */
public class EnderecoDAO {
	
	private java.sql.Connection connection;
	private java.sql.Statement statement;
	/**
	 * Holds the result set of the most recent carregaEnderecos call.
	 */
	private java.sql.ResultSet retorno;

	/**
	 * Set only by the one-argument constructor, and required by carregaEnderecos to publish its
	 * list.
	 */
	private ControlePrincipal controle;

	public EnderecoDAO(ControlePrincipal controle)
	{
		this.controle = controle;
	}
	
	public EnderecoDAO()
	{
	}
	
	/**
	 * where is a SQL tail appended after a space, e.g. "where id_endereco = 10", or "" for every
	 * address.
	 */
	public boolean carregaEnderecos(String where) throws IOException
	{
		Vector<Endereco> vector = new Vector<Endereco>(); 
		try
		{
			this.connection = Conexao.getConnection();
			vector.removeAllElements();
			this.statement = this.connection.createStatement();
			String sql = "select * from endereco "+where;
			this.retorno = this.statement.executeQuery(sql);
			while(this.retorno.next())
			{
				// uf is the only text column read without trim, so any padding in it reaches the
				// Endereco unchanged; a null in any trimmed column throws, and the method returns
				// false.
				vector.add(new Endereco(this.retorno.getInt("id_endereco"),this.retorno.getString("cep").trim(),
						this.retorno.getString("tp_logradouro").trim(),this.retorno.getString("nome_logradouro").trim(),
						this.retorno.getString("bairro").trim(),this.retorno.getString("cidade").trim(),this.retorno.getString("uf")));
			}
			// Statement and connection are released before controle is updated; if setEnderecos
			// throws, the catch still returns false.
			this.statement.close();
			Conexao.stopConnection(this.connection);
			controle.setEnderecos(vector);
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
	
	public boolean incluiEndereco(Endereco endereco) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();

			StringBuffer sql = new StringBuffer();

			// id_endereco is left out, so the database supplies it; placeholders 1 to 6 follow
			// this column order.
			sql.append("insert into endereco (cep, tp_logradouro, nome_logradouro, bairro, cidade, uf) ");
			sql.append("values (?,?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setString(1,endereco.getCepEndereco());
			pstmt.setString(2,endereco.getTipoLogradouro());
			pstmt.setString(3,endereco.getNomeLogradouro());
			pstmt.setString(4,endereco.getNomeBairro());
			pstmt.setString(5,endereco.getNomeCidade());
			pstmt.setString(6,endereco.getNomeUF());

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
	
	public boolean alteraEndereco(Endereco endereco) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();

			StringBuffer sql = new StringBuffer();

			// Overwrites all six address columns of the row matching getIdEndereco, which is bound
			// as the seventh placeholder.
			sql.append("update endereco set cep=?, tp_logradouro=?, nome_logradouro=?, bairro=?, cidade=?, uf=? ");
			sql.append("where id_endereco=?");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setString(1,endereco.getCepEndereco());
			pstmt.setString(2,endereco.getTipoLogradouro());
			pstmt.setString(3,endereco.getNomeLogradouro());
			pstmt.setString(4,endereco.getNomeBairro());
			pstmt.setString(5,endereco.getNomeCidade());
			pstmt.setString(6,endereco.getNomeUF());
			pstmt.setInt(7, endereco.getIdEndereco());

			// Any count other than 1, such as 0 for an unknown id, gives false.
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
	 * The id is concatenated into the SQL, e.g. 8 gives "... where id_endereco=8". Only
	 * SQLException is caught here, so any other exception propagates to the caller.
	 */
	public boolean excluiEndereco(int idEndereco) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			String sql = "delete from endereco where id_endereco="+idEndereco;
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
	}
}
