/*
 * Loads food groups through GrupoAlimenticioDAO, either one by id or all of them with an empty
 * clause, and returns the DAO's success flag.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.GrupoAlimenticioDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaGrupoAlimenticio {
    
    public static boolean grupoPorCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
       return new GrupoAlimenticioDAO(controle).carregaGrupoAlimenticio("where id_grupo_alimenticio="+codigo);
    }
    
    public static boolean todosGrupos(ControlePrincipal controle) throws IOException
    {
       return new GrupoAlimenticioDAO(controle).carregaGrupoAlimenticio("");
    }    
}
