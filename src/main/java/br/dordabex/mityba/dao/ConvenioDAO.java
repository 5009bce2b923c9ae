package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Convenio;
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
 * Objeto de acesso a dados referentes ao objeto Convenio
 */
public class ConvenioDAO {

  private Connection connection;
  private Statement statement;
  private ResultSet retorno;
  private ControlePrincipal controle;

  /**
   * Construtor da classe ConvenioDAO. Usado quando atualizar o Vector de convenios no ControlePrincipal
   * @param controle referencia ao ControlePrincipal
   */
  public ConvenioDAO(ControlePrincipal controle) {
    this.controle = controle;
  }
  
  /**
   * Construtor padr&atilde;o
   */
  public ConvenioDAO() {
  	
  }

  /**
   * Carrega o vector de convenios do banco para a mem&oacute;ria. 
   * Pode receber uma clausula para ordenar os dados (order by)
   * @param where condicao para carregar os convenios do banco
   * @return true se os convenios foram carregados no ControlePrincipal, false em caso de erro
   * @throws java.io.IOException
   */
  public boolean carregaConvenios(String where) throws IOException {

    Vector<Convenio> vector = new Vector<Convenio>();
    
    try {
      connection = Conexao.getConnection();           
      // Limpa o vector antes de lotar
      vector.removeAllElements();
      // Prepara a instrucao do SQL
      statement = connection.createStatement();
      String sql = "select * from convenio " + where;
      // Executa
      retorno = statement.executeQuery(sql);
      while (retorno.next()) {
        vector.add(new Convenio(retorno.getInt("id_convenio"), retorno.getDouble("valor_consulta_convenio"), 
                                retorno.getString("nome_convenio").trim(), retorno.getString("cep_convenio").trim(), 
                                retorno.getString("logradouro_convenio").trim(), retorno.getString("num_logradouro_convenio").trim(), 
								retorno.getString("complemento_convenio").trim(), retorno.getString("bairro_convenio").trim(),
								retorno.getString("cidade_convenio").trim(), retorno.getString("uf_convenio").trim(), 
								retorno.getString("contato_1_convenio").trim(), retorno.getString("contato_2_convenio").trim(),
                                retorno.getString("setor_contato_1_convenio").trim(), retorno.getString("setor_contato_2_convenio").trim(),
                                retorno.getString("telefone_1_convenio").trim(), retorno.getString("telefone_2_convenio").trim(), 
								retorno.getString("email_1_convenio").trim(), retorno.getString("email_2_convenio").trim(), 
                                retorno.getString("solitar_senha_convenio").equals("S")));
      }
      statement.close();
	  Conexao.stopConnection(connection);
      controle.setConvenios(vector);
      return true;        
    }
    catch(SQLException e){
      e.printStackTrace();
      return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
    finally {
      Conexao.stopConnection(connection);
    }
  }


  /**
   * Inclui um novo convenio no banco de dados
   * @param convenio Objeto da classe <b>Convenio</b>
   * @throws java.io.IOException
   */
  public boolean incluiConvenio(Convenio convenio) throws IOException {
  
  	try {
  		connection = Conexao.getConnection();
  		statement = connection.createStatement();
  		StringBuffer sql = new StringBuffer();           
  		sql.append("insert into convenio (valor_consulta_convenio, nome_convenio, cep_convenio, logradouro_convenio, num_logradouro_convenio, ")
		.append("complemento_convenio, bairro_convenio, cidade_convenio, uf_convenio, contato_1_convenio, contato_2_convenio, ")
  		.append("setor_contato_1_convenio, setor_contato_2_convenio, telefone_1_convenio, ")
  		.append("telefone_2_convenio, email_1_convenio, email_2_convenio, solitar_senha_convenio) ")
  		.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
  	  
  		// Prepara a instrucao do SQL
  		PreparedStatement pstmt = connection.prepareStatement(sql.toString());
  		// preenche os dados do convenio
  		pstmt .setDouble(1, convenio.getValorConsultaConvenio());
  		pstmt .setString(2, convenio.getNomeConvenio());
  		pstmt .setString(3, convenio.getCepConvenio());
  		pstmt .setString(4, convenio.getLogradouroConvenio());
  		pstmt .setString(5, convenio.getNumLogradouroConvenio());
  		pstmt .setString(6, convenio.getComplementoConvenio());
  		pstmt .setString(7, convenio.getBairroConvenio());
  		pstmt .setString(8, convenio.getCidadeConvenio());
  		pstmt .setString(9, convenio.getUfConvenio());
  		pstmt .setString(10, convenio.getContato1Convenio());
  		pstmt .setString(11, convenio.getContato2Convenio());
  		pstmt .setString(12, convenio.getSetorContato1Convenio());
  		pstmt .setString(13, convenio.getSetorContato2Convenio());
  		pstmt .setString(14, convenio.getTelefone1Convenio());
  		pstmt .setString(15, convenio.getTelefone2Convenio());
  		pstmt .setString(16, convenio.getEmail1Convenio());
  		pstmt .setString(17, convenio.getEmail2Convenio());
  		pstmt .setString(18, convenio.isSolicitarSenhaConvenio()?"S":"N");
  		if (pstmt.executeUpdate() == 1) {  	  	        
  			Conexao.stopConnection(connection);
  			return true;
  		}
  		return false;
  	}
  	catch(SQLException e){
  		e.printStackTrace();
  		return false;
  	}  	
  	catch (Exception ex) {
  		ex.printStackTrace();
  		return false;
  	}
  	finally {
  		Conexao.stopConnection(connection);
  	}
  }


  /**
   * Altera os dados de um convenio
   * @param convenio Objeto do tipo convenio que ir&aacute; permutar os dados
   *        no banco de dados.
   *        O objeto precisa estar completo de dados, pois no banco ele
   *        &eacute; gravado da mesma forma recebida aqui
   * @throws java.io.IOException
   */
  public boolean alteraConvenio(Convenio convenio) throws IOException {

    try {
      connection = Conexao.getConnection();           
      StringBuffer sql = new StringBuffer();
      sql.append("update convenio set valor_consulta_convenio=?, nome_convenio=?, cep_convenio=?, logradouro_convenio=?, num_logradouro_convenio=?, ")
		.append("complemento_convenio=?, bairro_convenio=?, cidade_convenio=?, uf_convenio=?, contato_1_convenio=?, contato_2_convenio=?, ")
  		.append("setor_contato_1_convenio=?, setor_contato_2_convenio=?, telefone_1_convenio=?, ")
  		.append("telefone_2_convenio=?, email_1_convenio=?, email_2_convenio=?, solitar_senha_convenio=? ")
  		.append("where id_convenio=?");
	  
      // Prepara a instrucao do SQL     
      PreparedStatement pstmt = connection.prepareStatement(sql.toString());
      // preenche os dados do convenio
      pstmt .setDouble(1, convenio.getValorConsultaConvenio());
      pstmt .setString(2, convenio.getNomeConvenio());
      pstmt .setString(3, convenio.getCepConvenio());
      pstmt .setString(4, convenio.getLogradouroConvenio());
      pstmt .setString(5, convenio.getNumLogradouroConvenio());
      pstmt .setString(6, convenio.getComplementoConvenio());
      pstmt .setString(7, convenio.getBairroConvenio());
      pstmt .setString(8, convenio.getCidadeConvenio());
      pstmt .setString(9, convenio.getUfConvenio());
      pstmt .setString(10, convenio.getContato1Convenio());
      pstmt .setString(11, convenio.getContato2Convenio());
      pstmt .setString(12, convenio.getSetorContato1Convenio());
      pstmt .setString(13, convenio.getSetorContato2Convenio());
      pstmt .setString(14, convenio.getTelefone1Convenio());
      pstmt .setString(15, convenio.getTelefone2Convenio());
      pstmt .setString(16, convenio.getEmail1Convenio());
      pstmt .setString(17, convenio.getEmail2Convenio());
      pstmt .setString(18, convenio.isSolicitarSenhaConvenio()?"S":"N");
      pstmt .setInt(19,convenio.getIdConvenio());
      if (pstmt .executeUpdate() == 1) {          
        Conexao.stopConnection(connection);
        return true;
      }
      return false;
    }
    catch(SQLException e){
      e.printStackTrace();
      return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
    finally {
      Conexao.stopConnection(connection);
    }
  }

  /**
   * Exclui um convenio especificado por idConvenio
   * @return true ou false
   * @throws java.io.IOException
   */
  public boolean excluiConvenio(int idConvenio) throws IOException {

    try {
      connection = Conexao.getConnection();           
      statement = connection.createStatement();
      String sql = "delete from convenio where id_convenio="+ idConvenio;
      System.out.println(sql);
      if (statement.executeUpdate(sql) == 1) {          
        statement.close();
        Conexao.stopConnection(connection);
        return true;
      }
      return false;
    }
    catch(SQLException e){
      e.printStackTrace();
      return false;
    }
    finally {
      Conexao.stopConnection(connection);
    }
  }
}
