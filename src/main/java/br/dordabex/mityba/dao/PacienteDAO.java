/*
 * Reads and writes rows of the paciente table over JDBC, one connection per call. Each method gets
 * a fresh connection from Conexao, runs one statement and reports the outcome as a boolean or an
 * int code instead of throwing, apart from the declared IOException. Loading builds a Vector of
 * Paciente objects and hands it to the ControlePrincipal given at construction, so
 * carregaPacientes needs that constructor while the other methods work with either. The
 * connection, statement and result set are fields that every call overwrites, so calls on one
 * instance share them.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class PacienteDAO {
	/**
	 * Each method reassigns this, and its finally block releases whichever connection that call
	 * opened.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	/**
	 * Null after the no-argument constructor; carregaPacientes then throws at setPacientes, lands
	 * in the generic catch and returns false.
	 */
	private ControlePrincipal controle;

	public PacienteDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public PacienteDAO() {
	}

	/**
	 * The where text goes verbatim between the table name and the ordering, so it must be empty or
	 * a whole clause: "where id_paciente = 5" gives select * from paciente where id_paciente = 5
	 * order by nome_paciente. The result is true after the list is published and false on any
	 * exception.
	 */
	public boolean carregaPacientes(String where) throws IOException {

		Vector<Paciente> vector = new Vector<Paciente>();

		try {
			this.connection = Conexao.getConnection();
			vector.removeAllElements();

			statement = connection.createStatement();
			String sql = "select * from paciente "
					+ where + " order by nome_paciente";
			retorno = statement.executeQuery(sql);

			while (retorno.next()) {
				// Every string column but acesso_email_paciente is trimmed, so a SQL NULL in any
				// of them throws on trim and the whole load returns false.
				vector.add(new Paciente(retorno.getInt("id_paciente"), retorno
						.getInt("id_profissao_paciente"), retorno
						.getInt("id_convenio_paciente"), retorno
						.getInt("indicacao_paciente"), retorno.getString("nome_paciente")
						.trim(), retorno.getString("dt_nasc_paciente").trim(),
						retorno.getString("idade_paciente").trim(), retorno
								.getString("sexo_paciente").trim(), retorno
								.getString("status_paciente").trim(), retorno
								.getString("estado_civil_paciente").trim(),
						retorno.getString("cep_paciente").trim(), retorno
								.getString("logradouro_paciente").trim(), retorno
								.getString("num_logradouro_paciente").trim(), retorno
								.getString("complemento_paciente").trim(), retorno
								.getString("bairro_paciente").trim(), retorno
								.getString("cidade_paciente").trim(), retorno
								.getString("uf_paciente").trim(), retorno
								.getString("fone_residencial").trim(), retorno
								.getString("fone_comercial").trim(), retorno
								.getString("fone_celular").trim(), retorno
								.getString("email_paciente").trim(), retorno
								.getString("descr_indicacao_paciente").trim(), retorno
								.getString("acesso_email_paciente")));
			}

			statement.close();
			Conexao.stopConnection(this.connection);
			// The controller's list is replaced only after the whole result set has been read, so
			// a failed load leaves the previous list in place.
			this.controle.setPacientes(vector);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs after both the success and the error paths, so the connection is released even
			// when the query or the mapping throws.
			Conexao.stopConnection(this.connection);
		}
	}

	/**
	 * Returns the highest id_paciente, 0 when the query yields no row and -1 on error. On an empty
	 * table max still returns one row holding SQL NULL, which getInt reports as 0.
	 */
	public int maxIdPacientes() throws IOException {
		try {
			this.connection = Conexao.getConnection();

			statement = connection.createStatement();
			String sql = "select max(id_paciente) from paciente";
			retorno = statement.executeQuery(sql);

			if (retorno.next()) {
				return retorno.getInt(1);
			} else {
				statement.close();
				Conexao.stopConnection(this.connection);
				return 0;
			}

		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

    /**
     * Finds a patient by email and birth date and returns the id, 0 when nothing matches and -1 on
     * any error. The second argument is split as its first two characters, a slash, the next two,
     * a slash, then the rest, so eight digits DDMMYYYY become DD/MM/YYYY to match dt_nasc_paciente
     * as text. Input shorter than four characters, or null, throws in substring and yields -1.
     */
    public int procuraUsuario(String loginPaciente, String senhaPaciente) {
        try {
            this.connection = Conexao.getConnection();
            String sql = "select id_paciente from paciente where email_paciente=?"+
            	" and dt_nasc_paciente=?";
            PreparedStatement pstmt = connection.prepareStatement(sql);
            pstmt.setString(1, loginPaciente);
            pstmt.setString(2, senhaPaciente.substring(0,2)+"/"+senhaPaciente.substring(2,4)+"/"+senhaPaciente.substring(4));
            this.retorno = pstmt.executeQuery();
            if (retorno.next()) {
                return retorno.getInt("id_paciente");
            } else {
                pstmt.close();
                Conexao.stopConnection(this.connection);
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            Conexao.stopConnection(this.connection);
        }
    }
    
	/**
	 * id_paciente is not in the column list, so the database assigns it. The result is true only
	 * when exactly one row is inserted.
	 */
	public boolean incluiPaciente(Paciente paciente) throws IOException {
		try {
			this.connection = Conexao.getConnection();

			StringBuffer sql = new StringBuffer();
			sql.append(
					"insert into paciente (id_profissao_paciente, id_convenio_paciente, nome_paciente, dt_nasc_paciente, idade_paciente, ")
					.append("sexo_paciente, status_paciente, estado_civil_paciente, cep_paciente, logradouro_paciente, num_logradouro_paciente, ")
					.append("complemento_paciente, bairro_paciente, cidade_paciente, uf_paciente, fone_residencial, ")
					.append("fone_comercial, fone_celular, email_paciente, indicacao_paciente, descr_indicacao_paciente, acesso_email_paciente) ")
					.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql
					.toString());

			// Placeholder order follows the column list above: getAtivo fills status_paciente, and
			// indicacao_paciente is bound as an int at position 20.
			pstmt.setInt(1, paciente.getIdProfissao());
			pstmt.setInt(2, paciente.getIdConvenio());
			pstmt.setString(3, paciente.getNome());
			pstmt.setString(4, paciente.getDtNasc());
			pstmt.setString(5, paciente.getIdade());
			pstmt.setString(6, paciente.getSexo());
			pstmt.setString(7, paciente.getAtivo());
			pstmt.setString(8, paciente.getEstadoCivil());
			pstmt.setString(9, paciente.getCep());
			pstmt.setString(10, paciente.getLogradouro());
			pstmt.setString(11, paciente.getNumEndereco());
			pstmt.setString(12, paciente.getComplemento());
			pstmt.setString(13, paciente.getBairro());
			pstmt.setString(14, paciente.getCidade());
			pstmt.setString(15, paciente.getUf());
			pstmt.setString(16, paciente.getFoneRes());
			pstmt.setString(17, paciente.getFoneCom());
			pstmt.setString(18, paciente.getFoneCel());
			pstmt.setString(19, paciente.getEmail());
			pstmt.setInt(20, paciente.getIndicacao());
			pstmt.setString(21, paciente.getDescrIndicacao());
			pstmt.setString(22, paciente.getAcessoEmail());

			// Any count other than one returns false, and the finally block still releases the
			// connection.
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
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	/**
	 * Rewrites every column of the row whose id_paciente equals getIdPaciente(), bound last at
	 * position 23. The result is false when no row, or more than one, matched.
	 */
	public boolean alteraPaciente(Paciente paciente) throws IOException {
		try {
			this.connection = Conexao.getConnection();

			StringBuffer sql = new StringBuffer();
			sql.append(
					"update paciente set id_profissao_paciente=?, id_convenio_paciente=?, nome_paciente=?, dt_nasc_paciente=?, idade_paciente=?, ")
					.append("sexo_paciente=?, status_paciente=?, estado_civil_paciente=?, cep_paciente=?, logradouro_paciente=?, ")
					.append("num_logradouro_paciente=?, complemento_paciente=?, bairro_paciente=?, cidade_paciente=?, ")
					.append("uf_paciente=?, fone_residencial=?, fone_comercial=?, fone_celular=?, email_paciente=?, indicacao_paciente=?, ")
					.append("descr_indicacao_paciente=?, acesso_email_paciente=? where id_paciente=?");

			PreparedStatement pstmt = connection.prepareStatement(sql
					.toString());

			pstmt.setInt(1, paciente.getIdProfissao());
			pstmt.setInt(2, paciente.getIdConvenio());
			pstmt.setString(3, paciente.getNome());
			pstmt.setString(4, paciente.getDtNasc());
			pstmt.setString(5, paciente.getIdade());
			pstmt.setString(6, paciente.getSexo());
			pstmt.setString(7, paciente.getAtivo());
			pstmt.setString(8, paciente.getEstadoCivil());
			pstmt.setString(9, paciente.getCep());
			pstmt.setString(10, paciente.getLogradouro());
			pstmt.setString(11, paciente.getNumEndereco());
			pstmt.setString(12, paciente.getComplemento());
			pstmt.setString(13, paciente.getBairro());
			pstmt.setString(14, paciente.getCidade());
			pstmt.setString(15, paciente.getUf());
			pstmt.setString(16, paciente.getFoneRes());
			pstmt.setString(17, paciente.getFoneCom());
			pstmt.setString(18, paciente.getFoneCel());
			pstmt.setString(19, paciente.getEmail());
			pstmt.setInt(20, paciente.getIndicacao());
			pstmt.setString(21, paciente.getDescrIndicacao());
			pstmt.setString(22, paciente.getAcessoEmail());
			pstmt.setInt(23, paciente.getIdPaciente());
			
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
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	/**
	 * The int id is concatenated into the SQL. The result is true only when exactly one row is
	 * deleted and false for an unknown id or a SQLException. Only SQLException is caught here, so
	 * a runtime exception reaches the caller.
	 */
	public boolean excluiPaciente(int idPaciente) throws IOException {
		try {
			this.connection = Conexao.getConnection();

			statement = connection.createStatement();
			String sql = "delete from paciente where id_paciente=" + idPaciente;
			int retorno = statement.executeUpdate(sql);

			if (retorno == 1) {
				statement.close();
				Conexao.stopConnection(this.connection);
			} else {
				return false;
			}

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}
}
