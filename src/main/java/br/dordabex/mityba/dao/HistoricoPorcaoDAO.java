package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.HistoricoPorcao;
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
 * Classe de persistência dos dados de a quantidade de porções de um grupo
 * alimentício em uma dieta, no histórico de um paciente
 *
 */
public class HistoricoPorcaoDAO {

	private Connection connection;
	private Statement statement;
	private ResultSet retorno;
	private ControlePrincipal controle;

	public HistoricoPorcaoDAO(ControlePrincipal controle) {
		this.controle = controle;
	}

	public HistoricoPorcaoDAO() {
		super();
	}

	// método que carrega porções do histórico de acordo com um filtro
	public boolean carregaHistoricoPorcao(String where) throws IOException {
		Vector<HistoricoPorcao> vector = new Vector<HistoricoPorcao>();
		try {
			connection = Conexao.getConnection();
			vector.removeAllElements();
			statement = connection.createStatement();
			String sql = "select * from historico_porcao " + where;
			retorno = statement.executeQuery(sql);
			while (retorno.next()) {
				vector.add(new HistoricoPorcao(retorno
						.getInt("id_historico_paciente_historico_porcao"),
						retorno
								.getInt("id_grupo_alimenticio_historico_porcao"),
						retorno.getInt("quantidade_porcoes_historico_porcao")));
			}
			this.controle.setHistoricoPorcoes(vector);
			Conexao.stopConnection(this.connection);

			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	// método que inclui um novo registro de historico_porcão no banco de dados
	public boolean incluiHistoricoPorcao(HistoricoPorcao historico)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			StringBuffer sql = new StringBuffer();
			sql
					.append(
							"insert into historico_porcao (id_historico_paciente_historico_porcao, id_grupo_alimenticio_historico_porcao, ")
					.append(
							"quantidade_porcoes_historico_porcao) values(?,?,?)");
			PreparedStatement pstmt = connection
					.prepareStatement(sql.toString());
			pstmt.setInt(1, historico.getIdHistoricoPacienteHistoricoPorcao());
			pstmt.setInt(2, historico.getIdGrupoAlimenticioHistoricoPorcao());
			pstmt.setInt(3, historico.getQuantidadeHistoricoPorcao());
			if (pstmt.executeUpdate() != 1) {
				return false;
			} else {
				Conexao.stopConnection(this.connection);
				return true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}

	// método que exclui as porções de um histórico do paciente no banco de dados
	public boolean excluiHistoricoPorcao(int idHistoricoPaciente)
			throws IOException {
		try {
			connection = Conexao.getConnection();
			statement = connection.createStatement();
			String sql = "delete from historico_porcao where id_historico_paciente_historico_porcao="
					+ idHistoricoPaciente;

			// o histórico tem uma porção por grupo alimentício: exclui quantas houver
			statement.executeUpdate(sql);
			statement.close();
			Conexao.stopConnection(this.connection);
			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Conexao.stopConnection(this.connection);
		}
	}
}
