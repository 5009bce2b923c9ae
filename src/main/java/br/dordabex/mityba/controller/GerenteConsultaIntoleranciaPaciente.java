/*
 * Loads patient intolerance records through IntoleranciaPacienteDAO by record id, by patient id,
 * or all of them with an empty clause. Each call makes a new DAO on the caller's
 * ControlePrincipal, returns the DAO's success flag and leaves the rows to be read from controle.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.IntoleranciaPacienteDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaIntoleranciaPaciente {
    
    public static boolean intoleranciaPorCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
        return new IntoleranciaPacienteDAO(controle).carregaIntoleranciasPaciente("where id_intolerancia_paciente="+codigo);
    }
    
    public static boolean intoleranciaPorPaciente(ControlePrincipal controle, int codigo) throws IOException
    {
        return new IntoleranciaPacienteDAO(controle).carregaIntoleranciasPaciente("where id_paciente_intolerancia_paciente="+codigo);
    }        
    
    public static boolean todasIntolerancias(ControlePrincipal controle) throws IOException
    {
        return new IntoleranciaPacienteDAO(controle).carregaIntoleranciasPaciente("");
    }        
    
}
