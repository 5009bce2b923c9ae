package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.IntervaloHorarioConsulta;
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
 * Acesso ao banco para a classe IntervaloHorarioConsulta.
 * 
 */
public class IntervaloHorarioConsultaDAO{

  private Connection connection;
  private Statement statement;
  private ResultSet retorno;
  private ControlePrincipal controle;
  
  // Construtor que adiciona um objeto controle a partir do classe ControlePrincipal
  public IntervaloHorarioConsultaDAO(ControlePrincipal controle){
	  this.controle = controle;
  }
  
  // Construtor que não recebe algum objeto
  public IntervaloHorarioConsultaDAO(){		
  }

  
  /**
   * Busca os intervalos de horários nas consultas médicas e os repassa ao controle.
   * 
   * @param where
   *          condição de busca.
   * @return true se a busca foi concluída, false em caso de erro.
   */
  public boolean carregaIntervalosHorarioConsulta(String where) throws IOException{
	  // Vector que ira guardar as intervaloHorarioConsulta
	  Vector<IntervaloHorarioConsulta> vector = new Vector<IntervaloHorarioConsulta>();
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Método que remove todos elementos de um vector
		  vector.removeAllElements();
		  // Cria o statemant
		  statement = connection.createStatement();
		  // String que receberar os comando SQL
		  String sql = "select * from intervalo_horario_consulta " + where
				  + " order by horario_ini_intervalo_horario_consulta";
		  // Statement para sql
		  retorno = statement.executeQuery(sql);
			// Método que percorre a query buscando as informações
		  while(retorno.next()){
			  // Cria o vector nas variáveis armazenas em intervalo_horario_consulta
			  vector.add(new IntervaloHorarioConsulta(retorno.getInt("id_intervalo_horario_consulta"),
					  retorno.getInt("id_usuario_intervalo_horario_consulta"),
					  retorno.getInt("dia_semana_intervalo_horario_consulta"), 
					  retorno.getInt("tempo_intervalo_horario_consulta"), 
					  retorno.getString("horario_ini_intervalo_horario_consulta").trim(),
					  retorno.getString("horario_fim_intervalo_horario_consulta").trim()));
		  }
		  // Repassa os intervalos ao controle
		  controle.setIntervalosConsulta(vector);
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
	  finally {
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Retorna o maior id de intervalo horário consulta.
   * 
   * @return o maior id, 0 se não houver resultado, ou -1 em caso de erro.
   */
  public int maxIntervalosHorarioConsulta() throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Cria o statemant
		  statement = connection.createStatement();
		// String que receberar os comando SQL
		  String sql = "select max(id_intervalo_horario_consulta) from intervalo_horario_consulta";
		  // Statement para sql
		  retorno = statement.executeQuery(sql);
		  // Se não houver linha retorna 0, se não retorna o maior id
		  if(!retorno.next()){
			  return 0;
		  }
		  else{
			  return (retorno.getInt(1)); 
		  }
	  }
	  catch(SQLException e){
		  e.printStackTrace();
		  return -1;
	  }
	  catch(Exception e){
		  e.printStackTrace();
		  return -1;
	  }
	  finally {
		  Conexao.stopConnection(connection);
	  } 
  }
  
  
  /**
   * Testa se existe um mesmo usuário com um horário igual. 
   * 
   * @param hora
   *          hora inicial do intervalo.
   * @param idUsuario
   *          usuário com atendimentos no mesmo horário.
   * @param diaSemana
   *          dia da semana do intervalo.
   * @return true se existir um intervalo igual, false caso contrário ou em caso de erro.
   */
  public boolean existeIntervalosHoraHorarioConsulta(int hora, int idUsuario, 
		  int diaSemana)throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Cria o statemant
		  statement = connection.createStatement();
		  // String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();
		  sql.append("select id_intervalo_horario_consulta from intervalo_horario_consulta ")
		  	 .append("where horario_ini_intervalo_horario_consulta like '"+hora+":%' ")
		  	 .append("and dia_semana_intervalo_horario_consulta="+diaSemana)
		  	 .append(" and id_usuario_intervalo_horario_consulta="+idUsuario);
		  // Statement para a SQL
		  retorno = statement.executeQuery(sql.toString());
		// Se existir um valor igual retorna true, se não retorna false
		  if(!retorno.next()){
			  return false;
		  } 
		  else{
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
	  finally {
		  Conexao.stopConnection(connection);
	  }	
  }
    
  
  /**
   * Inclui um intervalo horário consulta no banco. 
   * 
   * @param intervaloHorarioConsulta
   *          informações envividas pelo usuário.
   * @return o valor Boolean.
   */
  public boolean incluiIntervaloHorarioConsulta(IntervaloHorarioConsulta intervaloHorarioConsulta) 
			throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();		
		// String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();		
		  sql.append("insert into intervalo_horario_consulta (dia_semana_intervalo_horario_consulta, ")
		  	 .append("tempo_intervalo_horario_consulta, ")
		     .append("horario_ini_intervalo_horario_consulta, ")
		     .append("horario_fim_intervalo_horario_consulta, ")
		     .append("id_usuario_intervalo_horario_consulta) ")
		     .append("values (?,?,?,?,?)");
		  // Statement preparado para a SQL 
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setInt(1, intervaloHorarioConsulta.getDiaSemanaIntervaloHorarioConsulta());
		  pstmt.setInt(2, intervaloHorarioConsulta.getTempoIntervaloHorarioConsulta());
		  pstmt.setString(3, intervaloHorarioConsulta.getHorarioInicialIntervaloHorarioConsulta());
		  pstmt.setString(4, intervaloHorarioConsulta.getHorarioFinalIntervaloHorarioConsulta());
		  pstmt.setInt(5, intervaloHorarioConsulta.getIdUsuarioHorarioConsulta());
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
	  finally {
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Altera um intervalo de horario na consulta no banco. 
   * 
   * @param intervaloHorarioConsulta
   *          informações envividas pelo usuário.
   * @return o valor Boolean.
   */
  public boolean alteraIntervaloHorarioConsulta(IntervaloHorarioConsulta intervaloHorarioConsulta) throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();		
		// String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();		
		  sql.append("update intervalo_horario_consulta set dia_semana_intervalo_horario_consulta=?, " )
		     .append("tempo_intervalo_horario_consulta=?, ")
		     .append("horario_ini_intervalo_horario_consulta=?, ")
		     .append("horario_fim_intervalo_horario_consulta=?, ")
		     .append("id_usuario_intervalo_horario_consulta=? ")
		     .append("where id_intervalo_horario_consulta=?");
		  // Statement preparado para a SQL 
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setInt(1, intervaloHorarioConsulta.getDiaSemanaIntervaloHorarioConsulta());
		  pstmt.setInt(2, intervaloHorarioConsulta.getTempoIntervaloHorarioConsulta());
		  pstmt.setString(3, intervaloHorarioConsulta.getHorarioInicialIntervaloHorarioConsulta());
		  pstmt.setString(4, intervaloHorarioConsulta.getHorarioFinalIntervaloHorarioConsulta()); 
		  pstmt.setInt(5, intervaloHorarioConsulta.getIdUsuarioHorarioConsulta());
		  pstmt.setInt(6, intervaloHorarioConsulta.getIdIntervaloHorarioConsulta());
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
	  finally {
		  Conexao.stopConnection(connection);
	  }
  }   

  
  /**
   * Exclui um intervalo de horário de consulta. 
   * 
   * @param idIntervaloHorarioConsulta
   *           id do intervalo.
   * @return o valor Boolean.
   */
  public boolean excluiIntervaloHorarioConsulta(int idIntervaloHorarioConsulta) throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Cria o statemant
		  statement = connection.createStatement();
		// Comando SQL sendo passado por parâmetro
		  String sql = "delete from intervalo_horario_consulta where "
				  	    + "id_intervalo_horario_consulta="+idIntervaloHorarioConsulta;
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
	  finally {
		  Conexao.stopConnection(connection);
	  } 
  }
}
