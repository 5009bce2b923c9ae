/*
 * Queries consultation-hour intervals through IntervaloHorarioConsultaDAO.
 * existeIntervaloHoraDiaSemana builds the DAO without a ControlePrincipal and returns its answer
 * directly. intervalosPorDiaSemana loads the rows for a weekday and user into controle, excluding
 * id 0.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.IntervaloHorarioConsultaDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaIntervaloHorarioConsulta {

    public static boolean existeIntervaloHoraDiaSemana(int hora, int idUsuario, int diaSemana) throws IOException {
        return new IntervaloHorarioConsultaDAO().existeIntervalosHoraHorarioConsulta(hora, idUsuario, diaSemana);
    }

    public static boolean intervalosPorDiaSemana(ControlePrincipal controle, int diaSemana, int idUsuario) throws IOException {
        return new IntervaloHorarioConsultaDAO(controle).carregaIntervalosHorarioConsulta("where " +
                "id_intervalo_horario_consulta <> 0 and dia_semana_intervalo_horario_consulta=" + diaSemana + " and id_usuario_intervalo_horario_consulta=" + idUsuario);

    }
}
