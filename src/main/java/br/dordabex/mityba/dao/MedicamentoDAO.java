/*
 * Reads and writes rows of the medicamento table through JDBC, opening a connection from Conexao
 * at the start of each method and passing it to Conexao.stopConnection before a successful return.
 * carregaMedicamentos builds Medicamento objects from a query and publishes the whole list to the
 * shared ControlePrincipal, so only instances built with the controle constructor can load. The
 * insert, update and delete methods work on a single row and report success only when exactly one
 * row changed. Every method catches all exceptions, prints the stack trace and signals failure
 * through its return value (false, or -1 for maxIdMedicamento) instead of throwing.
 */
package br.dordabex.mityba.dao;

import br.dordabex.mityba.model.Medicamento;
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
 * DAO de Medicamento - acesso ao banco de dados para a classe Medicamento
 *
 * @tabela MEDICAMENTO
 */

public class MedicamentoDAO {

    /**
     * Connection, statement and result set are instance fields that every method call reassigns,
     * so an instance holds only the handles of its latest call, and two calls running at once on
     * one instance would overwrite each other's.
     */
    private Connection connection;
    private Statement statement;
    private ResultSet retorno;
    /**
     * Receives the loaded list; it stays null when the no-argument constructor is used.
     */
    private ControlePrincipal controle;

    public MedicamentoDAO(ControlePrincipal controle) {
        this.controle = controle;
    }

    /**
     * Leaves controle null, which the write methods and maxIdMedicamento do not need;
     * carregaMedicamentos then fails with false.
     */
    public MedicamentoDAO() {}

    /**
     * The where text is appended verbatim after the fixed filter, so it must be empty or start
     * with a continuation such as and or order by; for example, where = "and id_medicamento = 5"
     * runs select * from medicamento where id_medicamento <> 0 and id_medicamento = 5. Returns
     * true after replacing the controle list, or false on any exception.
     */
    public boolean carregaMedicamentos(String where) throws IOException {
        Vector<Medicamento> vector = new Vector<>();
        try {
            connection = Conexao.getConnection();
            vector.removeAllElements();
            statement = connection.createStatement();
            // The fixed condition leaves out any row whose id is 0.
            String sql = "select * from medicamento where id_medicamento <> 0 " + where;
            retorno = statement.executeQuery(sql);
            while (retorno.next()) {
                // Every text column except principio_ativo_medicamento is trimmed, so a NULL in
                // any of those columns throws NullPointerException, which is caught below, and the
                // whole load returns false; principio_ativo_medicamento may be NULL and is passed
                // through untrimmed.
                vector.add(new Medicamento(
                        retorno.getInt("id_medicamento"),
                        retorno.getString("nome_comercial_medicamento").trim(),
                        retorno.getString("principio_ativo_medicamento"),
                        retorno.getString("indicacao_medicamento").trim(),
                        retorno.getString("contra_indicacao_medicamento").trim(),
                        retorno.getString("instrucoes_ingestao_medicamento").trim(),
                        retorno.getString("efeitos_colaterais_medicamento").trim(),
                        retorno.getString("alteracoes_sanguineas_medicamento").trim(),
                        retorno.getString("cuidados_gestacao_medicamento").trim(),
                        retorno.getString("interacao_dieta_medicamento").trim(),
                        retorno.getString("precaucoes_medicamento").trim(),
                        retorno.getString("alteracos_diversas_medicamento").trim(),
                        retorno.getString("outras_orientacoes_medicamento").trim()
                ));
            }
            // The controle gets the new Vector only after all rows were read, so a failure partway
            // through the loop never publishes a partial list, and the previous list stays in
            // place.
            controle.setMedicamentos(vector);
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the highest id in the table, or 0 when the table is empty, because max over no rows
     * is SQL NULL and getInt maps NULL to 0. It returns -1 on any failure, so callers can tell an
     * empty table from an error.
     */
    public int maxIdMedicamento() throws IOException {
        try {
            int maxId = 0;
            connection = Conexao.getConnection();
            statement = connection.createStatement();
            String sql = "select max(id_medicamento) from medicamento";
            retorno = statement.executeQuery(sql);
            // The aggregate yields a single row; the loop just reads it if present.
            while (retorno.next()) {
                maxId = retorno.getInt(1);
            }
            Conexao.stopConnection(connection);
            return maxId;
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Inserts all twelve text columns and leaves id_medicamento to the database; on success the
     * generated key is written back into the given Medicamento.
     */
    public boolean incluiMedicamento(Medicamento medicamento) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("insert into medicamento (nome_comercial_medicamento, principio_ativo_medicamento, indicacao_medicamento, ")
                    .append("contra_indicacao_medicamento, instrucoes_ingestao_medicamento, efeitos_colaterais_medicamento, ")
                    .append("alteracoes_sanguineas_medicamento, cuidados_gestacao_medicamento, interacao_dieta_medicamento, ")
                    .append("precaucoes_medicamento, alteracos_diversas_medicamento, outras_orientacoes_medicamento) ")
                    .append("values(?,?,?,?,?,?,?,?,?,?,?,?)");
            // O id gerado volta no próprio insert e fica no medicamento
            PreparedStatement pstmt = connection.prepareStatement(sql.toString(), new String[] {"id_medicamento"});
            pstmt.setString(1, medicamento.getNomeComercialMedicamento());
            pstmt.setString(2, medicamento.getPrincipioAtivoMedicamento());
            pstmt.setString(3, medicamento.getIndicacaoMedicamento());
            pstmt.setString(4, medicamento.getContraIndicacaoMedicamento());
            pstmt.setString(5, medicamento.getInstrucoesIngestaoMedicamento());
            pstmt.setString(6, medicamento.getEfeitosColateraisMedicamento());
            pstmt.setString(7, medicamento.getAlteracoesSanguineasMedicamento());
            pstmt.setString(8, medicamento.getCuidadosGestacaoMedicamento());
            pstmt.setString(9, medicamento.getInteracaoDietaMedicamento());
            pstmt.setString(10, medicamento.getPrecaucoesMedicamento());
            pstmt.setString(11, medicamento.getAlteracoesDiversasMedicamento());
            pstmt.setString(12, medicamento.getOutrasOrientacoesMedicamento());
            // Any count other than one is reported as false.
            if (pstmt.executeUpdate() != 1) {
                return false;
            }
            ResultSet chave = pstmt.getGeneratedKeys();
            // If the driver returns no generated key, the id in the object keeps its old value and
            // the method still returns true.
            if (chave.next()) medicamento.setIdMedicamento(chave.getInt(1));
            Conexao.stopConnection(connection);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites every text column of the row whose id matches getIdMedicamento; parameter 13 is
     * that id in the where clause.
     */
    public boolean alteraMedicamento(Medicamento medicamento) throws IOException {
        try {
            connection = Conexao.getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("update medicamento set nome_comercial_medicamento=?, principio_ativo_medicamento=?, indicacao_medicamento=?, ")
                    .append("contra_indicacao_medicamento=?, instrucoes_ingestao_medicamento=?, efeitos_colaterais_medicamento=?, ")
                    .append("alteracoes_sanguineas_medicamento=?, cuidados_gestacao_medicamento=?, interacao_dieta_medicamento=?, ")
                    .append("precaucoes_medicamento=?, alteracos_diversas_medicamento=?, outras_orientacoes_medicamento=? ")
                    .append("where id_medicamento=?");
            PreparedStatement pstmt = connection.prepareStatement(sql.toString());
            pstmt.setString(1, medicamento.getNomeComercialMedicamento());
            pstmt.setString(2, medicamento.getPrincipioAtivoMedicamento());
            pstmt.setString(3, medicamento.getIndicacaoMedicamento());
            pstmt.setString(4, medicamento.getContraIndicacaoMedicamento());
            pstmt.setString(5, medicamento.getInstrucoesIngestaoMedicamento());
            pstmt.setString(6, medicamento.getEfeitosColateraisMedicamento());
            pstmt.setString(7, medicamento.getAlteracoesSanguineasMedicamento());
            pstmt.setString(8, medicamento.getCuidadosGestacaoMedicamento());
            pstmt.setString(9, medicamento.getInteracaoDietaMedicamento());
            pstmt.setString(10, medicamento.getPrecaucoesMedicamento());
            pstmt.setString(11, medicamento.getAlteracoesDiversasMedicamento());
            pstmt.setString(12, medicamento.getOutrasOrientacoesMedicamento());
            pstmt.setInt(13, medicamento.getIdMedicamento());
            // Zero rows updated, for example with an id not present in the table, yields false.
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
        }
    }

    /**
     * Deletes by the numeric id concatenated into the SQL. Returns false unless exactly one row is
     * removed, so deleting an id that does not exist gives false.
     */
    public boolean excluiMedicamento(int idMedicamento) throws IOException {
        try {
            connection = Conexao.getConnection();
            statement = connection.createStatement();
            String sql = "delete from medicamento where id_medicamento="+idMedicamento;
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
        }
    }

}
