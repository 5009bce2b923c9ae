package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaUsuario;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.dao.UsuarioDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.model.Usuario;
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

////////////////////////////////////////////////////////////////////////////////
//Login e logout
//
//Autentica usuarios e pacientes e encerra a sessao
////////////////////////////////////////////////////////////////////////////////

public class ServletLogin extends HttpServlet implements Servlet {
	/*
	 * Atributos ------------------------------------------------------------------
	 */
	static final long serialVersionUID = 132432;

	/**
	 * ------------------------------------------------------------------ O método
	 * service (req,resp) é o ponto de entrada genérico em sua configuração
	 * BÁSICA: Captura a requisição do usuário; Redireciona a
	 * ação requisitada a outras rotinas específicas; Retorna o encaminhamento
	 * para outra página (view). --------------------------------------------
	 */

	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		/* Declaracoes */
		Vector<String> tErro = new Vector<String>();
		HttpSession session = null;

		String service = pReq.getParameter("service");

		if ((service == null) || (service.equals(""))) {
			tErro.add("Informar a ação a ser executada\n");
		} else {
			if (service.equals("Entrar")) {
				String loginUsuario = pReq.getParameter("login").replace(";", "").replace("'", "");
				String senhaUsuario = pReq.getParameter("senha").replace(";", "").replace("'", "");

				ControlePrincipal controle = new ControlePrincipal();
				int idUsuario = new UsuarioDAO(controle).procuraUsuario(loginUsuario, senhaUsuario);

				if (idUsuario > 0) {
					// se o usuario foi encontrado
					GerenteConsultaUsuario.usuarioPorCodigo(controle, idUsuario);
					Usuario user = controle.getUsuarios().get(0);
					session = pReq.getSession(true);
					// troca o id da sessão no login, para que um id obtido antes dele não sirva depois
					pReq.changeSessionId();

					session.setAttribute("Id_Usuario", user.getIdUsuario());
					session.setAttribute("Usuario", user.getLoginUsuario());
					session.setAttribute("IP", pReq.getRemoteAddr());
					session.setAttribute("Acesso_Cadastro", user.getCadastroUsuario());
					session.setAttribute("Acesso_Financeiro", user.getFinanceiroUsuario());
					session.setAttribute("Acesso_Agenda", user.getAgendaUsuario());
					session.setAttribute("Tp_Acesso", user.getTpAcessoUsuario());
					session.setAttribute("Dt_Ini_Sec", Constantes.HORA_ATUAL());

					ativarPagina(pReq, pResp, "/PaginaInicial.jsp");

				} else {
					// ja que usuario nao foi encontrado, procura um paciente
					// com o mesmo login e senha
					int idPaciente = new PacienteDAO(controle).procuraUsuario(loginUsuario, senhaUsuario);

					if (idPaciente > 0) {
						// se o paciente foi encontrado
						GerenteConsultaPaciente.pacientePorCodigo(controle, idPaciente);
						Paciente user = controle.getPacientes().get(0);
						session = pReq.getSession(true);
						pReq.changeSessionId();

						session.setAttribute("Id_Usuario", user.getIdPaciente());
						session.setAttribute("Nome", user.getNome());
						session.setAttribute("ContaUsuario", "conta: " + user.getEmail());
						session.setAttribute("DataLogin", Constantes.HORA_ATUAL().substring(0, 19));

						ativarPagina(pReq, pResp, "/user_home.jsp");

					} else
						// login/senha errados
						tErro.add("Login e senha incorretos!");
				}

			} else {
				if (service.equals("Logout")) {
					session = pReq.getSession(true);

					// Obtem valores da sessão
					String loginUsuario = (String) session.getAttribute("Usuario");
					String ipUsuario = (String) session.getAttribute("IP");
					String dataIni = (String) session.getAttribute("Dt_Ini_Sec");

					// Grava o log
					AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dataIni, Constantes.HORA_ATUAL(), "sec_ati");
					new AuditLogDAO().incluiRegistro(audit);

					// encerra a sessão
					session.invalidate();

					pReq.setAttribute("pagina", "index.jsp");
					ativarPagina(pReq, pResp, "/redirecionar.jsp");
				}
			}
		}

		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/index.jsp");
	}

	/**
	 * ------------------------------------------------------------ As chamadas de
	 * métodos e as respostas às ações do usuario
	 * ------------------------------------------------------------
	 */

	/**
	 * Tratamento interno de erros @param pErro - Vetor de erros @param pPag - Página
	 * para a qual se deve redirecionar
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag) throws ServletException, IOException {
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * Alteração do fluxo de encaminhamento @param pPagina - Página para a qual se
	 * deve encaminhar a requisição (forward) RequestDispacher de Servlets não deve
	 * usar nenhum próximo caminho absoluto a configuração do WebContext, por isso,
	 * deve prover apenas caminho relativo - ao particular Web site.
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		/* Declarações */
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);

		// Junta o objeto despachante com este servlet
		tDespachante.forward(pReq, pResp);
	}
}
