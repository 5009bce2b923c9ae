package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Lancamento;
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
 * Acesso ao banco para a classe Lancamento.
 * 
 */
public class LancamentoDAO{

  private Connection connection;
  private Statement statement;
  private ResultSet retorno;
  private ControlePrincipal controle;
  
  // Construtor que adiciona um objeto controle a partir do classe ControlePrincipal
  public LancamentoDAO(ControlePrincipal controle){
	  this.controle = controle;
  }
  
  // Construtor que não recebe algum objeto
  public LancamentoDAO(){		
  }


  /**
   * Busca os lancamentos nas consultas médicas e os repassa ao controle.
   * 
   * @param where
   *          condição de busca.
   * @return true se a busca foi concluída, false em caso de erro.
   */
  public boolean carregaFinanceiro(String where)throws IOException{
	  // Vector que irá guardar as Lancamentos
	  Vector<Lancamento> vector = new Vector<Lancamento>();
	  try{
		  // Conecta ao banco 
		  connection = Conexao.getConnection();
		  // Limpa o vector
		  vector.removeAllElements();
		  // Cria o statemant
		  statement = connection.createStatement();
		// String que receberar os comando SQL
		  String sql = "select * from lancamento " + where;
		// Statement para a SQL
		  retorno = statement.executeQuery(sql);
		// Método que percorre a query buscando as informações
		  while(retorno.next()){
			  // Cria o vector nas variáveis armazenas em lancamento
			  vector.add(new Lancamento(retorno.getInt("id_lancamento"), 
					  					retorno.getInt("id_convenio_lancamento"), 
					  					retorno.getInt("id_status_consulta_lancamento"), 
					  					retorno.getDouble("valor_lancamento"), 
					  					retorno.getString("data_lancamento")));
		  }
		// Repassa os lancamentos ao controle
		  controle.setFinanceiros(vector);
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Exibe a quantidade de lancamentos de um determinado convênio e status
   * de consulta no mês.
   * 
   * @param idConvenio
   *          convênio buscado.
   * @param idStatusConsulta
   *          status da consulta.
   * @param mes
   *          mês dos lancamentos.
   * @return a quantidade encontrada, 0 se não houver resultado, ou -1 em caso de erro.
   */
  public int countConvenioLancamento(int idConvenio, int idStatusConsulta, String mes)throws IOException{
	  try{
		  // Conecta ao banco 
		  connection = Conexao.getConnection();
		  // Busca que conta os lancamentos do convenio no mês
		  StringBuffer sql = new StringBuffer();
		  sql.append("select count(*) from lancamento ")
		 	 .append("where id_convenio_lancamento="+idConvenio)
		 	 .append(" and id_status_consulta_lancamento="+idStatusConsulta)
		 	 .append(" and data_lancamento like ?");
		  // Statement preparado para a SQL
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setString(1, "%/"+mes+"/%");
		  // Método que rentorna a quantidade de consultas
		  retorno = pstmt.executeQuery();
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Exibe a soma dos valores dos lancamentos de um determinado convênio e
   * status de consulta no mês.
   * 
   * @param idConvenio
   *          convênio buscado.
   * @param idStatusConsulta
   *          status da consulta.
   * @param mes
   *          mês dos lancamentos.
   * @return a soma encontrada, 0 se não houver resultado, ou -1 em caso de erro.
   */
  public double sumConvenioLancamento(int idConvenio, 
		  								int idStatusConsulta, String mes)throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();	  
		  // SQL que irá fazer a soma das consultas cobradas em relação ao
		  // valor das mesmas
		  StringBuffer sql = new StringBuffer();
		  sql.append("select sum(valor_lancamento) from lancamento ")
		 	 .append("where id_convenio_lancamento="+idConvenio)
		 	 .append(" and id_status_consulta_lancamento="+idStatusConsulta)
		 	 .append(" and data_lancamento like ?");
		  // Statement preparado para a SQL
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setString(1, "%/"+mes+"/%");
		  // Método que rentorna a soma das consultas
		  retorno = pstmt.executeQuery();
		  if(!retorno.next()){
			  return 0;
		  }
		  else{
			  return (retorno.getDouble(1));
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Exibe a quantidade de consultas médicas que foram feitas.
   * 
   * @param idStatusConsulta
   *          status da consulta.
   * @param mes
   *          mês dos lancamentos.
   * @return a quantidade total de consultas, 0 se não houver resultado,
   *         ou -1 em caso de erro.
   */
  public int countLancamento(int idStatusConsulta, String mes)throws IOException{
	  try{
		  // Conecta ao banco 
		  connection = Conexao.getConnection();
		  // Busca que conta os lancamentos do status no mês
		  StringBuffer sql = new StringBuffer();
		  sql.append("select count(*) from lancamento ")
		 	 .append("where id_status_consulta_lancamento="+idStatusConsulta)
		 	 .append(" and data_lancamento like ?");
		  // Statement preparado para a SQL
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setString(1, "%/"+mes+"/%");
		  // Método que rentorna a quantidade de consultas
		  retorno = pstmt.executeQuery();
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
  
  
  /**
   * Exibe o total das consultas médicas.
   * 
   * @param idStatusConsulta
   *          status da consulta.
   * @param mes
   *          mês dos lancamentos.
   * @return a soma dos valores das consultas, 0 se não houver resultado,
   *         ou -1 em caso de erro.
   */
  public double sumLancamento(int idStatusConsulta, String mes)throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();	  
		  // SQL que irá fazer a soma das consultas cobradas em relação ao
		  // valor das mesmas
		  StringBuffer sql = new StringBuffer();
		  sql.append("select sum(valor_lancamento) from lancamento ")
		 	 .append("where id_status_consulta_lancamento="+idStatusConsulta)
		 	 .append(" and data_lancamento like ?");
		  // Statement preparado para a SQL
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setString(1, "%/"+mes+"/%");
		  // Método que rentorna o valor que as consultas atingiram
		  retorno = pstmt.executeQuery();
		  if(!retorno.next()){
			  return 0;
		  }
		  else{
			  return (retorno.getDouble(1));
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }

  
  /**
   * Inclui um novo lancamento no banco. 
   * 
   * @param lancamento
   *          lancamento inserido pelo usuário.
   * @return o valor Boolean.
   */
  public boolean incluiLancamento(Lancamento lancamento)throws IOException{
	  try{
		  // Conecta o banco
		  connection = Conexao.getConnection();		
			// String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();		
		  sql.append("insert into lancamento (id_convenio_lancamento, id_status_consulta_lancamento, valor_lancamento, data_lancamento) ")
		     .append("values (?,?,?,?)");
		  // Statement preparado para a SQL 
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setInt(1, lancamento.getIdConvenioFinanceiro());
		  pstmt.setInt(2, lancamento.getIdStatusConsultaFinanceiro());
		  pstmt.setDouble(3, lancamento.getValorLancamentoFinanceiro());
		  pstmt.setString(4, lancamento.getDataLancamento());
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
   
  
  /**
   * Altera um lancamento no banco. 
   * 
   * @param lancamento
   *          informações inseridas pelo usuário.
   * @return o valor Boolean.
   */
  public boolean alteraLancamento(Lancamento lancamento)throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();		
		// String que receberar os comando SQL
		  StringBuffer sql = new StringBuffer();		
		  sql.append("update lancamento set id_convenio_lancamento=?, ")
		     .append("id_status_consulta_lancamento=?, ")
		     .append("valor_lancamento=?, ")
		     .append("data_lancamento=? ") 
		     .append("where id_lancamento=?");
		  // Statement preparado para a SQL 
		  PreparedStatement pstmt = connection.prepareStatement(sql.toString());
		  pstmt.setInt(1, lancamento.getIdConvenioFinanceiro());
		  pstmt.setInt(2, lancamento.getIdStatusConsultaFinanceiro());
		  pstmt.setDouble(3, lancamento.getValorLancamentoFinanceiro());
		  pstmt.setString(4, lancamento.getDataLancamento()); 
		  pstmt.setInt(5, lancamento.getIdFinanceiro());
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  } 

  
  /**
   * Exclui um lancamento no banco. 
   * 
   * @param idLancamento
   *          parâmetro que fará a exclusão dele no banco.
   * @return o valor Boolean.
   */
  public boolean excluiLancamento(int idLancamento)throws IOException{
	  try{
		  // Conecta ao banco
		  connection = Conexao.getConnection();
		  // Cria o statemant
		  statement = connection.createStatement();
		  // Comando SQL sendo passado por parâmetro
		  String sql = "delete from lancamento where "
				  	    + "id_lancamento="+idLancamento;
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
	  finally{
		  Conexao.stopConnection(connection);
	  }
  }
}
