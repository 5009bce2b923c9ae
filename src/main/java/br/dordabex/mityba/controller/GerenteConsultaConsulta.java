/*
 * Static consultation lookups that pass a where clause to a new ConsultaDAO. consultaPorData
 * matches with LIKE on the text and doubles single quotes, so a partial date also matches; a null
 * date becomes the literal text null.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.ConsultaDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaConsulta
{
    public static boolean consultaPorCodigo (ControlePrincipal controle, int codConsulta) throws IOException
    {
        return new ConsultaDAO(controle).carregaConsultas("where id_consulta="+codConsulta);
    }
    
    public static boolean consultaPorData(ControlePrincipal controle, String data) throws IOException
    {
        return new ConsultaDAO(controle).carregaConsultas("where data_consulta like '%"+(data == null ? null : data.replace("'", "''"))+"%'");
    }
}
