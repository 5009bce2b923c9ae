/*
 * Builds filter fragments for profession lookups and passes them to
 * ProfissaoDAO.carregaProfissoes, returning its success flag.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.ProfissaoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaProfissao {

	public static boolean todasProfissoes(ControlePrincipal controle) throws IOException {
		StringBuilder where = new StringBuilder();
		return new ProfissaoDAO(controle).carregaProfissoes(where.toString());
	}

	public static boolean profissaoPorCodigo(ControlePrincipal controle, int codProfissao) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("and id_profissao=").append(codProfissao);
		return new ProfissaoDAO(controle).carregaProfissoes(where.toString());
	}
}
