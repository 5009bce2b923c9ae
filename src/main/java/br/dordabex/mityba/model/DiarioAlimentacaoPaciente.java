/*
 * Mutable record of one food diary entry. It links a paciente and an alimento by id, with a
 * portion count, a refeicao number and a date kept as text. The constructor fills every field
 * through its setter, and the getters and setters are grouped by kind rather than paired per
 * field.
 */
package br.dordabex.mityba.model;

public class DiarioAlimentacaoPaciente {

	/**
	 * The three ids identify the entry itself, the paciente it belongs to and the alimento eaten.
	 * They are stored as given, with no check that the referenced records exist.
	 */
	private int idDiarioAlimentacaoPaciente;
	private int idPacienteDiarioAlimentacaoPaciente;
	private int idAlimentoDiarioAlimentacaoPaciente;
	/**
	 * The portion count and refeicao are plain ints with no range check, so zero or negative
	 * values are kept as passed.
	 */
	private int quantidadePorcoesDiarioAlimentacaoPaciente;
	private int refeicaoDiarioAlimentacaoPaciente;
	/**
	 * The date is a String with no parsing, so comparisons on it are textual.
	 */
	private String dataDiarioAlimentacaoPaciente;
	
	/**
	 * The parameter order is entry id, paciente id, alimento id, portions, refeicao, date. The
	 * first five are ints, so a misordered call still compiles.
	 */
	public DiarioAlimentacaoPaciente(int idDiarioAlimentacaoPaciente, int idPacienteDiarioAlimentacaoPaciente, int idAlimentoDiarioAlimentacaoPaciente, int quantidadePorcoesDiarioAlimentacaoPaciente, int refeicaoDiarioAlimentacaoPaciente, String dataDiarioAlimentacaoPaciente) {
		setIdDiarioAlimentacaoPaciente(idDiarioAlimentacaoPaciente);
		setIdPacienteDiarioAlimentacaoPaciente(idPacienteDiarioAlimentacaoPaciente);
		setIdAlimentoDiarioAlimentacaoPaciente(idAlimentoDiarioAlimentacaoPaciente);
		setQuantidadePorcoesDiarioAlimentacaoPaciente(quantidadePorcoesDiarioAlimentacaoPaciente);
		setRefeicaoDiarioAlimentacaoPaciente(refeicaoDiarioAlimentacaoPaciente);
		setDataDiarioAlimentacaoPaciente(dataDiarioAlimentacaoPaciente);
	}

	/**
	 * Only refeicao has its getter and setter placed together. The other fields have their getters
	 * grouped below, followed by their setters.
	 */
	public int getRefeicaoDiarioAlimentacaoPaciente() {
		return refeicaoDiarioAlimentacaoPaciente;
	}

	public void setRefeicaoDiarioAlimentacaoPaciente(int refeicaoDiarioAlimentacaoPaciente) {
		this.refeicaoDiarioAlimentacaoPaciente = refeicaoDiarioAlimentacaoPaciente;
	}

	public int getIdDiarioAlimentacaoPaciente() {
		return idDiarioAlimentacaoPaciente;
	}

	public int getIdPacienteDiarioAlimentacaoPaciente() {
		return idPacienteDiarioAlimentacaoPaciente;
	}

	public int getIdAlimentoDiarioAlimentacaoPaciente() {
		return idAlimentoDiarioAlimentacaoPaciente;
	}

	public int getQuantidadePorcoesDiarioAlimentacaoPaciente() {
		return quantidadePorcoesDiarioAlimentacaoPaciente;
	}

	public String getDataDiarioAlimentacaoPaciente() {
		return dataDiarioAlimentacaoPaciente;
	}

	/**
	 * Setters assign their argument directly and return nothing. Setting the entry id does not
	 * touch the other ids.
	 */
	public void setIdDiarioAlimentacaoPaciente(int idDiarioAlimentacaoPaciente) {
		this.idDiarioAlimentacaoPaciente = idDiarioAlimentacaoPaciente;
	}

	public void setIdPacienteDiarioAlimentacaoPaciente(int idPacienteDiarioAlimentacaoPaciente) {
		this.idPacienteDiarioAlimentacaoPaciente = idPacienteDiarioAlimentacaoPaciente;
	}

	public void setIdAlimentoDiarioAlimentacaoPaciente(int idAlimentoDiarioAlimentacaoPaciente) {
		this.idAlimentoDiarioAlimentacaoPaciente = idAlimentoDiarioAlimentacaoPaciente;
	}

	public void setQuantidadePorcoesDiarioAlimentacaoPaciente(int quantidadePorcoesDiarioAlimentacaoPaciente) {
		this.quantidadePorcoesDiarioAlimentacaoPaciente = quantidadePorcoesDiarioAlimentacaoPaciente;
	}

	public void setDataDiarioAlimentacaoPaciente(String dataDiarioAlimentacaoPaciente) {
		this.dataDiarioAlimentacaoPaciente = dataDiarioAlimentacaoPaciente;
	}
}
