/*
 * Holds one patient history record as a mutable bean: five int ids, six double measurements and
 * seven text fields. The single constructor takes all eighteen values in that fixed order and
 * writes each one through its setter, and the getters return the stored fields as they are. No
 * field is computed from another, so values such as the energy totals are kept exactly as passed,
 * even if they disagree with peso or altura.
 */
package br.dordabex.mityba.model;

public class HistoricoPaciente {

	/**
	 * The four ids after this one are plain ints with no object links. int has no null, so a 0
	 * cannot be told apart from an id that was never meaningfully set, and nothing here checks
	 * that the referenced records exist.
	 */
	private int idHistoricoPaciente;
	private int idConsultaHistoricoPaciente;
	private int idPacienteHistoricoPaciente;
	private int idMotivoHistoricoPaciente;
	private int idAtividadeFisicaHistoricoPaciente;
	/**
	 * The measurements are doubles with no unit or range enforced; 0, negative values and NaN are
	 * all accepted.
	 */
	private double pesoHistoricoPaciente;
	private double pesoMetaHistoricoPaciente;
	private double alturaHistoricoPaciente;
	/**
	 * Nothing keeps this percentage between 0 and 100; a value such as 250.0 is stored as given.
	 */
	private double percentualGorduraHistoricoPaciente;
	/**
	 * The two energy values are independent fields; the class never derives one from the other and
	 * never compares them.
	 */
	private double valorEnergeticoTotalHistoricoPaciente;
	private double valorEnergeticoDietaHistoricoPaciente;
	/**
	 * Pressure is kept as text and never parsed, so whatever format the caller uses is preserved
	 * without any check.
	 */
	private String pressaoArterialHistoricoPaciente;
	/**
	 * Each text topic comes as a pair of Historico and Atual fields. The class keeps the two
	 * fields of a pair independent, so setting one never changes the other; any copying between
	 * them is up to the caller.
	 */
	private String anamneseHistoricoHistoricoPaciente;
	private String anamneseAtualHistoricoPaciente;
	private String examesHistoricoHistoricoPaciente;
	private String examesAtualHistoricoPaciente;
	private String prescricaoHistoricoHistoricoPaciente;
	private String prescricaoAtualHistoricoPaciente;

	/**
	 * Método responsável por instanciar um objeto do tipo HistoricoPaciente, com os atributos passados por parâmetro.
	 * @param int idHistoricoPaciente
	 * @param int idConsultaHistoricoPaciente
	 * @param int idPacienteHistoricoPaciente
	 * @param int idMotivoHistoricoPaciente
	 * @param int idAtividadeFisicaHistoricoPaciente
	 * @param double pesoHistoricoPaciente
	 * @param double pesoMetaHistoricoPaciente
	 * @param double alturaHistoricoPaciente
	 * @param double percentualGorduraHistoricoPaciente
	 * @param double valorEnergeticoTotalHistoricoPaciente
	 * @param double valorEnergeticoDietaHistoricoPaciente
	 * @param String pressaoArterialHistoricoPaciente
	 * @param String anamneseHistoricoHistoricoPaciente
	 * @param String anamneseAtualHistoricoPaciente
	 * @param String examesHistoricoHistoricoPaciente
	 * @param String examesAtualHistoricoPaciente
	 * @param String prescricaoHistoricoHistoricoPaciente
	 * @param String prescricaoAtualHistoricoPaciente
	 */
	public HistoricoPaciente(int idHistoricoPaciente, int idConsultaHistoricoPaciente, int idPacienteHistoricoPaciente, int idMotivoHistoricoPaciente, int idAtividadeFisicaHistoricoPaciente, double pesoHistoricoPaciente, double pesoMetaHistoricoPaciente, double alturaHistoricoPaciente, double percentualGorduraHistoricoPaciente, double valorEnergeticoTotalHistoricoPaciente, double valorEnergeticoDietaHistoricoPaciente, String pressaoArterialHistoricoPaciente, String anamneseHistoricoHistoricoPaciente, String anamneseAtualHistoricoPaciente, String examesHistoricoHistoricoPaciente, String examesAtualHistoricoPaciente, String prescricaoHistoricoHistoricoPaciente, String prescricaoAtualHistoricoPaciente) {
		// Parameters are positional: five ints, then six doubles, then seven Strings. Swapping two
		// of the same type, for example peso and pesoMeta, still compiles and silently stores them
		// reversed. Each value goes through its setter, so a check added to a setter also applies
		// here.
		setIdHistoricoPaciente(idHistoricoPaciente);
		setIdConsultaHistoricoPaciente(idConsultaHistoricoPaciente);
		setIdPacienteHistoricoPaciente(idPacienteHistoricoPaciente);
		setIdMotivoHistoricoPaciente(idMotivoHistoricoPaciente);
		setIdAtividadeFisicaHistoricoPaciente(idAtividadeFisicaHistoricoPaciente);
		setPesoHistoricoPaciente(pesoHistoricoPaciente);
		setPesoMetaHistoricoPaciente(pesoMetaHistoricoPaciente);
		setAlturaHistoricoPaciente(alturaHistoricoPaciente);
		setPercentualGorduraHistoricoPaciente(percentualGorduraHistoricoPaciente);
		setValorEnergeticoTotalHistoricoPaciente(valorEnergeticoTotalHistoricoPaciente);
		setValorEnergeticoDietaHistoricoPaciente(valorEnergeticoDietaHistoricoPaciente);
		setPressaoArterialHistoricoPaciente(pressaoArterialHistoricoPaciente);
		setAnamneseHistoricoHistoricoPaciente(anamneseHistoricoHistoricoPaciente);
		setAnamneseAtualHistoricoPaciente(anamneseAtualHistoricoPaciente);
		setExamesHistoricoHistoricoPaciente(examesHistoricoHistoricoPaciente);
		setExamesAtualHistoricoPaciente(examesAtualHistoricoPaciente);
		setPrescricaoHistoricoHistoricoPaciente(prescricaoHistoricoHistoricoPaciente);
		setPrescricaoAtualHistoricoPaciente(prescricaoAtualHistoricoPaciente);
	}
	/**
	 * equals and hashCode are not overridden, so two records with the same idHistoricoPaciente are
	 * different objects in collections; compare ids explicitly when a match by id is needed.
	 */
	public int getIdHistoricoPaciente() {
		return idHistoricoPaciente;
	}
	public void setIdHistoricoPaciente(int idHistoricoPaciente) {
		this.idHistoricoPaciente = idHistoricoPaciente;
	}
	public int getIdConsultaHistoricoPaciente() {
		return idConsultaHistoricoPaciente;
	}
	public void setIdConsultaHistoricoPaciente(int idConsultaHistoricoPaciente) {
		this.idConsultaHistoricoPaciente = idConsultaHistoricoPaciente;
	}
	public int getIdPacienteHistoricoPaciente() {
		return idPacienteHistoricoPaciente;
	}
	public void setIdPacienteHistoricoPaciente(int idPacienteHistoricoPaciente) {
		this.idPacienteHistoricoPaciente = idPacienteHistoricoPaciente;
	}
	public int getIdMotivoHistoricoPaciente() {
		return idMotivoHistoricoPaciente;
	}
	public void setIdMotivoHistoricoPaciente(int idMotivoHistoricoPaciente) {
		this.idMotivoHistoricoPaciente = idMotivoHistoricoPaciente;
	}
	public int getIdAtividadeFisicaHistoricoPaciente() {
		return idAtividadeFisicaHistoricoPaciente;
	}
	public void setIdAtividadeFisicaHistoricoPaciente(int idAtividadeFisicaHistoricoPaciente) {
		this.idAtividadeFisicaHistoricoPaciente = idAtividadeFisicaHistoricoPaciente;
	}
	/**
	 * The getters return primitive values, so changing the returned number does not change the
	 * record; only the setters change it.
	 */
	public double getPesoHistoricoPaciente() {
		return pesoHistoricoPaciente;
	}
	public void setPesoHistoricoPaciente(double pesoHistoricoPaciente) {
		this.pesoHistoricoPaciente = pesoHistoricoPaciente;
	}
	public double getPesoMetaHistoricoPaciente() {
		return pesoMetaHistoricoPaciente;
	}
	public void setPesoMetaHistoricoPaciente(double pesoMetaHistoricoPaciente) {
		this.pesoMetaHistoricoPaciente = pesoMetaHistoricoPaciente;
	}
	public double getAlturaHistoricoPaciente() {
		return alturaHistoricoPaciente;
	}
	public void setAlturaHistoricoPaciente(double alturaHistoricoPaciente) {
		this.alturaHistoricoPaciente = alturaHistoricoPaciente;
	}
	public double getPercentualGorduraHistoricoPaciente() {
		return percentualGorduraHistoricoPaciente;
	}
	public void setPercentualGorduraHistoricoPaciente(double percentualGorduraHistoricoPaciente) {
		this.percentualGorduraHistoricoPaciente = percentualGorduraHistoricoPaciente;
	}
	public double getValorEnergeticoTotalHistoricoPaciente() {
		return valorEnergeticoTotalHistoricoPaciente;
	}
	public void setValorEnergeticoTotalHistoricoPaciente(double valorEnergeticoTotalHistoricoPaciente) {
		this.valorEnergeticoTotalHistoricoPaciente = valorEnergeticoTotalHistoricoPaciente;
	}
	public double getValorEnergeticoDietaHistoricoPaciente() {
		return valorEnergeticoDietaHistoricoPaciente;
	}
	public void setValorEnergeticoDietaHistoricoPaciente(double valorEnergeticoDietaHistoricoPaciente) {
		this.valorEnergeticoDietaHistoricoPaciente = valorEnergeticoDietaHistoricoPaciente;
	}
	public String getPressaoArterialHistoricoPaciente() {
		return pressaoArterialHistoricoPaciente;
	}
	public void setPressaoArterialHistoricoPaciente(String pressaoArterialHistoricoPaciente) {
		this.pressaoArterialHistoricoPaciente = pressaoArterialHistoricoPaciente;
	}
	public String getAnamneseHistoricoHistoricoPaciente() {
		return anamneseHistoricoHistoricoPaciente;
	}
	public void setAnamneseHistoricoHistoricoPaciente(String anamneseHistoricoHistoricoPaciente) {
		this.anamneseHistoricoHistoricoPaciente = anamneseHistoricoHistoricoPaciente;
	}
	public String getAnamneseAtualHistoricoPaciente() {
		return anamneseAtualHistoricoPaciente;
	}
	public void setAnamneseAtualHistoricoPaciente(String anamneseAtualHistoricoPaciente) {
		this.anamneseAtualHistoricoPaciente = anamneseAtualHistoricoPaciente;
	}
	public String getExamesHistoricoHistoricoPaciente() {
		return examesHistoricoHistoricoPaciente;
	}
	public void setExamesHistoricoHistoricoPaciente(String examesHistoricoHistoricoPaciente) {
		this.examesHistoricoHistoricoPaciente = examesHistoricoHistoricoPaciente;
	}
	public String getExamesAtualHistoricoPaciente() {
		return examesAtualHistoricoPaciente;
	}
	public void setExamesAtualHistoricoPaciente(String examesAtualHistoricoPaciente) {
		this.examesAtualHistoricoPaciente = examesAtualHistoricoPaciente;
	}
	public String getPrescricaoHistoricoHistoricoPaciente() {
		return prescricaoHistoricoHistoricoPaciente;
	}
	public void setPrescricaoHistoricoHistoricoPaciente(String prescricaoHistoricoHistoricoPaciente) {
		this.prescricaoHistoricoHistoricoPaciente = prescricaoHistoricoHistoricoPaciente;
	}
	public String getPrescricaoAtualHistoricoPaciente() {
		return prescricaoAtualHistoricoPaciente;
	}
	public void setPrescricaoAtualHistoricoPaciente(String prescricaoAtualHistoricoPaciente) {
		this.prescricaoAtualHistoricoPaciente = prescricaoAtualHistoricoPaciente;
	}
}
