/*
 * Static lookups of consultation time slots through HorarioConsultaDAO: by weekday and user, by
 * weekday, start time and user, or by slot id. Unlike most lookups here, the fragments begin with
 * and rather than where, so they only form valid SQL after an existing condition. The start time
 * has quotes doubled.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.HorarioConsultaDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaHorarioConsulta {

    public static boolean horariosPorDiaSemana(ControlePrincipal controle, int diaSemana, int idUsuario) throws IOException
    {
        return new HorarioConsultaDAO(controle).carregaHorarios("and dia_semana_horario_consulta="+diaSemana + " and id_usuario_horario_consulta="+idUsuario);
    }
    
    public static boolean horariosPorDiaSemanaHorario(ControlePrincipal controle, int diaSemana, String horario, int idUsuario) throws IOException
    {
        return new HorarioConsultaDAO(controle).carregaHorarios("and dia_semana_horario_consulta="+diaSemana+" and horario_ini_horario_consulta='"+(horario == null ? null : horario.replace("'", "''"))+"' and id_usuario_horario_consulta="+idUsuario);
    }
    
    public static boolean horariosConsultaCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
        return new HorarioConsultaDAO(controle).carregaHorarios("and id_horario_consulta="+codigo);
    }
}
