/*
 * Holds one message record as plain fields: three integer ids, a day count, a send date kept as
 * text, a title and a body; each accessor only reads or writes its field, with no checks.
 */
package br.dordabex.mityba.model;

public class Mensagem {

	private int idMensagem;
	private int idProfissaoMensagem;
	private int idTipoMensagem;
	/**
	 * Number of days, held as a plain int; no sign or range check is made here, so zero or
	 * negative values are stored as given.
	 */
	private int qdeDiasAntesMensagem;
	/**
	 * Send date kept as an unparsed String, so its format is whatever the caller supplies and
	 * nothing here validates or converts it.
	 */
	private String dataEnvioMensagem;
	private String tituloMensagem;
	private String descricaoMensagem;

	/**
	 * Método responsável por instanciar um objeto do tipo Mensagem, com os atributos passados por parâmetro.
	 * @param int idMensagem
	 * @param int idProfissaoMensagem
	 * @param int idTipoMensagem
	 * @param int qdeDiasAntesMensagem
	 * @param String dataEnvioMensagem
	 * @param String tituloMensagem
	 * @param String descricaoMensagem
	 */
	public Mensagem(int idMensagem, int idProfissaoMensagem, int idTipoMensagem, int qdeDiasAntesMensagem, String dataEnvioMensagem, String tituloMensagem, String descricaoMensagem) {
		// Assignment goes through the setters rather than the fields, so any check later added to
		// a setter also applies when the object is built.
		setIdMensagem(idMensagem);
		setIdProfissaoMensagem(idProfissaoMensagem);
		setIdTipoMensagem(idTipoMensagem);
		setQdeDiasAntesMensagem(qdeDiasAntesMensagem);
		setDataEnvioMensagem(dataEnvioMensagem);
		setTituloMensagem(tituloMensagem);
		setDescricaoMensagem(descricaoMensagem);
	}
	public int getIdMensagem() {
		return idMensagem;
	}
	public void setIdMensagem(int idMensagem) {
		this.idMensagem = idMensagem;
	}
	public int getIdProfissaoMensagem() {
		return idProfissaoMensagem;
	}
	public void setIdProfissaoMensagem(int idProfissaoMensagem) {
		this.idProfissaoMensagem = idProfissaoMensagem;
	}
	public int getIdTipoMensagem() {
		return idTipoMensagem;
	}
	public void setIdTipoMensagem(int idTipoMensagem) {
		this.idTipoMensagem = idTipoMensagem;
	}
	public int getQdeDiasAntesMensagem() {
		return qdeDiasAntesMensagem;
	}
	public void setQdeDiasAntesMensagem(int qdeDiasAntesMensagem) {
		this.qdeDiasAntesMensagem = qdeDiasAntesMensagem;
	}
	public String getDataEnvioMensagem() {
		return dataEnvioMensagem;
	}
	public void setDataEnvioMensagem(String dataEnvioMensagem) {
		this.dataEnvioMensagem = dataEnvioMensagem;
	}
	public String getTituloMensagem() {
		return tituloMensagem;
	}
	public void setTituloMensagem(String tituloMensagem) {
		this.tituloMensagem = tituloMensagem;
	}
	public String getDescricaoMensagem() {
		return descricaoMensagem;
	}
	public void setDescricaoMensagem(String descricaoMensagem) {
		this.descricaoMensagem = descricaoMensagem;
	}
}
