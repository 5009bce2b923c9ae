/*
 * Holds one food record: its id, the id of its food group, its name and a text field of values.
 * All four fields are set through the constructor and changed only through plain setters.
 */
package br.dordabex.mityba.model;

public class Alimento {

	private int idAlimento;
	private int idGrupoAlimenticioAlimento;
	private String nomeAlimento;
	private String valoresAlimento;
	
	/**
	 * Construtor da classe Alimento
	 * @param int idAlimento
	 * @param int idGrupoAlimenticioAlimento
	 * @param String nomeAlimento
	 * @param String valoresAlimento
	 */
	public Alimento(int idAlimento, int idGrupoAlimenticioAlimento, String nomeAlimento, String valoresAlimento) {
		// The constructor goes through the setters, so any check later added to a setter also
		// applies when an object is built.
		setIdAlimento(idAlimento);
		setIdGrupoAlimenticioAlimento(idGrupoAlimenticioAlimento);
		setValoresAlimento(valoresAlimento);
		setNomeAlimento(nomeAlimento);
	}
	
	public int getIdAlimento() {
		return idAlimento;
	}
	public void setIdAlimento(int idAlimento) {
		this.idAlimento = idAlimento;
	}
	public int getIdGrupoAlimenticioAlimento() {
		return idGrupoAlimenticioAlimento;
	}
	public void setIdGrupoAlimenticioAlimento(int idGrupoAlimenticioAlimento) {
		this.idGrupoAlimenticioAlimento = idGrupoAlimenticioAlimento;
	}
	public String getNomeAlimento() {
		return nomeAlimento;
	}
	public void setNomeAlimento(String nomeAlimento) {
		this.nomeAlimento = nomeAlimento;
	}

	public String getValoresAlimento() {
		return valoresAlimento;
	}

	public void setValoresAlimento(String valoresAlimento) {
		this.valoresAlimento = valoresAlimento;
	}
}
