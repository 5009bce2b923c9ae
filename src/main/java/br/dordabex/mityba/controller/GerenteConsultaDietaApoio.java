/*
 * Looks up support diets by id or by a substring of the title through DietaApoioDAO and returns
 * its success flag. Quotes in the title are doubled, and a null title becomes the text null.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.DietaApoioDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaDietaApoio {
 
    public static boolean dietasApoioPorTitulo(ControlePrincipal controle, String titulo) throws IOException
    {
        return new DietaApoioDAO(controle).carregaDietasApoio("where titulo_dieta_apoio like '%"+(titulo == null ? null : titulo.replace("'", "''"))+"%'");
    }
    
     public static boolean dietasApoioPorCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
        return new DietaApoioDAO(controle).carregaDietasApoio("where id_dieta_apoio ="+codigo);
    }    
     
     
     
    
}
