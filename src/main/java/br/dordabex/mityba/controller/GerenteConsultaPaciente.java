/*
 * Builds SQL filter fragments for patient searches and hands each one to a new PacienteDAO through
 * carregaPacientes, returning that call's success flag. Text values go through escapa and are
 * wrapped in like patterns, while numeric ids are appended as they are. Some searches can also add
 * status_paciente='s'. No state is kept between calls, so each method can be used on its own.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaPaciente {

	// duplica as aspas simples para o valor não fechar o literal SQL
	private static String escapa(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Exact match on the id, so codigo 42 gives "where id_paciente=42".
	 */
	public static boolean pacientePorCodigo(ControlePrincipal controle, int codigo) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("where id_paciente=").append(codigo);
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
	
	/**
	 * Matches the name anywhere inside nome_paciente; with soAtivos the status condition is joined
	 * with "and" after the like pattern.
	 */
	public static boolean pacientePorNome(ControlePrincipal controle, String nome, boolean soAtivos) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("where nome_paciente like '%").append(escapa(nome)).append("%'");
		if (soAtivos)
			where.append(" and status_paciente='s'");
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
	
	/**
	 * Same shape as pacientePorNome, but the date is matched as text anywhere inside
	 * dt_nasc_paciente.
	 */
	public static boolean pacientePorNascimento(ControlePrincipal controle, String dtNasc, boolean soAtivos) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("where dt_nasc_paciente like '%").append(escapa(dtNasc)).append("%'");
		if (soAtivos)
			where.append(" and status_paciente='s'");
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
	
	public static boolean pacientePorProfissao(ControlePrincipal controle, int idProfissao) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("where id_profissao_paciente=").append(idProfissao);
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
	
	public static boolean pacientePorDataAniversario(ControlePrincipal controle, String dataBase) throws IOException {
		StringBuilder where = new StringBuilder();
		where.append("where dt_nasc_paciente like ").append("'").append(escapa(dataBase.substring(0,5))).append("%'");
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
	
	/**
	 * A StringBuffer is used here, but it gets the same result as the StringBuilder in the other
	 * methods.
	 */
	public static boolean pacientePorCodigos(ControlePrincipal controle, String idsPacientes[]) throws IOException {
		StringBuffer where = new StringBuffer();
		where.append("where id_paciente in (");
		// Each entry is trimmed and parsed, so {"3", " 7"} builds "in (3, 7, )", and the replace
		// below turns it into "in (3, 7)". An empty array leaves "in ()".
		for(int i =0; i <idsPacientes.length; i++){
			int idPaciente;
			try {
				idPaciente = Integer.parseInt(idsPacientes[i].trim());
			} catch (NumberFormatException e) {
				// A null or non-numeric entry makes the whole search return false without running
				// a query.
				return false;
			} catch (NullPointerException e) {
				return false;
			}
			where.append(idPaciente).append(", ");
		}
		where.append(")");

		// remove o separador após o último código
		return new PacienteDAO(controle).carregaPacientes(where.toString().replace(", )", ")"));
	}

	/**
	 * Zero for idade and -1 for convenio or profissao mean that field is not filtered. Every
	 * condition added ends in " and ", and the sex clause always ends the fragment, so no "and" is
	 * left hanging at the end.
	 */
	public static boolean pacientePorCamposMsg(ControlePrincipal controle, String nome,
			int idade, String sexo, String status, int convenio, int profissao) throws IOException {
		StringBuffer where = new StringBuffer("where ");

		if (nome != null && !nome.equals("")){
			where.append("nome_paciente like '%").append(escapa(nome)).append("%' and ");
		}
		
		if(idade != 0)		where.append("idade_paciente='").append(idade).append("' and ");
		
		if (status != null && !status.equals("")){
			// An empty status, or "n", adds nothing; any other non-empty value limits the results
			// to status 's'.
			if(status.equals("n")); //se o status for n, aceita todos pacientes
			else 	where.append("status_paciente = 's' and ");
		}
			
		
		if(convenio != -1)		where.append("id_convenio_paciente=").append(convenio).append(" and ");
		if(profissao != -1)		where.append("id_profissao_paciente=").append(profissao).append(" and ");
						
		// Only "m" or "f" select one sex; any other value, including null, accepts both.
		if (sexo != null && (sexo.equals("m") || sexo.equals("f"))){
			where.append("sexo_paciente = '").append(sexo).append("'");
		}
		else		where.append("(sexo_paciente = 'm' or sexo_paciente = 'f')");
		
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}

	/**
	 * An empty fragment is passed, so this class adds no filter.
	 */
	public static boolean todosPacientes(ControlePrincipal controle) throws IOException {
		StringBuilder where = new StringBuilder();
		return new PacienteDAO(controle).carregaPacientes(where.toString());
	}
}
