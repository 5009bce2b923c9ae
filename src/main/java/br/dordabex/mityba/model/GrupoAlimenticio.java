/*
 * Carries a food group as a mutable bean of an id, a calorie value and a name, and its constructor
 * passes each argument through the matching setter.
 */
package br.dordabex.mityba.model;

public class GrupoAlimenticio {

	private int idGrupoAlimenticio;
	/**
	 * Stored as a double with no range check, so zero, negative values and NaN pass through
	 * unchanged.
	 */
	private double valorCaloricoGrupoAlimenticio;
	private String nomeGrupoAlimenticio;

	/**
	 * Método responsável por instanciar um objeto do tipo GrupoAlimenticio, com os atributos passados por parâmetro.
	 * @param int idGrupoAlimenticio
	 * @param double valorCaloricoGrupoAlimenticio
	 * @param String nomeGrupoAlimenticio
	 */
	public GrupoAlimenticio(int idGrupoAlimenticio, double valorCaloricoGrupoAlimenticio, String nomeGrupoAlimenticio) {
		// Using the setters here means that a rule added to one of them also applies when an
		// object is built through this constructor.
		setIdGrupoAlimenticio(idGrupoAlimenticio);
		setValorCaloricoGrupoAlimenticio(valorCaloricoGrupoAlimenticio);
		setNomeGrupoAlimenticio(nomeGrupoAlimenticio);
	}
	public int getIdGrupoAlimenticio() {
		return idGrupoAlimenticio;
	}
	public void setIdGrupoAlimenticio(int idGrupoAlimenticio) {
		this.idGrupoAlimenticio = idGrupoAlimenticio;
	}
	public double getValorCaloricoGrupoAlimenticio() {
		return valorCaloricoGrupoAlimenticio;
	}
	public void setValorCaloricoGrupoAlimenticio(double valorCaloricoGrupoAlimenticio) {
		this.valorCaloricoGrupoAlimenticio = valorCaloricoGrupoAlimenticio;
	}
	public String getNomeGrupoAlimenticio() {
		return nomeGrupoAlimenticio;
	}
	public void setNomeGrupoAlimenticio(String nomeGrupoAlimenticio) {
		this.nomeGrupoAlimenticio = nomeGrupoAlimenticio;
	}
}
