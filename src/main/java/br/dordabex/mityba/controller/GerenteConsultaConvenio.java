/*
 * Static lookups over ConvenioDAO; each creates a DAO on the caller's ControlePrincipal and
 * returns its success flag. The empty clause loads all rows. convenioPorNome does a substring LIKE
 * match with single quotes doubled, and a null name yields the text null.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.ConvenioDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaConvenio {

    public static boolean todosConvenios(ControlePrincipal controle) throws IOException
    {
        return new ConvenioDAO(controle).carregaConvenios("");
    }
    
    public static boolean convenioPorCodigo(ControlePrincipal controle, int idConvenio) throws IOException
    {
        return new ConvenioDAO(controle).carregaConvenios("where id_convenio="+idConvenio);
    }
    
    public static boolean convenioPorNome(ControlePrincipal controle, String nome) throws IOException
    {
        return new ConvenioDAO(controle).carregaConvenios("where nome_convenio like '%"+(nome == null ? null : nome.replace("'", "''"))+"%'");
    }
    
}
