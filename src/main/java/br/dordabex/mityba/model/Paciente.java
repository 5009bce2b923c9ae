/*
 * Carries one patient's registration data: four integer fields (own id, profession id, health-plan
 * id and an indication code) and nineteen text fields for personal data, address, phones, e-mail
 * and access. Two constructors fill it, a blank one and a full one that takes every field in
 * declaration order, and each getter and setter just reads or writes its field with no validation.
 */
package br.dordabex.mityba.model;

public class Paciente {

	private int idPaciente;
	private int idProfissao;
	private int idConvenio;
	/**
	 * Integer code, separate from descrIndicacao, which holds text; the class keeps no link
	 * between the two, so a caller must set both.
	 */
	private int indicacao;
	private String nome;
	/**
	 * Birth date and age are both Strings set independently; nothing here derives idade from
	 * dtNasc or checks that they agree.
	 */
	private String dtNasc;
	private String idade;
	private String sexo;
	/**
	 * Active flag kept as text, not boolean; the blank constructor leaves it as an empty string,
	 * not any particular flag value.
	 */
	private String ativo;
	private String estadoCivil;
	/**
	 * Postal code, address number and phones are Strings, so leading zeros and punctuation are
	 * kept exactly as supplied.
	 */
	private String cep;
	private String logradouro;
	private String numEndereco;
	private String complemento;
	private String bairro;
	private String cidade;
	private String uf;
	private String foneRes;
	private String foneCom;
	private String foneCel;
	private String email;
	private String descrIndicacao;
	/**
	 * Text value separate from email; the class attaches no meaning to it and stores it as given.
	 */
	private String acessoEmail;

	/**
	 * Método responsável por instanciar um objeto do tipo Paciente vazio, com os campos de texto em branco.
	 */
	public Paciente() {
		// Only the nineteen String fields are set to empty strings, so getters on a blank patient
		// return "" instead of null; the four int fields keep Java's default of 0, so a blank
		// patient has idPaciente 0.
		setNome("");
		setDtNasc("");
		setIdade("");
		setSexo("");
		setAtivo("");
		setEstadoCivil("");
		setCep("");
		setLogradouro("");
		setNumEndereco("");
		setComplemento("");
		setBairro("");
		setCidade("");
		setUf("");
		setFoneRes("");
		setFoneCom("");
		setFoneCel("");
		setEmail("");
		setDescrIndicacao("");
		setAcessoEmail("");
	}

	/**
	 * Método responsável por instanciar um objeto do tipo Paciente, com os atributos passados por parâmetro.
	 * @param int idPaciente
	 * @param int idProfissao
	 * @param int idConvenio
	 * @param int indicacao
	 * @param String nome
	 * @param String dtNasc
	 * @param String idade
	 * @param String sexo
	 * @param String ativo
	 * @param String estadoCivil
	 * @param String cep
	 * @param String logradouro
	 * @param String numEndereco
	 * @param String complemento
	 * @param String bairro
	 * @param String cidade
	 * @param String uf
	 * @param String foneRes
	 * @param String foneCom
	 * @param String foneCel
	 * @param String email
	 * @param String descrIndicacao
	 * @param String acessoEmail
	 */
	public Paciente(int idPaciente, int idProfissao, int idConvenio, int indicacao, String nome, String dtNasc, String idade, String sexo, String ativo, String estadoCivil, String cep, String logradouro, String numEndereco, String complemento, String bairro, String cidade, String uf, String foneRes, String foneCom, String foneCel, String email, String descrIndicacao, String acessoEmail) {
		// Arguments are assigned through the setters in parameter order; with 23 parameters, many
		// of them adjacent Strings, swapping two arguments at a call site still compiles, so
		// callers must keep this order.
		setIdPaciente(idPaciente);
		setIdProfissao(idProfissao);
		setIdConvenio(idConvenio);
		setIndicacao(indicacao);
		// Unlike the blank constructor, this one stores null Strings as passed, so getters may
		// return null here.
		setNome(nome);
		setDtNasc(dtNasc);
		setIdade(idade);
		setSexo(sexo);
		setAtivo(ativo);
		setEstadoCivil(estadoCivil);
		setCep(cep);
		setLogradouro(logradouro);
		setNumEndereco(numEndereco);
		setComplemento(complemento);
		setBairro(bairro);
		setCidade(cidade);
		setUf(uf);
		setFoneRes(foneRes);
		setFoneCom(foneCom);
		setFoneCel(foneCel);
		setEmail(email);
		setDescrIndicacao(descrIndicacao);
		setAcessoEmail(acessoEmail);
	}
	public int getIdPaciente() {
		return idPaciente;
	}
	public void setIdPaciente(int idPaciente) {
		this.idPaciente = idPaciente;
	}
	public int getIdProfissao() {
		return idProfissao;
	}
	public void setIdProfissao(int idProfissao) {
		this.idProfissao = idProfissao;
	}
	public int getIdConvenio() {
		return idConvenio;
	}
	public void setIdConvenio(int idConvenio) {
		this.idConvenio = idConvenio;
	}
	public int getIndicacao() {
		return indicacao;
	}
	public void setIndicacao(int indicacao) {
		this.indicacao = indicacao;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getDtNasc() {
		return dtNasc;
	}
	public void setDtNasc(String dtNasc) {
		this.dtNasc = dtNasc;
	}
	public String getIdade() {
		return idade;
	}
	public void setIdade(String idade) {
		this.idade = idade;
	}
	public String getSexo() {
		return sexo;
	}
	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	public String getAtivo() {
		return ativo;
	}
	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}
	public String getEstadoCivil() {
		return estadoCivil;
	}
	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}
	public String getCep() {
		return cep;
	}
	public void setCep(String cep) {
		this.cep = cep;
	}
	public String getLogradouro() {
		return logradouro;
	}
	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}
	public String getNumEndereco() {
		return numEndereco;
	}
	public void setNumEndereco(String numEndereco) {
		this.numEndereco = numEndereco;
	}
	public String getComplemento() {
		return complemento;
	}
	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}
	public String getBairro() {
		return bairro;
	}
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}
	public String getCidade() {
		return cidade;
	}
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public String getFoneRes() {
		return foneRes;
	}
	public void setFoneRes(String foneRes) {
		this.foneRes = foneRes;
	}
	public String getFoneCom() {
		return foneCom;
	}
	public void setFoneCom(String foneCom) {
		this.foneCom = foneCom;
	}
	public String getFoneCel() {
		return foneCel;
	}
	public void setFoneCel(String foneCel) {
		this.foneCel = foneCel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getDescrIndicacao() {
		return descrIndicacao;
	}
	public void setDescrIndicacao(String descrIndicacao) {
		this.descrIndicacao = descrIndicacao;
	}
	public String getAcessoEmail() {
		return acessoEmail;
	}
	public void setAcessoEmail(String acessoEmail) {
		this.acessoEmail = acessoEmail;
	}
}
