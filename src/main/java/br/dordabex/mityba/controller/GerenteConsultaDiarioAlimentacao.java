/*
 * Static lookups that pass where clauses to DiarioAlimentacaoPacienteDAO and return its success
 * flag, leaving the rows to be read from the ControlePrincipal passed in. Lookups are by entry id,
 * by patient id, or by patient id plus an exact reference date.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.DiarioAlimentacaoPacienteDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaDiarioAlimentacao {
    
    public static boolean diarioPorCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
        return new DiarioAlimentacaoPacienteDAO(controle).carregaDiarioAlimentacao("where id_diario_alimentacao_paciente="+codigo);
    }
    
    public static boolean diarioPorPaciente(ControlePrincipal controle, int codigo) throws IOException
    {
        return new DiarioAlimentacaoPacienteDAO(controle).carregaDiarioAlimentacao("where id_paciente_diario_alimentacao_paciente="+codigo);
    }
    
    public static boolean diarioPorPacienteEData(ControlePrincipal controle, int codigo, String data) throws IOException
    {
        // Uses exact string equality, unlike the LIKE lookups elsewhere, so the date must match
        // the stored text form; quotes are doubled and a null date becomes the text null.
        return new DiarioAlimentacaoPacienteDAO(controle).carregaDiarioAlimentacao("where id_paciente_diario_alimentacao_paciente="+codigo+" and data_referencia_diario_alimentacao_paciente='"+(data == null ? null : data.replace("'", "''"))+"'");
    }
    
}
