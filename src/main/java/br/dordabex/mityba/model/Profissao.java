package br.dordabex.mityba.model;

public class Profissao {

	private int idProfissao;
	private String descrProfissao;

	/**
	 * Método responsável por instanciar um objeto do tipo Profissao, com os atributos passados por parâmetro.
	 * @param int idProfissao
	 * @param String descrProfissao
	 */
	public Profissao(int idProfissao, String descrProfissao) {
		setIdProfissao(idProfissao);
		setDescrProfissao(descrProfissao);
	}
	public int getIdProfissao() {
		return idProfissao;
	}
	public void setIdProfissao(int idProfissao) {
		this.idProfissao = idProfissao;
	}
	public String getDescrProfissao() {
		return descrProfissao;
	}
	public void setDescrProfissao(String descrProfissao) {
		this.descrProfissao = descrProfissao;
	}
}
