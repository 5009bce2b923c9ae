/*
 * Loads every exam unit by passing an empty filter to UnidadeExameDAO.carregaUnidadesExame and
 * returning its success flag.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.UnidadeExameDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaUnidadeExame {
	
	public static boolean todasUnidadesExame(ControlePrincipal controle) throws IOException {
		StringBuilder where = new StringBuilder();
		return new UnidadeExameDAO(controle).carregaUnidadesExame(where.toString());
	}
}
