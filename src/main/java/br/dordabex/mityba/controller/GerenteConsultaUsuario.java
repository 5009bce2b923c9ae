/*
 * Builds filter fragments for user searches and passes each one to a new UsuarioDAO through
 * carregaUsuarios, returning its success flag. Every fragment starts with " and " instead of
 * "where". Text values are escaped and wrapped in like patterns. The login search matches on the
 * encrypted form of the login.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.UsuarioDAO;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.Criptografia;

import java.io.IOException;

public class GerenteConsultaUsuario {
	
	// duplica as aspas simples para o valor não fechar o literal SQL
	private static String escapa(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
	public static boolean todosUsuarios(ControlePrincipal controle) throws IOException {
		StringBuilder where = new StringBuilder();
		return new UsuarioDAO(controle).carregaUsuarios(where.toString());
	}
	
	public static boolean usuarioPorCodigo(ControlePrincipal controle, int codUsuario) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append(" and id_usuario=").append(codUsuario);
		return new UsuarioDAO(controle).carregaUsuarios(where.toString());
	}
	
	public static boolean usuarioPorNome(ControlePrincipal controle, String nomeUsuario) throws IOException{
		StringBuilder where = new StringBuilder();
		where.append(" and nome_usuario like '%").append(escapa(nomeUsuario)).append("%'");
		return new UsuarioDAO(controle).carregaUsuarios(where.toString());
	}
	
	public static boolean usuarioMedico(ControlePrincipal controle) throws IOException {
		
		// A fixed literal with no user input, so no escaping is applied.
		return new UsuarioDAO(controle).carregaUsuarios(" and tp_acesso_usuario < 3");
	}
	
	public static boolean usuarioPorCpf(ControlePrincipal controle,String cpfUsuario) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append(" and cpf_usuario like '%").append(escapa(cpfUsuario)).append("%'");
		return new UsuarioDAO(controle).carregaUsuarios(where.toString());		
	}
	
	public static boolean usuarioPorLogin(ControlePrincipal controle, String loginUsuario) throws IOException {
		StringBuilder where = new StringBuilder();
		try {
			where.append(" and login_usuario like '%").append(escapa(Criptografia.criptografar(loginUsuario))).append("%'");
			return new UsuarioDAO(controle).carregaUsuarios(where.toString());
		} catch (Exception e) {
			return false;
		}
	}
}
