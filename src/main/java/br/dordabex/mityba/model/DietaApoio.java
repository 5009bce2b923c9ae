package br.dordabex.mityba.model;

public class DietaApoio {

	private int idDietaApoio;
	private String tituloDietaApoio;
	private String descrApoio;

	/**
	 * Método responsável por instanciar um objeto do tipo DietaApoio, com os atributos passados por parâmetro.
	 * @param int idDietaApoio
	 * @param String tituloDietaApoio
	 * @param String descrApoio
	 */
	public DietaApoio(int idDietaApoio, String tituloDietaApoio, String descrApoio) {
		setIdDietaApoio(idDietaApoio);
		setTituloDietaApoio(tituloDietaApoio);
		setDescrApoio(descrApoio);
	}
	public int getIdDietaApoio() {
		return idDietaApoio;
	}
	public void setIdDietaApoio(int idDietaApoio) {
		this.idDietaApoio = idDietaApoio;
	}
	public String getTituloDietaApoio() {
		return tituloDietaApoio;
	}
	public void setTituloDietaApoio(String tituloDietaApoio) {
		this.tituloDietaApoio = tituloDietaApoio;
	}
	public String getDescrApoio() {
		return descrApoio;
	}
	public void setDescrApoio(String descrApoio) {
		this.descrApoio = descrApoio;
	}
}
