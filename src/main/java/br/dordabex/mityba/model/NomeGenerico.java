package br.dordabex.mityba.model;

public class NomeGenerico {

	private int idNomeGenerico;
	private int idMedicamento;
	private String descrGenerico;

	/**
	 * Método responsável por instanciar um objeto do tipo NomeGenerico, com os atributos passados por parâmetro.
	 * @param int idNomeGenerico
	 * @param int idMedicamento
	 * @param String descrGenerico
	 */
	public NomeGenerico(int idNomeGenerico, int idMedicamento, String descrGenerico) {
		setIdNomeGenerico(idNomeGenerico);
		setIdMedicamento(idMedicamento);
		setDescrGenerico(descrGenerico);
	}
	public int getIdNomeGenerico() {
		return idNomeGenerico;
	}
	public void setIdNomeGenerico(int idNomeGenerico) {
		this.idNomeGenerico = idNomeGenerico;
	}
	public int getIdMedicamento() {
		return idMedicamento;
	}
	public void setIdMedicamento(int idMedicamento) {
		this.idMedicamento = idMedicamento;
	}
	public String getDescrGenerico() {
		return descrGenerico;
	}
	public void setDescrGenerico(String descrGenerico) {
		this.descrGenerico = descrGenerico;
	}
}
