/*
 * Loads patient history rows through HistoricoPacienteDAO, filtered by patient id or by
 * consultation id. ProcessoBatch uses the patient form and reads the rows back from controle.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.HistoricoPacienteDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaHistoricoPaciente
{

    public static boolean historicoPorCodigoPaciente (ControlePrincipal controle, int codPaciente) throws IOException
    {
        return new HistoricoPacienteDAO(controle).carregaHistoricoPaciente("where id_paciente_historico_paciente="+codPaciente);
    }

    public static boolean historicoPorCodigoConsulta (ControlePrincipal controle, int codConsulta) throws IOException
    {
        return new HistoricoPacienteDAO(controle).carregaHistoricoPaciente("where id_consulta_historico_paciente="+codConsulta);
    }
}
