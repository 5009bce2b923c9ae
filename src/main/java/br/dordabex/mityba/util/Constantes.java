/*
 * Shared constants for the application: mail and database settings, attribute key names, short
 * operation codes, numeric codes paired with display text, time spans in milliseconds and label
 * strings, plus one helper that formats the current time. All members are static, so callers read
 * them through the class name. Several groups come in parallel sets, such as a numeric code and
 * its description, or an INI and FIM key for the same operation, and code that maps between them
 * relies on the sets staying aligned.
 */
package br.dordabex.mityba.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constantes {

	public static final String SITE_NUTRICAO = "www.site-clinica.example";
	
	public static final String MOEDA = "R$";
	
	/**
	 * The mail account appears twice: the full address here and the part before the @ in
	 * USUARIO_EMAIL, so a change to one must be mirrored in the other.
	 */
	public static final String USUARIO_EMAIL_COMPLETO = "contato.clinica@mail.example";
	public static final String USUARIO_EMAIL = "contato.clinica";
	/**
	 * Password for the mail account above. A static final String set from a literal is a
	 * compile-time constant that Java inlines into every class that reads it, so changing it means
	 * recompiling those classes too.
	 */
	public static final String SENHA_EMAIL = "CHANGE_ME";

	/**
	 * Database location in //host:port/name form with no scheme in front, so a full JDBC URL needs
	 * a driver prefix before it; USER and SENHA below are the login for it.
	 */
	public static final String BANCO_DADOS = "//localhost:5432/mityba";
	public static final String USER = "mityba";
	public static final String SENHA = "CHANGE_ME";
	
	/**
	 * Key names for attributes about the logged-in user, its IP address and its access flags. Each
	 * key must differ from every other ATRIB_ value, or two constants would address the same
	 * attribute.
	 */
	public static final String ATRIB_ID_USUARIO_LOGADO = "Id_Usuario";
	public static final String ATRIB_USUARIO_LOGADO = "Usuario";
	public static final String ATRIB_IP_LOGADO = "IP";
	public static final String ATRIB_ACESSO_CADASTRO = "Acesso_Cadastro";
	public static final String ATRIB_ACESSO_FINANCEIRO = "Acesso_Financeiro";
	public static final String ATRIB_ACESSO_AGENDA = "Acesso_Agenda";
	public static final String ATRIB_TIPO_ACESSO = "Tp_Acesso";
	
	/**
	 * Each INI/FIM pair names the keys for a start time and an end time. The first pair is for
	 * Sec; the rest follow the CADASTRO, ALTERACAO and EXCLUSAO codes further down, e.g.
	 * Dt_Ini_Cad_GAl lines up with COD_CADASTRO_GR_ALIMENTO, whose value is cad_gal, the last two
	 * parts lowercased.
	 */
	public static final  String ATRIB_DT_INI_SESSAO = "Dt_Ini_Sec";
	public static final  String ATRIB_DT_FIM_SESSAO = "Dt_Fim_Sec";
	public static final  String ATRIB_DT_INI_CAD_EXAME = "Dt_Ini_Cad_Exa";
	public static final  String ATRIB_DT_FIM_CAD_EXAME = "Dt_Fim_Cad_Exa";
	public static final  String ATRIB_DT_INI_CAD_PACIENTE = "Dt_Ini_Cad_Pac";
	public static final  String ATRIB_DT_FIM_CAD_PACIENTE = "Dt_Fim_Cad_Pac";
	/**
	 * PROFISSAO has a pair only in this Cad group; the Alt and Exc groups below have no PROFISSAO
	 * keys.
	 */
	public static final  String ATRIB_DT_INI_CAD_PROFISSAO = "Dt_Ini_Cad_Pro";
	public static final  String ATRIB_DT_FIM_CAD_PROFISSAO = "Dt_Fim_Cad_Pro";
	public static final  String ATRIB_DT_INI_CAD_USUARIO = "Dt_Ini_Cad_Usu";
	public static final  String ATRIB_DT_FIM_CAD_USUARIO = "Dt_Fim_Cad_Usu";
	public static final  String ATRIB_DT_INI_CAD_CONVENIO = "Dt_Ini_Cad_Con";
	public static final  String ATRIB_DT_FIM_CAD_CONVENIO = "Dt_Fim_Cad_Con";
	public static final  String ATRIB_DT_INI_CAD_MEDICAMENTO = "Dt_Ini_Cad_Med";
	public static final  String ATRIB_DT_FIM_CAD_MEDICAMENTO = "Dt_Fim_Cad_Med";
	public static final  String ATRIB_DT_INI_CAD_GR_ALIMENTO = "Dt_Ini_Cad_GAl";
	public static final  String ATRIB_DT_FIM_CAD_GR_ALIMENTO = "Dt_Fim_Cad_GAl";
	public static final  String ATRIB_DT_INI_CAD_ALIMENTO = "Dt_Ini_Cad_Ali";
	public static final  String ATRIB_DT_FIM_CAD_ALIMENTO = "Dt_Fim_Cad_Ali";
	public static final  String ATRIB_DT_INI_CAD_DIETA_APOIO = "Dt_Ini_Cad_DAp";
	public static final  String ATRIB_DT_FIM_CAD_DIETA_APOIO = "Dt_Fim_Cad_DAp";
	public static final  String ATRIB_DT_INI_CAD_HORARIO = "Dt_Ini_Cad_HoC";
	public static final  String ATRIB_DT_FIM_CAD_HORARIO = "Dt_Fim_Cad_HoC";
	public static final  String ATRIB_DT_INI_CAD_INTERVALO = "Dt_Ini_Cad_Int";
	public static final  String ATRIB_DT_FIM_CAD_INTERVALO = "Dt_Fim_Cad_Int";
	
	/**
	 * The Alt group has ten entity pairs, the Cad entities minus PROFISSAO, listed in a different
	 * order. The order has no effect, since each constant is read by its name.
	 */
	public static final  String ATRIB_DT_INI_ALT_PACIENTE = "Dt_Ini_Alt_Pac";
	public static final  String ATRIB_DT_FIM_ALT_PACIENTE = "Dt_Fim_Alt_Pac";
	public static final  String ATRIB_DT_INI_ALT_CONVENIO = "Dt_Ini_Alt_Con";
	public static final  String ATRIB_DT_FIM_ALT_CONVENIO = "Dt_Fim_Alt_Con";
	public static final  String ATRIB_DT_INI_ALT_EXAME = "Dt_Ini_Alt_Exa";
	public static final  String ATRIB_DT_FIM_ALT_EXAME = "Dt_Fim_Alt_Exa";
	public static final  String ATRIB_DT_INI_ALT_USUARIO = "Dt_Ini_Alt_Usu";
	public static final  String ATRIB_DT_FIM_ALT_USUARIO = "Dt_Fim_Alt_Usu";
	public static final  String ATRIB_DT_INI_ALT_MEDICAMENTO = "Dt_Ini_Alt_Med";
	public static final  String ATRIB_DT_FIM_ALT_MEDICAMENTO = "Dt_Fim_Alt_Med";
	public static final  String ATRIB_DT_INI_ALT_GR_ALIMENTO = "Dt_Ini_Alt_GAl";
	public static final  String ATRIB_DT_FIM_ALT_GR_ALIMENTO = "Dt_Fim_Alt_GAl";
	public static final  String ATRIB_DT_INI_ALT_ALIMENTO = "Dt_Ini_Alt_Ali";
	public static final  String ATRIB_DT_FIM_ALT_ALIMENTO = "Dt_Fim_Alt_Ali";
	public static final  String ATRIB_DT_INI_ALT_DIETA_APOIO = "Dt_Ini_Alt_DAp";
	public static final  String ATRIB_DT_FIM_ALT_DIETA_APOIO = "Dt_Fim_Alt_DAp";
	public static final  String ATRIB_DT_INI_ALT_HORARIO = "Dt_Ini_Alt_HoC";
	public static final  String ATRIB_DT_FIM_ALT_HORARIO = "Dt_Fim_Alt_HoC";
	public static final  String ATRIB_DT_INI_ALT_INTERVALO = "Dt_Ini_Alt_Int";
	public static final  String ATRIB_DT_FIM_ALT_INTERVALO = "Dt_Fim_Alt_Int";
	
	/**
	 * The Exc group mirrors the Alt group entity for entity, with Exc in place of Alt in each
	 * value.
	 */
	public static final  String ATRIB_DT_INI_EXC_PACIENTE = "Dt_Ini_Exc_Pac";
	public static final  String ATRIB_DT_FIM_EXC_PACIENTE = "Dt_Fim_Exc_Pac";
	public static final  String ATRIB_DT_INI_EXC_CONVENIO = "Dt_Ini_Exc_Con";
	public static final  String ATRIB_DT_FIM_EXC_CONVENIO = "Dt_Fim_Exc_Con";
	public static final  String ATRIB_DT_INI_EXC_EXAME = "Dt_Ini_Exc_Exa";
	public static final  String ATRIB_DT_FIM_EXC_EXAME = "Dt_Fim_Exc_Exa";
	public static final  String ATRIB_DT_INI_EXC_USUARIO = "Dt_Ini_Exc_Usu";
	public static final  String ATRIB_DT_FIM_EXC_USUARIO = "Dt_Fim_Exc_Usu";
	public static final  String ATRIB_DT_INI_EXC_MEDICAMENTO = "Dt_Ini_Exc_Med";
	public static final  String ATRIB_DT_FIM_EXC_MEDICAMENTO = "Dt_Fim_Exc_Med";
	public static final  String ATRIB_DT_INI_EXC_GR_ALIMENTO = "Dt_Ini_Exc_GAl";
	public static final  String ATRIB_DT_FIM_EXC_GR_ALIMENTO = "Dt_Fim_Exc_GAl";
	public static final  String ATRIB_DT_INI_EXC_ALIMENTO = "Dt_Ini_Exc_Ali";
	public static final  String ATRIB_DT_FIM_EXC_ALIMENTO = "Dt_Fim_Exc_Ali";
	public static final  String ATRIB_DT_INI_EXC_DIETA_APOIO = "Dt_Ini_Exc_DAp";
	public static final  String ATRIB_DT_FIM_EXC_DIETA_APOIO = "Dt_Fim_Exc_DAp";
	public static final  String ATRIB_DT_INI_EXC_HORARIO = "Dt_Ini_Exc_HoC";
	public static final  String ATRIB_DT_FIM_EXC_HORARIO = "Dt_Fim_Exc_HoC";
	public static final  String ATRIB_DT_INI_EXC_INTERVALO = "Dt_Ini_Exc_Int";
	public static final  String ATRIB_DT_FIM_EXC_INTERVALO = "Dt_Fim_Exc_Int";
	
	/**
	 * The first three letters give the operation and the last three give the entity, e.g.
	 * COD_CADASTRO_HORARIO is cad_hoc, matching the HoC in Dt_Ini_Cad_HoC. COD_SESSAO_ATIVA
	 * follows its own sec_ati pattern.
	 */
	public static final  String COD_SESSAO_ATIVA = "sec_ati";
	public static final  String COD_CADASTRO_EXAME = "cad_exa";
	public static final  String COD_CADASTRO_PACIENTE = "cad_pac";
	public static final  String COD_CADASTRO_PROFISSAO = "cad_pro";
	public static final  String COD_CADASTRO_USUARIO = "cad_usu";
	public static final  String COD_CADASTRO_CONVENIO = "cad_con";
	public static final  String COD_CADASTRO_MEDICAMENTO = "cad_med";
	public static final  String COD_CADASTRO_GR_ALIMENTO = "cad_gal";
	public static final  String COD_CADASTRO_ALIMENTO = "cad_ali";
	public static final  String COD_CADASTRO_DIETA_APOIO = "cad_dap";
	public static final  String COD_CADASTRO_HORARIO = "cad_hoc";
	public static final  String COD_CADASTRO_INTERVALO = "cad_int";
	
	public static final  String COD_ALTERACAO_PACIENTE = "alt_pac";
	public static final  String COD_ALTERACAO_CONVENIO = "alt_con";
	public static final  String COD_ALTERACAO_EXAME = "alt_exa";
	public static final  String COD_ALTERACAO_USUARIO = "alt_usu";
	public static final  String COD_ALTERACAO_MEDICAMENTO = "alt_med";
	public static final  String COD_ALTERACAO_GR_ALIMENTO = "alt_gal";
	public static final  String COD_ALTERACAO_ALIMENTO = "alt_ali";
	public static final  String COD_ALTERACAO_DIETA_APOIO = "alt_dap";
	public static final  String COD_ALTERACAO_HORARIO = "alt_hoc";
	public static final  String COD_ALTERACAO_INTERVALO = "alt_int";
	
	public static final  String COD_EXCLUSAO_PACIENTE = "exc_pac";
	public static final  String COD_EXCLUSAO_CONVENIO = "exc_con";
	public static final  String COD_EXCLUSAO_EXAME = "exc_exa";
	public static final  String COD_EXCLUSAO_USUARIO = "exc_usu";
	public static final  String COD_EXCLUSAO_MEDICAMENTO = "exc_med";
	public static final  String COD_EXCLUSAO_GR_ALIMENTO = "exc_gal";
	public static final  String COD_EXCLUSAO_ALIMENTO = "exc_ali";
	public static final  String COD_EXCLUSAO_DIETA_APOIO = "exc_dap";
	public static final  String COD_EXCLUSAO_HORARIO = "exc_hoc";
	public static final  String COD_EXCLUSAO_INTERVALO = "exc_int";
	
	/**
	 * Message kinds are numbered 1 to 5, and DESC_MSG_ below gives the text for each number in the
	 * same order, so adding a kind means adding both constants.
	 */
	public static final int COD_MSG_ANIVERSARIO = 1;
	public static final int COD_MSG_DIA_PROFISSIONAL = 2;
	public static final int COD_MSG_AVISO_CONSULTA = 3;
	public static final int COD_MSG_BOAS_VINDAS = 4;
	public static final int COD_MSG_NOVA = 5;
	
	public static final String DESC_MSG_ANIVERSARIO = "aniversario";
	public static final String DESC_MSG_DIA_PROFISSIONAL = "diaProfissional";
	public static final String DESC_MSG_AVISO_CONSULTA = "avisoConsulta";
	public static final String DESC_MSG_BOAS_VINDAS = "boasVindas";
	public static final String DESC_MSG_NOVA = "novaMensagem";
	
	/**
	 * Weekdays are numbered from Monday as 0 to Sunday as 6, unlike java.util.Calendar, where
	 * SUNDAY is 1 and MONDAY is 2. (Calendar.DAY_OF_WEEK + 5) % 7 converts between them: Monday 2
	 * gives 7 % 7 = 0, Sunday 1 gives 6, Saturday 7 gives 12 % 7 = 5.
	 */
	public static final int COD_DOMINGO = 6;
	public static final int COD_SEGUNDA_FEIRA = 0;
	public static final int COD_TERCA_FEIRA = 1;
	public static final int COD_QUARTA_FEIRA = 2;
	public static final int COD_QUINTA_FEIRA = 3;
	public static final int COD_SEXTA_FEIRA = 4;
	public static final int COD_SABADO = 5;
	
	public static final long MILISEGUNDOS_DIA = 86400000; //1000 * 60 * 60 * 24
	/**
	 * The L suffix is required because 2,592,000,000 exceeds the int maximum of 2,147,483,647, and
	 * an int literal that large would not compile.
	 */
	public static final long MILISEGUNDOS_MES = 2592000000L; //30 dias
	/**
	 * A year here is 360 days, so dividing a 365-day span by it gives about 1.014 rather than 1.
	 */
	public static final long MILISEGUNDOS_ANO = 31104000000L;  //12 * MILISEGUNDOS_MES
	
	//consulta
	public static final int COD_CONSULTA_PENDENTE = 1;
	public static final int COD_CONSULTA_FALTA = 2;
	public static final int COD_CONSULTA_REMARCADA = 3;
	public static final int COD_CONSULTA_CANCELADA = 4;
	public static final int COD_CONSULTA_ATENDIDA = 5;
	
	/**
	 * Display text for the consulta status codes 1 to 5, matched by suffix, e.g.
	 * COD_CONSULTA_FALTA is 2 and DESCR_CONSULTA_FALTA is its label.
	 */
	public static final String DESCR_CONSULTA_PENDENTE = "Pendente";
	public static final String DESCR_CONSULTA_FALTA = "Faltante";
	public static final String DESCR_CONSULTA_REMARCADA = "Remarcada";
	public static final String DESCR_CONSULTA_CANCELADA = "Cancelada";
	public static final String DESCR_CONSULTA_ATENDIDA = "Atendida";
	
	/**
	 * Text values that pick chart options. GRAFICO_POR_$ compiles because Java allows $ in
	 * identifiers.
	 */
	public static final String GRAFICO_BARRAS = "barras";
	public static final String GRAFICO_PIZZA = "pizza";
	public static final String GRAFICO_POR_QUANTIDADE = "quantidade";
	public static final String GRAFICO_POR_$ = "$";
	public static final String GRAFICO_CONVENIOS = "convenios";
	public static final String GRAFICO_PERDAS = "perdas";
	
	/**
	 * Several labels here share exact text with IDEAL_ constants below (Sobrepeso, Baixo Peso,
	 * Adequado, Obesidade), so equals() between the two groups is true and a label string alone
	 * cannot tell which group it came from.
	 */
	public static final String IMC_BAIXO_PESO = "Baixo Peso";
	public static final String IMC_ADEQUADO = "Adequado";
	public static final String IMC_SOBREPESO = "Sobrepeso";
	public static final String IMC_IDEAL = "Ideal";
	/**
	 * This and Obesidade Mórbida hold accented letters, so the source must be compiled with the
	 * same encoding it was saved in, or the text will come out altered.
	 */
	public static final String IMC_PRE_OBESO = "Pré Obeso";
	public static final String IMC_OBESIDADE = "Obesidade";
	public static final String IMC_OBESIDADE_LEVE = "Obesidade Leve";
	public static final String IMC_OBESIDADE_MODERADA = "Obesidade Moderada";
	public static final String IMC_OBESIDADE_MORBIDA= "Obesidade Mórbida";
	
	public static final String IDEAL_EXCELENTE = "Excelente";
	public static final String IDEAL_BOM = "Bom";
	public static final String IDEAL_MODERADO = "Moderado";
	public static final String IDEAL_SOBREPESO = "Sobrepeso";
	public static final String IDEAL_OBESO = "Obeso";
	public static final String IDEAL_BAIXO_PESO = "Baixo Peso";
	public static final String IDEAL_ADEQUADO = "Adequado";
	public static final String IDEAL_OBESIDADE = "Obesidade";
	
	/**
	 * Three comparison labels. This class defines no numbers or limits for choosing among them.
	 */
	public static final String COMPARATIVO_HIPOCALORICA = "Hipocalórica";
	public static final String COMPARATIVO_HIPERCALORICA = "Hipercalórica";
	public static final String COMPARATIVO_NORMOCALORICA = "Normocalórica";
	
	/**
	 * Returns the current time as text in the JVM's default time zone: day/month/year, then
	 * 24-hour hour:minute:second, then three-digit milliseconds after a colon. A new
	 * SimpleDateFormat is built on each call because that class keeps mutable state, and one
	 * instance shared between threads can garble results. Day comes first, so these strings do not
	 * sort in time order.
	 */
	public static String HORA_ATUAL(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSS");
	
		return dateFormat.format(new Date());
	}
	
	//tabela usuário
	public static final int ACESSO_ADMINISTRADOR = 1;
	/**
	 * Access levels are plain ints, with ACESSO_ADMINISTRADOR above as 1, then 2 and 3. There is
	 * no enum, so any int compiles where one of them is expected.
	 */
	public static final int ACESSO_MEDICO = 2;
	public static final int ACESSO_SECRETARIA = 3;
	
	//refeição
	public static final int REFEICAO_DESJEJUM = 1;
	/**
	 * Meal codes run from 1 to 4, REFEICAO_DESJEJUM above being 1; no meal has code 0.
	 */
	public static final int REFEICAO_ALMOCO = 2;
	public static final int REFEICAO_JANTAR = 3;
	public static final int REFEICAO_LANCHE = 4;
}
