/*
 * Maintains the nome_generico table, where each row carries a description and the id of a
 * medicamento in id_medicamento_nome_generico. carregaNomesGenericos loads rows into NomeGenerico
 * objects and hands the list to the shared ControlePrincipal. The other methods insert, update or
 * delete rows, either one by its own id or all rows of one medicamento at once. Each method gets a
 * connection from Conexao, releases it in a finally block, prints any exception and reports
 * failure as false.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.NomeGenerico;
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
 * DAO de NomeGenerico
 */
public class NomeGenericoDAO {

    private Connection connection;
    private Statement statement;
    private ResultSet retorno;
    /**
     * Only the one-argument constructor sets this; loading depends on it.
     */
    private ControlePrincipal controle;

    public NomeGenericoDAO(ControlePrincipal controle) {
        this.controle = controle;
    }

    public NomeGenericoDAO() {}

    /**
     * The where text follows the table name directly, so it must be empty or a full clause, for
     * example "where id_medicamento_nome_generico = 3" to load the names of one medicamento. No
     * ordering is requested, so row order is whatever the database returns.
     */
    public boolean carregaNomesGenericos(String where) throws IOException {
        Vector<NomeGenerico> vector = new Vector<>();
        try {
            connection = Conexao.getConnection();
            vector.removeAllElements();
            statement = connection.createStatement();
            String sql = "select * from nome_generico " + where ;
            retorno = statement.executeQuery(sql);
            while (retorno.next()) {
                // The description is trimmed, so a NULL description makes the whole load fail with
                // false; the two ids are read with getInt, which turns NULL into 0.
                vector.add(new NomeGenerico(
                        retorno.getInt("id_nome_generico"),
                        retorno.getInt("id_medicamento_nome_generico"),
                        retorno.getString("descr_nome_generico").trim()
                ));
            }
            // This is reached only after every row has been converted, so controle never gets a
            // partial list; with the no-argument constructor controle is null, and this line makes
            // the method return false.
            controle.setNomesGenericos(vector);
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Conexao.stopConnection(connection);
        }
    }

    /**
     * Stores the medicamento link and the description; the database assigns the new row's id, and
     * it is not read back.
     */
    public boolean incluiNomeGenerico(NomeGenerico nomeGenerico) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("insert into nome_generico (id_medicamento_nome_generico, descr_nome_generico) ")
               .append("values(?,?)");
            PreparedStatement pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, nomeGenerico.getIdMedicamento());
            pstmt.setString(2, nomeGenerico.getDescrGenerico());
            if (pstmt.executeUpdate() != 1) {
                return false;
            }
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Conexao.stopConnection(connection);
        }
    }


    /**
     * Both columns are rewritten for the row with the given id_nome_generico, so a name can be
     * moved to another medicamento as well as renamed.
     */
    public boolean alteraNomeGenerico(NomeGenerico nomeGenerico) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("update nome_generico set id_medicamento_nome_generico=?, descr_nome_generico=? ")
               .append("where id_nome_generico=?");
            PreparedStatement pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, nomeGenerico.getIdMedicamento());
            pstmt.setString(2, nomeGenerico.getDescrGenerico());
            pstmt.setInt(3, nomeGenerico.getIdNomeGenerico());
            // Returns false when no row has that id.
            if (pstmt.executeUpdate() != 1) {
                return false;
            }
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Conexao.stopConnection(connection);
        }
    }

    /**
     * Removes one row by its own id and returns false when zero rows, or more than one, are
     * affected.
     */
    public boolean excluiNomeGenerico(int idNomeGenerico) throws IOException {
        try {
            connection = Conexao.getConnection();
            statement = connection.createStatement();
            String sql = "delete from nome_generico where id_nome_generico="+idNomeGenerico;
            if (statement.executeUpdate(sql) != 1) {
                return false;
            }
            statement.close();
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Conexao.stopConnection(connection);
        }
    }

    /**
     * Removes all names linked to one medicamento in a single statement.
     */
    public boolean excluiNomeGenericoPorMedicamento(int idMedicamento) throws IOException {
        try {
            connection = Conexao.getConnection();
            statement = connection.createStatement();
            String sql = "delete from nome_generico where id_medicamento_nome_generico="+idMedicamento;
            // o medicamento pode ter vários nomes genéricos, ou nenhum
            statement.executeUpdate(sql);
            statement.close();
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Conexao.stopConnection(connection);
        }
    }

}
