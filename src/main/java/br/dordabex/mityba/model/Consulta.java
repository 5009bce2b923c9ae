/*
 * Mutable holder for one consulta, referring by id to its horario, convenio, paciente, usuario and
 * status. It also carries a first-consulta flag, an observation and a date kept as text. All
 * fields are set through the constructor and exposed through plain getters and setters.
 */
package br.dordabex.mityba.model;

public class Consulta {

	private int idConsulta;
	private int idHorarioConsulta;
	private int idConvenioConsulta;
	private int idPacienteConsulta;
	private int idUsuarioConsulta;
	private int idStatusConsulta;
	private boolean ePrimeiraConsulta;
	/**
	 * The date is stored as a String with no parsing or validation, so its format is whatever the
	 * caller supplies.
	 */
	private String dataConsulta;
	private String obsConsulta;
	
	/**
	 * The parameter order puts obsConsulta before dataConsulta, the reverse of the field
	 * declarations. Both are Strings, so swapping them at a call site still compiles.
	 */
	public Consulta(int idConsulta, int idHorarioConsulta, int idConvenioConsulta, int idPacienteConsulta, int idUsuarioConsulta, int idStatusConsulta, boolean ePrimeiraConsulta, String obsConsulta, String dataConsulta) {
		setIdConsulta(idConsulta);
		setIdHorarioConsulta(idHorarioConsulta);
		setIdConvenioConsulta(idConvenioConsulta);
		setIdStatusConsulta(idStatusConsulta);
		setEPrimeiraConsulta(ePrimeiraConsulta);
		setObsConsulta(obsConsulta);
		setDataConsulta(dataConsulta);
		setIdPacienteConsulta(idPacienteConsulta);
		setIdUsuarioConsulta(idUsuarioConsulta);
	}
	public String getDataConsulta() {
		return dataConsulta;
	}
	public void setDataConsulta(String dataConsulta) {
		this.dataConsulta = dataConsulta;
	}
	
	public int getIdConsulta() {
		return idConsulta;
	}

	public void setIdConsulta(int idConsulta) {
		this.idConsulta = idConsulta;
	}

	public int getIdHorarioConsulta() {
		return idHorarioConsulta;
	}

	public void setIdHorarioConsulta(int idHorarioConsulta) {
		this.idHorarioConsulta = idHorarioConsulta;
	}

	public int getIdConvenioConsulta() {
		return idConvenioConsulta;
	}

	public void setIdConvenioConsulta(int idConvenioConsulta) {
		this.idConvenioConsulta = idConvenioConsulta;
	}

	public int getIdPacienteConsulta() {
		return idPacienteConsulta;
	}

	public void setIdPacienteConsulta(int idPacienteConsulta) {
		this.idPacienteConsulta = idPacienteConsulta;
	}

	public int getIdUsuarioConsulta() {
		return idUsuarioConsulta;
	}

	public void setIdUsuarioConsulta(int idUsuarioConsulta) {
		this.idUsuarioConsulta = idUsuarioConsulta;
	}

	public int getIdStatusConsulta() {
		return idStatusConsulta;
	}

	public void setIdStatusConsulta(int idStatusConsulta) {
		this.idStatusConsulta = idStatusConsulta;
	}

	/**
	 * The accessor pair for ePrimeiraConsulta is named isEPrimeiraConsulta / setEPrimeiraConsulta,
	 * and bean-style tooling sees the property under those names.
	 */
	public boolean isEPrimeiraConsulta() {
		return ePrimeiraConsulta;
	}

	public void setEPrimeiraConsulta(boolean primeiraConsulta) {
		ePrimeiraConsulta = primeiraConsulta;
	}

	public String getObsConsulta() {
		return obsConsulta;
	}

	public void setObsConsulta(String obsConsulta) {
		this.obsConsulta = obsConsulta;
	}
}
