/*
 * Handles user-management actions chosen by the "service" request parameter: opening the
 * registration and search pages, looking up an address by postal code, and saving, showing,
 * searching and deleting users. service first requires a session holding "Usuario", then gates
 * most actions on the session's integer "Acesso_Cadastro" before calling an acao* helper. Each
 * helper reads request parameters, calls a DAO or query manager, puts its results in request
 * attributes and forwards to a JSP through ativarPagina. Start times kept in the session are
 * written to the audit log when a save or delete succeeds.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaEndereco;
import br.dordabex.mityba.controller.GerenteConsultaUsuario;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.UsuarioDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Endereco;
import br.dordabex.mityba.model.Usuario;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.Criptografia;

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


public class ServletUsuario extends HttpServlet implements Servlet {

	final static long serialVersionUID = 13242132L;

	/**
	 * Each branch either forwards right away or adds an error, never both. The single error
	 * forward after the branch therefore never follows a successful forward on the same request.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp)
			throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();

		HttpSession session;

		String service;

		// Passing false means no session is created. A request without one is treated as not
		// logged in.
		session = pReq.getSession(false);
		service = pReq.getParameter("service");

		if (session == null || session.getAttribute("Usuario") == null) {
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} else {
			if (service == null || service.equals("")) {
				tErro.add("Informar a ação a ser executada\n");
			} else {
				if (service.equals("cadastroUsuarios")) {
					// This start time becomes the start of the audit entry that acaoSalvarCadastro
					// writes on a successful save.
					session.setAttribute("Dt_Ini_Cad_Usu",
							Constantes.HORA_ATUAL());
					ativarPagina(pReq, pResp, "/cadastroUsuario.jsp");
				} else if (service.equals("pesquisarUsuarios")) {
					// A level of 2 or more allows searching. Saving, showing and deleting below
					// require exactly 3, so a level-2 user can list users, but a salvarCadastro
					// request from them ends with the privilege error.
					if ((Integer) session.getAttribute("Acesso_Cadastro") >= 2) {
						// Both start times are reset here. The delete audit later reads
						// Dt_Ini_Exc_Usu, so its interval begins when this page was opened.
						session.setAttribute("Dt_Ini_Alt_Usu", Constantes.HORA_ATUAL());
						session.setAttribute("Dt_Ini_Exc_Usu", Constantes.HORA_ATUAL());
						ativarPagina(pReq, pResp, "/consultaUsuario.jsp");
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("pesquisaPorNome")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") >= 2) {
						// The last argument picks the search field: 1 is name, 2 is CPF, 3 is
						// login.
						acaoPesquisarUsuario(pReq, pResp, 1);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("pesquisaPorCpf")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") >= 2) {
						acaoPesquisarUsuario(pReq, pResp, 2);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("pesquisaPorLogin")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") >= 2) {
						acaoPesquisarUsuario(pReq, pResp, 3);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("procurarEndereco")) {
					// This action has no privilege check, so any logged-in user may look up an
					// address.
					acaoProcurarEndereco(pReq, pResp);
				} else if (service.equals("salvarCadastro")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						acaoSalvarCadastro(pReq, pResp, session);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("exibirUsuario")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						// Resetting the times again here means a delete that follows this view is
						// audited from the moment the user was shown, not from the search page.
						session.setAttribute("Dt_Ini_Alt_Usu", Constantes.HORA_ATUAL());
						session.setAttribute("Dt_Ini_Exc_Usu", Constantes.HORA_ATUAL());
						acaoExibirUsuario(pReq, pResp);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("excluir")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						acaoExclusaoConfirmada(pReq, pResp, session);
					} else {
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
					}
				} else if (service.equals("voltaTelaConsulta")) {
					ativarPagina(pReq, pResp, "/consultaUsuario.jsp");
				} else if (service.equals("voltaTela")) {
					ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
				}
			}
		}

		// All errors from the checks above are shown on the start page.
		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");

	}

	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp,
			Vector<String> pErro, String pPag) throws ServletException, IOException {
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

	/**
	 * Looks up an address by postal code and echoes every typed form field back as a request
	 * attribute, so the reloaded form keeps the user's input. The "eCadastro" parameter picks the
	 * page: "sim" returns to the registration form, and any other value goes to the user view
	 * page.
	 */
	private void acaoProcurarEndereco(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();
		String cepDigitado;
		cepDigitado = req.getParameter("cep");

		if (cepDigitado == null || cepDigitado.equals(""))
			tErro.add("Digite o número do CEP!");
		else {

			String nomeDigitado;
			String cpfDigitado;
			String rgDigitado;
			String crnDigitado;
			String numEnderecoDigitado;
			String complementoDigitado;
			String foneResDigitado;
			String foneComDigitado;
			String foneCelDigitado;
			String emailDigitado;
			String loginDigitado;
			String senhaDigitado;
			String confSenhaDigitado;
			String cadastroDigitado;
			String financeiroDigitado;
			String agendaDigitado;
			ControlePrincipal controle;
			Endereco endereco;

			nomeDigitado = req.getParameter("nome");
			cpfDigitado = req.getParameter("cpf");
			rgDigitado = req.getParameter("rg");
			crnDigitado = req.getParameter("crn");
			numEnderecoDigitado = req.getParameter("numEndereco");
			complementoDigitado = req.getParameter("complemento");
			foneResDigitado = req.getParameter("foneResidencial");
			foneComDigitado = req.getParameter("foneComercial");
			foneCelDigitado = req.getParameter("foneCelular");
			emailDigitado = req.getParameter("email");
			loginDigitado = req.getParameter("login");
			senhaDigitado = req.getParameter("senha");
			confSenhaDigitado = req.getParameter("confSenha");
			cadastroDigitado = req.getParameter("cadastro");
			financeiroDigitado = req.getParameter("financeiro");
			agendaDigitado = req.getParameter("agenda");

			controle = new ControlePrincipal();

			// Hyphens are removed before the query, so "12345-678" is looked up as "12345678".
			GerenteConsultaEndereco.enderecoPorCep(controle, cepDigitado
					.replace("-", ""));

			// The catch turns an ArrayIndexOutOfBoundsException from an empty result into a red
			// message in place of the address fields. The street type is trimmed and joined to the
			// street name with one space.
			try {
				endereco = controle.getEnderecos().get(0);
				req.setAttribute("Logradouro", endereco.getTipoLogradouro()
						.trim()
						+ " " + endereco.getNomeLogradouro());
				req.setAttribute("Bairro", endereco.getNomeBairro());
				req.setAttribute("Cidade", endereco.getNomeCidade());
				req.setAttribute("UF", endereco.getNomeUF());
			} catch (ArrayIndexOutOfBoundsException e) {
				req.setAttribute("Msg", "<font color='red'>Não existe nenhum "
						+ "endereço para o CEP informado</font>");
			}
			// These echoes run whether or not an address was found, so the form is refilled either
			// way.
			req.setAttribute("Nome", nomeDigitado);
			req.setAttribute("CPF", cpfDigitado);
			req.setAttribute("RG", rgDigitado);
			req.setAttribute("CRN", crnDigitado);
			req.setAttribute("CEP", cepDigitado);
			req.setAttribute("NumEndereco", numEnderecoDigitado);
			req.setAttribute("Complemento",	complementoDigitado);
			req.setAttribute("FoneRes", foneResDigitado);
			req.setAttribute("FoneCom", foneComDigitado);
			req.setAttribute("FoneCel", foneCelDigitado);
			req.setAttribute("Email", emailDigitado);
			req.setAttribute("Login", loginDigitado);
			req.setAttribute("Senha", senhaDigitado);
			req.setAttribute("ConfSenha", confSenhaDigitado);
			req.setAttribute("Cadastro", cadastroDigitado);
			req.setAttribute("Financeiro", financeiroDigitado);
			req.setAttribute("Agenda", agendaDigitado);
		}

		boolean eCadastro = req.getParameter("eCadastro").equals("sim");

		// The error path is taken only when the postal code was missing. Both paths return to the
		// same page that eCadastro chose.
		if (tErro.size() > 0)
			mostrarErro(req, resp, tErro,
					eCadastro ? "/cadastroUsuario.jsp"
					: "/visualizacaoUsuario.jsp");
		else
			ativarPagina(req, resp, eCadastro ? "/cadastroUsuario.jsp"
					: "/visualizacaoUsuario.jsp");

	}

	/**
	 * Validates the required fields, encrypts the password and login, refuses a login that already
	 * exists, then inserts the user and writes an audit entry. Every outcome ends on the
	 * registration page: validation or encryption failures carry an "Erros" list, and the other
	 * outcomes carry a "Msg".
	 */
	private void acaoSalvarCadastro(HttpServletRequest req, HttpServletResponse resp,
			HttpSession session) throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();

		String nomeDigitado;
		String cpfDigitado;
		String rgDigitado;
		String crnDigitado;
		String cepDigitado;
		String enderecoDigitado;
		String numEnderecoDigitado;
		String bairroDigitado;
		String cidadeDigitado;
		String ufDigitado;
		String complementoDigitado;
		String foneResDigitado;
		String foneComDigitado;
		String foneCelDigitado;
		String emailDigitado;
		String loginDigitado;
		String senhaDigitado;
		String confSenhaDigitado;
		String cadastroDigitado;
		String financeiroDigitado;
		String agendaDigitado;
		String tpAcessoDigitado;

		nomeDigitado = req.getParameter("nome");
		cpfDigitado = req.getParameter("cpf");
		rgDigitado = req.getParameter("rg");
		crnDigitado = req.getParameter("crn");
		cepDigitado = req.getParameter("cep");
		enderecoDigitado = req.getParameter("rua");
		numEnderecoDigitado = req.getParameter("numEndereco");
		bairroDigitado = req.getParameter("bairro");
		cidadeDigitado = req.getParameter("cidade");
		ufDigitado = req.getParameter("uf");
		complementoDigitado = req.getParameter("complemento");
		foneResDigitado = req.getParameter("foneResidencial");
		foneComDigitado = req.getParameter("foneComercial");
		foneCelDigitado = req.getParameter("foneCelular");
		emailDigitado = req.getParameter("email");
		loginDigitado = req.getParameter("login");
		senhaDigitado = req.getParameter("senha");
		confSenhaDigitado = req.getParameter("confSenha");
		cadastroDigitado = req.getParameter("cadastro");
		financeiroDigitado = req.getParameter("financeiro");
		agendaDigitado = req.getParameter("agenda");
		tpAcessoDigitado = req.getParameter("tpAcesso");

		if (nomeDigitado == null || nomeDigitado.equals(""))
			tErro.add("O campo nome deve ser preenchido!");

		if (loginDigitado == null || loginDigitado.equals(""))
			tErro.add("O campo login deve ser preenchido!");

		if (senhaDigitado == null || senhaDigitado.equals(""))
			tErro.add("O campo senha deve ser preenchido!");

		if (confSenhaDigitado == null || confSenhaDigitado.equals(""))
			tErro.add("O campo confirmação da senha deve ser preenchido!");

		// The password and its confirmation are compared in plain form. This must happen before
		// the next step replaces senhaDigitado with its encrypted value.
		if (!senhaDigitado.equals(confSenhaDigitado))
			tErro.add("Confirmação de senha não confere!");

		// An encryption failure is recorded as an error instead of propagating, so it is reported
		// together with the validation messages.
		try {
			senhaDigitado = Criptografia.criptografar(senhaDigitado);
		} catch (Exception e) {
			tErro.add("O campo senha não pôde ser criptografado");
			e.printStackTrace();
		}

		try {
			// The login is stored encrypted, just like the password.
			loginDigitado = Criptografia.criptografar(loginDigitado);
		} catch (Exception e) {
			tErro.add("O campo login não pôde ser criptografado");
			e.printStackTrace();
		}

		if (tErro.size() > 0)
			mostrarErro(req, resp, tErro, "/cadastroUsuario.jsp");
		else {

			UsuarioDAO usuarioDAO = new UsuarioDAO();
			Usuario usuario = null;

			// A count of 1 or more means the login is taken. The message is set and the form is
			// shown again without inserting.
			if (usuarioDAO.procuraLogin(req.getParameter("login")) >= 1)
				req.setAttribute("Msg",
						"<font color='red'>Já existe um usuário com esse "
								+ "login</font>");
			else {
				// Id 0 is passed for the new record. The three permission levels and the access
				// type are parsed from their form values as integers. The phones are passed in
				// residential, cellular, commercial order.
				usuario = new Usuario(0, Integer.parseInt(cadastroDigitado),
						Integer.parseInt(financeiroDigitado), Integer
								.parseInt(agendaDigitado), nomeDigitado,
						cpfDigitado, rgDigitado, crnDigitado, cepDigitado,
						enderecoDigitado, numEnderecoDigitado, complementoDigitado,
						bairroDigitado, cidadeDigitado, ufDigitado,
						foneResDigitado, foneCelDigitado, foneComDigitado,
						emailDigitado, loginDigitado, senhaDigitado, Integer
								.parseInt(tpAcessoDigitado));

				// On success, an audit row tagged "cad_usu" records the acting user's login and IP
				// from the session, spanning from the registration start time to now. The start
				// time is then reset, so the next registration gets its own interval.
				if (usuarioDAO.incluiUsuario(usuario)) {
					String loginUsuario = (String) session.getAttribute("Usuario");
					String ipUsuario = (String) session.getAttribute("IP");
					String dtIni = (String) session.getAttribute("Dt_Ini_Cad_Usu");
					AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario,
							dtIni, Constantes.HORA_ATUAL(),
							"cad_usu");
					(new AuditLogDAO()).incluiRegistro(audit);

					req.setAttribute("Msg", "Usuário cadastrado com sucesso");
					session.setAttribute("Dt_Ini_Cad_Usu",
							Constantes.HORA_ATUAL());
				} else
					req.setAttribute("Msg", "Problemas ao cadastrar usuário");
			}
			ativarPagina(req, resp, "/cadastroUsuario.jsp");
		}

	}

	/**
	 * Loads one user by numeric code and copies each field into request attributes for the view
	 * page, converting the numeric fields to strings. A missing or non-numeric codUsuario makes
	 * parseInt throw NumberFormatException, which falls back to code 0 instead of failing the
	 * request.
	 */
	private void acaoExibirUsuario(HttpServletRequest req,
			HttpServletResponse resp) throws ServletException, IOException {

		ControlePrincipal controle = new ControlePrincipal();
		Usuario usuario;
		int codUsuario = 0;

		try {
			codUsuario = Integer
					.parseInt(req.getParameter("codUsuario"));
		} catch (NumberFormatException e) {
			codUsuario = 0;
		}

		if (GerenteConsultaUsuario.usuarioPorCodigo(
				controle, codUsuario)) {

			usuario = controle.getUsuarios().get(0);

			req.setAttribute("CodUsuario", String.valueOf(usuario.getIdUsuario()));
			req.setAttribute("Agenda", String.valueOf(usuario.getAgendaUsuario()));
			req.setAttribute("Financeiro", String.valueOf(usuario.getFinanceiroUsuario()));
			req.setAttribute("Cadastro", String.valueOf(usuario.getCadastroUsuario()));
			req.setAttribute("Nome", usuario.getNomeUsuario());
			req.setAttribute("CPF", usuario.getCpfUsuario());
			req.setAttribute("RG", usuario.getRgUsuario());
			req.setAttribute("CRN", usuario.getCrnUsuario());
			req.setAttribute("CEP", usuario.getCepUsuario());
			req.setAttribute("Logradouro", usuario.getLogradouroUsuario());
			req.setAttribute("NumEndereco", usuario.getNumLogradouroUsuario());
			req.setAttribute("Complemento", usuario.getComplementoUsuario());
			req.setAttribute("Bairro", usuario.getBairroUsuario());
			req.setAttribute("Cidade", usuario.getCidadeUsuario());
			req.setAttribute("UF", usuario.getUfUsuario());
			req.setAttribute("FoneRes", usuario.getFoneResUsuario());
			req.setAttribute("FoneCom", usuario.getFoneComUsuario());
			req.setAttribute("FoneCel", usuario.getFoneCelUsuario());
			req.setAttribute("Email", usuario.getEmailUsuario());
			req.setAttribute("Login", usuario.getLoginUsuario());
			req.setAttribute("Senha", usuario.getSenhaUsuario());
			// ConfSenha is filled with the same stored password, so both fields match when the
			// form is shown.
			req.setAttribute("ConfSenha", usuario.getSenhaUsuario());
		} else
			req.setAttribute("Msg", "Problemas ao exibir usuário");

		ativarPagina(req, resp, "/visualizacaoUsuario.jsp");

	}

	/**
	 * Deletes the user whose code arrives in codUsuario. On success it writes an "exc_usu" audit
	 * row spanning from the session's delete start time to now, and the result message is shown on
	 * the search page.
	 */
	private void acaoExclusaoConfirmada(HttpServletRequest req,
			HttpServletResponse resp, HttpSession session) throws ServletException,
			IOException {
		String codUsuario = null;

		codUsuario = req.getParameter("codUsuario");

		UsuarioDAO usuarioDAO = new UsuarioDAO();
		if (usuarioDAO.excluiUsuario(Integer.parseInt(codUsuario))) {
			String loginUsuario = (String) session.getAttribute("Usuario");
			String ipUsuario = (String) session.getAttribute("IP");
			String dtIni = (String) session.getAttribute("Dt_Ini_Exc_Usu");
			AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni,
					Constantes.HORA_ATUAL(), "exc_usu");
			(new AuditLogDAO()).incluiRegistro(audit);

			req.setAttribute("Msg", "Usuario excluído com sucesso");
		} else
			req.setAttribute("Msg", "Problemas na exclusão do usuário");

		ativarPagina(req, resp, "/consultaUsuario.jsp");

	}

	/**
	 * Runs one of three searches. Each one copies the search term back as an attribute so the
	 * search box keeps it, and stores the matching users under "Usuarios" on success or a failure
	 * message otherwise. All three then show the search page.
	 */
	private void acaoPesquisarUsuario(HttpServletRequest req,
			HttpServletResponse resp, int idCampo) throws ServletException,
			IOException {
		ControlePrincipal controle = new ControlePrincipal();
		String campo = "";

		// idCampo: 1 = nome, 2 = CPF, outro = login
		if (idCampo == 1) {
			campo = req.getParameter("nome");
			req.setAttribute("Nome", campo);

			if (GerenteConsultaUsuario
					.usuarioPorNome(controle, campo)) {
				Vector<Usuario> usuarios = controle.getUsuarios();

				req.setAttribute("Usuarios", usuarios);
			} else
				req.setAttribute("Msg",
						"Problemas ao realizar consulta de " + "usuarios");
		} else if (idCampo == 2) {
			campo = req.getParameter("cpf");
			req.setAttribute("CPF", campo);

			if (GerenteConsultaUsuario.usuarioPorCpf(
					controle, campo)) {
				Vector<Usuario> usuarios = controle.getUsuarios();

				req.setAttribute("Usuarios", usuarios);
			} else
				req.setAttribute("Msg",
						"Problemas ao realizar consulta de " + "usuarios");
		} else {
			campo = req.getParameter("login");
			req.setAttribute("Login", campo);

			if (GerenteConsultaUsuario
					.usuarioPorLogin(controle, campo)) {
				Vector<Usuario> usuarios = controle.getUsuarios();

				req.setAttribute("Usuarios", usuarios);
			} else
				req.setAttribute("Msg",
						"Problemas ao realizar consulta de " + "usuarios");
		}

		// Both the success and failure paths end on the search page, so the result list or the
		// message is shown in one place.
		ativarPagina(req, resp, "/consultaUsuario.jsp");
	}

}
