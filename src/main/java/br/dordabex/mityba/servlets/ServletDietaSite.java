/*
 * Shows the logged-in patient's diet page: service validates the session and the service parameter
 * and collects any problem as a message, then either runs the diet action, which reads the newest
 * history entry and forwards to the diet page, or forwards the messages to the home page.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaHistoricoPaciente;
import br.dordabex.mityba.model.HistoricoPaciente;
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

/**
 * Servlet da dieta do paciente no site
 */
public class ServletDietaSite extends HttpServlet implements Servlet
{
	static final long serialVersionUID = 13243842L;
	
	/**
	 * Método principal do servlet
	 */
	public void service(
			HttpServletRequest pReq, 
			HttpServletResponse pResp) 
	throws ServletException, IOException 
	{
		Vector<String> tErro = new Vector<String>();
		
		// false means no session is created here; a request without one is treated as not logged
		// in by the next check.
		HttpSession session = pReq.getSession(false);
		String service = pReq.getParameter("service");

		if ( session == null || session.getAttribute("Id_Usuario") == null ) 
		{
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} 
		else if ( service == null || service.equals("") ) 
		{
			tErro.add("Informar a ação a ser executada\n");
		} 
		else 
		{
			// Only the value dieta is dispatched; the error vector is not touched on this branch.
			if ( service.equals("dieta") ) 
			{
				acaoDietaSite(pReq, pResp, session);
			}
		}
		
		// Forwarding happens only when a message was added, so a request that ran the diet action
		// is not forwarded twice.
		if ( tErro.size() > 0 ) 
		{
			mostrarErro(pReq, pResp, tErro, "/user_home.jsp");
		}
	}
	
	/**
	 * Mostra as mensagens de erro (Pagina de tratamento de erro)
	 */
	private void mostrarErro(
			HttpServletRequest pReq,
			HttpServletResponse pResp, 
			Vector<String> pErro, 
			String pPag) 
	throws ServletException, IOException 
	{
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * Direciona o request para a pagina desejada
	 */
	private void ativarPagina(
			HttpServletRequest pReq,
			HttpServletResponse pResp,
			String pPagina) 
	throws ServletException, IOException 
	{
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		// forward fails if the response was already committed, so each request path must reach it
		// at most once.
		tDespachante.forward(pReq, pResp);
	}
	
	/**
	 * Carrega a prescrição e o valor energético da dieta do último histórico do paciente logado
	 */
	private void acaoDietaSite(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		ControlePrincipal controle = new ControlePrincipal();

		// The session attribute is cast to Integer and unboxed; it must hold an Integer, or the
		// cast or unboxing throws.
		int idPaciente = (Integer)session.getAttribute("Id_Usuario");
		
		// O histórico vem do mais novo para o mais antigo
		GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(
				controle, idPaciente);

		Vector<HistoricoPaciente> historico = controle.getHistoricoPacientes();
		
		if ( historico != null && historico.size() > 0 ) 
		{
			HistoricoPaciente ultHistorico = historico.get(0);
			pReq.setAttribute("Prescricao", ultHistorico.getPrescricaoAtualHistoricoPaciente());
			// The energy value is turned into text with String.valueOf before being placed on the
			// request.
			pReq.setAttribute("ValorEnergeticoDieta", String.valueOf(ultHistorico.getValorEnergeticoDietaHistoricoPaciente()));
		} 
		else 
		{
			pReq.setAttribute("Msg", "Você ainda não possui consulta concluída.");
		}
		
		ativarPagina(pReq, pResp, "/user_dieta.jsp");
	}
}
