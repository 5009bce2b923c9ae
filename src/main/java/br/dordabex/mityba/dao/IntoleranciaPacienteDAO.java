package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.IntoleranciaPaciente;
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
 * Acesso ao banco para a classe IntoleranciaPaciente.
 * 
 */
public class IntoleranciaPacienteDAO{

  private Connection connection;
  private Statement statement;
  private ResultSet retorno;
  private ControlePrincipal controle;
  
  // Construtor que adiciona um objeto controle a partir do classe ControlePrincipal	
  public IntoleranciaPacienteDAO(ControlePrincipal controle){
	  this.controle = controle;
  }
	
// Construtor que não recebe algum objeto
  public IntoleranciaPacienteDAO(){		
  }
  
  
  /**
   * Busca as intolerâncias nos pacientes e as repassa ao controle.
   * 
   * @param where
   *          condição de busca.
   * @return true se a busca foi concluída, false em caso de erro.
   */
  public boolean carregaIntoleranciasPaciente(String where) throws IOException{
	  // Vector que ira guardar as entidades intolerancia
	  Vector<IntoleranciaPaciente> vector = new Vector<IntoleranciaPaciente>();
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Método que limpa o objeto vector
		  vector.removeAllElements();
		  // Cria o statemant
		  statement = connection.createStatement();
		// String que receberar os comando SQL
		  String sql = "select * from intolerancia_paciente " + where;
		  // Statement para o SQL
		  retorno = statement.executeQuery(sql);
		// Método que percorre a query buscando as informações
		  while(retorno.next()){
			  // Cria o vector nas variáveis armazenas em intolerancia_paciente
			  vector.add(new IntoleranciaPaciente(retorno.getInt("id_grupo_alimenticio_intolerancia_paciente"),
					  							 retorno.getInt("id_paciente_intolerancia_paciente")));	  
		  }
		  // Repassa as intolerâncias ao controle
		  controle.setIntoleranciasPaciente(vector);
		  Conexao.stopConnection(connection);
		  return true;
	  }
	  catch(SQLException e){
		  e.printStackTrace();
		  return false;
	  }
	  catch(Exception e){
		  e.printStackTrace();
		  return false;
	  }
  }
  
  
  /**
   * Inclui um novo grupo intolerance no paciente no banco. 
   * 
   * @param intoleranciaPaciente
   *          intolerância escolhida pelo usuário.
   * @return o valor Boolean.
   */
  public boolean incluiIntoleranciaPaciente(IntoleranciaPaciente intoleranciaPaciente) 
			throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();		
			// String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();		
		  sql.append("insert into intolerancia_paciente (id_grupo_alimenticio_intolerancia_paciente, ")
		  	 .append("id_paciente_intolerancia_paciente) ")
		     .append("values(?,?)");
		  // Statement preparado para a SQL
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setInt(1, intoleranciaPaciente.getIdGrupoAlimenticio());
		  pstmt.setInt(2, intoleranciaPaciente.getIdPaciente());
		  if(pstmt.executeUpdate() != 1){
			  return false;
		  }
		  else{
			  Conexao.stopConnection(connection);
			  return true;
		  }
	  }
	  catch(SQLException e){
		  e.printStackTrace();
		  return false;
	  }
	  catch(Exception e){
		  e.printStackTrace();
		  return false;
	  }
  }
  
  
  /**
   * Exclui uma intolerancia de um paciente do banco. 
   * 
   * @param idGrupoAlimenticioIntoleranciaPaciente
   *          id do grupo alimentício.
   * @param idPacienteIntoleranciaPaciente
   *          id do paciente.
   * @return o valor Boolean.
   */
  public boolean excluiIntoleranciaPaciente(int idGrupoAlimenticioIntoleranciaPaciente,
		  int idPacienteIntoleranciaPaciente) throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Cria o statemant
		  statement = connection.createStatement();
			// Comando SQL sendo passado por parâmetro
		  String sql = "delete from intolerancia_paciente where "
		  					    + "id_grupo_alimenticio_intolerancia_paciente="+idGrupoAlimenticioIntoleranciaPaciente
		  					    + " and "
		  					    + "id_paciente_intolerancia_paciente="+idPacienteIntoleranciaPaciente;
		  // Statement para a SQL
		  if(statement.executeUpdate(sql) != 1){
			  return false;
		  }
		  else{ 
			  statement.close();
			  Conexao.stopConnection(connection);
			  return true;
		  }
	  }
	  catch(SQLException e){
		  e.printStackTrace();
		  return false;
	  }
	  catch(Exception e){
		  e.printStackTrace();
		  return false;
	  } 
  }
}
