/*
 * Reads the "service" request parameter and forwards the whole request, with its parameters
 * unchanged, to another servlet chosen by that value. The target servlet then reads the same
 * parameter again to choose its own action. A missing, empty or unknown value adds one error
 * message and forwards to /PaginaInicial.jsp with the messages in the request attribute "Erros".
 * No session or privilege check happens here; ServletHorarioConsulta, for one, makes its own.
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

////////////////////////////////////////////////////////////////////////////
//Classes do projeto
//
//ServletRedir é responsável unicamente por receber uma 
//requisição e redirecioná-la para outro servlet.
////////////////////////////////////////////////////////////////////////////

public class ServletRedir extends HttpServlet implements Servlet {
	/*
	 * Atributos ------------------------------------------------------------------
	 */
	static final long serialVersionUID = 132432;

	// ------------------------------------------------------------------
	// Metodos
	// ------------------------------------------------------------------
	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		/* Declaracoes */
		Vector<String> tErro = new Vector<String>();

		// The value is not removed before forwarding, so the target sees it too:
		// "cadastroHorarios" reaches ServletHorarioConsulta, whose service method branches on that
		// same string to acaoCadastroHorarios.
		String service = pReq.getParameter("service");

		if ((service == null) || (service.equals(""))) {
			tErro.add("Informar a ação a ser executada\n");
		} else {
			if (service.equals("entrarAgenda")) {
				// A path without a leading slash given to the request's dispatcher is resolved
				// relative to the current request's path, so "ServletCalendario" must be mapped at
				// the same path level as this servlet.
				RequestDispatcher disp = pReq.getRequestDispatcher("ServletCalendario");
				disp.forward(pReq, pResp);
			} else {
				// Both values go to one servlet, which tells them apart by reading "service"
				// again.
				if ((service.equals("cadastroPacientes")) || (service.equals("pesquisarPacientes"))) {
					RequestDispatcher disp = pReq.getRequestDispatcher("ServletPaciente");
					disp.forward(pReq, pResp);
				} else {
					if ((service.equals("cadastroExames")) || (service.equals("pesquisarExames"))) {
						RequestDispatcher disp = pReq.getRequestDispatcher("ServletExame");
						disp.forward(pReq, pResp);
					} else {
						if (service.equals("cadastroMensagens")) {
							RequestDispatcher disp = pReq.getRequestDispatcher("ServletMensagem");
							disp.forward(pReq, pResp);
						} else {
							if ((service.equals("cadastroUsuarios")) || (service.equals("pesquisarUsuarios"))) {
								RequestDispatcher disp = pReq.getRequestDispatcher("ServletUsuario");
								disp.forward(pReq, pResp);
							} else {
								if ((service.equals("cadastroConvenios")) || (service.equals("pesquisarConvenios"))) {
									RequestDispatcher disp = pReq.getRequestDispatcher("ServletConvenio");
									disp.forward(pReq, pResp);
								} else {
									if ((service.equals("cadastroMedicamentos")) || (service.equals("pesquisarMedicamentos"))) {
										RequestDispatcher disp = pReq.getRequestDispatcher("ServletMedicamento");
										disp.forward(pReq, pResp);
									} else {
										if (service.equals("cadastroTabelaSubstituicao")) {
											RequestDispatcher disp = pReq.getRequestDispatcher("ServletAlimento");
											disp.forward(pReq, pResp);
										} else {
											if (service.equals("cadastroHorarios")) {
												RequestDispatcher disp = pReq.getRequestDispatcher("ServletHorarioConsulta");
												disp.forward(pReq, pResp);
											} else {
												if ((service.equals("cadastroDietasApoio")) || (service.equals("pesquisarDietasApoio"))) {
													RequestDispatcher disp = pReq.getRequestDispatcher("ServletDietaApoio");
													disp.forward(pReq, pResp);
												} else {
													if (service.equals("apresentaFinanceiro")) {
														RequestDispatcher disp = pReq.getRequestDispatcher("ServletFinanceiro");
														disp.forward(pReq, pResp);
													} else {
														// ServletLogin handles "Logout" by writing an audit
														// record with the session's login, IP and start
														// time, then invalidating the session and forwarding
														// to /redirecionar.jsp.
														if (service.equals("Logout")) {
															RequestDispatcher disp = pReq.getRequestDispatcher("ServletLogin");
															disp.forward(pReq, pResp);
														} else {
															// An unmatched value gets the same message as a
															// missing one, so the page cannot tell the two cases
															// apart.
															tErro.add("Informar a ação a ser executada\n");
														}
													}

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Errors are only added on branches that did not forward, so this second forward never
		// follows one already made for the same request.
		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");

	}

	// ------------------------------------------------------------------
	// As chamadas de métodos e as respostas às ações do usuario
	// ------------------------------------------------------------------

	/**
	 * Tratamento interno de erros
	 * 
	 * @param pErro
	 *            - Vetor de erros
	 * @param pPag
	 *            - Página para a qual se deve redirecionar
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag) throws ServletException, IOException {
		// The page reads the messages as a Vector of strings from the request attribute "Erros".
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * Alteração do fluxo de encaminhamento
	 * 
	 * @param pPagina
	 *            - Página para a qual se deve encaminhar a requisição (forward)
	 *            RequestDispacher de Servlets não deve usar nenhum próximo caminho
	 *            absoluto a configuração do WebContext, por isso, deve prover apenas
	 *            caminho relativo - ao particular Web site.
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		/* Declarações */
		ServletContext tContexto = getServletContext();
		// The context's dispatcher takes paths that begin with "/" and are relative to the web
		// application root, such as "/PaginaInicial.jsp".
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);

		// Junta o objeto despachante com este servlet
		tDespachante.forward(pReq, pResp);
	}
}
