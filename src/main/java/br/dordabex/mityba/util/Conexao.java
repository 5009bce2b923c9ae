package br.dordabex.mityba.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Conexao {

	/**
	 * Conexão aberta de cada thread: alguns DAOs retornam antes de chamar stopConnection,
	 * então getConnection devolve a conexão que a thread já tem aberta.
	 */
	private static final ThreadLocal<Connection> conexaoThread = new ThreadLocal<Connection>();

	/**
	 * Método responsável por devolver a conexão da thread com o banco de dados, abrindo uma nova se não houver.
	 * @return Connection
	 */
	public static Connection getConnection() throws SQLException {
		Connection connection = conexaoThread.get();
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection("jdbc:postgresql:" + Constantes.BANCO_DADOS, Constantes.USER, Constantes.SENHA);
			conexaoThread.set(connection);
		}
		return connection;
	}

	/**
	 * Método responsável por fechar a conexão passada por parâmetro (e com ela seus statements e result sets);
	 * não lança exceção, para poder ser chamado num bloco finally.
	 * @param Connection connection
	 */
	public static void stopConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (conexaoThread.get() == connection) {
			conexaoThread.remove();
		}
	}
}
