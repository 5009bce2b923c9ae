/*
 * Runs a step-by-step nutrition consultation over HTTP. The "service" request parameter selects a
 * handler, and only users whose session holds "Usuario" get that far. Each handler builds a fresh
 * ControlePrincipal, fills it through static GerenteConsulta* lookups, reads the results back
 * through its getters, and forwards to a JSP. The steps share state through HttpSession
 * attributes. "atenderConsulta" must run first, because it clears the previous consultation's keys
 * and stores CodPaciente and CodConsulta, which later steps parse as numbers. The final step saves
 * a HistoricoPaciente, marks the Consulta as attended and records a Lancamento.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaAlimento;
import br.dordabex.mityba.controller.GerenteConsultaConsulta;
import br.dordabex.mityba.controller.GerenteConsultaConvenio;
import br.dordabex.mityba.controller.GerenteConsultaDiarioAlimentacao;
import br.dordabex.mityba.controller.GerenteConsultaExameCadastrado;
import br.dordabex.mityba.controller.GerenteConsultaGrupoAlimenticio;
import br.dordabex.mityba.controller.GerenteConsultaHistoricoPaciente;
import br.dordabex.mityba.controller.GerenteConsultaIntoleranciaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaProfissao;
import br.dordabex.mityba.dao.ConsultaDAO;
import br.dordabex.mityba.dao.HistoricoPacienteDAO;
import br.dordabex.mityba.dao.IntoleranciaPacienteDAO;
import br.dordabex.mityba.dao.LancamentoDAO;
import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.Convenio;
import br.dordabex.mityba.model.DiarioAlimentacaoPaciente;
import br.dordabex.mityba.model.ExameCadastrado;
import br.dordabex.mityba.model.GrupoAlimenticio;
import br.dordabex.mityba.model.HistoricoPaciente;
import br.dordabex.mityba.model.IntoleranciaPaciente;
import br.dordabex.mityba.model.Lancamento;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

//////////////////////////////////////////////////
//	Classe Servlet de Consultas		//
//////////////////////////////////////////////////
public class ServletConsulta extends HttpServlet implements Servlet {
	
	/**
	 * HttpServlet is Serializable, so this fixed value identifies the serialized form of the
	 * servlet class.
	 */
	static final long serialVersionUID = 1546465L;

	/**
	 * Overrides service itself, so GET, POST and any other method all reach this dispatcher
	 * instead of doGet or doPost. A matched handler forwards on its own; only the error path
	 * forwards from here at the end.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		
		// Collects error messages during dispatch; they are shown only if at least one was added.
		Vector<String> tErro = new Vector<String>();

		// Verificando a existencia de um objeto de sessao
		HttpSession session = pReq.getSession(false);
		// getSession(false) never creates a session, so a first visit yields null here and is
		// treated like a session without the "Usuario" login attribute.
		if (session == null || session.getAttribute("Usuario") == null) {
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} else {
			// Capturando a acao a ser executada
			String service = pReq.getParameter("service");
			// A missing or empty "service" parameter adds an error instead of dispatching, so the
			// home page is shown with the message.
			if ((service != null) && (!service.equals("")))
			{
				// Each value is compared with equals and the first match wins. Most handlers read
				// session attributes written by earlier steps, so they only work after the steps
				// that fill CodPaciente, Peso, Sexo and the others.
				if (service.equals("atenderConsulta")) acaoRealizarConsulta(pReq,pResp,session);
				else if (service.equals("avancarPrincipal")) acaoAvancarPrincipal(pReq,pResp,session);
				else if (service.equals("avancarAnamnese")) acaoAvancarAnamnese(pReq,pResp,session);
				else if (service.equals("avancarExames")) acaoAvancarExames(pReq,pResp,session);
				else if (service.equals("avancarDieta")) acaoAvancarDieta(pReq,pResp,session);
				else if (service.equals("avancarGraficos")) acaoAvancarGraficos(pReq,pResp,session);
				else if (service.equals("avancarSite")) acaoAvancarSite(pReq,pResp,session);
				else if (service.equals("voltarAnamnese")) acaoVoltarAnamnese(pReq,pResp,session);
				else if (service.equals("voltarExames")) acaoVoltarExames(pReq,pResp,session);
				else if (service.equals("concluirPrescricao")) acaoConcluirPrescricao(pReq,pResp,session);
				else if (service.equals("calcular")) acaoCalcular(pReq,pResp,session);
				else if (service.equals("confirmarMedicamento")) acaoConfirmarMedicamento(pReq,pResp,session);
				else if (service.equals("confirmarMedicamentoPrescricao")) acaoConfirmarMedicamentoPrescricao(pReq,pResp,session);
				else if (service.equals("mudaExame")) acaoMudaExame(pReq,pResp,session);
				else if (service.equals("infoExame")) acaoInfoExame(pReq,pResp,session);
				else if (service.equals("confirmarExame")) acaoConfirmarExame(pReq,pResp,session);
				else if (service.equals("valorEnergeticoDieta")) acaoCalcularValorEnergeticoDieta(pReq,pResp,session);
				else if (service.equals("adicionarIntolerancia")) acaoAdicionarIntolerancia(pReq,pResp,session);
				else if (service.equals("removerIntolerancia")) acaoExcluirIntolerancia(pReq,pResp,session);
				else if (service.equals("removerIntolerancia")) acaoExcluirIntolerancia(pReq,pResp,session);
				else if (service.equals("gerarGrafico")) acaoGerarGrafico(pReq,pResp,session);
				else if (service.equals("impressaoPrescricao")) acaoImpressaoPrescricao(pReq,pResp,session);
				else if (service.equals("impressaoDeclaracao")) acaoImpressaoDeclaracao(pReq,pResp,session);
				else if (service.equals("voltaTela")) ativarPagina(pReq,pResp,"/PaginaInicial.jsp");
			} else tErro.add("Informar a ação a ser executada\n");
		}
		// Successful handlers add no errors, so this forward only runs on the login or
		// missing-action paths and never follows a forward that already happened.
		if (tErro.size() > 0) mostrarErro(pReq,pResp,tErro,"/PaginaInicial.jsp");
	}
	
//////////////////////////////////////////////////
//	AUXILIARES		//
//////////////////////////////////////////////////
	// Ativando a pagina para exibicao dos erros
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp,Vector<String> pErro, String pPag) throws ServletException, IOException {
		// Puts the message vector in the request under "Erros" before forwarding, so the target
		// page can render it in the same request.
		pReq.setAttribute("Erros",pErro);
		ativarPagina(pReq,pResp,pPag);
	}
	
	// Ativando a proxima pagina
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		// Paths passed in start with "/", which the ServletContext resolves against the web
		// application root.
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		// A forward keeps the same request, so every attribute set by the handlers is visible to
		// the JSP. It must happen before the response is committed.
		tDespachante.forward(pReq,pResp);
	}
	
	// Realizando uma consulta
	private void acaoRealizarConsulta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Removendo todos os atributos
		session.removeAttribute("CodConsulta");
		// Starts a consultation by removing the session keys a previous consultation may have
		// left, so old anamnesis, exam and prescription text is not carried into this patient's
		// record. It then reloads the patient, profession and latest history.
		session.removeAttribute("CodPaciente");
		session.removeAttribute("CodMotivacao");
		session.removeAttribute("CodAtividade");
		session.removeAttribute("Pressao");
		session.removeAttribute("AnamneseHistorico");
		session.removeAttribute("AnamneseAtual");
		session.removeAttribute("ExamesHistorico");
		session.removeAttribute("ExamesAtual");
		session.removeAttribute("PrescricaoHistorico");
		session.removeAttribute("PrescricaoAtual");
		session.removeAttribute("Nome");
		session.removeAttribute("Sexo");
		session.removeAttribute("Nascimento");
		session.removeAttribute("Profissao");
		session.removeAttribute("Profissao");
		session.removeAttribute("Peso");
		session.removeAttribute("PesoMeta");
		session.removeAttribute("Altura");
		session.removeAttribute("PercentualGordura");
		session.removeAttribute("ValorEnergeticoTotal");
		session.removeAttribute("ValorEnergeticoDieta");
		
		// ControlePrincipal works here as a result holder: each GerenteConsulta* call fills one of
		// its collections, which the following getter reads.
		ControlePrincipal controle = new ControlePrincipal();
		Vector<HistoricoPaciente> historico = null;
		Paciente paciente = null;
		Consulta consulta = null;
		HistoricoPaciente ultHistorico = null;
		// CodConsulta is read as a request attribute, not a parameter, so whatever forwards here
		// must set it. A null or non-numeric value makes parseInt throw NumberFormatException.
		int codConsulta = Integer.parseInt((String)pReq.getAttribute("CodConsulta"));
		int codPaciente = 0;
		
		// Procurando o paciente vinculado a consulta e preenchendo objetos
		GerenteConsultaConsulta.consultaPorCodigo(controle, codConsulta);
		// The lookup must return at least one consultation; an empty Vector makes get(0) throw
		// ArrayIndexOutOfBoundsException.
		consulta = controle.getConsultas().get(0);
		// The patient id taken from the consultation drives the history, patient and profession
		// lookups that follow.
		codPaciente = consulta.getIdPacienteConsulta();
		GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, codPaciente);
		GerenteConsultaPaciente.pacientePorCodigo(controle, codPaciente);
		historico = controle.getHistoricoPacientes();
		// Same precondition as the consultation: the patient lookup must find a row, or get(0)
		// throws.
		paciente = controle.getPacientes().get(0);
		GerenteConsultaProfissao.profissaoPorCodigo(controle, paciente.getIdProfissao());
		session.setAttribute("Nome", paciente.getNome());
		// The model's sex code is turned into a display label, and every later comparison in this
		// class uses these labels. Any code other than "m" becomes "Feminino".
		session.setAttribute("Sexo", (paciente.getSexo().equals("m"))?"Masculino":"Feminino");
		session.setAttribute("Nascimento", paciente.getDtNasc());
		session.setAttribute("Idade", paciente.getIdade());
		try {
			// If the profession lookup found nothing, get(0) throws and the catch stores "Não
			// fornecida" instead.
			session.setAttribute("Profissao", controle.getProfissoes().get(0).getDescrProfissao());
		} catch (Exception e) {session.setAttribute("Profissao", "Não fornecida");}
		
		// Caso haja historico do paciente
		if ((historico != null) && (historico.size()>0)) {
			// Index 0 is treated as the latest history entry, so the order of the history lookup
			// decides which record prefills the form.
			ultHistorico = historico.get(0);
			// These prefills go into the request, not the session, so only this first render of
			// the main page sees them. String.valueOf turns, for example, a weight of 72.5 into
			// "72.5".
			pReq.setAttribute("CodMotivacao", (String.valueOf(ultHistorico.getIdMotivoHistoricoPaciente())));
			pReq.setAttribute("CodAtividade", (String.valueOf(ultHistorico.getIdAtividadeFisicaHistoricoPaciente())));
			pReq.setAttribute("Peso", (String.valueOf(ultHistorico.getPesoHistoricoPaciente())));
			pReq.setAttribute("PesoMeta", (String.valueOf(ultHistorico.getPesoMetaHistoricoPaciente())));
			pReq.setAttribute("Altura", (String.valueOf(ultHistorico.getAlturaHistoricoPaciente())));
			pReq.setAttribute("Pressao", (String.valueOf(ultHistorico.getPressaoArterialHistoricoPaciente())));
			pReq.setAttribute("PercentualGordura", (String.valueOf(ultHistorico.getPercentualGorduraHistoricoPaciente())));
		}
		// Both ids are stored as Strings because later handlers cast the session values to String
		// and then call Integer.parseInt on them.
		session.setAttribute("CodPaciente", String.valueOf(codPaciente));
		session.setAttribute("CodConsulta", String.valueOf(codConsulta));
		ativarPagina(pReq,pResp,"/realizarConsultaPrincipal.jsp");
	}
	
	// Calculando os valores apresentados
	private void acaoCalcular(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// Recuperando parâmetros digitados
		String idMotivoHistoricoPaciente 			= pReq.getParameter("motivacao");
		// Recomputes the main screen's derived figures from the posted form: IMC and its class,
		// the theoretical weight range, fat mass and the fat class. Every input goes back as a
		// request attribute so the form redraws filled in. The session is not changed.
		String idAtividadeFisicaHistoricoPaciente 	= pReq.getParameter("atividadeFisica");
		String pesoHistoricoPaciente				= pReq.getParameter("peso");
		String pesoMetaHistoricoPaciente 			= pReq.getParameter("pesoMeta");
		String alturaHistoricoPaciente 				= pReq.getParameter("altura");
		String percentualGorduraHistoricoPaciente	= pReq.getParameter("perGordura");
		String pressaoArterialHistoricoPaciente		= pReq.getParameter("pressao");
		// Gestation week defaults to 0. A missing or non-numeric parameter also ends as 0, which
		// matches no case of the pregnancy switch.
		int semanaGestacao 							= 0;
		
		try {
			semanaGestacao = Integer.parseInt(pReq.getParameter("semanaGestacao"));
		} catch (Exception e) {
			semanaGestacao = 0;
		}
		// "ideal" is not used in any calculation; it is only echoed back to the page.
		String ideal = pReq.getParameter("ideal");
		
		String classificacaoIMC = "";
		double imc = 0;
		
		// Peso e altura são necessários ao cálculo do IMC
		if ((pesoHistoricoPaciente == null) || pesoHistoricoPaciente.equals("") || (alturaHistoricoPaciente == null) || alturaHistoricoPaciente.equals("")) {
			// Weight and height are required because both take part in the IMC division that
			// follows.
			Vector<String> tErro = new Vector<String>();
			tErro.add("Os campos peso e altura devem ser preenchidos!");
			mostrarErro(pReq,pResp,tErro,"/realizarConsultaPrincipal.jsp");
			// The return stops the method after the error forward, so the blank values are never
			// parsed and no second forward is attempted.
			return;
		}
		
		// Calculando o IMC
		imc = Double.parseDouble(pesoHistoricoPaciente) / (Double.parseDouble(alturaHistoricoPaciente)*Double.parseDouble(alturaHistoricoPaciente));
		
		// Caso o paciente seja uma gestante
		if (idMotivoHistoricoPaciente.equals("1")) {
			// IMC is weight divided by height squared, e.g. 70 and 1.75 give 70 / 3.0625 ≈ 22.86.
			// Motivation code "1" selects the week-based pregnancy table; "motivacao" must be
			// present, since equals is called on it. Weeks 6 to 42 have cases, and any other week
			// leaves the class as "". In every case the bounds are inclusive: up to the first
			// bound is "Baixo Peso", then "Adequado", then "Sobrepeso", and above that
			// "Obesidade".
			switch (semanaGestacao) {
				// Dependendo da semana de gravidez, o IMC altera
				case 6:
					if (imc <= 19.9) classificacaoIMC = "Baixo Peso";
					else if (imc <= 24.9) classificacaoIMC = "Adequado";
					else if (imc <= 30) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 7:
					// The bounds rise slightly from week to week. For example, an IMC of exactly
					// 20.0 is "Adequado" in week 6 but "Baixo Peso" in week 7.
					if (imc <= 20) classificacaoIMC = "Baixo Peso";
					else if (imc <= 24.95) classificacaoIMC = "Adequado";
					else if (imc <= 30.05) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 8:
					if (imc <= 20.1) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25) classificacaoIMC = "Adequado";
					else if (imc <= 30.1) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 9:
					if (imc <= 20.15) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.1) classificacaoIMC = "Adequado";
					else if (imc <= 30.15) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 10:
					if (imc <= 20.2) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.2) classificacaoIMC = "Adequado";
					else if (imc <= 30.2) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 11:
					if (imc <= 20.3) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.3) classificacaoIMC = "Adequado";
					else if (imc <= 30.3) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 12:
					if (imc <= 20.4) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.4) classificacaoIMC = "Adequado";
					else if (imc <= 30.3) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 13:
					if (imc <= 20.6) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.6) classificacaoIMC = "Adequado";
					else if (imc <= 30.4) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 14:
					if (imc <= 20.7) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.7) classificacaoIMC = "Adequado";
					else if (imc <= 30.5) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 15:
					if (imc <= 20.8) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.8) classificacaoIMC = "Adequado";
					else if (imc <= 30.6) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 16:
					if (imc <= 21) classificacaoIMC = "Baixo Peso";
					else if (imc <= 25.9) classificacaoIMC = "Adequado";
					else if (imc <= 30.7) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 17:
					if (imc <= 21.1) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26) classificacaoIMC = "Adequado";
					else if (imc <= 30.8) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 18:
					if (imc <= 21.2) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.1) classificacaoIMC = "Adequado";
					else if (imc <= 30.9) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 19:
					if (imc <= 21.4) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.2) classificacaoIMC = "Adequado";
					else if (imc <= 30.9) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 20:
					// Worked case: in week 20, an IMC of 22.86 is above 21.5 and at most 26.3, so
					// it is classed "Adequado".
					if (imc <= 21.5) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.3) classificacaoIMC = "Adequado";
					else if (imc <= 31) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 21:
					if (imc <= 21.7) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.4) classificacaoIMC = "Adequado";
					else if (imc <= 31.1) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 22:
					if (imc <= 21.8) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.6) classificacaoIMC = "Adequado";
					else if (imc <= 31.2) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 23:
					if (imc <= 22) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.8) classificacaoIMC = "Adequado";
					else if (imc <= 31.3) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 24:
					if (imc <= 22.2) classificacaoIMC = "Baixo Peso";
					else if (imc <= 26.9) classificacaoIMC = "Adequado";
					else if (imc <= 31.5) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 25:
					if (imc <= 22.4) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27) classificacaoIMC = "Adequado";
					else if (imc <= 31.6) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 26:
					if (imc <= 22.6) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.2) classificacaoIMC = "Adequado";
					else if (imc <= 31.7) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 27:
					if (imc <= 22.7) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.3) classificacaoIMC = "Adequado";
					else if (imc <= 31.8) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 28:
					if (imc <= 22.9) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.5) classificacaoIMC = "Adequado";
					else if (imc <= 31.9) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 29:
					if (imc <= 23.1) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.6) classificacaoIMC = "Adequado";
					else if (imc <= 32) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 30:
					if (imc <= 23.3) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.8) classificacaoIMC = "Adequado";
					else if (imc <= 32.1) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 31:
					if (imc <= 23.4) classificacaoIMC = "Baixo Peso";
					else if (imc <= 27.9) classificacaoIMC = "Adequado";
					else if (imc <= 32.2) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 32:
					if (imc <= 23.6) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28) classificacaoIMC = "Adequado";
					else if (imc <= 32.3) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 33:
					if (imc <= 23.8) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.1) classificacaoIMC = "Adequado";
					else if (imc <= 32.4) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 34:
					if (imc <= 23.9) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.3) classificacaoIMC = "Adequado";
					else if (imc <= 32.5) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 35:
					if (imc <= 24.1) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.4) classificacaoIMC = "Adequado";
					else if (imc <= 32.6) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 36:
					if (imc <= 24.2) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.5) classificacaoIMC = "Adequado";
					else if (imc <= 32.7) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 37:
					if (imc <= 24.4) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.7) classificacaoIMC = "Adequado";
					else if (imc <= 32.8) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 38:
					if (imc <= 24.5) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.8) classificacaoIMC = "Adequado";
					else if (imc <= 32.9) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 39:
					if (imc <= 24.7) classificacaoIMC = "Baixo Peso";
					else if (imc <= 28.9) classificacaoIMC = "Adequado";
					else if (imc <= 33) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 40:
					if (imc <= 24.9) classificacaoIMC = "Baixo Peso";
					else if (imc <= 29.1) classificacaoIMC = "Adequado";
					else if (imc <= 33.1) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 41:
					// Weeks 41 and 42 use the same three bounds, so any IMC gets the same label in
					// either week.
					if (imc <= 25) classificacaoIMC = "Baixo Peso";
					else if (imc <= 29.2) classificacaoIMC = "Adequado";
					else if (imc <= 33.2) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
				case 42:
					if (imc <= 25) classificacaoIMC = "Baixo Peso";
					else if (imc <= 29.2) classificacaoIMC = "Adequado";
					else if (imc <= 33.2) classificacaoIMC = "Sobrepeso";
					else classificacaoIMC = "Obesidade";
					break;
			}
		// Calculando da classificação do IMC
		} else {
			// The non-pregnancy table has six bands with inclusive upper bounds. For example,
			// 22.86 gives "Ideal", and 30.0 is above 29.9 and at most 33.9, so "Obesidade Leve".
			// These labels differ from the pregnancy labels that acaoCalcularExtraGestante checks
			// for.
			if (imc <= 18.4) classificacaoIMC = "Baixo Peso";
			else if (imc <= 24.9) classificacaoIMC = "Ideal";
			else if (imc <= 29.9) classificacaoIMC = "Pré Obeso";
			else if (imc <= 33.9) classificacaoIMC = "Obesidade Leve";
			else if (imc <= 39.9) classificacaoIMC = "Obesidade Moderada";
			else classificacaoIMC = "Obesidade Mórbida";
		}
		
		// Calculando o Peso Teórico
		double pesoTeoricoMinimo = 0;
		// The theoretical weight range is height squared times 20 and times 25. For height 1.75
		// that gives 61.25 and 76.5625.
		double pesoTeoricoMaximo = 0;
		// Height is already known to be non-blank here, because the earlier check returned on a
		// blank value.
		if ((alturaHistoricoPaciente!=null) && (!alturaHistoricoPaciente.equals(""))) {
			pesoTeoricoMinimo = Double.parseDouble(alturaHistoricoPaciente) * Double.parseDouble(alturaHistoricoPaciente) * 20;
			pesoTeoricoMaximo = Double.parseDouble(alturaHistoricoPaciente) * Double.parseDouble(alturaHistoricoPaciente) * 25;
		}
		
		// Calculando o KG Gordura
		double kgGordura = 0;
		// Fat mass is weight times the fat percentage divided by 100, e.g. 70 and 20 give 14.0.
		// With no percentage posted it stays 0.
		if ((pesoHistoricoPaciente!=null) && (!pesoHistoricoPaciente.equals("")) &&
				(percentualGorduraHistoricoPaciente!=null) && (!percentualGorduraHistoricoPaciente.equals("")))
			kgGordura = Double.parseDouble(pesoHistoricoPaciente)*Double.parseDouble(percentualGorduraHistoricoPaciente)/100;
		
		// Gerando as informações para exibição
		pReq.setAttribute("CodMotivacao",idMotivoHistoricoPaciente);
		// The raw posted strings are echoed back unchanged, so the page shows exactly what was
		// typed, not a normalized number.
		pReq.setAttribute("CodAtividade",idAtividadeFisicaHistoricoPaciente);
		pReq.setAttribute("Peso",pesoHistoricoPaciente);
		pReq.setAttribute("PesoMeta",pesoMetaHistoricoPaciente);
		pReq.setAttribute("Altura",alturaHistoricoPaciente);
		pReq.setAttribute("PercentualGordura",percentualGorduraHistoricoPaciente);
		pReq.setAttribute("Pressao",pressaoArterialHistoricoPaciente);
		// When no week was sent this becomes "0", the default set above.
		pReq.setAttribute("SemanaGestacao",String.valueOf(semanaGestacao));
		pReq.setAttribute("PesoTeoricoMinimo",String.valueOf(pesoTeoricoMinimo));
		pReq.setAttribute("PesoTeoricoMaximo",String.valueOf(pesoTeoricoMaximo));
		// String.valueOf on the double keeps full precision, e.g. "22.857142857142858"; any
		// rounding is left to the page.
		pReq.setAttribute("IMC",String.valueOf(imc));
		pReq.setAttribute("ClassificacaoIMC",classificacaoIMC);
		pReq.setAttribute("KgGordura",String.valueOf(kgGordura));
		// The fat class comes from the same request parameters plus the session's Sexo and Idade,
		// which acaoRealizarConsulta stored.
		pReq.setAttribute("ClassificacaoGordura",acaoCalcularIdealGordura(pReq, pResp, session));
		pReq.setAttribute("Ideal",ideal);
		
		ativarPagina(pReq,pResp,"/realizarConsultaPrincipal.jsp");
	}
	
	// Método auxiliar para formação da classificação do percentual de gordura
	private String acaoCalcularIdealGordura(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// Captura de parâmetros
		String sexoPaciente 						= (String)session.getAttribute("Sexo");
		// Age comes from the session. If it is missing or not a number it becomes 0, which is
		// below the 15-year minimum, so no class is produced.
		String idadePaciente 						= (String)session.getAttribute("Idade");
		String idMotivoHistoricoPaciente 			= pReq.getParameter("motivacao");
		String percentualGorduraHistoricoPaciente	= pReq.getParameter("perGordura");
		String semanaGestacao                      	= pReq.getParameter("semanaGestacao");
		// An empty result means no classification applies: no fat percentage, an age under 15, or
		// a pregnancy week with no table entry.
		String idealGordura = "";
		int idade = 0;
		try {
			idade = Integer.parseInt(idadePaciente);
		} catch (Exception e) {
			idade = 0; 
		}
		
		// Consistência para o tipo de paciente
		if ((percentualGorduraHistoricoPaciente != null) && (!percentualGorduraHistoricoPaciente.equals("")) && (idade >= 15)) {
			// This point is reached only with a non-blank percentage and an age of at least 15. A
			// non-numeric percentage makes parseDouble throw NumberFormatException.
			double percentual = Double.parseDouble(percentualGorduraHistoricoPaciente);
			// Caso o paciente seja do sexo masculino
			if (sexoPaciente.equals("Masculino")) {
				// Testando as idades
				if (idade <= 37) {
					// Men are checked first and are split into age bands up to 37, 47, 57 and 67,
					// plus an oldest band. For example, a 40-year-old at 20% is in the up-to-47
					// band, above 18 and at most 23, so "Moderado". Sexo must be present in the
					// session, since equals is called on it.
					if (percentual <= 12.0) idealGordura = "Excelente"; 
					else if (percentual <= 17.0) idealGordura = "Bom";
					else if (percentual <= 22.0) idealGordura = "Moderado";
					else if (percentual <= 27.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 47) {
					if (percentual <= 13.0) idealGordura = "Excelente"; 
					else if (percentual <= 18.0) idealGordura = "Bom";
					else if (percentual <= 23.0) idealGordura = "Moderado";
					else if (percentual <= 28.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 57) {
					if (percentual <= 14.0) idealGordura = "Excelente"; 
					else if (percentual <= 19.0) idealGordura = "Bom";
					else if (percentual <= 24.0) idealGordura = "Moderado";
					else if (percentual <= 29.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 67) {
					// From age 48 to 67 the "Moderado" band widens to 28% while "Sobrepeso" covers
					// only up to 30%. The oldest band shifts both by one point.
					if (percentual <= 15.0) idealGordura = "Excelente"; 
					else if (percentual <= 20.0) idealGordura = "Bom";
					else if (percentual <= 28.0) idealGordura = "Moderado";
					else if (percentual <= 30.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else {
					if (percentual <= 16.0) idealGordura = "Excelente"; 
					else if (percentual <= 21.0) idealGordura = "Bom";
					else if (percentual <= 29.0) idealGordura = "Moderado";
					else if (percentual <= 31.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				}
			// Caso o paciente seja uma gestante
			} else if	(idMotivoHistoricoPaciente.equals("1")) {
				// The pregnancy branch is tried only for non-male patients and reuses the week
				// bounds of the IMC table, applied here to the fat percentage. A blank week leaves
				// the result "". Unlike acaoCalcular, a non-numeric week is not caught and throws
				// NumberFormatException.
				if ((semanaGestacao != null) && (!semanaGestacao.equals(""))) {
					int semGestacao = Integer.parseInt(semanaGestacao);
					switch (semGestacao) {
						// Dependendo da semana de gravidez, a classificação altera
						case 6:
							if (percentual <= 19.9) idealGordura = "Baixo Peso";
							else if (percentual <= 24.9) idealGordura = "Adequado";
							else if (percentual <= 30) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 7:
							if (percentual <= 20) idealGordura = "Baixo Peso";
							else if (percentual <= 24.95) idealGordura = "Adequado";
							else if (percentual <= 30.05) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 8:
							if (percentual <= 20.1) idealGordura = "Baixo Peso";
							else if (percentual <= 25) idealGordura = "Adequado";
							else if (percentual <= 30.1) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 9:
							if (percentual <= 20.15) idealGordura = "Baixo Peso";
							else if (percentual <= 25.1) idealGordura = "Adequado";
							else if (percentual <= 30.15) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 10:
							if (percentual <= 20.2) idealGordura = "Baixo Peso";
							else if (percentual <= 25.2) idealGordura = "Adequado";
							else if (percentual <= 30.2) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 11:
							if (percentual <= 20.3) idealGordura = "Baixo Peso";
							else if (percentual <= 25.3) idealGordura = "Adequado";
							else if (percentual <= 30.3) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 12:
							if (percentual <= 20.4) idealGordura = "Baixo Peso";
							else if (percentual <= 25.4) idealGordura = "Adequado";
							else if (percentual <= 30.3) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 13:
							if (percentual <= 20.6) idealGordura = "Baixo Peso";
							else if (percentual <= 25.6) idealGordura = "Adequado";
							else if (percentual <= 30.4) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 14:
							if (percentual <= 20.7) idealGordura = "Baixo Peso";
							else if (percentual <= 25.7) idealGordura = "Adequado";
							else if (percentual <= 30.5) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 15:
							if (percentual <= 20.8) idealGordura = "Baixo Peso";
							else if (percentual <= 25.8) idealGordura = "Adequado";
							else if (percentual <= 30.6) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 16:
							if (percentual <= 21) idealGordura = "Baixo Peso";
							else if (percentual <= 25.9) idealGordura = "Adequado";
							else if (percentual <= 30.7) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 17:
							if (percentual <= 21.1) idealGordura = "Baixo Peso";
							else if (percentual <= 26) idealGordura = "Adequado";
							else if (percentual <= 30.8) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 18:
							if (percentual <= 21.2) idealGordura = "Baixo Peso";
							else if (percentual <= 26.1) idealGordura = "Adequado";
							else if (percentual <= 30.9) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 19:
							if (percentual <= 21.4) idealGordura = "Baixo Peso";
							else if (percentual <= 26.2) idealGordura = "Adequado";
							else if (percentual <= 30.9) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 20:
							if (percentual <= 21.5) idealGordura = "Baixo Peso";
							else if (percentual <= 26.3) idealGordura = "Adequado";
							else if (percentual <= 31) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 21:
							if (percentual <= 21.7) idealGordura = "Baixo Peso";
							else if (percentual <= 26.4) idealGordura = "Adequado";
							else if (percentual <= 31.1) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 22:
							if (percentual <= 21.8) idealGordura = "Baixo Peso";
							else if (percentual <= 26.6) idealGordura = "Adequado";
							else if (percentual <= 31.2) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 23:
							if (percentual <= 22) idealGordura = "Baixo Peso";
							else if (percentual <= 26.8) idealGordura = "Adequado";
							else if (percentual <= 31.3) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 24:
							if (percentual <= 22.2) idealGordura = "Baixo Peso";
							else if (percentual <= 26.9) idealGordura = "Adequado";
							else if (percentual <= 31.5) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 25:
							if (percentual <= 22.4) idealGordura = "Baixo Peso";
							else if (percentual <= 27) idealGordura = "Adequado";
							else if (percentual <= 31.6) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 26:
							if (percentual <= 22.6) idealGordura = "Baixo Peso";
							else if (percentual <= 27.2) idealGordura = "Adequado";
							else if (percentual <= 31.7) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 27:
							if (percentual <= 22.7) idealGordura = "Baixo Peso";
							else if (percentual <= 27.3) idealGordura = "Adequado";
							else if (percentual <= 31.8) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 28:
							if (percentual <= 22.9) idealGordura = "Baixo Peso";
							else if (percentual <= 27.5) idealGordura = "Adequado";
							else if (percentual <= 31.9) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 29:
							if (percentual <= 23.1) idealGordura = "Baixo Peso";
							else if (percentual <= 27.6) idealGordura = "Adequado";
							else if (percentual <= 32) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 30:
							if (percentual <= 23.3) idealGordura = "Baixo Peso";
							else if (percentual <= 27.8) idealGordura = "Adequado";
							else if (percentual <= 32.1) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 31:
							if (percentual <= 23.4) idealGordura = "Baixo Peso";
							else if (percentual <= 27.9) idealGordura = "Adequado";
							else if (percentual <= 32.2) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 32:
							if (percentual <= 23.6) idealGordura = "Baixo Peso";
							else if (percentual <= 28) idealGordura = "Adequado";
							else if (percentual <= 32.3) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 33:
							if (percentual <= 23.8) idealGordura = "Baixo Peso";
							else if (percentual <= 28.1) idealGordura = "Adequado";
							else if (percentual <= 32.4) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 34:
							if (percentual <= 23.9) idealGordura = "Baixo Peso";
							else if (percentual <= 28.3) idealGordura = "Adequado";
							else if (percentual <= 32.5) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 35:
							if (percentual <= 24.1) idealGordura = "Baixo Peso";
							else if (percentual <= 28.4) idealGordura = "Adequado";
							else if (percentual <= 32.6) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 36:
							if (percentual <= 24.2) idealGordura = "Baixo Peso";
							else if (percentual <= 28.5) idealGordura = "Adequado";
							else if (percentual <= 32.7) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 37:
							if (percentual <= 24.4) idealGordura = "Baixo Peso";
							else if (percentual <= 28.7) idealGordura = "Adequado";
							else if (percentual <= 32.8) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 38:
							if (percentual <= 24.5) idealGordura = "Baixo Peso";
							else if (percentual <= 28.8) idealGordura = "Adequado";
							else if (percentual <= 32.9) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 39:
							if (percentual <= 24.7) idealGordura = "Baixo Peso";
							else if (percentual <= 28.9) idealGordura = "Adequado";
							else if (percentual <= 33) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 40:
							if (percentual <= 24.9) idealGordura = "Baixo Peso";
							else if (percentual <= 29.1) idealGordura = "Adequado";
							else if (percentual <= 33.1) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 41:
							// As in the IMC table, weeks 41 and 42 share identical bounds.
							if (percentual <= 25) idealGordura = "Baixo Peso";
							else if (percentual <= 29.2) idealGordura = "Adequado";
							else if (percentual <= 33.2) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
						case 42:
							if (percentual <= 25) idealGordura = "Baixo Peso";
							else if (percentual <= 29.2) idealGordura = "Adequado";
							else if (percentual <= 33.2) idealGordura = "Sobrepeso";
							else idealGordura = "Obesidade";
							break;
					}
				}
			// Caso o paciente seja do sexo feminino
			} else {
				// Testando as idades
				if (idade <= 18) {
					// Non-pregnant women use six age bands: up to 18, 28, 38, 48 and 58, and
					// above. For example, a 30-year-old at 26% is in the up-to-38 band, above 24
					// and at most 29, so "Moderado".
					if (percentual <= 17.0) idealGordura = "Excelente"; 
					else if (percentual <= 22.0) idealGordura = "Bom";
					else if (percentual <= 27.0) idealGordura = "Moderado";
					else if (percentual <= 32.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 28) {
					if (percentual <= 18.0) idealGordura = "Excelente"; 
					else if (percentual <= 23.0) idealGordura = "Bom";
					else if (percentual <= 28.0) idealGordura = "Moderado";
					else if (percentual <= 33.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 38) {
					if (percentual <= 19.0) idealGordura = "Excelente"; 
					else if (percentual <= 24.0) idealGordura = "Bom";
					else if (percentual <= 29.0) idealGordura = "Moderado";
					else if (percentual <= 35.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 48) {
					if (percentual <= 20.0) idealGordura = "Excelente"; 
					else if (percentual <= 25.0) idealGordura = "Bom";
					else if (percentual <= 30.0) idealGordura = "Moderado";
					else if (percentual <= 35.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else if (idade <= 58) {
					if (percentual <= 21.0) idealGordura = "Excelente"; 
					else if (percentual <= 26.0) idealGordura = "Bom";
					else if (percentual <= 31.0) idealGordura = "Moderado";
					else if (percentual <= 36.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				} else {
					if (percentual <= 22.0) idealGordura = "Excelente"; 
					else if (percentual <= 27.0) idealGordura = "Bom";
					else if (percentual <= 32.0) idealGordura = "Moderado";
					else if (percentual <= 37.0) idealGordura = "Sobrepeso";
					else idealGordura = "Obeso";						
				}
			}
		}
		
		// Returns the label, or "" when no branch assigned one, for acaoCalcular to store as
		// ClassificacaoGordura.
		return idealGordura;
	}

	// Avançando da tela principal para a anamnese
	private void acaoAvancarPrincipal(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// Recuperação de parâmetros
		String idPacienteHistoricoPaciente 			= (String)session.getAttribute("CodPaciente");
		// Moves the main screen into the session, including the calculated figures the page posts
		// back as form fields, because acaoCalcularValorEnergeticoTotal, acaoVoltarAnamnese and
		// acaoConcluirPrescricao read them later. It then loads the latest anamnesis text.
		// CodPaciente must already be in the session.
		String idMotivoHistoricoPaciente 			= pReq.getParameter("motivacao");
		String idAtividadeFisicaHistoricoPaciente 	= pReq.getParameter("atividadeFisica");
		String pesoHistoricoPaciente				= pReq.getParameter("peso");
		String pesoMetaHistoricoPaciente 			= pReq.getParameter("pesoMeta");
		String alturaHistoricoPaciente 				= pReq.getParameter("altura");
		String percentualGorduraHistoricoPaciente	= pReq.getParameter("perGordura");
		String pressaoArterialHistoricoPaciente		= pReq.getParameter("pressao");
		String imcDigitado  						= pReq.getParameter("imc");
		String classificacaoIMC						= pReq.getParameter("classificacaoIMC");
		String semanaGestacao						= pReq.getParameter("semanaGestacao");
		String classificacaoGordura					= pReq.getParameter("classificacaoGordura");
		String pesoTeoricoMinimo					= pReq.getParameter("pesoTeoricoMinimo");
		String pesoTeoricoMaximo					= pReq.getParameter("pesoTeoricoMaximo");
		String kgGordura							= pReq.getParameter("kgGordura");
		String idealGordura							= pReq.getParameter("ideal");
		
		// Gerando informações para exibição
		session.setAttribute("CodMotivacao",idMotivoHistoricoPaciente);
		session.setAttribute("CodAtividade",idAtividadeFisicaHistoricoPaciente);
		session.setAttribute("Peso",pesoHistoricoPaciente);
		session.setAttribute("PesoMeta",pesoMetaHistoricoPaciente);
		session.setAttribute("Altura",alturaHistoricoPaciente);
		session.setAttribute("PercentualGordura",percentualGorduraHistoricoPaciente);
		session.setAttribute("Pressao",pressaoArterialHistoricoPaciente);
		// semanaGestacao is already a String, so String.valueOf selects the Object overload, and a
		// missing parameter is stored as the four-letter text "null".
		session.setAttribute("SemanaGestacao",String.valueOf(semanaGestacao));
		session.setAttribute("PesoTeoricoMinimo",pesoTeoricoMinimo);
		session.setAttribute("PesoTeoricoMaximo",pesoTeoricoMaximo);
		// IMC and its class are taken from what the page submitted, not recomputed, so they match
		// the last "calcular" result only if the page posted them back unchanged.
		session.setAttribute("IMC",imcDigitado);
		session.setAttribute("ClassificacaoIMC",classificacaoIMC);
		session.setAttribute("KgGordura",kgGordura);
		session.setAttribute("ClassificacaoGordura",classificacaoGordura);
		session.setAttribute("Ideal",idealGordura);

		// Trazendo a anamnese do último histórico do paciente
		ControlePrincipal controle = new ControlePrincipal();
		// parseInt fails with NumberFormatException if CodPaciente is missing, so this step
		// depends on acaoRealizarConsulta having run in this session.
		GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		Vector<HistoricoPaciente> historico = controle.getHistoricoPacientes();
		if (historico != null && historico.size() > 0) {
			HistoricoPaciente ultHistorico = historico.get(0);
			// The stored history replaces any anamnesis text already in the session. Without
			// history the session key keeps its earlier value, which acaoRealizarConsulta cleared
			// at the start.
			session.setAttribute("AnamneseHistorico", ultHistorico.getAnamneseHistoricoHistoricoPaciente());
		}
		ativarPagina(pReq,pResp,"/realizarConsultaAnamnese.jsp");
	}
	
	/**
	 * Loads the latest saved prescription text into the session and opens the prescription page.
	 * The same index-0 rule decides which history entry counts as latest.
	 */
	private void acaoAvancarSite(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		
		// Trazendo a prescrição do último histórico do paciente
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		Vector<HistoricoPaciente> historico = controle.getHistoricoPacientes();
		if ((historico != null) && (historico.size() > 0)) {
			HistoricoPaciente ultHistorico = historico.get(0);
			session.setAttribute("PrescricaoHistorico", ultHistorico.getPrescricaoHistoricoHistoricoPaciente());
		}
		ativarPagina(pReq,pResp,"/realizarConsultaPrescricao.jsp");
	}
	
	/**
	 * Saves the posted "historico" text as the exam history, then prepares the diet page: all food
	 * groups, a starting quantity of "0" for each, the patient's intolerances and the computed
	 * total energy requirement.
	 */
	private void acaoAvancarExames(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		String historico = pReq.getParameter("historico");
		session.setAttribute("ExamesHistorico",historico);
		
		// Trazendo as intolerâncias do paciente
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		
		// Trazendo os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		Vector<GrupoAlimenticio> grupos = controle.getGruposAlimenticios();
		Vector<String> valores = new Vector<String>();
		// Valores lines up with Grupos by index. Later handlers read one quantity per group in the
		// same order, so both lists must keep the same length.
		for (int i=0;i<grupos.size();i++) valores.add("0"); 
		pReq.setAttribute("Grupos",grupos);
		pReq.setAttribute("Valores",valores);
		
		// Trazendo novamente as Intolerâncias do Paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		// The intolerance list shown is the one loaded most recently into controle.
		pReq.setAttribute("IntoleranciasPaciente",controle.getIntoleranciasPaciente());
		
		// The total energy uses session values (Sexo, Idade, CodMotivacao, CodAtividade, Peso,
		// Altura) stored by acaoRealizarConsulta and acaoAvancarPrincipal. It is 0 when weight,
		// height or age is missing.
		pReq.setAttribute("ValorEnergeticoTotal",String.valueOf(acaoCalcularValorEnergeticoTotal(pReq, pResp, session)));
		ativarPagina(pReq,pResp,"/realizarConsultaDieta.jsp");
	}

	// Calculando o valor energético da dieta
	private void acaoCalcularValorEnergeticoDieta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Recomputes the diet's energy from the quantity posted for each food group and compares
		// it with the posted total requirement. The page is redrawn with the groups, quantities,
		// intolerances and result.
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		String valorEnergeticoTotal = pReq.getParameter("valorEnergeticoTotal");
		
		// Trazendo as intolerâncias do paciente
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		
		// Trazendo os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		Vector<GrupoAlimenticio> grupos = controle.getGruposAlimenticios();
		Vector<String> valores = new Vector<String>();
		// Each quantity is posted under the group's id as the parameter name; group 3, for
		// example, is read from parameter "3". A group with no posted field gives null.
		for (int i=0;i<grupos.size();i++) valores.add(pReq.getParameter(String.valueOf(grupos.get(i).getIdGrupoAlimenticio()))); 
		pReq.setAttribute("Grupos",grupos);
		pReq.setAttribute("Valores",valores);
		
		// Calculando o Valor Energético da Dieta
		double valorEnergeticoDieta = 0;
		// The diet energy is the sum of quantity times the group's caloric value. For groups worth
		// 150 and 70 with quantities 2 and 3, that is 300 + 210 = 510. A null or non-numeric
		// quantity makes parseDouble throw.
		for (int i=0;i<grupos.size();i++) {
			valorEnergeticoDieta += (Double.parseDouble(valores.get(i)) * grupos.get(i).getValorCaloricoGrupoAlimenticio());
		}
		
		// Calculando o Comparativo da Dieta
		double comparativo = acaoCalcularComparativoDieta(valorEnergeticoDieta,Double.parseDouble(valorEnergeticoTotal));
		// The class comes from the percentage deviation: below -10 is hypocaloric, above +10 is
		// hypercaloric, and anything from -10 to +10 inclusive is normocaloric. For example, a
		// diet of 1800 against a total of 2000 gives exactly -10, so "Normocalórica".
		String classificacao = "";
		if (comparativo < -10) classificacao = "Hipocalórica";
		else if (comparativo > 10) classificacao = "Hipercalórica";
		else classificacao = "Normocalórica";
		
		// Trazendo novamente as Intolerâncias do Paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		pReq.setAttribute("IntoleranciasPaciente",controle.getIntoleranciasPaciente());
		pReq.setAttribute("Comparativo",String.valueOf(comparativo));
		pReq.setAttribute("Classificacao",classificacao);
		pReq.setAttribute("ValorEnergeticoDieta",String.valueOf(valorEnergeticoDieta));
		// The total requirement is passed through as posted and is not recalculated here.
		pReq.setAttribute("ValorEnergeticoTotal",valorEnergeticoTotal);
		ativarPagina(pReq,pResp,"/realizarConsultaDieta.jsp");
	}

	// Adicionando uma nova intolerância para o paciente
	private void acaoAdicionarIntolerancia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Records a new intolerance for the patient and redraws the diet page. The energy figures,
		// comparison and class are passed back from the posted fields "comparativo" and
		// "comparacao" without recalculation.
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		String valorEnergeticoTotal = pReq.getParameter("valorEnergeticoTotal");
		String valorEnergeticoDieta = pReq.getParameter("valorEnergeticoDieta");
		String comparativoDieta = pReq.getParameter("comparativo");
		String classificacaoDieta = pReq.getParameter("comparacao");

		// Trazendo os grupos alimentícios
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		// The intolerance id comes from the "intolerancia" parameter and must be numeric, or
		// parseInt throws before anything is written.
		int intolerancia = Integer.parseInt(pReq.getParameter("intolerancia"));
		
		// Adicionando a intolerância no paciente
		IntoleranciaPaciente intoleranciaPaciente = 
			new IntoleranciaPaciente(
				intolerancia,
				Integer.parseInt(idPacienteHistoricoPaciente)
			);
		// The insert happens before the intolerance lists are reloaded, so the list sent to the
		// page includes the new entry.
		new IntoleranciaPacienteDAO().incluiIntoleranciaPaciente(intoleranciaPaciente);
		
		// Trazendo as intolerâncias do paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		
		Vector<GrupoAlimenticio> grupos = controle.getGruposAlimenticios();
		Vector<String> valores = new Vector<String>();
		// Group quantities are read back by group id, as in acaoCalcularValorEnergeticoDieta, so
		// the user's inputs survive the redraw.
		for (int i=0;i<grupos.size();i++) valores.add(pReq.getParameter(String.valueOf(grupos.get(i).getIdGrupoAlimenticio()))); 
		pReq.setAttribute("Grupos",grupos);
		pReq.setAttribute("Valores",valores);
		
		// Trazendo novamente as Intolerâncias do Paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		pReq.setAttribute("IntoleranciasPaciente",controle.getIntoleranciasPaciente());
		pReq.setAttribute("Comparativo",comparativoDieta);
		pReq.setAttribute("Classificacao",classificacaoDieta);
		// The value is already a String; a missing parameter becomes the text "null" through
		// String.valueOf(Object).
		pReq.setAttribute("ValorEnergeticoDieta",String.valueOf(valorEnergeticoDieta));
		pReq.setAttribute("ValorEnergeticoTotal",valorEnergeticoTotal);
		ativarPagina(pReq,pResp,"/realizarConsultaDieta.jsp");
	}
	
	// Removendo uma intolerância para o paciente
	private void acaoExcluirIntolerancia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Mirror of acaoAdicionarIntolerancia: deletes one intolerance, then redraws the diet page
		// with the posted figures unchanged.
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		String valorEnergeticoTotal = pReq.getParameter("valorEnergeticoTotal");
		String valorEnergeticoDieta = pReq.getParameter("valorEnergeticoDieta");
		String comparativoDieta = pReq.getParameter("comparativo");
		String classificacaoDieta = pReq.getParameter("comparacao");

		// Trazendo os grupos alimentícios
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		// The intolerance to remove comes from the "intoleranciasEscolhidas" parameter and must be
		// a single numeric id.
		int intolerancia = Integer.parseInt(pReq.getParameter("intoleranciasEscolhidas"));
		
		// Removendo a intolerância no paciente
		new IntoleranciaPacienteDAO().excluiIntoleranciaPaciente(intolerancia,Integer.parseInt(idPacienteHistoricoPaciente));
		
		// Trazendo as intolerâncias do paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		
		Vector<GrupoAlimenticio> grupos = controle.getGruposAlimenticios();
		Vector<String> valores = new Vector<String>();
		for (int i=0;i<grupos.size();i++) valores.add(pReq.getParameter(String.valueOf(grupos.get(i).getIdGrupoAlimenticio()))); 
		pReq.setAttribute("Grupos",grupos);
		pReq.setAttribute("Valores",valores);
		
		// Trazendo novamente as Intolerâncias do Paciente
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		pReq.setAttribute("IntoleranciasPaciente",controle.getIntoleranciasPaciente());
		pReq.setAttribute("Comparativo",comparativoDieta);
		pReq.setAttribute("Classificacao",classificacaoDieta);
		pReq.setAttribute("ValorEnergeticoDieta",String.valueOf(valorEnergeticoDieta));
		pReq.setAttribute("ValorEnergeticoTotal",valorEnergeticoTotal);
		ativarPagina(pReq,pResp,"/realizarConsultaDieta.jsp");
	}
	
	// Guardando os dados da dieta e avançando para a tela de gráficos
	private void acaoAvancarDieta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Freezes the diet screen in the session, because acaoConcluirPrescricao later parses
		// ValorEnergeticoTotal and ValorEnergeticoDieta from there. It then opens the charts page.
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		String valorEnergeticoTotal = pReq.getParameter("valorEnergeticoTotal");
		String valorEnergeticoDieta = pReq.getParameter("valorEnergeticoDieta");
		String comparativoDieta = pReq.getParameter("comparativo");
		String classificacaoDieta = pReq.getParameter("comparacao");
		
		// Trazendo os grupos alimentícios
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		GerenteConsultaIntoleranciaPaciente.intoleranciaPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		
		Vector<GrupoAlimenticio> grupos = controle.getGruposAlimenticios();
		Vector<String> valores = new Vector<String>();
		// Quantities are read in group order, so the stored Valores vector follows the same index
		// order as the group list.
		for (int i=0;i<grupos.size();i++) valores.add(pReq.getParameter(String.valueOf(grupos.get(i).getIdGrupoAlimenticio()))); 
		session.setAttribute("Valores", valores);
		session.setAttribute("Comparativo",comparativoDieta);
		session.setAttribute("Classificacao",classificacaoDieta);
		// A missing "valorEnergeticoDieta" is stored as "null"; the conclusion step's parse then
		// fails and falls back to 0.0.
		session.setAttribute("ValorEnergeticoDieta",String.valueOf(valorEnergeticoDieta));
		session.setAttribute("ValorEnergeticoTotal",valorEnergeticoTotal);
		ativarPagina(pReq,pResp,"/realizarConsultaGraficos.jsp");
	}
	
	// Método auxiliar para formação do comparativo da Dieta
	private double acaoCalcularComparativoDieta(double valorEnergeticoDieta, double valorEnergeticoTotal) {
		double comparativo = 0;
		// The deviation in percent is diet × 100 / total − 100; 2200 against 2000 gives 110 − 100
		// = 10. Double division never throws: a total of 0 gives Infinity (classed hypercaloric)
		// or, with a diet of 0, NaN, which fails both comparisons and is classed normocaloric.
		comparativo = (valorEnergeticoDieta *100)/valorEnergeticoTotal;
		comparativo -= 100;
		return comparativo;
	}
	
	// Método para retorna o sistema
	private void acaoVoltarAnamnese(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Copies the main-screen values saved in the session back into request attributes and
		// shows the main page, so the form reappears with the figures it had when the user moved
		// on.
		pReq.setAttribute("CodMotivacao", (String)session.getAttribute("CodMotivacao"));
		pReq.setAttribute("CodAtividade", (String)session.getAttribute("CodAtividade"));
		pReq.setAttribute("Peso", (String)session.getAttribute("Peso"));
		pReq.setAttribute("PesoMeta", (String)session.getAttribute("PesoMeta"));
		pReq.setAttribute("Altura", (String)session.getAttribute("Altura"));
		pReq.setAttribute("PercentualGordura", (String)session.getAttribute("PercentualGordura"));
		pReq.setAttribute("Pressao", (String)session.getAttribute("Pressao"));
		// These casts require every key to hold a String. All the values were written as Strings
		// by acaoAvancarPrincipal.
		pReq.setAttribute("SemanaGestacao",(String)session.getAttribute("SemanaGestacao"));
		pReq.setAttribute("PesoTeoricoMinimo",(String)session.getAttribute("PesoTeoricoMinimo"));
		pReq.setAttribute("PesoTeoricoMaximo",(String)session.getAttribute("PesoTeoricoMaximo"));
		pReq.setAttribute("IMC",(String)session.getAttribute("IMC"));
		pReq.setAttribute("ClassificacaoIMC",(String)session.getAttribute("ClassificacaoIMC"));
		pReq.setAttribute("KgGordura",(String)session.getAttribute("KgGordura"));
		pReq.setAttribute("ClassificacaoGordura",(String)session.getAttribute("ClassificacaoGordura"));
		pReq.setAttribute("Ideal",(String)session.getAttribute("Ideal"));
		ativarPagina(pReq,pResp,"/realizarConsultaPrincipal.jsp");
	}
	
	// Gerando o gráfico de acordo com o histórico do paciente
	private void acaoGerarGrafico(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// Builds chart data as XML text. There is one category per past consultation date, oldest
		// first, plus the current consultation, and one value per category for weight or fat mass.
		// For the weight chart a second series carries the target weight.
		String idConsultaHistoricoPaciente = (String)session.getAttribute("CodConsulta");
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		// "tpGrafico" must be present, since equals is called on it. Any value other than "peso"
		// selects the fat-mass chart.
		boolean ePeso = pReq.getParameter("tpGrafico").equals("peso");
		StringBuffer xml = new StringBuffer("");
		
		// Any exception inside the block is caught and ignored, so the page receives whatever XML
		// had been appended up to that point, possibly an empty string.
		try	{
			// Formando o histórico a ser exibido do paciente
			ControlePrincipal controle = new ControlePrincipal();
			Vector<HistoricoPaciente> historico = new Vector<HistoricoPaciente>();
			GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
			GerenteConsultaPaciente.pacientePorCodigo(controle, Integer.parseInt(idPacienteHistoricoPaciente));
			historico = controle.getHistoricoPacientes();
			Paciente paciente = controle.getPacientes().get(0);
	
			String titulo = (ePeso)?"Historico de Peso":"Historico de Kg Gordura";
			// Aplicando o título ao gráfico
			xml.append(
				" - <chart caption='" + titulo + "' subcaption='" + paciente.getNome() + "' lineThickness='1' showValues='1' " +
				"formatNumberScale='0' anchorRadius='2' divLineAlpha='20' divLineColor='CC3300' divLineIsDashed='1' showAlternateHGridColor='1' " +
				"alternateHGridColor='CC3300' shadowAlpha='40' labelStep='2' numvdivlines='5' chartRightMargin='35' " +
				"bgColor='FFFFFF,CC3300' bgAngle='270' bgAlpha='10,10'>" + 
				"- <categories>"
			);

			// Adicionando o histórico do paciente ao gráfico
			for (int i=historico.size()-1;i>=0;i--) {
				// The loop runs from the last index down to 0. With index 0 as the latest record,
				// the oldest date comes first. Each step looks up that history entry's
				// consultation and uses its date as the category label.
				int idConsulta = historico.get(i).getIdConsultaHistoricoPaciente();
				GerenteConsultaConsulta.consultaPorCodigo(controle,idConsulta);
				xml.append(
					"<category label='" + controle.getConsultas().get(0).getDataConsulta() + "' />"
				);
			}
			
			// Adicionando a consulta atual ao histórico do paciente
			GerenteConsultaConsulta.consultaPorCodigo(controle,Integer.parseInt(idConsultaHistoricoPaciente));
			// The current consultation's date is appended last, making it the rightmost category.
			// That gives history size + 1 categories, and each dataset appends the same number of
			// values so they stay aligned.
			xml.append(
				"<category label='" + controle.getConsultas().get(0).getDataConsulta() + "' />" + 
				"</categories>" + 
				" - <dataset seriesName='" + ((ePeso)?"Peso":"Kg Gordura ") + " Paciente' color='1D8BD1' anchorBorderColor='1D8BD1' anchorBgColor='1D8BD1'>"
			);
			
			// Adicionando o valor de medidas ao gráfico
			for (int i=historico.size()-1;i>=0;i--) {
				// Values follow the same reverse order as the categories. Fat mass is weight ×
				// percentage / 100, the same formula acaoCalcular uses, e.g. 80 and 25 give 20.
				int idConsulta = historico.get(i).getIdConsultaHistoricoPaciente();
				GerenteConsultaConsulta.consultaPorCodigo(controle,idConsulta);
				xml.append(
					"<set value='" + ((ePeso)?historico.get(i).getPesoHistoricoPaciente():historico.get(i).getPesoHistoricoPaciente()*historico.get(i).getPercentualGorduraHistoricoPaciente()/100) + "' />"
				);
			}

			// Adicionando a consulta atual ao gráfico
			xml.append(
				"<set value='" + ((ePeso)?session.getAttribute("Peso"):session.getAttribute("KgGordura")) + "' />" + 
				"</dataset>"
			);
			
			// Adicionando o valor de meta ao peso do paciente
			if (ePeso) {
				// The goal series exists only for the weight chart. It has one past target per
				// history entry plus the current target from the session, matching the category
				// count.
				xml.append(
					" - <dataset seriesName='Peso Meta do Paciente' color='F1683C' anchorBorderColor='F1683C' anchorBgColor='F1683C'>"
				);
				for (int i=historico.size()-1;i>=0;i--) {
					int idConsulta = historico.get(i).getIdConsultaHistoricoPaciente();
					GerenteConsultaConsulta.consultaPorCodigo(controle,idConsulta);
					xml.append(
						"<set value='" + historico.get(i).getPesoMetaHistoricoPaciente() + "' />"
					);
				}

				// The current target is the session's PesoMeta string, written as it was entered
				// on the main screen.
				xml.append(
						"<set value='" + session.getAttribute("PesoMeta") + "' />" + 
						"</dataset>"
				);
			}

			// Closes the chart with a style block that gives the caption and subcaption the same
			// font definition.
			xml.append(
				" - <styles>" +
				" - <definition>" +
				"<style name='CaptionFont' type='font' size='12' /> " +
				"</definition>" +
				" - <application>" +
				"<apply toObject='CAPTION' styles='CaptionFont' /> " +
				"<apply toObject='SUBCAPTION' styles='CaptionFont' /> " +
				"</application>" +
				"</styles>" +
				"</chart>"
			);
		} catch (Exception e) {}
		
		// The finished text goes to the charts page in the "xml" request attribute.
		pReq.setAttribute("xml",xml.toString());
		ativarPagina(pReq,pResp,"/realizarConsultaGraficos.jsp");
	}

	// Execucao da ação de avancar os graficos
	private void acaoAvancarGraficos(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Lists the patient's food diary for the site page. Each entry becomes a meal prefix plus
		// the food's name, followed by "<br>", in the order the diary lookup returned them.
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		
		// Gerando o campo de site de acordo com o diário
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaDiarioAlimentacao.diarioPorPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		Vector<DiarioAlimentacaoPaciente> diario = controle.getDiariosAlimentacao();
		String descrRef = "";
		StringBuffer descricaoDiario = new StringBuffer();
		for (int i=0;i<diario.size();i++) {
			// Each diary entry triggers a food lookup by id. The name is taken from the first food
			// returned, or left empty if the list is empty.
			GerenteConsultaAlimento.alimentoPorCodigo(controle, diario.get(i).getIdAlimentoDiarioAlimentacaoPaciente());
			// The meal code is compared with == against four Constantes values to choose the
			// prefix.
			if (diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_ALMOCO) descrRef = "Almoço - ";
			else if (diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_DESJEJUM) descrRef = "Desjejum - ";
			else if (diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_JANTAR) descrRef = "Jantar - ";
			else if (diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_LANCHE) descrRef = "Lanche - ";
			
			descricaoDiario.append(descrRef + (controle.getAlimentos().size() > 0 ? controle.getAlimentos().get(0).getNomeAlimento() : "") + "<br>");
		}
		
		// The built text is handed to the page as "Site" and contains the "<br>" markup for line
		// breaks.
		pReq.setAttribute("Site",descricaoDiario.toString());
		ativarPagina(pReq,pResp,"/realizarConsultaSite.jsp");
	}
	
	// Método para retorna o sistema
	private void acaoVoltarExames(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Copies the patient's identity fields from the session into the request and shows the
		// anamnesis page. No form data is saved on this path.
		String nomePaciente = (String)session.getAttribute("Nome");
		String sexoPaciente = (String)session.getAttribute("Sexo");
		String nascimentoPaciente = (String)session.getAttribute("Nascimento");
		String idadePaciente = (String)session.getAttribute("Idade");
		String profissaoPaciente = (String)session.getAttribute("Profissao");
		String idConsultaHistoricoPaciente = (String)session.getAttribute("CodConsulta");
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		pReq.setAttribute("Nome",nomePaciente);
		pReq.setAttribute("Sexo",sexoPaciente);
		pReq.setAttribute("Idade",idadePaciente);
		pReq.setAttribute("Nascimento",nascimentoPaciente);
		pReq.setAttribute("Profissao",profissaoPaciente);
		pReq.setAttribute("CodConsulta",idConsultaHistoricoPaciente);
		pReq.setAttribute("CodPaciente",idPacienteHistoricoPaciente);
		ativarPagina(pReq,pResp,"/realizarConsultaAnamnese.jsp");
	}
	
	// Método para avancar o sistema
	private void acaoAvancarAnamnese	(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// Captura de parâmetros e atributos
		String idPacienteHistoricoPaciente 			= (String)session.getAttribute("CodPaciente");
		// Saves the two anamnesis texts from the form in the session, then prepares the exams
		// page: the full exam catalogue, the latest saved exam history and a reset exam selection.
		String anamneseHistorico					= pReq.getParameter("historico");
		String anamneseAtual						= pReq.getParameter("atual");
		session.setAttribute("AnamneseHistorico",anamneseHistorico);
		session.setAttribute("AnamneseAtual",anamneseAtual);

		// Trazendo os exames cadastrados
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaExameCadastrado.todosExames(controle);
		GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		Vector<HistoricoPaciente> historico = controle.getHistoricoPacientes();
		if (historico != null && historico.size() > 0) {
			// Trazendo último histórico do paciente com base nos exames 
			HistoricoPaciente ultHistorico = historico.get(0);
			// The saved exam history overwrites the session value only when a history exists;
			// otherwise the earlier value stays.
			session.setAttribute("ExamesHistorico", ultHistorico.getExamesHistoricoHistoricoPaciente());
		}
		pReq.setAttribute("Exames",controle.getExamesCadastrados());
		// Sets CodExame to "0" for the initial render of the exams page.
		pReq.setAttribute("CodExame","0");
		
		ativarPagina(pReq,pResp,"/realizarConsultaExames.jsp");
	}

	// Concluindo a consulta, gravando o histórico e lançando o valor
	private void acaoConcluirPrescricao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Closes the consultation. It copies the identity fields for the print page, parses the
		// saved numbers, appends this visit's texts to the accumulated histories, inserts a
		// HistoricoPaciente, marks the Consulta as attended and records a Lancamento with the
		// insurer's fee. The three writes are separate DAO calls, made in that order.
		String nomePaciente = (String)session.getAttribute("Nome");
		String sexoPaciente = (String)session.getAttribute("Sexo");
		String nascimentoPaciente = (String)session.getAttribute("Nascimento");
		String idadePaciente = (String)session.getAttribute("Idade");
		String profissaoPaciente = (String)session.getAttribute("Profissao");
		String idConsultaHistoricoPaciente = (String)session.getAttribute("CodConsulta");
		String idPacienteHistoricoPaciente = (String)session.getAttribute("CodPaciente");
		pReq.setAttribute("Nome",nomePaciente);
		pReq.setAttribute("Sexo",sexoPaciente);
		pReq.setAttribute("Idade",idadePaciente);
		pReq.setAttribute("Nascimento",nascimentoPaciente);
		pReq.setAttribute("Profissao",profissaoPaciente);
		pReq.setAttribute("CodConsulta",idConsultaHistoricoPaciente);
		pReq.setAttribute("CodPaciente",idPacienteHistoricoPaciente);

		// Every measurement starts at 0 so that a missing or unreadable session value still
		// produces a record.
		double peso = 0;
		double pesoMeta = 0;
		double altura = 0;
		double percentualGordura = 0;
		double valorTotal = 0;
		double valorDieta = 0;
		
		// Caso haja um problema na captura dos valores, assume zero
		try {
			// A null attribute makes parseDouble throw NullPointerException and text such as
			// "72,5" throws NumberFormatException. The catch turns either into 0.0; the same
			// pattern repeats for each value below.
			peso = Double.parseDouble((String)session.getAttribute("Peso"));
		} catch (Exception e) {peso = 0.0;}
		try {
			pesoMeta = Double.parseDouble((String)session.getAttribute("PesoMeta"));
		} catch (Exception e) {pesoMeta = 0.0;}
		try {
			altura = Double.parseDouble((String)session.getAttribute("Altura"));
		} catch (Exception e) {altura = 0.0;}
		try {
			percentualGordura = Double.parseDouble((String)session.getAttribute("PercentualGordura"));
		} catch (Exception e) {percentualGordura = 0.0;}
		try {
			valorTotal = Double.parseDouble((String)session.getAttribute("ValorEnergeticoTotal"));
		} catch (Exception e) {valorTotal = 0.0;}
		try {
			valorDieta = Double.parseDouble((String)session.getAttribute("ValorEnergeticoDieta"));
		} catch (Exception e) {valorDieta = 0.0;}

		// The current prescription is taken from the posted "atual" field and stored before it is
		// read back with the other texts.
		session.setAttribute("PrescricaoAtual", pReq.getParameter("atual"));
		String anamneseHistorico 	= (String)session.getAttribute("AnamneseHistorico");
		String anamneseAtual 		= (String)session.getAttribute("AnamneseAtual");
		String examesHistorico 		= (String)session.getAttribute("ExamesHistorico");
		String examesAtual			= (String)session.getAttribute("ExamesAtual");
		String prescricaoHistorico	= (String)session.getAttribute("PrescricaoHistorico");
		String prescricaoAtual 		= (String)session.getAttribute("PrescricaoAtual");

		// Captura de erros de referencia
		if (anamneseHistorico == null) anamneseHistorico	= "";
		// Null texts become "" so the concatenation below never writes the word "null" into the
		// saved history.
		if (anamneseAtual == null) anamneseAtual			= "";
		if (examesHistorico == null) examesHistorico 		= "";
		if (examesAtual == null) examesAtual 				= "";
		if (prescricaoHistorico == null) prescricaoHistorico = "";
		if (prescricaoAtual == null) prescricaoAtual 		= "";
		
		// Formulando o novo historico de consulta a ser gravado
		anamneseHistorico 	= anamneseHistorico		+ "\r\n" + anamneseAtual;
		// Each history becomes the old text, a CRLF and this visit's text; "A" and "B" give
		// "A\r\nB". With an empty old text the result starts with a CRLF.
		examesHistorico 	= examesHistorico		+ "\r\n" + examesAtual;
		prescricaoHistorico	= prescricaoHistorico 	+ "\r\n" + prescricaoAtual; 
		
		// CodMotivacao and CodAtividade are parsed without a fallback, so both must hold numeric
		// strings, as stored by acaoAvancarPrincipal. The record also keeps this visit's texts on
		// their own next to the combined histories.
		HistoricoPaciente historico = 
			new HistoricoPaciente(
				0,
				Integer.parseInt(idConsultaHistoricoPaciente),
				Integer.parseInt(idPacienteHistoricoPaciente),
				Integer.parseInt((String)session.getAttribute("CodMotivacao")),
				Integer.parseInt((String)session.getAttribute("CodAtividade")),
				peso, 
				pesoMeta, 
				altura, 
				percentualGordura,
				valorTotal,
				valorDieta,
				(String)session.getAttribute("Pressao"), 
				anamneseHistorico, 
				anamneseAtual,
				examesHistorico,
				examesAtual,
				prescricaoHistorico,
				prescricaoAtual
			);
		// The history is written first, so the new entry exists before the consultation status and
		// the financial record are changed.
		new HistoricoPacienteDAO().incluiHistoricoPaciente(historico);
		
		// Conclusao da consulta e lancamento do valor
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaConsulta.consultaPorCodigo(controle, Integer.parseInt(idConsultaHistoricoPaciente));
		GerenteConsultaPaciente.pacientePorCodigo(controle, Integer.parseInt(idPacienteHistoricoPaciente));
		// Both lookups must find a row, or get(0) throws after the history has already been
		// inserted.
		Consulta consulta = controle.getConsultas().get(0);		
		Paciente paciente = controle.getPacientes().get(0);
		
		// The fee comes from the patient's insurer, which must exist for get(0) to succeed.
		GerenteConsultaConvenio.convenioPorCodigo(controle, paciente.getIdConvenio());
		Convenio convenio = controle.getConvenios().get(0);
		// The status change is made on the loaded object and only saved by the alteraConsulta call
		// that follows.
		consulta.setIdStatusConsulta(Constantes.COD_CONSULTA_ATENDIDA);
		// The entry takes the insurer's id, the attended-consultation constant, the insurer's
		// consultation fee and the consultation's date.
		Lancamento lancamento = new Lancamento(0,convenio.getIdConvenio(),Constantes.COD_CONSULTA_ATENDIDA,convenio.getValorConsultaConvenio(),consulta.getDataConsulta());
		new ConsultaDAO().alteraConsulta(consulta);
		new LancamentoDAO().incluiLancamento(lancamento);
		
		// The print-selection page follows. Its later print requests can only see what is in the
		// session, because request attributes end with this request.
		ativarPagina(pReq,pResp,"/realizarConsultaImpressoes.jsp");
	}

	// Tratando as ações da tela de exames
	private void acaoConfirmarExame(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Checks one exam result against its reference range and appends a line to the session's
		// ExamesAtual. Age-specific ranges come first (up to 6, 7 to 12, 65 and over); if none
		// applied, the female range is used for "Feminino" and the male range for anything else.
		String sexoPaciente = (String)session.getAttribute("Sexo");
		String idadePaciente = (String)session.getAttribute("Idade");
		String historico = pReq.getParameter("historico");
		String valorEsperado = "";
		String valorObtido = pReq.getParameter("valorObtido");
		// A missing history field becomes "", which is stored as the exam history below.
		if (historico == null) historico = "";
		
		// Without an age in the session the evaluation is skipped, but the page is still redrawn
		// with the exam list.
		if ((idadePaciente != null) && (!idadePaciente.equals(""))) {
			
			ControlePrincipal controle = new ControlePrincipal();
			String exameDigitado = pReq.getParameter("exames");
			GerenteConsultaExameCadastrado.examePorCodigo(controle,Integer.parseInt(exameDigitado));
			ExameCadastrado exame = controle.getExamesCadastrados().get(0);
			String mensagem = "";
			
			int idade = Integer.parseInt(idadePaciente);
			// Ages 13 to 64 match no age band and go straight to the sex-specific range. For
			// example, age 8 with Minimo712 "70", Maximo712 "110" and a result of "120" gives the
			// above-range note and an expected value of "70 a 110".
			if (idade <= 6) {
				if (!exame.getMinimo06().equals("")) {
					valorEsperado = exame.getMinimo06() + " a " + exame.getMaximo06();
					// Both bounds are inclusive: a result equal to the maximum or the minimum
					// counts as within the expected range. Non-numeric results or bounds make
					// parseDouble throw.
					if (Double.parseDouble(valorObtido) > Double.parseDouble(exame.getMaximo06())) mensagem = exame.getObsAcima();
					else if (Double.parseDouble(valorObtido) < Double.parseDouble(exame.getMinimo06())) mensagem = exame.getObsAbaixo();
					else mensagem = "Dentro do intervalo esperado";
				}
			} else if (idade <= 12) {
				if (!exame.getMinimo712().equals("")) {
					valorEsperado = exame.getMinimo712() + " a " + exame.getMaximo712();
					if (Double.parseDouble(valorObtido) > Double.parseDouble(exame.getMaximo712())) mensagem = exame.getObsAcima();
					else if (Double.parseDouble(valorObtido) < Double.parseDouble(exame.getMinimo712())) mensagem = exame.getObsAbaixo();
					else mensagem = "Dentro do intervalo esperado";
				}
			} else if (idade >= 65) {
				if (!exame.getMinimo65().equals("")) {
					valorEsperado = exame.getMinimo65() + " a " + exame.getMaximo65();
					if (Double.parseDouble(valorObtido) > Double.parseDouble(exame.getMaximo65())) mensagem = exame.getObsAcima();
					else if (Double.parseDouble(valorObtido) < Double.parseDouble(exame.getMinimo65())) mensagem = exame.getObsAbaixo();
					else mensagem = "Dentro do intervalo esperado";
				}
			}
			// An empty message means no age range was used, either because of the age or because
			// that range's minimum was blank, so the sex-specific range decides.
			if (mensagem.equals("")) {
				if (sexoPaciente.equals("Feminino")) {
					if (!exame.getMinimoFem().equals("")) {
						valorEsperado = exame.getMinimoFem() + " a " + exame.getMaximoFem();
						if (Double.parseDouble(valorObtido) > Double.parseDouble(exame.getMaximoFem())) mensagem = exame.getObsAcima();
						else if (Double.parseDouble(valorObtido) < Double.parseDouble(exame.getMinimoFem())) mensagem = exame.getObsAbaixo();
						else mensagem = "Dentro do intervalo esperado";
					}
				} else {
					if (!exame.getMinimoMas().equals("")) {
						valorEsperado = exame.getMinimoMas() + " a " + exame.getMaximoMas();
						if (Double.parseDouble(valorObtido) > Double.parseDouble(exame.getMaximoMas())) mensagem = exame.getObsAcima();
						else if (Double.parseDouble(valorObtido) < Double.parseDouble(exame.getMinimoMas())) mensagem = exame.getObsAbaixo();
						else mensagem = "Dentro do intervalo esperado";
					}
				}
			}
			
			// Each confirmation appends a CRLF, the exam name, the expected and obtained values,
			// another CRLF and the message. The first one starts from "" because the key is
			// absent.
			session.setAttribute("ExamesAtual", ((session.getAttribute("ExamesAtual") == null) ? "" : session.getAttribute("ExamesAtual")) + "\r\n" +
							exame.getNome() +
							" - Valor esperado: " + 
							valorEsperado + 
							" - Valor Obtido: " +
							valorObtido +
							"\r\nMensagem: " +
							mensagem);
		}

		// A fresh holder reloads the full exam catalogue for the page's exam list.
		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaExameCadastrado.todosExames(controle);
		pReq.setAttribute("ValorEsperado",valorEsperado);
		pReq.setAttribute("ValorObtido",valorObtido);
		session.setAttribute("ExamesHistorico",historico);
		pReq.setAttribute("Exames",controle.getExamesCadastrados());
		
		ativarPagina(pReq,pResp,"/realizarConsultaExames.jsp");
	}
	
	// Tratando as ações da tela de exames
	private void acaoMudaExame(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Runs when a different exam is selected. It finds the expected range by the same
		// age-then-sex rules without evaluating any result, and remembers the chosen exam id.
		String sexoPaciente = (String)session.getAttribute("Sexo");
		String idadePaciente = (String)session.getAttribute("Idade");
		String historico = pReq.getParameter("historico");
		String valorEsperado = "";
		
		if ((idadePaciente != null) && (!idadePaciente.equals(""))) {
			
			ControlePrincipal controle = new ControlePrincipal();
			String exameDigitado = pReq.getParameter("exames");
			GerenteConsultaExameCadastrado.examePorCodigo(controle,Integer.parseInt(exameDigitado));
			ExameCadastrado exame = controle.getExamesCadastrados().get(0);
			
			int idade = Integer.parseInt(idadePaciente);
			if (idade <= 6) {
				if (!exame.getMinimo06().equals("")) {
					valorEsperado = exame.getMinimo06() + " a " + exame.getMaximo06();
				}
			} else if (idade <= 12) {
				if (!exame.getMinimo712().equals("")) {
					valorEsperado = exame.getMinimo712() + " a " + exame.getMaximo712();
				}
			} else if (idade >= 65) {
				if (!exame.getMinimo65().equals("")) {
					valorEsperado = exame.getMinimo65() + " a " + exame.getMaximo65();
				}
			}
			// Here an empty expected value, not an empty message, triggers the sex-specific range.
			if (valorEsperado.equals("")) {
				if (sexoPaciente.equals("Feminino")) {
					if (!exame.getMinimoFem().equals("")) {
						valorEsperado = exame.getMinimoFem() + " a " + exame.getMaximoFem();
					}
				} else {
					if (!exame.getMinimoMas().equals("")) {
						valorEsperado = exame.getMinimoMas() + " a " + exame.getMaximoMas();
					}
				}
			}
			
			// The selected id is only set when an age exists, so without one the page receives no
			// CodExame.
			pReq.setAttribute("CodExame",String.valueOf(exame.getIdExame()));
		}

		ControlePrincipal controle = new ControlePrincipal();
		GerenteConsultaExameCadastrado.todosExames(controle);
		// The history text goes back through the request, not the session, so this redraw does not
		// change ExamesHistorico.
		pReq.setAttribute("Historico",historico);
		pReq.setAttribute("ValorEsperado",valorEsperado);
		pReq.setAttribute("Exames",controle.getExamesCadastrados());
		
		ativarPagina(pReq,pResp,"/realizarConsultaExames.jsp");
	}
	
	// Tratando as ações da tela de exames
	private void acaoInfoExame(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Shows the chosen exam's below-range and above-range notes together with its expected
		// range, found by the same age-then-sex rules.
		String sexoPaciente = (String)session.getAttribute("Sexo");
		String idadePaciente = (String)session.getAttribute("Idade");
		String historico = pReq.getParameter("historico");
		String valorEsperado = "";
		String informacao = "";
		String exameDigitado = "";

		ControlePrincipal controle = new ControlePrincipal();
		
		if ((idadePaciente != null) && (!idadePaciente.equals(""))) {
			
			exameDigitado = pReq.getParameter("exames");
			GerenteConsultaExameCadastrado.examePorCodigo(controle,Integer.parseInt(exameDigitado));
			ExameCadastrado exame = controle.getExamesCadastrados().get(0);
			// The text has a "- Abaixo do Esperado:" heading, the below-range note, a blank line,
			// then "- Acima do Esperado:" and the above-range note.
			informacao = "- Abaixo do Esperado:\r\n" + exame.getObsAbaixo() + "\r\n\r\n- Acima do Esperado:\r\n" +exame.getObsAcima();
			
			int idade = Integer.parseInt(idadePaciente);
			if (idade <= 6) {
				if (!exame.getMinimo06().equals("")) {
					valorEsperado = exame.getMinimo06() + " a " + exame.getMaximo06();
				}
			} else if (idade <= 12) {
				if (!exame.getMinimo712().equals("")) {
					valorEsperado = exame.getMinimo712() + " a " + exame.getMaximo712();
				}
			} else if (idade >= 65) {
				if (!exame.getMinimo65().equals("")) {
					valorEsperado = exame.getMinimo65() + " a " + exame.getMaximo65();
				}
			}
			if (valorEsperado.equals("")) {
				if (sexoPaciente.equals("Feminino")) {
					if (!exame.getMinimoFem().equals("")) {
						valorEsperado = exame.getMinimoFem() + " a " + exame.getMaximoFem();
					}
				} else {
					if (!exame.getMinimoMas().equals("")) {
						valorEsperado = exame.getMinimoMas() + " a " + exame.getMaximoMas();
					}
				}
			}
		}

		// The catalogue is loaded after the single-exam lookup on the same holder, and the page's
		// exam list is read only after this call.
		GerenteConsultaExameCadastrado.todosExames(controle);
		pReq.setAttribute("Historico",historico);
		pReq.setAttribute("InfoExame",informacao);
		pReq.setAttribute("ValorEsperado",valorEsperado);
		// CodExame is the raw posted value, or "" when there is no age and no exam was looked up.
		pReq.setAttribute("CodExame",exameDigitado);
		pReq.setAttribute("Exames",controle.getExamesCadastrados());
		
		ativarPagina(pReq,pResp,"/realizarConsultaExames.jsp");
	}
	
	// Método auxiliar para formação do valor energético total
	private double acaoCalcularValorEnergeticoTotal(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Estimates the daily energy requirement from session values. It returns 0 unless weight,
		// height and age are all present. For example, a 30-year-old woman of 60 kg and 1.65 with
		// activity code 2 (factor 1.56) gets 354 − 207.3 + 1.56 × (561.6 + 1197.9) = 2891.52.
		double valorEnergeticoTotal = 0;
		String sexoPaciente 				= (String)session.getAttribute("Sexo");
		String idadePaciente 				= (String)session.getAttribute("Idade");
		String motivacao 					= (String)session.getAttribute("CodMotivacao");
		String atividadeFisica 				= (String)session.getAttribute("CodAtividade");
		String peso 						= (String)session.getAttribute("Peso");
		String altura 						= (String)session.getAttribute("Altura");
		
		if ((peso != null) && (!peso.equals("")) && (altura != null) && (!altura.equals("")) && (idadePaciente != null) && (!idadePaciente.equals(""))) {
			// The "Feminino" label from acaoRealizarConsulta selects the female formulas; any
			// other label, including "Masculino", uses the male ones. Sexo must not be null.
			if (sexoPaciente.equals("Feminino")) {
				// Motivation "1" uses the pregnancy activity factors and adds the pregnancy extra,
				// with no age split.
				if (motivacao.equals("1"))	
				{
					valorEnergeticoTotal = 	354 - (6.91*(Integer.parseInt(idadePaciente))) + 
						acaoCalcularClassificacaoAtividadeFisica(true,false,Integer.parseInt(atividadeFisica)) *
						(9.36*(Double.parseDouble(peso)) + (726*(Double.parseDouble(altura)))) +
						acaoCalcularExtraGestante(pReq,pResp,session);
				} else {if (Integer.parseInt(idadePaciente) > 18) {
							// Non-pregnant women over 18 use the same formula without the extra,
							// with the general activity factors. An activity code outside 1 to 4
							// gives factor 0 and removes the weight and height term.
							valorEnergeticoTotal = 	354 - (6.91*(Integer.parseInt(idadePaciente))) + 
								acaoCalcularClassificacaoAtividadeFisica(false,false,Integer.parseInt(atividadeFisica)) *
								(9.36*(Double.parseDouble(peso)) + (726*(Double.parseDouble(altura))));
						} else {
							// Women aged 18 or under use a formula without age or activity: 7.4 ×
							// weight + 482 × height + 217.
							valorEnergeticoTotal = (7.4 * (Double.parseDouble(peso)) + (482 * (Double.parseDouble(altura))))+217;
						}
				}
			} else {
				if (Integer.parseInt(idadePaciente) > 18) {
					// Men over 18: 662 − 9.53 × age + factor × (15.91 × weight + 539.6 × height).
					// For age 40, 80 kg, 1.80 and code 2 (1.55), that is 280.8 + 1.55 × 2244.08 =
					// 3759.124.
					valorEnergeticoTotal = 	662 - (9.53 * (Integer.parseInt(idadePaciente))) + 
						acaoCalcularClassificacaoAtividadeFisica(false,true,Integer.parseInt(atividadeFisica)) *
						(15.91 * (Double.parseDouble(peso)) + 539.6 * (Double.parseDouble(altura)));
				} else {
					// Men aged 18 or under use 16.6 × weight + 77 × height + 572, with no activity
					// factor.
					valorEnergeticoTotal = (16.6*(Double.parseDouble(peso)) + (77*(Double.parseDouble(altura))))+572;
				}
			}
		}
		return valorEnergeticoTotal;
	}

	// Método auxiliar para formação da classificação do atividade física
	private double acaoCalcularClassificacaoAtividadeFisica(boolean eGestante, boolean eHomem, int atividadeFisica) throws ServletException, IOException {
		// Returns the activity multiplier for codes 1 to 4. The male table is checked first, so
		// eHomem wins even when eGestante is also true.
		if (eHomem) {
			switch (atividadeFisica) {
				case 1: return 1.30;
				case 2: return 1.55;
				case 3: return 1.78;
				case 4: return 2.10;
			}			
		} else if (eGestante) {
			switch (atividadeFisica) {
				case 1: return 1.0;
				case 2: return 1.12;
				case 3: return 1.27;
				case 4: return 1.45;
			}			
		} else {
			switch (atividadeFisica) {
				case 1: return 1.27;
				case 2: return 1.56;
				case 3: return 1.64;
				case 4: return 1.82;
			}
		}
		// Codes outside 1 to 4 fall through every switch and return 0.
		return 0;
	}
	
	// Método auxiliar para formação do adicional de gravidez
    private int acaoCalcularExtraGestante(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
    	// Adds extra calories for pregnancy by the IMC class in the session, which
    	// acaoAvancarPrincipal copied from the posted page. Only the four pregnancy labels score
    	// (430, 400, 350, 200); labels such as "Ideal" and a missing class give 0.
    	String classificacaoIMC = (String)session.getAttribute("ClassificacaoIMC");
		if ((classificacaoIMC != null) && !(classificacaoIMC.equals(""))) {
	    	if (classificacaoIMC.equals("Baixo Peso")) return 430;
	    	else if (classificacaoIMC.equals("Adequado")) return 400;
	    	else if (classificacaoIMC.equals("Sobrepeso")) return 350;
	    	else if (classificacaoIMC.equals("Obesidade")) return 200;
		}
    	return 0;
	}
	
	// Método para retorna o sistema
	private void acaoConfirmarMedicamento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Appends the chosen medicine to the current anamnesis text and keeps the posted history,
		// then redraws the anamnesis page. If "atual" was not posted, += on null starts the text
		// with "null".
		String medicamento = pReq.getParameter("medicamento");
		String historico = pReq.getParameter("historico");
		String anamneseAtual = pReq.getParameter("atual");
		anamneseAtual += "\r\nMedicamento utilizado: " + medicamento;

		session.setAttribute("AnamneseAtual",anamneseAtual);
		// The posted history replaces the session copy so edits made on the page are not lost on
		// redraw.
		session.setAttribute("AnamneseHistorico",historico);
		ativarPagina(pReq,pResp,"/realizarConsultaAnamnese.jsp");
	}
	
	// Método para retorna o sistema
	private void acaoConfirmarMedicamentoPrescricao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Appends the medicine to the current prescription text only; PrescricaoHistorico in the
		// session is left as it was.
		String medicamento = pReq.getParameter("medicamento");
		String prescricaoAtual = pReq.getParameter("atual");
		prescricaoAtual += "\r\nMedicamento a utilizar: " + medicamento;
		session.setAttribute("PrescricaoAtual",prescricaoAtual);
		ativarPagina(pReq,pResp,"/realizarConsultaPrescricao.jsp");
	}

	// Impressao da Prescricao
	private void acaoImpressaoPrescricao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Forwards to the prescription print page with no other work. As a new request, it can
		// only rely on values kept in the session.
		ativarPagina(pReq,pResp,"/Prescricao.jsp");
	}
	
	// Impressao da Declaracao
	private void acaoImpressaoDeclaracao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Forwards to the declaration print page; as with the prescription, only session values
		// carry over from earlier steps.
		ativarPagina(pReq,pResp,"/Declaracao.jsp");
	}	

}
