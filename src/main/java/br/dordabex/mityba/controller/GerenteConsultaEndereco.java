/*
 * Loads addresses whose cep equals the given text exactly, with single quotes doubled, through
 * EnderecoDAO on the caller's ControlePrincipal.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.EnderecoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaEndereco {
    
    public static boolean enderecoPorCep(ControlePrincipal controle, String cep) throws IOException
    {
       return new EnderecoDAO(controle).carregaEnderecos("where cep = '"+(cep == null ? null : cep.replace("'", "''"))+"'");
    }
            
}
