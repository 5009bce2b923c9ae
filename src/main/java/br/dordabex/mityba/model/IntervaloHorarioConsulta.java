/*
 * Holds an interval bounded by a start time text and a final time text for one user and one week
 * day, together with an int interval time, as a mutable bean. The constructor passes each of its
 * six arguments through the matching setter. No slots or times are computed here; the class only
 * stores the values it receives.
 */
package br.dordabex.mityba.model;

public class IntervaloHorarioConsulta {

	private int idIntervaloHorarioConsulta;
	private int idUsuarioHorarioConsulta;
	/**
	 * The week day is an unchecked int; any value, including 0 or a negative one, is accepted.
	 */
	private int diaSemanaIntervaloHorarioConsulta;
	/**
	 * Nothing checks this value against the start and final times, and 0 is accepted. Any code
	 * that steps from start to final by this value must guard against 0 itself, or it will never
	 * advance.
	 */
	private int tempoIntervaloHorarioConsulta;
	/**
	 * The start and final times are text that is never parsed, and nothing makes sure that start
	 * comes before final. Comparing them as strings puts "9:00" after "10:00".
	 */
	private String horarioInicialIntervaloHorarioConsulta;
	private String horarioFinalIntervaloHorarioConsulta;

	/**
	 * Método responsável por instanciar um objeto do tipo IntervaloHorarioConsulta, com os atributos passados por parâmetro.
	 * @param int idIntervaloHorarioConsulta
	 * @param int idUsuarioHorarioConsulta
	 * @param int diaSemanaIntervaloHorarioConsulta
	 * @param int tempoIntervaloHorarioConsulta
	 * @param String horarioInicialIntervaloHorarioConsulta
	 * @param String horarioFinalIntervaloHorarioConsulta
	 */
	public IntervaloHorarioConsulta(int idIntervaloHorarioConsulta, int idUsuarioHorarioConsulta, int diaSemanaIntervaloHorarioConsulta, int tempoIntervaloHorarioConsulta, String horarioInicialIntervaloHorarioConsulta, String horarioFinalIntervaloHorarioConsulta) {
		// Four int parameters are followed by two Strings, so swapping the start and final times
		// still compiles and silently stores them reversed.
		setIdIntervaloHorarioConsulta(idIntervaloHorarioConsulta);
		setIdUsuarioHorarioConsulta(idUsuarioHorarioConsulta);
		setDiaSemanaIntervaloHorarioConsulta(diaSemanaIntervaloHorarioConsulta);
		setTempoIntervaloHorarioConsulta(tempoIntervaloHorarioConsulta);
		setHorarioInicialIntervaloHorarioConsulta(horarioInicialIntervaloHorarioConsulta);
		setHorarioFinalIntervaloHorarioConsulta(horarioFinalIntervaloHorarioConsulta);
	}
	/**
	 * equals and hashCode are not overridden, so intervals with the same id count as different
	 * objects in sets and maps.
	 */
	public int getIdIntervaloHorarioConsulta() {
		return idIntervaloHorarioConsulta;
	}
	public void setIdIntervaloHorarioConsulta(int idIntervaloHorarioConsulta) {
		this.idIntervaloHorarioConsulta = idIntervaloHorarioConsulta;
	}
	public int getIdUsuarioHorarioConsulta() {
		return idUsuarioHorarioConsulta;
	}
	public void setIdUsuarioHorarioConsulta(int idUsuarioHorarioConsulta) {
		this.idUsuarioHorarioConsulta = idUsuarioHorarioConsulta;
	}
	public int getDiaSemanaIntervaloHorarioConsulta() {
		return diaSemanaIntervaloHorarioConsulta;
	}
	public void setDiaSemanaIntervaloHorarioConsulta(int diaSemanaIntervaloHorarioConsulta) {
		this.diaSemanaIntervaloHorarioConsulta = diaSemanaIntervaloHorarioConsulta;
	}
	public int getTempoIntervaloHorarioConsulta() {
		return tempoIntervaloHorarioConsulta;
	}
	public void setTempoIntervaloHorarioConsulta(int tempoIntervaloHorarioConsulta) {
		this.tempoIntervaloHorarioConsulta = tempoIntervaloHorarioConsulta;
	}
	public String getHorarioInicialIntervaloHorarioConsulta() {
		return horarioInicialIntervaloHorarioConsulta;
	}
	public void setHorarioInicialIntervaloHorarioConsulta(String horarioInicialIntervaloHorarioConsulta) {
		this.horarioInicialIntervaloHorarioConsulta = horarioInicialIntervaloHorarioConsulta;
	}
	public String getHorarioFinalIntervaloHorarioConsulta() {
		return horarioFinalIntervaloHorarioConsulta;
	}
	public void setHorarioFinalIntervaloHorarioConsulta(String horarioFinalIntervaloHorarioConsulta) {
		this.horarioFinalIntervaloHorarioConsulta = horarioFinalIntervaloHorarioConsulta;
	}
}
