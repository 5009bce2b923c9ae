/*
 * Carries one display row for an appointment slot as eight String fields, set once through the
 * constructor's setter calls in parameter order. The agenda servlet gets these from
 * ConsultaDAO.carregaViewPacienteConsulta, skips null results, and forwards the rest to the page
 * in the PacientesConsulta request attribute.
 */
package br.dordabex.mityba.model;

public class ViewPacienteConsulta {

	private String idsConsultaHorario;
	private String horarioConsulta;
	private String nomePaciente;
	private String convenioConsulta;
	private String telefonePaciente;
	/**
	 * eNovo is a String, not a boolean, so whatever text the caller passes is kept as is; the
	 * class compares and converts nothing.
	 */
	private String eNovo;
	private String obsConsulta;
	private String statusConsulta; 
	
	public ViewPacienteConsulta(String idsConsultaHorario, String horarioConsulta, String nomePaciente, 
								String convenioConsulta, String telefonePaciente, String eNovo, 
								String obsConsulta, String statusConsulta) {
		
		setIdsConsultaHorario(idsConsultaHorario);
		setHorarioConsulta(horarioConsulta);
		setNomePaciente(nomePaciente);
		setConvenioConsulta(convenioConsulta);
		setTelefonePaciente(telefonePaciente);
		setENovo(eNovo);
		setObsConsulta(obsConsulta);
		setStatusConsulta(statusConsulta);
	}

	public String getIdsConsultaHorario() {
		return idsConsultaHorario;
	}

	public void setIdsConsultaHorario(String idsConsultaHorario) {
		this.idsConsultaHorario = idsConsultaHorario;
	}

	public String getHorarioConsulta() {
		return horarioConsulta;
	}

	public void setHorarioConsulta(String horarioConsulta) {
		this.horarioConsulta = horarioConsulta;
	}

	public String getNomePaciente() {
		return nomePaciente;
	}

	public void setNomePaciente(String nomePaciente) {
		this.nomePaciente = nomePaciente;
	}

	public String getConvenioConsulta() {
		return convenioConsulta;
	}

	public void setConvenioConsulta(String convenioConsulta) {
		this.convenioConsulta = convenioConsulta;
	}

	public String getTelefonePaciente() {
		return telefonePaciente;
	}

	public void setTelefonePaciente(String telefonePaciente) {
		this.telefonePaciente = telefonePaciente;
	}

	public String getENovo() {
		return eNovo;
	}

	/**
	 * The parameter is named novo, so eNovo is reached without this.; with accessors named
	 * getENovo and setENovo, the bean property name is ENovo, which pages reading it must match.
	 */
	public void setENovo(String novo) {
		eNovo = novo;
	}

	public String getObsConsulta() {
		return obsConsulta;
	}

	public void setObsConsulta(String obsConsulta) {
		this.obsConsulta = obsConsulta;
	}

	public String getStatusConsulta() {
		return statusConsulta;
	}

	public void setStatusConsulta(String statusConsulta) {
		this.statusConsulta = statusConsulta;
	}
	
	
	
	
}
