/*
 * Static medication lookups through MedicamentoDAO: all rows, by id, or by a substring of the
 * commercial name or of the indication. Apart from the empty clause, the fragments start with and,
 * so they only form valid SQL after an existing condition. Text arguments have single quotes
 * doubled, and a null becomes the text null inside the LIKE pattern.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.MedicamentoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaMedicamento {
    
    public static boolean todosMedicamentos(ControlePrincipal controle) throws IOException
    {
        return new MedicamentoDAO(controle).carregaMedicamentos("");
    }
    
    public static boolean medicamentoPorCodigo(ControlePrincipal controle, int idMedicamento) throws IOException
    {
        return new MedicamentoDAO(controle).carregaMedicamentos("and id_medicamento="+idMedicamento);
    }
    
    public static boolean medicamentoPorNome(ControlePrincipal controle, String nome) throws IOException
    {
        return new MedicamentoDAO(controle).carregaMedicamentos("and nome_comercial_medicamento like '%"+(nome == null ? null : nome.replace("'", "''"))+"%'");
    }
    
    public static boolean medicamentoPorIndicacao(ControlePrincipal controle, String indicacao) throws IOException
    {
        return new MedicamentoDAO(controle).carregaMedicamentos("and indicacao_medicamento like '%"+(indicacao == null ? null : indicacao.replace("'", "''"))+"%'");
    }
    
}
