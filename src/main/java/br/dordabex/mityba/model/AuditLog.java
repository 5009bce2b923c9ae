package br.dordabex.mityba.model;

public class AuditLog {

	private int idRegistro;
	private String loginUsuario;
	private String ipUsuario;
	private String dataIni;
	private String dataFim;
	private String acaoExec;

	/**
	 * Método responsável por instanciar um objeto do tipo AuditLog, com os atributos passados por parâmetro.
	 * @param int idRegistro
	 * @param String loginUsuario
	 * @param String ipUsuario
	 * @param String dataIni
	 * @param String dataFim
	 * @param String acaoExec
	 */
	public AuditLog(int idRegistro, String loginUsuario, String ipUsuario, String dataIni, String dataFim, String acaoExec) {
		setIdRegistro(idRegistro);
		setLoginUsuario(loginUsuario);
		setIpUsuario(ipUsuario);
		setDataIni(dataIni);
		setDataFim(dataFim);
		setAcaoExec(acaoExec);
	}
	public int getIdRegistro() {
		return idRegistro;
	}
	public void setIdRegistro(int idRegistro) {
		this.idRegistro = idRegistro;
	}
	public String getLoginUsuario() {
		return loginUsuario;
	}
	public void setLoginUsuario(String loginUsuario) {
		this.loginUsuario = loginUsuario;
	}
	public String getIpUsuario() {
		return ipUsuario;
	}
	public void setIpUsuario(String ipUsuario) {
		this.ipUsuario = ipUsuario;
	}
	public String getDataIni() {
		return dataIni;
	}
	public void setDataIni(String dataIni) {
		this.dataIni = dataIni;
	}
	public String getDataFim() {
		return dataFim;
	}
	public void setDataFim(String dataFim) {
		this.dataFim = dataFim;
	}
	public String getAcaoExec() {
		return acaoExec;
	}
	public void setAcaoExec(String acaoExec) {
		this.acaoExec = acaoExec;
	}
}
