/*
 * Static lookups that build a where clause for AlimentoDAO.carregaAlimentos and return its success
 * flag. Each call makes a new DAO around the caller's ControlePrincipal, from which the loaded
 * rows are then read. An empty clause loads every food.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.AlimentoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaAlimento {
    
    public static boolean alimentoPorCodigo(ControlePrincipal controle, int codAlimento) throws IOException
    {
       return new AlimentoDAO(controle).carregaAlimentos("where id_alimento="+codAlimento);
    }
    
    public static boolean alimentoPorGrupo(ControlePrincipal controle, int codGrupo) throws IOException
    {
       return new AlimentoDAO(controle).carregaAlimentos("where id_grupo_alimenticio_alimento="+codGrupo);
    }
    
    public static boolean todosAlimentos(ControlePrincipal controle) throws IOException
    {
       return new AlimentoDAO(controle).carregaAlimentos("");
    }
              
}
