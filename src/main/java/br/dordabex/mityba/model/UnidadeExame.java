package br.dordabex.mityba.model;

public class UnidadeExame {

	private int idUnidadeExame;
	private String descrUnidadeExame;

	/**
	 * Método responsável por instanciar um objeto do tipo UnidadeExame, com os atributos passados por parâmetro.
	 * @param int idUnidadeExame
	 * @param String descrUnidadeExame
	 */
	public UnidadeExame(int idUnidadeExame, String descrUnidadeExame) {
		setIdUnidadeExame(idUnidadeExame);
		setDescrUnidadeExame(descrUnidadeExame);
	}
	public int getIdUnidadeExame() {
		return idUnidadeExame;
	}
	public void setIdUnidadeExame(int idUnidadeExame) {
		this.idUnidadeExame = idUnidadeExame;
	}
	public String getDescrUnidadeExame() {
		return descrUnidadeExame;
	}
	public void setDescrUnidadeExame(String descrUnidadeExame) {
		this.descrUnidadeExame = descrUnidadeExame;
	}
}
