/*
 * Reads and writes the audit_log table of system actions. carregaRegistros builds AuditLog entries
 * from the rows it reads and hands the list to ControlePrincipal through setAuditLog.
 * incluiRegistro writes one entry using bound parameters. Both methods open their own Conexao
 * connection and report any failure as false.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.AuditLog;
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
 * 
 * Classe AuditLogDAO para Auditoria do Sistema
 * 
 */
public class AuditLogDAO {

	/**
	 * These fields are reassigned on every call, so one instance should not run two calls at once.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;
	
	public AuditLogDAO(ControlePrincipal controle){
		this.controle = controle;
	}
	
	public AuditLogDAO() {

	}

	public boolean carregaRegistros(String where, String orderBy) throws IOException{
		
		Vector<AuditLog> vecAudit = new Vector<AuditLog>();
		
		try{
			connection = Conexao.getConnection();
			vecAudit.removeAllElements();
			
			statement = connection.createStatement();
			// The where and orderBy texts are joined with a single space, so both can be empty, or
			// either can hold just an order clause.
			String sql = "select * from audit_log " + where + " " + orderBy;
			retorno = statement.executeQuery(sql);
			
			while(retorno.next()){
				vecAudit.add(new AuditLog(retorno.getInt("id_registro"),
						retorno.getString("login_usuario").trim(),
						retorno.getString("ip_usuario").trim(),
						retorno.getString("data_ini").trim(),
						retorno.getString("data_fim").trim(),
						retorno.getString("acao_exec").trim()));
			}
			
			statement.close();
			Conexao.stopConnection(connection);

			// The list is published only after the statement and connection have been closed, so a
			// read error leaves the earlier log on controle.
			controle.setAuditLog(vecAudit);
			
			return true;
		}catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
	}
	
	/**
	 * The five placeholders follow the column order in the insert; fewer or more than one affected
	 * row returns false.
	 */
	public boolean incluiRegistro(AuditLog auditLog) throws IOException {

		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("insert into audit_log (login_usuario, ip_usuario, data_ini, data_fim, acao_exec) ")
					.append("values (?,?,?,?,?)");

			PreparedStatement pstmt = connection.prepareStatement(sql.toString());
			pstmt.setString(1, auditLog.getLoginUsuario());
			pstmt.setString(2, auditLog.getIpUsuario());
			pstmt.setString(3, auditLog.getDataIni());
			pstmt.setString(4, auditLog.getDataFim());
			pstmt.setString(5, auditLog.getAcaoExec());

			if (pstmt.executeUpdate() != 1)
				return false;

			Conexao.stopConnection(connection);
			return true;

		} catch (SQLException e) {
			// Unlike the load, failures here return false without printing the error.
			return false;
		} catch (Exception e) {
			return false;
		}

	}
	
}
