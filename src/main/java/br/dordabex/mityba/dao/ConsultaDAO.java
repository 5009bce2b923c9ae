package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.ViewPacienteConsulta;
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
 * Objeto de acesso a dados referentes ao objeto Consulta
 */
public class ConsultaDAO {

  private Connection connection;
  private Statement statement;
  private ResultSet retorno;
  private ControlePrincipal controle;

  /**
   * Construtor da classe ConsultaDAO. Usado quando atualizar o Vector de consultas no ControlePrincipal
   * @param controle referencia ao ControlePrincipal
   */
  public ConsultaDAO(ControlePrincipal controle) {
    this.controle = controle;
  }
  
  /**
   * Construtor padr&atilde;o
   */
  public ConsultaDAO() {  	
  }

  /**
   * Carrega o vector de consultas do banco para a mem&oacute;ria. 
   * As consultas referem-se &agrave; data trabalhada na tela principal (calendario)
   * @param where condicao para carregar as consultas do banco
   * @return true se as consultas foram carregadas no ControlePrincipal, false em caso de erro
   * @throws java.io.IOException
   */
  public boolean carregaConsultas(String where) throws IOException {

    Vector<Consulta> vector = new Vector<Consulta>();

    try {
      connection = Conexao.getConnection();           
      // Limpa o vector antes de lotar
      vector.removeAllElements();
      // Prepara a instrucao do SQL
      statement = connection.createStatement();
      String sql = "select * from consulta " + where;
      // Executa
      retorno = statement.executeQuery(sql);
      while (retorno.next()) {
        vector.add(new Consulta(retorno.getInt("id_consulta"), retorno.getInt("id_horario_consulta"),
                                retorno.getInt("id_convenio_consulta"), retorno.getInt("id_paciente_consulta"),
                                retorno.getInt("id_usuario_consulta"), retorno.getInt("id_status_consulta"),
                                retorno.getString("primeira_consulta").equals("S"), retorno.getString("obs_consulta").trim(), retorno.getString("data_consulta").trim()));
      }
      controle.setConsultas(vector);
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
   * Carrega o objeto usado na view da consulta.
   * Normalmente, este metodo e usado apos a consulta ser confirmada (inserida no BD)
   * @param idConsulta
   * @return um objeto <b>ViewPacienteConsulta</b>
   * @throws java.io.IOException
   */
  public ViewPacienteConsulta carregaViewPacienteConsulta(int idConsulta) throws IOException {
  	
  	try {
  		connection = Conexao.getConnection();      
  		statement = connection.createStatement();
  		StringBuffer sql = new StringBuffer();           
  		sql.append("select c.id_consulta, h.id_horario_consulta, h.horario_ini_horario_consulta, p.nome_paciente, co.nome_convenio, p.fone_celular, ")
  		.append("c.primeira_consulta, c.obs_consulta, s.descr_status_consulta ")
  		.append("from consulta c, horario_consulta h, paciente p, convenio co, status_consulta s ")
  		.append("where c.id_consulta          = " + idConsulta)
  		.append(" and  c.id_paciente_consulta = p.id_paciente")
  		.append(" and  c.id_convenio_consulta = co.id_convenio")
  		.append(" and  c.id_horario_consulta  = h.id_horario_consulta")
  		.append(" and  c.id_status_consulta   = s.id_status_consulta");
			  
  		// Executa
  		retorno = statement.executeQuery(sql.toString());
			  
  		if (retorno.next()) {                                      
  			return new ViewPacienteConsulta(retorno.getString(1) + "-" +retorno.getString(2), retorno.getString(3), 
  					                        retorno.getString(4), retorno.getString(5), retorno.getString(6), 
		  									retorno.getString(7).equals("S")?"Sim":"N\u00e3o", retorno.getString(8), retorno.getString(9));
  		}          
  		return null;
  	}
  	catch (SQLException e){
  		e.printStackTrace();
  		return null;
  	}
  	catch (Exception ex) {
  		ex.printStackTrace();
  		return null;
  	}
  	finally {
  		Conexao.stopConnection(connection);
  	}
  }
  
  /**
   * Carrega o objeto usado na view da consulta.
   * Normalmente, este metodo e usado antes da consulta ser confirmada (inserida no BD) ou 
   * por algum motivo a mesma nao existe mais
   * @param String data
   * @param int idUsuario
   * @param int  idHorario
   * @param int  tpVisualizacao 1-Todas Consultas(inclusive livres); 2-Consultas Marcadas; 3-Consultas Livres
   * @return um objeto <b>ViewPacienteConsulta</b>
   * @throws java.io.IOException
   */
  public ViewPacienteConsulta carregaViewPacienteConsulta(String data, int idUsuario,
  														  int  idHorario, int  tpVisualizacao) throws IOException {
  	
  	try {
  		connection = Conexao.getConnection();      
  		statement = connection.createStatement();
  		StringBuffer sql = new StringBuffer();           
  		
  		if (tpVisualizacao == 1) {
  			// Vai carregar um objeto ViewPacienteConsulta, usando o JOIN abaixo
			sql.append("select c.id_consulta, h.id_horario_consulta, h.horario_ini_horario_consulta, p.nome_paciente, co.nome_convenio, p.fone_celular, ")
			.append("c.primeira_consulta, c.obs_consulta, s.descr_status_consulta ")
			.append("from consulta c, horario_consulta h, paciente p, convenio co, status_consulta s ")
			.append("where c.data_consulta        = ?")
			.append(" and  c.id_horario_consulta  = " + idHorario)
			.append(" and  c.id_paciente_consulta = p.id_paciente")
			.append(" and  c.id_convenio_consulta = co.id_convenio")
			.append(" and  c.id_horario_consulta  = h.id_horario_consulta")
			.append(" and  c.id_status_consulta   = s.id_status_consulta");
		  
			// Executa
			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			pstmt.setString(1, data);
			retorno = pstmt.executeQuery();
				  
			if (retorno.next()) {          	  
				// Monta a view a ser retornada com os dados da consulta;
				return new ViewPacienteConsulta(retorno.getString(1) + "."+retorno.getString(2), retorno.getString(3), 
						retorno.getString(4), retorno.getString(5), retorno.getString(6), 
						retorno.getString(7).equals("S")?"Sim":"N\u00e3o", retorno.getString(8), retorno.getString(9));
			}
			else {
				// limpa o StringBuffer pra reutilizar
				sql = new StringBuffer();
				// retornar o ViewPacienteConsulta somente com o idConsulta
  				// e a string referente ao horario, mostrando que a consulta nesta data/horario esta livre
				sql.append("select id_horario_consulta, horario_ini_horario_consulta ")
  				.append("from horario_consulta ")
  				.append("where  id_horario_consulta  = " + idHorario);
  			  
  				// Executa
  				retorno = statement.executeQuery(sql.toString());
				  
  				if (retorno.next()) {                                      
  					return new ViewPacienteConsulta("0"+"."+retorno.getInt("id_horario_consulta"), retorno.getString("horario_ini_horario_consulta"), 
                			                        "&nbsp;", "&nbsp;", "&nbsp;", "&nbsp;", "&nbsp;", "Livre");
  				}
  				else {
  					return null;
  				}
			}
		}
  		else if (tpVisualizacao == 2) { // CONSULTAS MARCADAS
  			// Vai carregar um objeto ViewPacienteConsulta, usando o JOIN abaixo
  			sql.append("select c.id_consulta, h.id_horario_consulta, h.horario_ini_horario_consulta, p.nome_paciente, co.nome_convenio, p.fone_celular, ")
  			.append("c.primeira_consulta, c.obs_consulta, s.descr_status_consulta ")
  			.append("from consulta c, horario_consulta h, paciente p, convenio co, status_consulta s ")
  			.append("where c.data_consulta        = ?")
  			.append(" and  c.id_horario_consulta  = " + idHorario)
  			.append(" and  c.id_paciente_consulta = p.id_paciente")
  			.append(" and  c.id_convenio_consulta = co.id_convenio")
  			.append(" and  c.id_horario_consulta  = h.id_horario_consulta")
  			.append(" and  c.id_status_consulta   = s.id_status_consulta");
			  
  			// Executa
  			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
  			pstmt.setString(1, data);
  			retorno = pstmt.executeQuery();
				  
  			if (retorno.next()) {          	  
  				return new ViewPacienteConsulta(retorno.getString(1) + "."+retorno.getString(2), retorno.getString(3), 
                			                    retorno.getString(4), retorno.getString(5), retorno.getString(6), 
              									retorno.getString(7).equals("S")?"Sim":"N\u00e3o", retorno.getString(8), retorno.getString(9));
  			}
  			return null;
  		}  else if (tpVisualizacao == 3) { // CONSULTAS LIVRES
			// Vai carregar um objeto ViewPacienteConsulta, usando JOIN abaixo
			sql.append("select c.id_consulta, h.id_horario_consulta, h.horario_ini_horario_consulta, p.nome_paciente, co.nome_convenio, p.fone_celular, ")
			.append("c.primeira_consulta, c.obs_consulta, s.descr_status_consulta ")
			.append("from consulta c, horario_consulta h, paciente p, convenio co, status_consulta s ")
			.append("where c.data_consulta        = ?")
			.append(" and  c.id_horario_consulta  = " + idHorario)
			.append(" and  c.id_paciente_consulta = p.id_paciente")
			.append(" and  c.id_convenio_consulta = co.id_convenio")
			.append(" and  c.id_horario_consulta  = h.id_horario_consulta")
			.append(" and  c.id_status_consulta   = s.id_status_consulta");
		  
			// Executa
			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			pstmt.setString(1, data);
			retorno = pstmt.executeQuery();
				  
			if (retorno.next()) {                                      
				return null; // A consulta nao esta livre... pode ter sido marcada!
			}
			else {
				// limpa o StringBuffer pra reutilizar
				sql = new StringBuffer();
				// retornar o ViewPacienteConsulta somente com o idConsulta
  				// e a string referente ao horario, mostrando que a consulta nesta data/horario esta livre
				sql.append("select id_horario_consulta, horario_ini_horario_consulta ")
  				.append("from horario_consulta ")
  				.append("where id_horario_consulta  = " + idHorario);
			  
  				// Executa
  				retorno = statement.executeQuery(sql.toString());
			  
  				if (retorno.next()) {                                      
  					return new ViewPacienteConsulta("0"+"."+retorno.getInt("id_horario_consulta"), retorno.getString("horario_ini_horario_consulta"), 
                			                        "&nbsp;", "&nbsp;", "&nbsp;", "&nbsp;", "&nbsp;", "Livre");
  				}
  				else {
  					return null;
  				}
			}          
		}  else {
  			return null; // O valor recebido no parametro tpVisualizacao eh invalido
  		}
  	}
  	catch (SQLException e){
  		e.printStackTrace();
  		return null;
  	}
  	catch (Exception ex) {
  		ex.printStackTrace();
  		return null;
  	}
  	finally {
  		Conexao.stopConnection(connection);
  	}
  }

  /**
   * Inclui uma nova Consulta no banco de dados
   * @param consulta Objeto da classe <b>consulta</b>
   * @throws java.io.IOException
   */
  public boolean incluiConsulta(Consulta consulta) throws IOException {

    try {
      connection = Conexao.getConnection();           
      StringBuffer sql = new StringBuffer();
      sql .append("insert into consulta (id_horario_consulta, id_convenio_consulta, ")
		  .append("id_paciente_consulta, id_usuario_consulta, id_status_consulta, ")
		  .append("primeira_consulta, obs_consulta, data_consulta) ")
		  .append("values (?,?,?,?,?,?,?,?)");
      
      // Prepara a instrucao do SQL     
      PreparedStatement pstmt = connection.prepareStatement(sql.toString());
      // preenche os dados da consulta
      pstmt .setInt(1, consulta.getIdHorarioConsulta());
      pstmt .setInt(2, consulta.getIdConvenioConsulta());
      pstmt .setInt(3, consulta.getIdPacienteConsulta());
      pstmt .setInt(4, consulta.getIdUsuarioConsulta());
      pstmt .setInt(5, consulta.getIdStatusConsulta());
      pstmt .setString(6, consulta.isEPrimeiraConsulta()?"S":"N");
      pstmt .setString(7, consulta.getObsConsulta());
      pstmt .setString(8, consulta.getDataConsulta());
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
   * Atualiza os dados de uma consulta
   * @param consulta Objeto da classe <b>consulta</b>
   * @throws java.io.IOException
   */
  public boolean alteraConsulta(Consulta consulta) throws IOException {

    try {
      connection = Conexao.getConnection();           
      StringBuffer sql = new StringBuffer();
      sql .append("update consulta set id_horario_consulta=?, id_convenio_consulta=?, ")
          .append("id_paciente_consulta=?, id_usuario_consulta=?, id_status_consulta=?, ")
          .append("primeira_consulta=?, obs_consulta=? , data_consulta=? ")
          .append("where id_consulta=?");
      
      // Prepara a instrucao do SQL     
      PreparedStatement pstmt = connection.prepareStatement(sql.toString());
      // preenche os dados da consulta
      pstmt .setInt(1, consulta.getIdHorarioConsulta());
      pstmt .setInt(2, consulta.getIdConvenioConsulta());
      pstmt .setInt(3, consulta.getIdPacienteConsulta());
      pstmt .setInt(4, consulta.getIdUsuarioConsulta());
      pstmt .setInt(5, consulta.getIdStatusConsulta());
      pstmt .setString(6, consulta.isEPrimeiraConsulta()?"S":"N");
      pstmt .setString(7, consulta.getObsConsulta());
      pstmt .setString(8, consulta.getDataConsulta());
      pstmt .setInt(9, consulta.getIdConsulta());
      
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
   * Exclui uma consulta especificada por idConsulta
   * @return true ou false
   * @throws java.io.IOException
   */
  public boolean excluiConsulta(int idConsulta) throws IOException {

    try {
      connection = Conexao.getConnection();           
      statement = connection.createStatement();
      String sql = "delete from consulta where id_consulta="+ idConsulta;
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
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
    finally {
      Conexao.stopConnection(connection);
    }
  }
}
