/*
 * Holds one exam's reference data as a mutable bean: an int idExame, an int unidade, a nome, ten
 * pairs of minimo and maximo text bounds, and two observation texts. The single constructor takes
 * all 25 values by position and hands each one to its setter, and each getter returns its field
 * untouched. Nothing here parses, compares or validates a value, so any code that reads the bounds
 * must convert and check them itself.
 */
package br.dordabex.mityba.model;

public class ExameCadastrado {

	private int idExame;
	/**
	 * unidade is held as an int rather than text, and this class never resolves it to anything
	 * else.
	 */
	private int unidade;
	private String nome;
	/**
	 * Bounds are kept as String rather than numbers, so null, an empty string or a value with a
	 * comma as decimal separator is stored exactly as given. Comparing two bounds as strings
	 * orders them by character, not by value: "10" sorts before "9".
	 */
	private String minimo06;
	private String maximo06;
	/**
	 * Each minimo field has a maximo field with the same suffix, but the class keeps no rule
	 * between them: a minimo larger than its maximo is accepted, because the two are never
	 * compared.
	 */
	private String minimo712;
	private String maximo712;
	private String minimo65;
	private String maximo65;
	private String minimoFem;
	private String maximoFem;
	private String minimoMas;
	private String maximoMas;
	private String minimoBaixo;
	private String maximoBaixo;
	private String minimoDesej;
	private String maximoDesej;
	private String minimoLimite;
	private String maximoLimite;
	private String minimoAlto;
	private String maximoAlto;
	private String minimoMtAlto;
	private String maximoMtAlto;
	/**
	 * obsAbaixo and obsAcima are free text with no link in this class to any particular pair of
	 * bounds.
	 */
	private String obsAbaixo;
	private String obsAcima;

	/**
	 * Método responsável por instanciar um objeto do tipo ExameCadastrado, com os atributos passados por parâmetro.
	 * @param int idExame
	 * @param int unidade
	 * @param String nome
	 * @param String minimo06
	 * @param String maximo06
	 * @param String minimo712
	 * @param String maximo712
	 * @param String minimo65
	 * @param String maximo65
	 * @param String minimoFem
	 * @param String maximoFem
	 * @param String minimoMas
	 * @param String maximoMas
	 * @param String minimoBaixo
	 * @param String maximoBaixo
	 * @param String minimoDesej
	 * @param String maximoDesej
	 * @param String minimoLimite
	 * @param String maximoLimite
	 * @param String minimoAlto
	 * @param String maximoAlto
	 * @param String minimoMtAlto
	 * @param String maximoMtAlto
	 * @param String obsAbaixo
	 * @param String obsAcima
	 */
	public ExameCadastrado(int idExame, int unidade, String nome, String minimo06, String maximo06, String minimo712, String maximo712, String minimo65, String maximo65, String minimoFem, String maximoFem, String minimoMas, String maximoMas, String minimoBaixo, String maximoBaixo, String minimoDesej, String maximoDesej, String minimoLimite, String maximoLimite, String minimoAlto, String maximoAlto, String minimoMtAlto, String maximoMtAlto, String obsAbaixo, String obsAcima) {
		// Every argument goes through its setter rather than a direct field write, so a check
		// later added to a setter also runs at construction. 23 of the 25 parameters are String,
		// so swapping two of them, for example minimoAlto and maximoAlto, still compiles and
		// silently stores the pair reversed.
		setIdExame(idExame);
		setUnidade(unidade);
		setNome(nome);
		setMinimo06(minimo06);
		setMaximo06(maximo06);
		setMinimo712(minimo712);
		setMaximo712(maximo712);
		setMinimo65(minimo65);
		setMaximo65(maximo65);
		setMinimoFem(minimoFem);
		setMaximoFem(maximoFem);
		setMinimoMas(minimoMas);
		setMaximoMas(maximoMas);
		setMinimoBaixo(minimoBaixo);
		setMaximoBaixo(maximoBaixo);
		setMinimoDesej(minimoDesej);
		setMaximoDesej(maximoDesej);
		setMinimoLimite(minimoLimite);
		setMaximoLimite(maximoLimite);
		setMinimoAlto(minimoAlto);
		setMaximoAlto(maximoAlto);
		setMinimoMtAlto(minimoMtAlto);
		setMaximoMtAlto(maximoMtAlto);
		setObsAbaixo(obsAbaixo);
		setObsAcima(obsAcima);
	}
	/**
	 * equals and hashCode are not overridden, so two instances with the same idExame count as
	 * different objects in sets and maps; compare getIdExame() values when a match by id is
	 * needed.
	 */
	public int getIdExame() {
		return idExame;
	}
	public void setIdExame(int idExame) {
		this.idExame = idExame;
	}
	public int getUnidade() {
		return unidade;
	}
	public void setUnidade(int unidade) {
		this.unidade = unidade;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	/**
	 * Returns the stored reference itself; String is immutable, so a caller cannot change the
	 * field through the returned value.
	 */
	public String getMinimo06() {
		return minimo06;
	}
	public void setMinimo06(String minimo06) {
		this.minimo06 = minimo06;
	}
	public String getMaximo06() {
		return maximo06;
	}
	public void setMaximo06(String maximo06) {
		this.maximo06 = maximo06;
	}
	public String getMinimo712() {
		return minimo712;
	}
	public void setMinimo712(String minimo712) {
		this.minimo712 = minimo712;
	}
	public String getMaximo712() {
		return maximo712;
	}
	public void setMaximo712(String maximo712) {
		this.maximo712 = maximo712;
	}
	public String getMinimo65() {
		return minimo65;
	}
	public void setMinimo65(String minimo65) {
		this.minimo65 = minimo65;
	}
	public String getMaximo65() {
		return maximo65;
	}
	public void setMaximo65(String maximo65) {
		this.maximo65 = maximo65;
	}
	public String getMinimoFem() {
		return minimoFem;
	}
	public void setMinimoFem(String minimoFem) {
		this.minimoFem = minimoFem;
	}
	public String getMaximoFem() {
		return maximoFem;
	}
	public void setMaximoFem(String maximoFem) {
		this.maximoFem = maximoFem;
	}
	public String getMinimoMas() {
		return minimoMas;
	}
	public void setMinimoMas(String minimoMas) {
		this.minimoMas = minimoMas;
	}
	public String getMaximoMas() {
		return maximoMas;
	}
	public void setMaximoMas(String maximoMas) {
		this.maximoMas = maximoMas;
	}
	public String getMinimoBaixo() {
		return minimoBaixo;
	}
	public void setMinimoBaixo(String minimoBaixo) {
		this.minimoBaixo = minimoBaixo;
	}
	public String getMaximoBaixo() {
		return maximoBaixo;
	}
	public void setMaximoBaixo(String maximoBaixo) {
		this.maximoBaixo = maximoBaixo;
	}
	public String getMinimoDesej() {
		return minimoDesej;
	}
	public void setMinimoDesej(String minimoDesej) {
		this.minimoDesej = minimoDesej;
	}
	public String getMaximoDesej() {
		return maximoDesej;
	}
	public void setMaximoDesej(String maximoDesej) {
		this.maximoDesej = maximoDesej;
	}
	public String getMinimoLimite() {
		return minimoLimite;
	}
	public void setMinimoLimite(String minimoLimite) {
		this.minimoLimite = minimoLimite;
	}
	public String getMaximoLimite() {
		return maximoLimite;
	}
	public void setMaximoLimite(String maximoLimite) {
		this.maximoLimite = maximoLimite;
	}
	public String getMinimoAlto() {
		return minimoAlto;
	}
	public void setMinimoAlto(String minimoAlto) {
		this.minimoAlto = minimoAlto;
	}
	public String getMaximoAlto() {
		return maximoAlto;
	}
	public void setMaximoAlto(String maximoAlto) {
		this.maximoAlto = maximoAlto;
	}
	public String getMinimoMtAlto() {
		return minimoMtAlto;
	}
	public void setMinimoMtAlto(String minimoMtAlto) {
		this.minimoMtAlto = minimoMtAlto;
	}
	public String getMaximoMtAlto() {
		return maximoMtAlto;
	}
	public void setMaximoMtAlto(String maximoMtAlto) {
		this.maximoMtAlto = maximoMtAlto;
	}
	public String getObsAbaixo() {
		return obsAbaixo;
	}
	public void setObsAbaixo(String obsAbaixo) {
		this.obsAbaixo = obsAbaixo;
	}
	public String getObsAcima() {
		return obsAcima;
	}
	public void setObsAcima(String obsAcima) {
		this.obsAcima = obsAcima;
	}
}
