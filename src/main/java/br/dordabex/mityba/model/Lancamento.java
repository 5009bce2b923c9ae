/*
 * Holds one financial entry as a mutable bean of three int ids, a double value and a date text,
 * all set through the setters by the single constructor.
 */
package br.dordabex.mityba.model;

public class Lancamento {

	private int idFinanceiro;
	/**
	 * The agreement id and the status id are plain ints with no object links; nothing here checks
	 * that they match existing records.
	 */
	private int idConvenioFinanceiro;
	private int idStatusConsultaFinanceiro;
	/**
	 * The value has no sign or range check, so negative amounts and 0 pass through unchanged.
	 */
	private double valorLancamentoFinanceiro;
	/**
	 * The date is kept as text and never parsed. Its format is whatever the caller supplies, and
	 * sorting entries by it orders them by character.
	 */
	private String dataLancamento;

	/**
	 * Método responsável por instanciar um objeto do tipo Lancamento, com os atributos passados por parâmetro.
	 * @param int idFinanceiro
	 * @param int idConvenioFinanceiro
	 * @param int idStatusConsultaFinanceiro
	 * @param double valorLancamentoFinanceiro
	 * @param String dataLancamento
	 */
	public Lancamento(int idFinanceiro, int idConvenioFinanceiro, int idStatusConsultaFinanceiro, double valorLancamentoFinanceiro, String dataLancamento) {
		// Each value goes through its setter, so a rule added to a setter also applies when an
		// entry is built here.
		setIdFinanceiro(idFinanceiro);
		setIdConvenioFinanceiro(idConvenioFinanceiro);
		setIdStatusConsultaFinanceiro(idStatusConsultaFinanceiro);
		setValorLancamentoFinanceiro(valorLancamentoFinanceiro);
		setDataLancamento(dataLancamento);
	}
	public int getIdFinanceiro() {
		return idFinanceiro;
	}
	public void setIdFinanceiro(int idFinanceiro) {
		this.idFinanceiro = idFinanceiro;
	}
	public int getIdConvenioFinanceiro() {
		return idConvenioFinanceiro;
	}
	public void setIdConvenioFinanceiro(int idConvenioFinanceiro) {
		this.idConvenioFinanceiro = idConvenioFinanceiro;
	}
	public int getIdStatusConsultaFinanceiro() {
		return idStatusConsultaFinanceiro;
	}
	public void setIdStatusConsultaFinanceiro(int idStatusConsultaFinanceiro) {
		this.idStatusConsultaFinanceiro = idStatusConsultaFinanceiro;
	}
	public double getValorLancamentoFinanceiro() {
		return valorLancamentoFinanceiro;
	}
	public void setValorLancamentoFinanceiro(double valorLancamentoFinanceiro) {
		this.valorLancamentoFinanceiro = valorLancamentoFinanceiro;
	}
	public String getDataLancamento() {
		return dataLancamento;
	}
	public void setDataLancamento(String dataLancamento) {
		this.dataLancamento = dataLancamento;
	}
}
