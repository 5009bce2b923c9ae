/*
 * Holds 23 in-memory lists, one per model type, each exposed through a getter and setter pair with
 * no other logic. There is no constructor, so every list stays null until its setter runs, and a
 * getter called first returns null. The getters hand back the stored Vector itself and the setters
 * keep the reference they receive, so the caller and this object share one list, and an add made
 * through either is seen by both.
 */
package br.dordabex.mityba.util;

import br.dordabex.mityba.model.Alimento;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.Convenio;
import br.dordabex.mityba.model.DiarioAlimentacaoPaciente;
import br.dordabex.mityba.model.DietaApoio;
import br.dordabex.mityba.model.Endereco;
import br.dordabex.mityba.model.ExameCadastrado;
import br.dordabex.mityba.model.GrupoAlimenticio;
import br.dordabex.mityba.model.HistoricoPaciente;
import br.dordabex.mityba.model.HistoricoPorcao;
import br.dordabex.mityba.model.HorarioConsulta;
import br.dordabex.mityba.model.IntervaloHorarioConsulta;
import br.dordabex.mityba.model.IntoleranciaPaciente;
import br.dordabex.mityba.model.Lancamento;
import br.dordabex.mityba.model.Medicamento;
import br.dordabex.mityba.model.Mensagem;
import br.dordabex.mityba.model.NomeGenerico;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.model.Profissao;
import br.dordabex.mityba.model.UnidadeExame;
import br.dordabex.mityba.model.Usuario;
import br.dordabex.mityba.model.ViewPacienteConsulta;

import java.util.Vector;

/**
 * Vector locks each single method call, but a loop over one of these lists while another thread
 * changes it can still make the iterator throw ConcurrentModificationException. Holding the
 * Vector's own monitor around the loop keeps its other synchronized calls out for that time.
 */
public class ControlePrincipal {

	/**
	 * Field names do not always echo their element types; financeiros, for one, holds Lancamento
	 * objects.
	 */
	private Vector<ExameCadastrado> examesCadastrados;
	private Vector<AuditLog> auditLog;
	private Vector<Endereco> enderecos;
	private Vector<Paciente> pacientes;
	private Vector<Profissao> profissoes;
	private Vector<Mensagem> mensagens;
	private Vector<Usuario> usuarios;
	private Vector<Convenio> convenios;
	private Vector<UnidadeExame> unidadesExame;
	private Vector<Medicamento> medicamentos;
	private Vector<NomeGenerico> nomesGenericos;
	private Vector<GrupoAlimenticio> gruposAlimenticios;
	private Vector<HorarioConsulta> horariosConsulta;
	private Vector<Consulta> consultas;
	private Vector<Lancamento> financeiros;
	private Vector<ViewPacienteConsulta> viewPacienteConsultas;
	private Vector<DietaApoio> dietasApoio;
	private Vector<IntervaloHorarioConsulta> intervalosConsulta;
	private Vector<DiarioAlimentacaoPaciente> diariosAlimentacao;
	private Vector<IntoleranciaPaciente> intoleranciasPaciente;
	private Vector<HistoricoPorcao> historicoPorcoes;
	private Vector<HistoricoPaciente> historicoPacientes;
	private Vector<Alimento> alimentos;

	/**
	 * Returns the live list, not a copy; removing from it also removes from what every later call
	 * returns.
	 */
	public Vector<IntervaloHorarioConsulta> getIntervalosConsulta() {
		return intervalosConsulta;
	}

	/**
	 * Replaces the whole list. The previous Vector is no longer reached through this object,
	 * though any caller still holding it keeps it. Passing null is accepted, and the getter then
	 * returns null.
	 */
	public void setIntervalosConsulta(Vector<IntervaloHorarioConsulta> intervalosConsulta) {
		this.intervalosConsulta = intervalosConsulta;
	}

	public Vector<ViewPacienteConsulta> getViewPacienteConsultas() {
		return viewPacienteConsultas;
	}

	public void setViewPacienteConsultas(
			Vector<ViewPacienteConsulta> viewPacienteConsultas) {
		this.viewPacienteConsultas = viewPacienteConsultas;
	}

	public Vector<Consulta> getConsultas() {
		return consultas;
	}

	public void setConsultas(Vector<Consulta> consultas) {
		this.consultas = consultas;
	}

	public Vector<Lancamento> getFinanceiros() {
		return financeiros;
	}

	public void setFinanceiros(Vector<Lancamento> financeiros) {
		this.financeiros = financeiros;
	}

	public Vector<HorarioConsulta> getHorariosConsulta() {
		return horariosConsulta;
	}

	public void setHorariosConsulta(Vector<HorarioConsulta> horariosConsulta) {
		this.horariosConsulta = horariosConsulta;
	}

	public Vector<GrupoAlimenticio> getGruposAlimenticios() {
		return gruposAlimenticios;
	}

	public void setGruposAlimenticios(
			Vector<GrupoAlimenticio> gruposAlimenticios) {
		this.gruposAlimenticios = gruposAlimenticios;
	}

	public Vector<Alimento> getAlimentos() {
		return alimentos;
	}

	public void setAlimentos(Vector<Alimento> alimentos) {
		this.alimentos = alimentos;
	}

	public Vector<Medicamento> getMedicamentos() {
		return medicamentos;
	}

	public void setMedicamentos(Vector<Medicamento> medicamentos) {
		this.medicamentos = medicamentos;
	}

	public Vector<NomeGenerico> getNomesGenericos() {
		return nomesGenericos;
	}

	public void setNomesGenericos(Vector<NomeGenerico> nomesGenericos) {
		this.nomesGenericos = nomesGenericos;
	}

	public Vector<UnidadeExame> getUnidadesExame() {
		return unidadesExame;
	}

	public void setUnidadesExame(Vector<UnidadeExame> unidadesExame) {
		this.unidadesExame = unidadesExame;
	}

	public Vector<Convenio> getConvenios() {
		return convenios;
	}

	public void setConvenios(Vector<Convenio> convenios) {
		this.convenios = convenios;
	}

	public Vector<Usuario> getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(Vector<Usuario> usuarios) {
		this.usuarios = usuarios;
	}

	public Vector<Endereco> getEnderecos() {
		return enderecos;
	}

	public void setEnderecos(Vector<Endereco> enderecos) {
		this.enderecos = enderecos;
	}

	public Vector<ExameCadastrado> getExamesCadastrados() {
		return examesCadastrados;
	}

	public void setExamesCadastrados(Vector<ExameCadastrado> examesCadastrados) {
		this.examesCadastrados = examesCadastrados;
	}

	public Vector<AuditLog> getAuditLog() {
		return auditLog;
	}

	public void setAuditLog(Vector<AuditLog> auditLog) {
		this.auditLog = auditLog;
	}

	public Vector<Paciente> getPacientes() {
		return pacientes;
	}

	public void setPacientes(Vector<Paciente> pacientes) {
		this.pacientes = pacientes;
	}

	public Vector<Profissao> getProfissoes() {
		return profissoes;
	}

	public void setProfissoes(Vector<Profissao> profissoes) {
		this.profissoes = profissoes;
	}

	public Vector<Mensagem> getMensagens() {
		return mensagens;
	}

	public void setMensagens(Vector<Mensagem> mensagens) {
		this.mensagens = mensagens;
	}

	public Vector<DietaApoio> getDietasApoio() {
		return dietasApoio;
	}

	public void setDietasApoio(Vector<DietaApoio> dietasApoio) {
		this.dietasApoio = dietasApoio;
	}

	public Vector<DiarioAlimentacaoPaciente> getDiariosAlimentacao() {
		return diariosAlimentacao;
	}

	public void setDiariosAlimentacao(
			Vector<DiarioAlimentacaoPaciente> diariosAlimentacao) {
		this.diariosAlimentacao = diariosAlimentacao;
	}

	public Vector<IntoleranciaPaciente> getIntoleranciasPaciente() {
		return intoleranciasPaciente;
	}

	/**
	 * Returns null until setHistoricoPorcoes has run.
	 */
	public Vector<HistoricoPorcao> getHistoricoPorcoes() {
		return historicoPorcoes;
	}

	/**
	 * Returns null until setHistoricoPacientes has run.
	 */
	public Vector<HistoricoPaciente> getHistoricoPacientes() {
		return historicoPacientes;
	}

	public void setIntoleranciasPaciente(
			Vector<IntoleranciaPaciente> intoleranciasPaciente) {
		this.intoleranciasPaciente = intoleranciasPaciente;
	}

	/**
	 * Stores the given reference; a later call replaces it instead of merging the two lists.
	 */
	public void setHistoricoPorcoes(Vector<HistoricoPorcao> historicoPorcoes) {
		this.historicoPorcoes = historicoPorcoes;
	}

	/**
	 * Like the other setters, it keeps the caller's Vector, so later changes the caller makes to
	 * it show up here.
	 */
	public void setHistoricoPacientes(
			Vector<HistoricoPaciente> historicoPacientes) {
		this.historicoPacientes = historicoPacientes;
	}
	
	

}
