package br.dordabex.mityba.model;

public class IntoleranciaPaciente {

	private int idGrupoAlimenticio;
	private int idPaciente;

	/**
	 * Método responsável por instanciar um objeto do tipo IntoleranciaPaciente, com os atributos passados por parâmetro.
	 * @param int idGrupoAlimenticio
	 * @param int idPaciente
	 */
	public IntoleranciaPaciente(int idGrupoAlimenticio, int idPaciente) {
		setIdGrupoAlimenticio(idGrupoAlimenticio);
		setIdPaciente(idPaciente);
	}
	public int getIdGrupoAlimenticio() {
		return idGrupoAlimenticio;
	}
	public void setIdGrupoAlimenticio(int idGrupoAlimenticio) {
		this.idGrupoAlimenticio = idGrupoAlimenticio;
	}
	public int getIdPaciente() {
		return idPaciente;
	}
	public void setIdPaciente(int idPaciente) {
		this.idPaciente = idPaciente;
	}
}
