/*
 * Mutable record of one convenio: its id, a consultation value, a name, a full address, two
 * parallel contact blocks and a flag for requesting a senha. The constructor assigns all 19 fields
 * through their setters. Every field then has one getter and one setter that read or write it
 * directly, with no checks or conversions.
 */
package br.dordabex.mityba.model;

public class Convenio {

	private int idConvenio;
	/**
	 * Kept as a double, so amounts are binary floating point; for example, 0.1 + 0.2 does not
	 * equal 0.3 exactly.
	 */
	private double valorConsultaConvenio;
	private String nomeConvenio;
	/**
	 * The address fields (cep through uf) are all plain Strings, with no format check on cep or
	 * uf.
	 */
	private String cepConvenio;
	private String logradouroConvenio;
	private String numLogradouroConvenio;
	private String complementoConvenio;
	private String bairroConvenio;
	private String cidadeConvenio;
	private String ufConvenio;
	/**
	 * Contact data comes in two parallel slots, 1 and 2, each with a name, setor, telefone and
	 * email. The slot number in each getter's name selects the block, and nothing ties the four
	 * fields of a slot together.
	 */
	private String contato1Convenio;
	private String contato2Convenio;
	private String setorContato1Convenio;
	private String setorContato2Convenio;
	private String telefone1Convenio;
	private String telefone2Convenio;
	private String email1Convenio;
	private String email2Convenio;
	/**
	 * Boolean flag; it defaults to false only if a setter is never called, which the constructor
	 * always does.
	 */
	private boolean solicitarSenhaConvenio;
	
	/**
	 * Método responsável por instanciar um objeto do tipo Convenio, com os atributos passados por parâmetro.
	 * @param int idConvenio
	 * @param double valorConsultaConvenio
	 * @param String nomeConvenio
	 * @param String cepConvenio
	 * @param String logradouroConvenio
	 * @param String numLogradouroConvenio
	 * @param String complementoConvenio
	 * @param String bairroConvenio
	 * @param String cidadeConvenio
	 * @param String ufConvenio
	 * @param String contato1Convenio
	 * @param String contato2Convenio
	 * @param String setorContato1Convenio
	 * @param String setorContato2Convenio
	 * @param String telefone1Convenio
	 * @param String telefone2Convenio
	 * @param String email1Convenio
	 * @param String email2Convenio
	 * @param boolean solicitarSenhaConvenio
	 */
	public Convenio(int idConvenio, double valorConsultaConvenio, String nomeConvenio, String cepConvenio, String logradouroConvenio, String numLogradouroConvenio,
				    String complementoConvenio, String bairroConvenio, String cidadeConvenio, String ufConvenio, String contato1Convenio, String contato2Convenio, 
				    String setorContato1Convenio, String setorContato2Convenio, String telefone1Convenio, String telefone2Convenio, 
				    String email1Convenio, String email2Convenio, boolean solicitarSenhaConvenio) {
		// The setters run in the same order as the parameters. Every parameter is assigned, so no
		// field is left at its default after construction.
		setIdConvenio(idConvenio);
		setValorConsultaConvenio(valorConsultaConvenio);
		setNomeConvenio(nomeConvenio);
		// cep is the fourth parameter, right after nome and before logradouro. Many adjacent
		// parameters are Strings, so a misordered call compiles silently.
		setCepConvenio(cepConvenio);
		setLogradouroConvenio(logradouroConvenio);
		setNumLogradouroConvenio(numLogradouroConvenio);
		setComplementoConvenio(complementoConvenio);
		setBairroConvenio(bairroConvenio);
		setCidadeConvenio(cidadeConvenio);
		setUfConvenio(ufConvenio);
		setContato1Convenio(contato1Convenio);
		setContato2Convenio(contato2Convenio);
		setSetorContato1Convenio(setorContato1Convenio);
		setSetorContato2Convenio(setorContato2Convenio);
		setTelefone1Convenio(telefone1Convenio);
		setTelefone2Convenio(telefone2Convenio);
		setEmail1Convenio(email1Convenio);
		setEmail2Convenio(email2Convenio);
		setSolicitarSenhaConvenio(solicitarSenhaConvenio);
	}
	/**
	 * The getter/setter pairs start with cep and then follow field order from id onward. Each pair
	 * touches only its own field.
	 */
	public String getCepConvenio() {
		return cepConvenio;
	}
	public void setCepConvenio(String cepConvenio) {
		this.cepConvenio = cepConvenio;
	}
	public int getIdConvenio() {
		return idConvenio;
	}
	public void setIdConvenio(int idConvenio) {
		this.idConvenio = idConvenio;
	}
	/**
	 * Returns the stored double unchanged, with no rounding applied.
	 */
	public double getValorConsultaConvenio() {
		return valorConsultaConvenio;
	}
	public void setValorConsultaConvenio(double valorConsultaConvenio) {
		this.valorConsultaConvenio = valorConsultaConvenio;
	}
	public String getNomeConvenio() {
		return nomeConvenio;
	}
	public void setNomeConvenio(String nomeConvenio) {
		this.nomeConvenio = nomeConvenio;
	}
	public String getLogradouroConvenio() {
		return logradouroConvenio;
	}
	public void setLogradouroConvenio(String logradouroConvenio) {
		this.logradouroConvenio = logradouroConvenio;
	}
	public String getNumLogradouroConvenio() {
		return numLogradouroConvenio;
	}
	public void setNumLogradouroConvenio(String numLogradouroConvenio) {
		this.numLogradouroConvenio = numLogradouroConvenio;
	}
	public String getComplementoConvenio() {
		return complementoConvenio;
	}
	public void setComplementoConvenio(String complementoConvenio) {
		this.complementoConvenio = complementoConvenio;
	}
	public String getBairroConvenio() {
		return bairroConvenio;
	}
	public void setBairroConvenio(String bairroConvenio) {
		this.bairroConvenio = bairroConvenio;
	}
	public String getCidadeConvenio() {
		return cidadeConvenio;
	}
	public void setCidadeConvenio(String cidadeConvenio) {
		this.cidadeConvenio = cidadeConvenio;
	}
	public String getUfConvenio() {
		return ufConvenio;
	}
	public void setUfConvenio(String ufConvenio) {
		this.ufConvenio = ufConvenio;
	}
	/**
	 * Getters and setters for slot 1 and slot 2 mirror each other. A change to one slot's
	 * accessors usually needs the same change in the other.
	 */
	public String getContato1Convenio() {
		return contato1Convenio;
	}
	public void setContato1Convenio(String contato1Convenio) {
		this.contato1Convenio = contato1Convenio;
	}
	public String getContato2Convenio() {
		return contato2Convenio;
	}
	public void setContato2Convenio(String contato2Convenio) {
		this.contato2Convenio = contato2Convenio;
	}
	public String getSetorContato1Convenio() {
		return setorContato1Convenio;
	}
	public void setSetorContato1Convenio(String setorContato1Convenio) {
		this.setorContato1Convenio = setorContato1Convenio;
	}
	public String getSetorContato2Convenio() {
		return setorContato2Convenio;
	}
	public void setSetorContato2Convenio(String setorContato2Convenio) {
		this.setorContato2Convenio = setorContato2Convenio;
	}
	public String getTelefone1Convenio() {
		return telefone1Convenio;
	}
	public void setTelefone1Convenio(String telefone1Convenio) {
		this.telefone1Convenio = telefone1Convenio;
	}
	public String getTelefone2Convenio() {
		return telefone2Convenio;
	}
	public void setTelefone2Convenio(String telefone2Convenio) {
		this.telefone2Convenio = telefone2Convenio;
	}
	public String getEmail1Convenio() {
		return email1Convenio;
	}
	public void setEmail1Convenio(String email1Convenio) {
		this.email1Convenio = email1Convenio;
	}
	public String getEmail2Convenio() {
		return email2Convenio;
	}
	public void setEmail2Convenio(String email2Convenio) {
		this.email2Convenio = email2Convenio;
	}
	/**
	 * Getter uses the is- prefix for the boolean, so the property name is solicitarSenhaConvenio.
	 */
	public boolean isSolicitarSenhaConvenio() {
		return solicitarSenhaConvenio;
	}
	public void setSolicitarSenhaConvenio(boolean solicitarSenhaConvenio) {
		this.solicitarSenhaConvenio = solicitarSenhaConvenio;
	}
}
