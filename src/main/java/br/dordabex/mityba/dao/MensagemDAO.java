/*
 * Loads, inserts, updates and deletes rows of the mensagem table over JDBC, each method opening
 * its own connection from Conexao and releasing it in a finally block. That way stopConnection
 * runs on every exit path, including early false returns and exceptions. carregaMensagens turns
 * the query result into Mensagem objects ordered by id and stores them in the shared
 * ControlePrincipal. The write methods bind the message fields as parameters and succeed only when
 * exactly one row is affected. Failures are printed and returned as false rather than thrown.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Mensagem;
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
 * DAO de Mensagem
 */
public class MensagemDAO {

    /**
     * These per-instance handles are overwritten on each call, so they only reflect the most
     * recent operation.
     */
    private Connection connection;
    private Statement statement;
    private ResultSet retorno;
    /**
     * Set only by the one-argument constructor; carregaMensagens needs it and returns false when
     * it is null.
     */
    private ControlePrincipal controle;

    public MensagemDAO(ControlePrincipal controle) {
        this.controle = controle;
    }

    public MensagemDAO() {}

    /**
     * The where text sits between the table name and order by id_mensagem, so it must be empty or
     * a complete clause beginning with where; for example, "where id_profissao_mensagem = 2" gives
     * select * from mensagem where id_profissao_mensagem = 2 order by id_mensagem.
     */
    public boolean carregaMensagens(String where) throws IOException {
        Vector<Mensagem> vector = new Vector<>();
        try {
            connection = Conexao.getConnection();
            vector.removeAllElements();
            statement = connection.createStatement();
            String sql = "select * from mensagem " + where + " order by id_mensagem" ;
            retorno = statement.executeQuery(sql);
            while (retorno.next()) {
                // The send date, title and description are read as text and trimmed, so a NULL in
                // any of them makes trim throw. The method then returns false and controle keeps
                // its previous list.
                vector.add(new Mensagem(
                        retorno.getInt("id_mensagem"),
                        retorno.getInt("id_profissao_mensagem"),
                        retorno.getInt("id_tp_mensagem"),
                        retorno.getInt("qde_dias_antes_mensagem"),
                        retorno.getString("data_envio_mensagem").trim(),
                        retorno.getString("titulo_mensagem").trim(),
                        retorno.getString("descricao_mensagem").trim()
                ));
            }
            // Rows arrive ordered by id_mensagem, so the published list keeps that order.
            controle.setMensagens(vector);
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
     * Binds profession, type, title, description, send date and days-before count. The id is not
     * set here, so the database assigns it and it is not read back into the Mensagem.
     */
    public boolean incluiMensagem(Mensagem mensagem) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("insert into mensagem (id_profissao_mensagem, id_tp_mensagem, titulo_mensagem, descricao_mensagem, ")
               .append("data_envio_mensagem, qde_dias_antes_mensagem) ")
               .append("values (?,?,?,?,?,?)");
            PreparedStatement pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, mensagem.getIdProfissaoMensagem());
            pstmt.setInt(2, mensagem.getIdTipoMensagem());
            pstmt.setString(3, mensagem.getTituloMensagem());
            pstmt.setString(4, mensagem.getDescricaoMensagem());
            // The send date is stored as a string, in whatever format the Mensagem holds.
            pstmt.setString(5, mensagem.getDataEnvioMensagem());
            pstmt.setInt(6, mensagem.getQdeDiasAntesMensagem());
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
     * Parameter 7 is the id in the where clause; an id that matches no row gives an update count
     * of 0 and a false result.
     */
    public boolean alteraMensagem(Mensagem mensagem) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("update mensagem set id_profissao_mensagem=?, id_tp_mensagem=?, titulo_mensagem=?, descricao_mensagem=?, ")
               .append("data_envio_mensagem=?, qde_dias_antes_mensagem=? ")
               .append("where id_mensagem=?");
            PreparedStatement pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, mensagem.getIdProfissaoMensagem());
            pstmt.setInt(2, mensagem.getIdTipoMensagem());
            pstmt.setString(3, mensagem.getTituloMensagem());
            pstmt.setString(4, mensagem.getDescricaoMensagem());
            pstmt.setString(5, mensagem.getDataEnvioMensagem());
            pstmt.setInt(6, mensagem.getQdeDiasAntesMensagem());
            pstmt.setInt(7, mensagem.getIdMensagem());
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
     * Returns false unless exactly one row with this id is deleted; the finally block still
     * releases the connection on that path.
     */
    public boolean excluiMensagem(int idMensagem) throws IOException {
        try {
            connection = Conexao.getConnection();
            statement = connection.createStatement();
            String sql = "delete from mensagem where id_mensagem="+idMensagem;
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

}
