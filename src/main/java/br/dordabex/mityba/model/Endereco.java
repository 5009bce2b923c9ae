package br.dordabex.mityba.model;

public class Endereco {

	private int idEndereco;
	private String cepEndereco;
	private String tipoLogradouro;
	private String nomeLogradouro;
	private String nomeBairro;
	private String nomeCidade;
	private String nomeUF;

	/**
	 * Método responsável por instanciar um objeto do tipo Endereco, com os atributos passados por parâmetro.
	 * @param int idEndereco
	 * @param String cepEndereco
	 * @param String tipoLogradouro
	 * @param String nomeLogradouro
	 * @param String nomeBairro
	 * @param String nomeCidade
	 * @param String nomeUF
	 */
	public Endereco(int idEndereco, String cepEndereco, String tipoLogradouro, String nomeLogradouro, String nomeBairro, String nomeCidade, String nomeUF) {
		setIdEndereco(idEndereco);
		setCepEndereco(cepEndereco);
		setTipoLogradouro(tipoLogradouro);
		setNomeLogradouro(nomeLogradouro);
		setNomeBairro(nomeBairro);
		setNomeCidade(nomeCidade);
		setNomeUF(nomeUF);
	}
	public int getIdEndereco() {
		return idEndereco;
	}
	public void setIdEndereco(int idEndereco) {
		this.idEndereco = idEndereco;
	}
	public String getCepEndereco() {
		return cepEndereco;
	}
	public void setCepEndereco(String cepEndereco) {
		this.cepEndereco = cepEndereco;
	}
	public String getTipoLogradouro() {
		return tipoLogradouro;
	}
	public void setTipoLogradouro(String tipoLogradouro) {
		this.tipoLogradouro = tipoLogradouro;
	}
	public String getNomeLogradouro() {
		return nomeLogradouro;
	}
	public void setNomeLogradouro(String nomeLogradouro) {
		this.nomeLogradouro = nomeLogradouro;
	}
	public String getNomeBairro() {
		return nomeBairro;
	}
	public void setNomeBairro(String nomeBairro) {
		this.nomeBairro = nomeBairro;
	}
	public String getNomeCidade() {
		return nomeCidade;
	}
	public void setNomeCidade(String nomeCidade) {
		this.nomeCidade = nomeCidade;
	}
	public String getNomeUF() {
		return nomeUF;
	}
	public void setNomeUF(String nomeUF) {
		this.nomeUF = nomeUF;
	}
}
