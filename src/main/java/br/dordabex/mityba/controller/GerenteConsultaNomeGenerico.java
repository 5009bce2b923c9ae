/*
 * Loads generic names through NomeGenericoDAO by a substring of the description, by id, by
 * medication id, or all rows with an empty clause. Each call creates a DAO around the caller's
 * ControlePrincipal and returns its success flag. In the name search single quotes are doubled,
 * and a null name becomes the text null.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.NomeGenericoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaNomeGenerico {
    
    public static boolean nomeGenericoPorNome(ControlePrincipal controle, String nome) throws IOException
    {
       return new NomeGenericoDAO(controle).carregaNomesGenericos("where descr_nome_generico like '%"+(nome == null ? null : nome.replace("'", "''"))+"%'");
    }
    
    public static boolean nomeGenericoPorCodigo(ControlePrincipal controle, int codigo) throws IOException
    {
       return new NomeGenericoDAO(controle).carregaNomesGenericos("where id_nome_generico ="+codigo);
    }    
    
    public static boolean nomeGenericoPorCodigoMedicamento(ControlePrincipal controle, int codigo) throws IOException
    {
       return new NomeGenericoDAO(controle).carregaNomesGenericos("where id_medicamento_nome_generico ="+codigo);
    }      
    
    public static boolean todosNomes(ControlePrincipal controle) throws IOException
    {
       return new NomeGenericoDAO(controle).carregaNomesGenericos("");
    }
    
    
}
