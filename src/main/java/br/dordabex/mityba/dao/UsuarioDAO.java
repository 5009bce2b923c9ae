/*
 * Reads and writes rows of the usuario table over JDBC for the Usuario model. Each method opens
 * its own connection from Conexao, runs one statement and releases the connection in a finally
 * block. Each method reports its outcome through its return value (true/false, an id, a count, or
 * -1) instead of throwing. Only carregaUsuarios uses the ControlePrincipal given to the
 * constructor, handing it the loaded list. Login and senha columns hold values passed through
 * Criptografia: procuraUsuario, procuraLogin and alteraUsuario encrypt before binding, and
 * carregaUsuarios decrypts after reading.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Usuario;
import br.dordabex.mityba.util.Conexao;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.Criptografia;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class UsuarioDAO {

	/**
	 * Every method reassigns connection, statement and retorno on entry, so between calls they
	 * only refer to what the most recent call opened, and no method reads them left over from an
	 * earlier call.
	 */
	private Connection connection; /* Conexão ao banco */
	private Statement statement; /* Objeto utilizado para executar SQL */
	private ResultSet retorno; /* Retornfo do SQL passado ao objeto statement */
    private ControlePrincipal controle; /* Controle Central da Aplicação Mityba. */
	
	/**
	 * Construtor da classe UsuarioDAO.
	 * Construtor recebe o Controle Central da aplicação como parâmetro.
	 */
	public UsuarioDAO(ControlePrincipal controle) {
		// carregaUsuarios needs this reference, because it delivers its result by calling
		// setUsuarios on it.
		this.controle = controle;
	}
	
	/**
	 * Leaves controle null. carregaUsuarios then throws a NullPointerException at setUsuarios, its
	 * catch turns that into false, and the other methods work as usual.
	 */
	public UsuarioDAO() {		
	}

	/**
	 * Método responsável por carregar Usuários do banco, de acordo com a cláusula where setada na string @where, 
	 * e jogar os Usuários para o controle na classe @ControlePrincipal. 
	 * O usuário 0 nunca é carregado.
	 * @param String where
	 * @return boolean
	 * @throws IOException 
	 */
	public boolean carregaUsuarios(String where) throws IOException {

		// The list is built locally and handed over only at the end, so a failure while reading
		// leaves the list already held by controle as it was.
		Vector<Usuario> vector = new Vector<Usuario>();
		
		try {
			
			this.connection = Conexao.getConnection();
			
			vector.removeAllElements();
			
			this.statement = connection.createStatement();
			
			// The where text is appended verbatim after the fixed filter, so it must start with a
			// connective. For example, "and tp_acesso_usuario = 1" gives "select * from usuario
			// where id_usuario <> 0 and tp_acesso_usuario = 1". An empty string loads every row
			// except id 0.
			String sql = "select * from usuario where id_usuario <> 0 "+where;
			retorno = statement.executeQuery(sql);
		        
			// Each row becomes one Usuario, with arguments in the constructor's order: id, the
			// three permission ints, the trimmed text columns, the decrypted login and senha, then
			// tp_acesso. A null text column makes trim throw, which fails the whole load and
			// returns false.
			while (retorno.next()) {
				vector.add(new Usuario(retorno.getInt("id_usuario"), retorno.getInt("permissao_cadastro_usuario"), retorno.getInt("permissao_financeiro_usuario"), retorno.getInt("permissao_agenda_usuario"), 
		        		retorno.getString("nome_usuario").trim(), retorno.getString("cpf_usuario").trim(), retorno.getString("rg_usuario").trim(), retorno.getString("crn_usuario").trim(), retorno.getString("cep_usuario").trim(),
		        		retorno.getString("logradouro_usuario").trim(), retorno.getString("num_logradouro_usuario").trim(), retorno.getString("complemento_usuario").trim(), retorno.getString("bairro_usuario").trim(), 
		        		retorno.getString("cidade_usuario").trim(), retorno.getString("uf_usuario").trim(), retorno.getString("fone_res_usuario").trim(),  
		        		retorno.getString("fone_cel_usuario").trim(), retorno.getString("fone_com_usuario").trim(), retorno.getString("email_usuario").trim(), 
		        		Criptografia.decriptografar(retorno.getString("login_usuario").trim()), Criptografia.decriptografar(retorno.getString("senha_usuario").trim()), retorno.getInt("tp_acesso_usuario")));
			}
			statement.close();
			
			Conexao.stopConnection(this.connection);
			
			// Reached only after every row has been read, so controle receives either the complete
			// result or nothing.
			controle.setUsuarios(vector);
			
			return true;

		} catch (SQLException e) {
			e.printStackTrace();
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Also releases the connection on the two catch paths, which return before any
			// explicit stopConnection call.
			Conexao.stopConnection(this.connection);
		}
	}

	/**
	 * Método responsável por verificar se os usuário, através do login e senha do parâmetro. Retornando o id do mesmo no banco de dados.
	 * @param String loginUsuario
	 * @param String senhaUsuario
	 * @return int
	 */
	public int procuraUsuario(String loginUsuario, String senhaUsuario) {
        
		try {
			
			this.connection = Conexao.getConnection();
		        
			// Both values are encrypted before binding, because the table stores them in encrypted
			// form. The match is therefore made on the stored form produced by
			// Criptografia.criptografar.
			String sql = "select id_usuario from usuario where login_usuario=? and senha_usuario=?";
			PreparedStatement pstmt = connection.prepareStatement(sql);
			pstmt.setString(1, Criptografia.criptografar(loginUsuario));
			pstmt.setString(2, Criptografia.criptografar(senhaUsuario));
			this.statement = pstmt;
			retorno = pstmt.executeQuery();
		        
			// Returns the id of the first matching row. If no row matches, the method goes on to
			// return 0; an exception returns -1, so callers can tell "not found" from "error".
			if (retorno.next())
				return retorno.getInt("id_usuario");
			
			statement.close();
			
			Conexao.stopConnection(this.connection);
			
			return 0;
			
        } catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			Conexao.stopConnection(this.connection);
		}
    }
	
	/**
	 * Método responsável por verificar se o login passado existe no banco.
	 * @param String loginUsuario
	 * @return int
	 */
	public int procuraLogin(String loginUsuario) {
        
		Vector<Integer> vector = new Vector<Integer>();
		
		try {
			
			this.connection = Conexao.getConnection();
			
			vector.removeAllElements();
		        
			// Counts the rows whose stored login equals the encrypted argument.
			String sql = "select id_usuario from usuario where login_usuario=?";
			PreparedStatement pstmt = connection.prepareStatement(sql);
			pstmt.setString(1, Criptografia.criptografar(loginUsuario));
			this.statement = pstmt;
			retorno = pstmt.executeQuery();
		        
			// Every matching id is collected, and only the size is returned. For example, a login
			// present on two rows gives 2, and a login not in use gives 0.
			while (retorno.next()) {
				vector.add(retorno.getInt("id_usuario"));
			}
			statement.close();
			
			Conexao.stopConnection(this.connection);
			
			if(vector == null)
				return 0;
			else
				return vector.size();
			
        } catch (Exception e) {
			e.printStackTrace();
			// -1 marks a failed lookup, distinct from the 0 returned for a login that is not
			// present.
			return -1;
		} finally {
			Conexao.stopConnection(this.connection);
		}
    }
	
	/**
	 * Método responsável por incluir um novo Usuário no banco. 
	 * @param Usuario usuario
	 * @return boolean
	 * @throws IOException 
	 */
	public boolean incluiUsuario(Usuario usuario) throws IOException {
		
		try {
			
			this.connection = Conexao.getConnection();

			// The column list and the 21 placeholders are paired by position. id_usuario is not
			// listed, so the new row's id is left to the database.
			StringBuffer sql = new StringBuffer();
			sql.append("insert into usuario (nome_usuario, cpf_usuario, rg_usuario, crn_usuario, cep_usuario, logradouro_usuario, " +
					"num_logradouro_usuario, complemento_usuario, bairro_usuario, cidade_usuario, uf_usuario, fone_res_usuario, " +
					"fone_cel_usuario, fone_com_usuario, email_usuario, login_usuario, " +
					"senha_usuario, permissao_cadastro_usuario, permissao_financeiro_usuario, permissao_agenda_usuario, tp_acesso_usuario) " +
					"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			// Bind indexes follow the column list above: text fields 1–17, then the four ints
			// 18–21 (cadastro, financeiro, agenda, tp_acesso). Adding a column means shifting both
			// the list and these indexes.
			pstmt.setString(1, usuario.getNomeUsuario());
			pstmt.setString(2, usuario.getCpfUsuario());
			pstmt.setString(3, usuario.getRgUsuario());
			pstmt.setString(4, usuario.getCrnUsuario());
			pstmt.setString(5, usuario.getCepUsuario());
			pstmt.setString(6, usuario.getLogradouroUsuario());
			pstmt.setString(7, usuario.getNumLogradouroUsuario());
			pstmt.setString(8, usuario.getComplementoUsuario());
			pstmt.setString(9, usuario.getBairroUsuario());
			pstmt.setString(10, usuario.getCidadeUsuario());
			pstmt.setString(11, usuario.getUfUsuario());
			
			pstmt.setString(12, usuario.getFoneResUsuario());
			pstmt.setString(13, usuario.getFoneCelUsuario());
			pstmt.setString(14, usuario.getFoneComUsuario());
			pstmt.setString(15, usuario.getEmailUsuario());
			pstmt.setString(16, usuario.getLoginUsuario());
			pstmt.setString(17, usuario.getSenhaUsuario());
			pstmt.setInt(18, usuario.getCadastroUsuario());
			pstmt.setInt(19, usuario.getFinanceiroUsuario());
			pstmt.setInt(20, usuario.getAgendaUsuario());
			pstmt.setInt(21, usuario.getTpAcessoUsuario());
			
			// Any row count other than exactly one returns false. The finally block still releases
			// the connection.
			if (pstmt.executeUpdate() != 1)
				return false;
			
			Conexao.stopConnection(this.connection);
			
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
		return true;
	}
	
	/**
	 * Método responsável por alterar os dados de um Usuário no banco de dados.
	 * @param Usuario usuario
	 * @return boolean
	 * @throws IOException 
	 */
	public boolean alteraUsuario(Usuario usuario) throws IOException {
		
		try {
			
			this.connection = Conexao.getConnection();

			StringBuffer sql = new StringBuffer();

			// The placeholder order here differs from the insert: cep_usuario is bound at 21,
			// after tp_acesso, and id_usuario at 22 selects the row.
			sql.append("update usuario set nome_usuario=?, cpf_usuario=?, rg_usuario=?, crn_usuario=?, logradouro_usuario=?, num_logradouro_usuario=?, " +
					   "complemento_usuario=?, bairro_usuario=?, cidade_usuario=?, uf_usuario=?, fone_res_usuario=?, " +
					   "fone_cel_usuario=?, fone_com_usuario=?, email_usuario=?, login_usuario=?, " +
					   "senha_usuario=?, permissao_cadastro_usuario=?, permissao_financeiro_usuario=?, permissao_agenda_usuario=? , tp_acesso_usuario=?, cep_usuario=? " +
					   "where id_usuario=?");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setString(1, usuario.getNomeUsuario());
			pstmt.setString(2, usuario.getCpfUsuario());
			pstmt.setString(3, usuario.getRgUsuario());
			pstmt.setString(4, usuario.getCrnUsuario());
			pstmt.setString(5, usuario.getLogradouroUsuario());
			pstmt.setString(6, usuario.getNumLogradouroUsuario());
			pstmt.setString(7, usuario.getComplementoUsuario());
			pstmt.setString(8, usuario.getBairroUsuario());
			pstmt.setString(9, usuario.getCidadeUsuario());
			pstmt.setString(10, usuario.getUfUsuario());
			
			pstmt.setString(11, usuario.getFoneResUsuario());
			pstmt.setString(12, usuario.getFoneCelUsuario());
			pstmt.setString(13, usuario.getFoneComUsuario());
			pstmt.setString(14, usuario.getEmailUsuario());
			// Login and senha are encrypted the same way procuraUsuario and procuraLogin encrypt
			// their search arguments, so an updated user can be found by those lookups.
			pstmt.setString(15, Criptografia.criptografar(usuario.getLoginUsuario()));
			pstmt.setString(16, Criptografia.criptografar(usuario.getSenhaUsuario()));
			pstmt.setInt(17, usuario.getCadastroUsuario());
			pstmt.setInt(18, usuario.getFinanceiroUsuario());
			pstmt.setInt(19, usuario.getAgendaUsuario());
			pstmt.setInt(20, usuario.getTpAcessoUsuario());
			pstmt.setString(21, usuario.getCepUsuario());
			
			// If the id matches no row, executeUpdate returns 0 and the method returns false.
			pstmt.setInt(22, usuario.getIdUsuario());
			
			if (pstmt.executeUpdate() != 1)
				return false;
			
			Conexao.stopConnection(this.connection);
			
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
		return true;
	}
	
	/**
	 * Método responsável por excluir do banco o Usuário cujo id é passado por parâmetro.
	 * @param int idUsuario
	 * @return boolean
	 * @throws IOException 
	 */
	public boolean excluiUsuario(int idUsuario) throws IOException {
		
		try {
			
			this.connection = Conexao.getConnection();
			
			int retorno;
			
			this.statement = connection.createStatement();
			// The id is an int concatenated directly into the statement text. For example, 7 gives
			// "delete from usuario where id_usuario=7".
			String sql = "delete from usuario where id_usuario="+idUsuario;
			retorno = statement.executeUpdate(sql);
			
			// false when the id matched no row (0 rows), or when the statement reports more than
			// one row.
			if (retorno != 1)
				return false;
			
			statement.close();
			
			Conexao.stopConnection(this.connection);
			
		} catch (SQLException e) {
			// Only SQLException is caught here. Any other exception propagates to the caller after
			// the finally block releases the connection.
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
		return true;
	}
}
