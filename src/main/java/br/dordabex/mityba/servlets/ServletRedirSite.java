/*
 * Routes a request to another servlet chosen by its "service" parameter, with a fixed target for
 * each known value. A missing or empty value instead forwards to the user home page, with the
 * error list stored under the request attribute "Erros".
 */
package br.dordabex.mityba.servlets;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class ServletRedirSite extends HttpServlet implements Servlet {

	final static long serialVersionUID = 13243842L;

	/**
	 * Only the missing-parameter branch fills tErro, so the error forward below runs only when
	 * nothing was forwarded. A value that matches none of the five names adds no error and is not
	 * forwarded.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp)
			throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();

		String service;

		service = pReq.getParameter("service");

		if (service == null || service.equals("")) {
			tErro.add("Informar a ação a ser executada\n");
		} else {
			if (service.equals("cadastro")) {
				// These relative names resolve against the current request path. ativarPagina
				// instead resolves context-rooted paths through the ServletContext.
				RequestDispatcher disp = pReq
						.getRequestDispatcher("ServletCadastroSite");
				disp.forward(pReq, pResp);
			} else if (service.equals("dieta")) {
				RequestDispatcher disp = pReq
						.getRequestDispatcher("ServletDietaSite");
				disp.forward(pReq, pResp);
			} else if (service.equals("diario")) {
				RequestDispatcher disp = pReq
						.getRequestDispatcher("ServletDiarioAlimentacao");
				disp.forward(pReq, pResp);
			} else if (service.equals("agenda")) {
				RequestDispatcher disp = pReq
						.getRequestDispatcher("ServletAgendaSite");
				disp.forward(pReq, pResp);
			} else if (service.equals("Logout")) {
				RequestDispatcher disp = pReq
						.getRequestDispatcher("ServletLogin");
				disp.forward(pReq, pResp);
			}
		}

		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/user_home.jsp");

	}

	/**
	 * The error list goes on the request before forwarding, so the target page reads it as
	 * "Erros".
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp,
			Vector<String> pErro, String pPag) throws ServletException,
			IOException {
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp,
			String pPagina) throws ServletException, IOException {
		ServletContext tContexto;
		RequestDispatcher tDespachante;

		tContexto = getServletContext();
		tDespachante = tContexto.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq, pResp);
	}

}
