/*
 * Describes one consultation time slot as a mutable bean: five int values (its own id, an interval
 * id, a user id, a week day and an interval time) and a time text. The single constructor writes
 * each argument through its setter.
 */
package br.dordabex.mityba.model;

public class HorarioConsulta {

	private int idHorarioConsulta;
	/**
	 * This field has the same name as IntervaloHorarioConsulta's id field, but the link is only a
	 * plain int, so changing or removing that interval never reaches this object.
	 */
	private int idIntervaloHorarioConsulta;
	private int idUsuarioHorarioConsulta;
	/**
	 * The week day and the interval time are unchecked ints, so no day range or positive duration
	 * is enforced. The user id and the interval time also appear in IntervaloHorarioConsulta, but
	 * the two are set separately and nothing keeps them in step.
	 */
	private int diaSemanaHorarioConsulta;
	private int tempoIntervaloHorarioConsulta;
	/**
	 * The time is text and never parsed. Comparing two slots by this string orders characters, not
	 * times, so "9:00" sorts after "10:00" unless every value uses the same zero-padded format.
	 */
	private String horarioHorarioConsulta;

	/**
	 * Método responsável por instanciar um objeto do tipo HorarioConsulta, com os atributos passados por parâmetro.
	 * @param int idHorarioConsulta
	 * @param int idIntervaloHorarioConsulta
	 * @param int idUsuarioHorarioConsulta
	 * @param int diaSemanaHorarioConsulta
	 * @param int tempoIntervaloHorarioConsulta
	 * @param String horarioHorarioConsulta
	 */
	public HorarioConsulta(int idHorarioConsulta, int idIntervaloHorarioConsulta, int idUsuarioHorarioConsulta, int diaSemanaHorarioConsulta, int tempoIntervaloHorarioConsulta, String horarioHorarioConsulta) {
		// Five int parameters come in a row, so swapping two of them, for example diaSemana and
		// tempoIntervalo, still compiles and silently stores wrong values.
		setIdHorarioConsulta(idHorarioConsulta);
		setIdIntervaloHorarioConsulta(idIntervaloHorarioConsulta);
		setIdUsuarioHorarioConsulta(idUsuarioHorarioConsulta);
		setDiaSemanaHorarioConsulta(diaSemanaHorarioConsulta);
		setTempoIntervaloHorarioConsulta(tempoIntervaloHorarioConsulta);
		setHorarioHorarioConsulta(horarioHorarioConsulta);
	}
	public int getIdHorarioConsulta() {
		return idHorarioConsulta;
	}
	public void setIdHorarioConsulta(int idHorarioConsulta) {
		this.idHorarioConsulta = idHorarioConsulta;
	}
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
	public int getDiaSemanaHorarioConsulta() {
		return diaSemanaHorarioConsulta;
	}
	public void setDiaSemanaHorarioConsulta(int diaSemanaHorarioConsulta) {
		this.diaSemanaHorarioConsulta = diaSemanaHorarioConsulta;
	}
	public int getTempoIntervaloHorarioConsulta() {
		return tempoIntervaloHorarioConsulta;
	}
	public void setTempoIntervaloHorarioConsulta(int tempoIntervaloHorarioConsulta) {
		this.tempoIntervaloHorarioConsulta = tempoIntervaloHorarioConsulta;
	}
	public String getHorarioHorarioConsulta() {
		return horarioHorarioConsulta;
	}
	public void setHorarioHorarioConsulta(String horarioHorarioConsulta) {
		this.horarioHorarioConsulta = horarioHorarioConsulta;
	}
}
