/*
 * Handles the exame_cadastrado table, whose rows hold an exam name, a unit id, many pairs of
 * minimo/maximo text columns and two observation columns. The load method builds ExameCadastrado
 * objects ordered by id_exame and stores them in ControlePrincipal. Insert binds 24 parameters,
 * update binds 25, and delete works by id. Each method opens a connection through Conexao and also
 * calls stopConnection in a finally block, so release happens on failure paths too, in addition to
 * the explicit call on success.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.ExameCadastrado;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * Pacote: br.dordabex.mityba.dao
 *
 */
public class ExameCadastradoDAO {

	private java.sql.Connection connection;
	private java.sql.Statement statement;
	private ResultSet retorno;

	/**
	 * Receives the loaded list, or an empty list when the load fails with a non-SQL exception.
	 */
	private ControlePrincipal controle;

	public ExameCadastradoDAO(ControlePrincipal controle)
	{
		this.controle = controle;
	}

	public ExameCadastradoDAO()
	{
	}

	/**
	 * where is placed between the table name and "order by id_exame", so it may hold only a where
	 * clause. For example, "where id_unidade_exame = 2" gives "select * from exame_cadastrado
	 * where id_unidade_exame = 2 order by id_exame", and an empty string loads all exams in id
	 * order.
	 */
	public boolean carregaExamesCadastrados(String where) throws IOException
	{
		Vector<ExameCadastrado> vector = new Vector<ExameCadastrado>();
		try
		{
			this.connection = Conexao.getConnection();
			vector.removeAllElements();
			this.statement = this.connection.createStatement();
			String sql = "select * from exame_cadastrado "+ where +" order by id_exame";
			this.retorno = this.statement.executeQuery(sql);
			while(this.retorno.next())
			{
				// The constructor takes the id, unit id and name, then the twenty-two range and
				// observation strings in exactly this order. Every text column is trimmed, so a
				// null in any of them throws and lands in the generic catch.
				vector.add(new ExameCadastrado(this.retorno.getInt("id_exame"),
						this.retorno.getInt("id_unidade_exame"),
						this.retorno.getString("nome_exame").trim(),
						this.retorno.getString("minimo06").trim(),this.retorno.getString("maximo06").trim(),this.retorno.getString("minimo712").trim(),
						this.retorno.getString("maximo712").trim(),this.retorno.getString("minimo65").trim(),
						this.retorno.getString("maximo65").trim(),this.retorno.getString("minimo_fem").trim(),
						this.retorno.getString("maximo_fem").trim(),this.retorno.getString("minimo_mas").trim(),
						this.retorno.getString("maximo_mas").trim(),this.retorno.getString("minimo_baixo").trim(),
						this.retorno.getString("maximo_baixo").trim(),
						this.retorno.getString("minimo_desej").trim(),this.retorno.getString("maximo_desej").trim(),
						this.retorno.getString("minimo_limite").trim(),this.retorno.getString("maximo_limite").trim(),
						this.retorno.getString("minimo_alto").trim(),this.retorno.getString("maximo_alto").trim(),
						this.retorno.getString("minimo_mt_alto").trim(),
						this.retorno.getString("maximo_mt_alto").trim(),this.retorno.getString("obs_abaixo").trim(),
						this.retorno.getString("obs_acima").trim()));
			}
			// Statement and connection are released before the controller is updated.
			this.statement.close();
			Conexao.stopConnection(this.connection);
			controle.setExamesCadastrados(vector);
			return true;
		}
		catch(SQLException ex)
		{
			// An SQLException leaves the controller's previous list in place, whereas the generic
			// catch below replaces it with an empty vector.
			ex.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			controle.setExamesCadastrados(new Vector<ExameCadastrado>());
			return false;
		}
		finally
		{
			// Runs on every exit, including after the explicit stopConnection on the success path.
			Conexao.stopConnection(this.connection);
		}
	}

	public boolean incluiExameCadastrado(ExameCadastrado exame) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			StringBuffer sql = new StringBuffer();

			// Lists twenty-four columns and leaves id_exame to the database. The placeholder
			// numbers follow this list, so the fem/mas bounds are 20 to 23 and the unit id is 24.
			sql.append("insert into exame_cadastrado (nome_exame, minimo06, maximo06, minimo712, maximo712, minimo65, maximo65, minimo_baixo, " );
			sql.append("maximo_baixo, minimo_desej, maximo_desej, minimo_limite, maximo_limite, minimo_alto, maximo_alto, ");
			sql.append("minimo_mt_alto, maximo_mt_alto, obs_abaixo, obs_acima, minimo_fem, maximo_fem, minimo_mas, maximo_mas, id_unidade_exame) ");
			sql.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setString(1,exame.getNome());
			pstmt.setString(2,exame.getMinimo06());
			pstmt.setString(3,exame.getMaximo06());
			pstmt.setString(4,exame.getMinimo712());
			pstmt.setString(5,exame.getMaximo712());
			pstmt.setString(6,exame.getMinimo65());
			pstmt.setString(7,exame.getMaximo65());
			pstmt.setString(8,exame.getMinimoBaixo());
			pstmt.setString(9,exame.getMaximoBaixo());
			pstmt.setString(10,exame.getMinimoDesej());
			pstmt.setString(11,exame.getMaximoDesej());
			pstmt.setString(12,exame.getMinimoLimite());
			pstmt.setString(13,exame.getMaximoLimite());
			pstmt.setString(14,exame.getMinimoAlto());
			pstmt.setString(15,exame.getMaximoAlto());
			pstmt.setString(16,exame.getMinimoMtAlto());
			pstmt.setString(17,exame.getMaximoMtAlto());
			pstmt.setString(18,exame.getObsAbaixo());
			pstmt.setString(19,exame.getObsAcima());
			pstmt.setString(20,exame.getMinimoFem());
			pstmt.setString(21,exame.getMaximoFem());
			pstmt.setString(22,exame.getMinimoMas());
			pstmt.setString(23,exame.getMaximoMas());
			pstmt.setInt(24, exame.getUnidade());

			// Only a count of exactly 1 returns true; the finally block releases the connection
			// either way.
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
		finally
		{
			Conexao.stopConnection(this.connection);
		}
	}

	public boolean alteraExameCadastrado(ExameCadastrado exame) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();

			sql.append("update exame_cadastrado set nome_exame=?, minimo06=?, maximo06=?, minimo712=?, maximo712=?, minimo65=?, maximo65=?, minimo_baixo=?, " ); 
			sql.append("maximo_baixo=?, minimo_desej=?, maximo_desej=?, minimo_limite=?, maximo_limite=?, minimo_alto=?, maximo_alto=?, ");
			// In this update id_unidade_exame comes right after obs_acima, so it is placeholder 20
			// and the fem/mas bounds shift to 21 to 24, unlike the insert. Any reordering of this
			// SQL requires renumbering the setters below.
			sql.append("minimo_mt_alto=?, maximo_mt_alto=?, obs_abaixo=?, obs_acima=?, id_unidade_exame=?");
			sql.append(", minimo_fem=?, maximo_fem=?, minimo_mas=?, maximo_mas=? where id_exame=?");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());

			pstmt.setString(1,exame.getNome());
			pstmt.setString(2,exame.getMinimo06());
			pstmt.setString(3,exame.getMaximo06());
			pstmt.setString(4,exame.getMinimo712());
			pstmt.setString(5,exame.getMaximo712());
			pstmt.setString(6,exame.getMinimo65());
			pstmt.setString(7,exame.getMaximo65());
			pstmt.setString(8,exame.getMinimoBaixo());
			pstmt.setString(9,exame.getMaximoBaixo());
			pstmt.setString(10,exame.getMinimoDesej());
			pstmt.setString(11,exame.getMaximoDesej());
			pstmt.setString(12,exame.getMinimoLimite());
			pstmt.setString(13,exame.getMaximoLimite());
			pstmt.setString(14,exame.getMinimoAlto());
			pstmt.setString(15,exame.getMaximoAlto());
			pstmt.setString(16,exame.getMinimoMtAlto());
			pstmt.setString(17,exame.getMaximoMtAlto());
			pstmt.setString(18,exame.getObsAbaixo());
			pstmt.setString(19,exame.getObsAcima());
			pstmt.setInt(20, exame.getUnidade());
			pstmt.setString(21,exame.getMinimoFem());
			pstmt.setString(22,exame.getMaximoFem());
			pstmt.setString(23,exame.getMinimoMas());
			pstmt.setString(24,exame.getMaximoMas());
			// The exam id for the where clause is the 25th and last placeholder; an id that
			// matches nothing updates 0 rows and returns false.
			pstmt.setInt(25, exame.getIdExame());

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
		finally
		{
			Conexao.stopConnection(this.connection);
		}
	}

	/**
	 * Deletes the exam whose id is concatenated into the SQL, e.g. 9 gives "... where id_exame=9",
	 * and returns false if 0 rows are deleted. Only SQLException is caught, so other exceptions
	 * propagate once the finally block has released the connection.
	 */
	public boolean excluiExamesCadastrados(int idExamesCadastrados) throws IOException
	{
		try
		{
			this.connection = Conexao.getConnection();
			this.statement = this.connection.createStatement();
			String sql = "delete from exame_cadastrado where id_exame="+idExamesCadastrados;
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
		finally
		{
			Conexao.stopConnection(this.connection);
		}
	}
}
