/*
 * Links a patient history id to a food group id together with an int quantity, as a mutable bean
 * whose constructor writes each value through its setter.
 */
package br.dordabex.mityba.model;

public class HistoricoPorcao {

	/**
	 * Both ids are plain ints named after the id fields of HistoricoPaciente and GrupoAlimenticio;
	 * nothing here checks that such records exist.
	 */
	private int idHistoricoPacienteHistoricoPorcao;
	private int idGrupoAlimenticioHistoricoPorcao;
	/**
	 * The quantity has no range check, so 0 or a negative number is stored as given.
	 */
	private int quantidadeHistoricoPorcao;

	/**
	 * Método responsável por instanciar um objeto do tipo HistoricoPorcao, com os atributos passados por parâmetro.
	 * @param int idHistoricoPacienteHistoricoPorcao
	 * @param int idGrupoAlimenticioHistoricoPorcao
	 * @param int quantidadeHistoricoPorcao
	 */
	public HistoricoPorcao(int idHistoricoPacienteHistoricoPorcao, int idGrupoAlimenticioHistoricoPorcao, int quantidadeHistoricoPorcao) {
		setIdHistoricoPacienteHistoricoPorcao(idHistoricoPacienteHistoricoPorcao);
		setIdGrupoAlimenticioHistoricoPorcao(idGrupoAlimenticioHistoricoPorcao);
		setQuantidadeHistoricoPorcao(quantidadeHistoricoPorcao);
	}
	/**
	 * equals and hashCode are not overridden, so two objects holding the same pair of ids are not
	 * merged by a Set.
	 */
	public int getIdHistoricoPacienteHistoricoPorcao() {
		return idHistoricoPacienteHistoricoPorcao;
	}
	public void setIdHistoricoPacienteHistoricoPorcao(int idHistoricoPacienteHistoricoPorcao) {
		this.idHistoricoPacienteHistoricoPorcao = idHistoricoPacienteHistoricoPorcao;
	}
	public int getIdGrupoAlimenticioHistoricoPorcao() {
		return idGrupoAlimenticioHistoricoPorcao;
	}
	public void setIdGrupoAlimenticioHistoricoPorcao(int idGrupoAlimenticioHistoricoPorcao) {
		this.idGrupoAlimenticioHistoricoPorcao = idGrupoAlimenticioHistoricoPorcao;
	}
	public int getQuantidadeHistoricoPorcao() {
		return quantidadeHistoricoPorcao;
	}
	public void setQuantidadeHistoricoPorcao(int quantidadeHistoricoPorcao) {
		this.quantidadeHistoricoPorcao = quantidadeHistoricoPorcao;
	}
}
