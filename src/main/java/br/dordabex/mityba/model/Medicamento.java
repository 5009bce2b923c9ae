/*
 * Holds one medication's reference data as a mutable bean: an int id plus twelve free-text fields.
 * The constructor takes all thirteen values in declaration order and writes each one through its
 * setter, and each getter returns the stored reference. No text is trimmed, parsed or required, so
 * null and empty strings are kept exactly as passed.
 */
package br.dordabex.mityba.model;

public class Medicamento {

	/**
	 * The id is the only field that is not text. equals and hashCode are not overridden, so two
	 * objects with the same id remain distinct in collections.
	 */
	private int idMedicamento;
	/**
	 * The commercial name and the active ingredient are independent fields, and nothing here
	 * enforces that either one is unique or present; a lookup by either one has to be done by the
	 * caller.
	 */
	private String nomeComercialMedicamento;
	private String principioAtivoMedicamento;
	private String indicacaoMedicamento;
	/**
	 * The indication and the contraindication are both plain text with nothing linking or
	 * comparing them, so the class cannot detect when one contradicts the other.
	 */
	private String contraIndicacaoMedicamento;
	private String instrucoesIngestaoMedicamento;
	private String efeitosColateraisMedicamento;
	private String alteracoesSanguineasMedicamento;
	private String cuidadosGestacaoMedicamento;
	private String interacaoDietaMedicamento;
	private String precaucoesMedicamento;
	private String alteracoesDiversasMedicamento;
	private String outrasOrientacoesMedicamento;

	/**
	 * Método responsável por instanciar um objeto do tipo Medicamento, com os atributos passados por parâmetro.
	 * @param int idMedicamento
	 * @param String nomeComercialMedicamento
	 * @param String principioAtivoMedicamento
	 * @param String indicacaoMedicamento
	 * @param String contraIndicacaoMedicamento
	 * @param String instrucoesIngestaoMedicamento
	 * @param String efeitosColateraisMedicamento
	 * @param String alteracoesSanguineasMedicamento
	 * @param String cuidadosGestacaoMedicamento
	 * @param String interacaoDietaMedicamento
	 * @param String precaucoesMedicamento
	 * @param String alteracoesDiversasMedicamento
	 * @param String outrasOrientacoesMedicamento
	 */
	public Medicamento(int idMedicamento, String nomeComercialMedicamento, String principioAtivoMedicamento, String indicacaoMedicamento, String contraIndicacaoMedicamento, String instrucoesIngestaoMedicamento, String efeitosColateraisMedicamento, String alteracoesSanguineasMedicamento, String cuidadosGestacaoMedicamento, String interacaoDietaMedicamento, String precaucoesMedicamento, String alteracoesDiversasMedicamento, String outrasOrientacoesMedicamento) {
		// Twelve String parameters come in a row, so swapping two of them, for example indicacao
		// and contraIndicacao, still compiles without warning and stores them reversed. Call sites
		// must follow the declaration order exactly. Each value goes through its setter, so a
		// check added to a setter also runs here.
		setIdMedicamento(idMedicamento);
		setNomeComercialMedicamento(nomeComercialMedicamento);
		setPrincipioAtivoMedicamento(principioAtivoMedicamento);
		setIndicacaoMedicamento(indicacaoMedicamento);
		setContraIndicacaoMedicamento(contraIndicacaoMedicamento);
		setInstrucoesIngestaoMedicamento(instrucoesIngestaoMedicamento);
		setEfeitosColateraisMedicamento(efeitosColateraisMedicamento);
		setAlteracoesSanguineasMedicamento(alteracoesSanguineasMedicamento);
		setCuidadosGestacaoMedicamento(cuidadosGestacaoMedicamento);
		setInteracaoDietaMedicamento(interacaoDietaMedicamento);
		setPrecaucoesMedicamento(precaucoesMedicamento);
		setAlteracoesDiversasMedicamento(alteracoesDiversasMedicamento);
		setOutrasOrientacoesMedicamento(outrasOrientacoesMedicamento);
	}
	public int getIdMedicamento() {
		return idMedicamento;
	}
	public void setIdMedicamento(int idMedicamento) {
		this.idMedicamento = idMedicamento;
	}
	/**
	 * Returns the stored String itself; String is immutable, so the field cannot be changed
	 * through the returned value, only through the setter.
	 */
	public String getNomeComercialMedicamento() {
		return nomeComercialMedicamento;
	}
	public void setNomeComercialMedicamento(String nomeComercialMedicamento) {
		this.nomeComercialMedicamento = nomeComercialMedicamento;
	}
	public String getPrincipioAtivoMedicamento() {
		return principioAtivoMedicamento;
	}
	public void setPrincipioAtivoMedicamento(String principioAtivoMedicamento) {
		this.principioAtivoMedicamento = principioAtivoMedicamento;
	}
	public String getIndicacaoMedicamento() {
		return indicacaoMedicamento;
	}
	public void setIndicacaoMedicamento(String indicacaoMedicamento) {
		this.indicacaoMedicamento = indicacaoMedicamento;
	}
	public String getContraIndicacaoMedicamento() {
		return contraIndicacaoMedicamento;
	}
	public void setContraIndicacaoMedicamento(String contraIndicacaoMedicamento) {
		this.contraIndicacaoMedicamento = contraIndicacaoMedicamento;
	}
	public String getInstrucoesIngestaoMedicamento() {
		return instrucoesIngestaoMedicamento;
	}
	public void setInstrucoesIngestaoMedicamento(String instrucoesIngestaoMedicamento) {
		this.instrucoesIngestaoMedicamento = instrucoesIngestaoMedicamento;
	}
	public String getEfeitosColateraisMedicamento() {
		return efeitosColateraisMedicamento;
	}
	public void setEfeitosColateraisMedicamento(String efeitosColateraisMedicamento) {
		this.efeitosColateraisMedicamento = efeitosColateraisMedicamento;
	}
	public String getAlteracoesSanguineasMedicamento() {
		return alteracoesSanguineasMedicamento;
	}
	public void setAlteracoesSanguineasMedicamento(String alteracoesSanguineasMedicamento) {
		this.alteracoesSanguineasMedicamento = alteracoesSanguineasMedicamento;
	}
	public String getCuidadosGestacaoMedicamento() {
		return cuidadosGestacaoMedicamento;
	}
	public void setCuidadosGestacaoMedicamento(String cuidadosGestacaoMedicamento) {
		this.cuidadosGestacaoMedicamento = cuidadosGestacaoMedicamento;
	}
	public String getInteracaoDietaMedicamento() {
		return interacaoDietaMedicamento;
	}
	public void setInteracaoDietaMedicamento(String interacaoDietaMedicamento) {
		this.interacaoDietaMedicamento = interacaoDietaMedicamento;
	}
	public String getPrecaucoesMedicamento() {
		return precaucoesMedicamento;
	}
	public void setPrecaucoesMedicamento(String precaucoesMedicamento) {
		this.precaucoesMedicamento = precaucoesMedicamento;
	}
	public String getAlteracoesDiversasMedicamento() {
		return alteracoesDiversasMedicamento;
	}
	public void setAlteracoesDiversasMedicamento(String alteracoesDiversasMedicamento) {
		this.alteracoesDiversasMedicamento = alteracoesDiversasMedicamento;
	}
	public String getOutrasOrientacoesMedicamento() {
		return outrasOrientacoesMedicamento;
	}
	public void setOutrasOrientacoesMedicamento(String outrasOrientacoesMedicamento) {
		this.outrasOrientacoesMedicamento = outrasOrientacoesMedicamento;
	}
}
