/*
 * Handles the requests of the food substitution table. It checks that a logged-in session exists,
 * picks an action from the service parameter and, for every changing action, requires a cadastro
 * access level. Each action reads form parameters and calls the group or food DAO. On success it
 * writes an audit record; it then reloads the group list, and for food actions the foods of the
 * chosen group, into request attributes before forwarding to cadastroTabelaSubstituicao.jsp.
 * Session attributes named Dt_Ini_* hold the start time of each kind of change: they are set when
 * the page is opened or an edit is loaded, and read as the start of the audit record. Validation
 * errors return as a vector under Erros, while DAO failures are reported as a single Msg
 * attribute.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaAlimento;
import br.dordabex.mityba.controller.GerenteConsultaGrupoAlimenticio;
import br.dordabex.mityba.dao.AlimentoDAO;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.GrupoAlimenticioDAO;
import br.dordabex.mityba.model.Alimento;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.GrupoAlimenticio;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Every action builds its own ControlePrincipal and DAOs, so the servlet keeps no per-request
 * fields; per-user state lives only in the HttpSession.
 */
public class ServletAlimento extends HttpServlet {
	
	private static final long serialVersionUID = 1231231L;

	/**
	 * Overrides service, so GET and POST are handled alike. Only the branches whose checks fail
	 * add to tErro. Every action method forwards on its own, so the error forward at the end runs
	 * only when a check failed and no action ran.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException , IOException {
		// Objetos
		Vector<String> tErro = new Vector<String>();
		// getSession(false) never creates a session, so a first visit without a session falls into
		// the login error branch instead of getting an empty session.
		HttpSession session = pReq.getSession(false);

		// Verifica qual servico solicitado
		String service = pReq.getParameter("service");
		
		// Sessao inexistente ou sem login
		if(session == null || session.getAttribute("Usuario") == null){
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		// Valida se nenhum servico foi passado
		} else if(service == null || service.equals("")) {
			tErro.add("Informar a ação a ser executada\n");
		
		// Cadastro de grupos e alimentos
		} else if(service.equals("cadastroTabelaSubstituicao")) {
			// Changing actions require Acesso_Cadastro to be exactly 3. Only apresentaAlimentos
			// and voltaTela run with a login alone, without this check.
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoCadastroTabSubstituicao(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
			
		} else if(service.equals("adicionarAlimento")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoSalvarAlimento(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		
		} else if(service.equals("adicionarGrupo")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoSalvarGrupo(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		
		} else if(service.equals("removerAlimento")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoExclusaoAlimento(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		} else if(service.equals("removerGrupo")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoExclusaoGrupo(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		
		} else if(service.equals("editarAlimento")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoEditarAlimento(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
			
		
		} else if(service.equals("alterarAlimento")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoAlterarAlimento(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		
		} else if(service.equals("editarGrupo")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoEditarGrupo(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
			
		} else if(service.equals("alterarGrupo")) {
			if((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
				acaoAlterarGrupo(pReq,pResp,session);
			} else {
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		
		} else if(service.equals("apresentaAlimentos")) {
			// Needs only a login: this action writes nothing and gets no session, since it records
			// no audit entry.
			acaoApresentaAlimentos(pReq,pResp);
			
		} else if(service.equals("voltaTela")) {
			// Forwards to the start page with no data loaded into the request.
			ativarPagina(pReq,pResp,"/PaginaInicial.jsp");
		}
		
		// These errors go to the start page rather than the table page, because they mean none of
		// the table actions was reached.
		if(tErro.size() > 0) mostrarErro(pReq, pResp, tErro,"/PaginaInicial.jsp");
	}

	/*********************************************************************************************************
	 * Funcoes Internas
	**********************************************************************************************************/
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag) throws ServletException, IOException {
		// The whole vector is handed over, so every message collected in one validation pass
		// reaches the page together.
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp,pPag);

	} // final do metodo mostrarErro

	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		ServletContext tContexto = getServletContext();
		// The path is resolved against the context root and the request is forwarded rather than
		// redirected, so the attributes set on pReq reach the JSP. A forward needs an uncommitted
		// response, so each request path calls this only once.
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq, pResp);
	}

	/*********************************************************************************************************
	 * Acoes
	**********************************************************************************************************/
	private void acaoCadastroTabSubstituicao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Gerentes
		ControlePrincipal controle = new ControlePrincipal();

		// Seta momento inicial do LOG
		session.setAttribute("Dt_Ini_Cad_Ali", Constantes.HORA_ATUAL());
		// Opening the page restarts the clock for insertions and deletions of foods and groups.
		// Later audit records of those kinds take their start time from these keys, so a record
		// spans from this moment to the moment the change succeeded.
		session.setAttribute("Dt_Ini_Exc_Ali", Constantes.HORA_ATUAL());
		session.setAttribute("Dt_Ini_Cad_GAl", Constantes.HORA_ATUAL());
		session.setAttribute("Dt_Ini_Exc_GAl", Constantes.HORA_ATUAL());
		
		// Grupos is set only when the query reports success; otherwise the page is forwarded
		// without the list.
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
	
	private void acaoSalvarGrupo(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		Vector<String> tErro = new Vector<String>();
		ControlePrincipal controle = new ControlePrincipal();

		// Obtendo informacoes digitadas no fomulario
		String nomeGrupoDigitado = pReq.getParameter("nomeGrupo");
		double valorCaloricoDigitado = 0;
		try {
			// A decimal comma is accepted by turning it into a point first: "12,5" becomes "12.5"
			// and parses to 12.5. Only a malformed number becomes a form error; the parameter
			// itself must be present for replace to run.
			valorCaloricoDigitado = Double.parseDouble(pReq.getParameter("valorCalorico").replace(",", "."));
		} catch(NumberFormatException e) {
			tErro.add("Campo valor calórico com valor inválido!");
		}
		
		// Validando informacoes digitadas
		if(nomeGrupoDigitado == null || nomeGrupoDigitado.equals("")) tErro.add("O campo nome do grupo deve ser preenchido!");
		
		// Se houver erros
		if(tErro.size() > 0) {
			// Errors stop the action before any DAO call, so nothing is stored or audited for an
			// invalid form.
			mostrarErro(pReq,pResp, tErro,"/cadastroTabelaSubstituicao.jsp");
		} else {
			// Cria um novo grupo
			GrupoAlimenticio grupo = new GrupoAlimenticio(0,valorCaloricoDigitado,nomeGrupoDigitado);
			// The audit is written only when the insert reports success; a failed insert leaves
			// the session start time unchanged and sets Msg instead.
			if(new GrupoAlimenticioDAO().incluiGrupoAlimenticio(grupo)) {
				// Efetua log de insercao
				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Cad_GAl");
				// The start comes from the session and the end is the current time, so the record
				// covers the span from page opening, or from the previous insertion, up to this
				// save; cad_gal pairs with the Dt_Ini_Cad_GAl key.
				AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"cad_gal");
				new AuditLogDAO().incluiRegistro(audit);
				// Restarting the clock after each success makes the next group insertion's record
				// start here instead of at page opening.
				session.setAttribute("Dt_Ini_Cad_GAl", Constantes.HORA_ATUAL());
			} else {
				pReq.setAttribute("Msg", "Problemas ao cadastrar o grupo alimentício");
			}

			// The list is queried after the change, so the returned page shows the groups as they
			// are after the insert attempt.
			if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
				pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
			}
			
			ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
		}
	}
	
	private void acaoSalvarAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		Vector<String> tErro = new Vector<String>();
		ControlePrincipal controle = new ControlePrincipal();

		// Obtendo informacoes digitadas no fomulario
		int idGrupoDigitado = Integer.parseInt(pReq.getParameter("codGrupoAlimento"));
		String nomeAlimentoDigitado = pReq.getParameter("nomeAlimento");
		String valoresAlimentoDigitado = pReq.getParameter("valorAlimento");
		
		// Validando informacoes digitadas
		if(nomeAlimentoDigitado == null || nomeAlimentoDigitado.equals("")) tErro.add("O campo nome do alimento deve ser preenchido!");
		if(valoresAlimentoDigitado == null || valoresAlimentoDigitado.equals("")) tErro.add("O campo valor do alimento deve ser preenchido!");
		if(idGrupoDigitado == -1) tErro.add("Um grupo alimentício deve ser escolhido");
		
		// Se houver erros
		if(tErro.size() > 0) {
			mostrarErro(pReq,pResp, tErro,"/cadastroTabelaSubstituicao.jsp");
		} else {
			// Cria um novo alimento
			Alimento alimento = new Alimento(0,idGrupoDigitado,nomeAlimentoDigitado,valoresAlimentoDigitado);
			// The values field is stored as the raw string typed in; only its emptiness is checked
			// above.
			if(new AlimentoDAO().incluiAlimento(alimento)) {
				// Efetua log de insercao
				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Cad_Ali");
				AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"cad_ali");
				new AuditLogDAO().incluiRegistro(audit);
				// Same restart as for groups, here for the Dt_Ini_Cad_Ali key that the next food
				// insertion reads.
				session.setAttribute("Dt_Ini_Cad_Ali", Constantes.HORA_ATUAL());
			} else {
				pReq.setAttribute("Msg", "Problemas ao cadastrar o alimento");
			}

			// GrupoAlimento, Grupos and Alimentos together reopen the page on the group just used,
			// with that group's foods listed.
			pReq.setAttribute("GrupoAlimento",String.valueOf(idGrupoDigitado));
			if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
				pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
			}
			if(GerenteConsultaAlimento.alimentoPorGrupo(controle, idGrupoDigitado)) {
				pReq.setAttribute("Alimentos",controle.getAlimentos());
			}
			ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
		}
	}

	private void acaoExclusaoGrupo(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		ControlePrincipal controle = new ControlePrincipal();
		
		// Obtendo informacoes digitadas no fomulario
		String codDigitado = pReq.getParameter("codGrupo");
		int codigo = 0;
		
		try {
			// A missing or non-numeric code is not reported as a form error. Integer.parseInt
			// throws NumberFormatException for both, the code falls back to 0 and is still passed
			// to the DAO, whose result decides whether Msg is set.
			codigo = Integer.parseInt(codDigitado);
		} catch(NumberFormatException e) {
			codigo = 0;
		}
		
		// Efetua exclusao
		if(new GrupoAlimenticioDAO().excluiGrupoAlimenticio(codigo)) {
			String loginUsuario = (String) session.getAttribute("Usuario");
			String ipUsuario = (String) session.getAttribute("IP");
			// Efetua o log
			String dtIni = (String) session.getAttribute("Dt_Ini_Exc_GAl");
			// Unlike insertion, deletion does not restart Dt_Ini_Exc_GAl. Every group deletion in
			// the same page visit therefore records the start time set when the page was opened.
			AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"exc_gal");
			new AuditLogDAO().incluiRegistro(audit);
		} else {
			pReq.setAttribute("Msg", "Problemas ao excluir o grupo alimentício");
		}
		
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
	
	private void acaoExclusaoAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		ControlePrincipal controle = new ControlePrincipal();
		
		// Obtendo informacoes digitadas no fomulario
		String codDigitado = pReq.getParameter("codAlimento");
		int codigo = 0;
		// The group code, unlike the food code, has no fallback and must be a valid integer; it is
		// used only to reload that group's foods after the deletion.
		int idGrupoDigitado = Integer.parseInt(pReq.getParameter("codGrupoAlimento"));
		
		try {
			codigo = Integer.parseInt(codDigitado);
		} catch(NumberFormatException e) {
			codigo = 0;
		}
		
		// Efetua exclusao
		if(new AlimentoDAO().excluiAlimento(codigo)) {
			String loginUsuario = (String) session.getAttribute("Usuario");
			String ipUsuario = (String) session.getAttribute("IP");
			// Efetua o log
			String dtIni = (String) session.getAttribute("Dt_Ini_Exc_Ali");
			// As with groups, Dt_Ini_Exc_Ali is not restarted here, so successive food deletions
			// share the start time from page opening.
			AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"exc_ali");
			new AuditLogDAO().incluiRegistro(audit);
		} else {
			pReq.setAttribute("Msg", "Problemas ao excluir o alimento");
		}
		
		// Reloaded whether or not the deletion succeeded, so the page always returns to the group
		// the food was listed under.
		pReq.setAttribute("GrupoAlimento",String.valueOf(idGrupoDigitado));
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		if(GerenteConsultaAlimento.alimentoPorGrupo(controle, idGrupoDigitado)) {
			pReq.setAttribute("Alimentos",controle.getAlimentos());
		}
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
	
	private void acaoEditarAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Seta momento inicial do LOG
		session.setAttribute("Dt_Ini_Alt_Ali", Constantes.HORA_ATUAL());
		
		//Objetos
		ControlePrincipal controle = new ControlePrincipal();
		// Loading a food for editing restarts the Dt_Ini_Alt_Ali clock set just above, so the
		// audit record of the following change spans from this load to the save.
		Alimento alimento = null;
		// Must be an integer; unlike the deletion actions there is no fallback to 0.
		int codAlimento = Integer.parseInt(pReq.getParameter("codAlimento"));
		
		// A food not found (e.g. removed meanwhile) leaves alimento null and the page without edit mode
		if(GerenteConsultaAlimento.alimentoPorCodigo(controle, codAlimento) && controle.getAlimentos().size() > 0) {
			// The first entry is taken, so the lookup by code is used as returning at most one
			// food. The reference is kept before controle is queried again for groups and foods
			// below.
			alimento = controle.getAlimentos().get(0);
			pReq.setAttribute("Alimento", String.valueOf(alimento.getIdAlimento()));
			pReq.setAttribute("GrupoAlimento", String.valueOf(alimento.getIdGrupoAlimenticioAlimento()));
			pReq.setAttribute("NomeAlimento", alimento.getNomeAlimento());
			pReq.setAttribute("ValorAlimento", alimento.getValoresAlimento());
			// Set only when a food was found, together with the Alimento, NomeAlimento and
			// ValorAlimento attributes that carry its current data to the page.
			pReq.setAttribute("Acao", "EditarAlimento");
		} else {
			pReq.setAttribute("Msg", "Problemas ao carregar os dados do alimento");
		}
		
		if(alimento != null) pReq.setAttribute("GrupoAlimento", String.valueOf(alimento.getIdGrupoAlimenticioAlimento()));
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		// Skipped when no food was loaded, so the page then gets no Alimentos list and no selected
		// group.
		if(alimento != null && GerenteConsultaAlimento.alimentoPorGrupo(controle, alimento.getIdGrupoAlimenticioAlimento())) {
			pReq.setAttribute("Alimentos",controle.getAlimentos());
		}
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
	
	private void acaoEditarGrupo(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Seta momento inicial do LOG
		session.setAttribute("Dt_Ini_Alt_GAl", Constantes.HORA_ATUAL());
		
		//Objetos
		ControlePrincipal controle = new ControlePrincipal();
		GrupoAlimenticio grupo = null;
		// Parsed without a fallback, so a missing or non-numeric codGrupo raises
		// NumberFormatException after the Dt_Ini_Alt_GAl clock was already restarted above.
		int codGrupo = Integer.parseInt(pReq.getParameter("codGrupo"));
		
		if(GerenteConsultaGrupoAlimenticio.grupoPorCodigo(controle, codGrupo) && controle.getGruposAlimenticios().size() > 0) {
			grupo = controle.getGruposAlimenticios().get(0);
			pReq.setAttribute("Grupo", String.valueOf(grupo.getIdGrupoAlimenticio()));
			pReq.setAttribute("NomeGrupo", grupo.getNomeGrupoAlimenticio());
			// The calorie value is sent as the double's string form, e.g. 12.5 becomes "12.5" and
			// 100 becomes "100.0".
			pReq.setAttribute("ValorCalorico", String.valueOf(grupo.getValorCaloricoGrupoAlimenticio()));
			pReq.setAttribute("Acao", "EditarGrupo");
		} else {
			pReq.setAttribute("Msg", "Problemas ao carregar os dados do grupo alimentício");
		}
		
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
	
	private void acaoAlterarGrupo(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		Vector<String> tErro = new Vector<String>();
		ControlePrincipal controle = new ControlePrincipal();

		// Obtendo informacoes digitadas no fomulario
		int idGrupo = Integer.parseInt(pReq.getParameter("codAltGrupo"));
		String nomeGrupoDigitado = pReq.getParameter("nomeGrupo");
		double valorCaloricoDigitado = 0;
		try {
			valorCaloricoDigitado = Double.parseDouble(pReq.getParameter("valorCalorico").replace(",", "."));
		} catch(NumberFormatException e) {
			tErro.add("Campo valor calórico com valor inválido!");
		}
		
		// Validando informacoes digitadas
		if(nomeGrupoDigitado == null || nomeGrupoDigitado.equals("")) tErro.add("O campo nome do grupo deve ser preenchido!");
		
		// Se houver erros
		if(tErro.size() > 0) {
			mostrarErro(pReq,pResp, tErro,"/cadastroTabelaSubstituicao.jsp");
		} else {
			// Monta o grupo com os dados alterados
			GrupoAlimenticio grupo = new GrupoAlimenticio(idGrupo,valorCaloricoDigitado,nomeGrupoDigitado);
			// The group is built with the existing id, so the DAO receives the id of the group to
			// change together with the new name and calorie value.
			if(new GrupoAlimenticioDAO().alteraGrupoAlimenticio(grupo)) {
				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Alt_GAl");
				// Efetua log de alteracao
				AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"alt_gal");
				new AuditLogDAO().incluiRegistro(audit);
				// Restarted after success, so a second change saved without reloading the group
				// gets a start time of its own.
				session.setAttribute("Dt_Ini_Alt_GAl", Constantes.HORA_ATUAL());
			} else {
				pReq.setAttribute("Msg", "Problemas ao alterar o grupo alimentício");
			}

			if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
				pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
			}
			ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
		}
	}
	
	private void acaoAlterarAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Objetos
		Vector<String> tErro = new Vector<String>();
		ControlePrincipal controle = new ControlePrincipal();

		// Obtendo informacoes digitadas no fomulario
		int idAlimentoDigitado = Integer.parseInt(pReq.getParameter("codAltAlimento"));
		int idGrupoDigitado = Integer.parseInt(pReq.getParameter("codGrupoAlimento"));
		String nomeAlimentoDigitado = pReq.getParameter("nomeAlimento");
		String valoresAlimentoDigitado = pReq.getParameter("valorAlimento");
		
		// Validando informacoes digitadas
		if(nomeAlimentoDigitado == null || nomeAlimentoDigitado.equals("")) tErro.add("O campo nome do alimento deve ser preenchido!");
		if(valoresAlimentoDigitado == null || valoresAlimentoDigitado.equals("")) tErro.add("O campo valor do alimento deve ser preenchido!");
		if(idGrupoDigitado == -1) tErro.add("Um grupo alimentício deve ser escolhido");
		
		// Se houver erros
		if(tErro.size() > 0) {
			mostrarErro(pReq,pResp, tErro,"/cadastroTabelaSubstituicao.jsp");
		} else {
			// Monta o alimento com os dados alterados
			Alimento alimento = new Alimento(idAlimentoDigitado,idGrupoDigitado,nomeAlimentoDigitado,valoresAlimentoDigitado);
			if(new AlimentoDAO().alteraAlimento(alimento)) {
				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Alt_Ali");
				// Efetua log de alteracao
				AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"alt_ali");
				// Dt_Ini_Alt_Ali is not restarted after the change, unlike the group case, so a
				// second save without loading the food again reuses the start time of the last
				// edit load.
				new AuditLogDAO().incluiRegistro(audit);
			} else {
				pReq.setAttribute("Msg", "Problemas ao alterar o alimento");
			}

			// The page reopens on the group named in the form, which may differ from the group the
			// food was in before the change.
			pReq.setAttribute("GrupoAlimento",String.valueOf(idGrupoDigitado));
			if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
				pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
			}
			if(GerenteConsultaAlimento.alimentoPorGrupo(controle, idGrupoDigitado)) {
				pReq.setAttribute("Alimentos",controle.getAlimentos());
			}
			ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
		}
	}
	
	private void acaoApresentaAlimentos(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		//Objetos
		ControlePrincipal controle = new ControlePrincipal();
		
		// Obtendo informacoes do formulario
		int idGrupoDigitado = Integer.parseInt(pReq.getParameter("codGrupoAlimento"));
		
		// Obtendo os alimentos do grupo selecionado
		if(GerenteConsultaAlimento.alimentoPorGrupo(controle, idGrupoDigitado)) { 
			pReq.setAttribute("Alimentos",controle.getAlimentos());
		}
		if(GerenteConsultaGrupoAlimenticio.todosGrupos(controle)) {
			pReq.setAttribute("Grupos",controle.getGruposAlimenticios());
		}
		pReq.setAttribute("GrupoAlimento",String.valueOf(idGrupoDigitado));
		ativarPagina(pReq,pResp,"/cadastroTabelaSubstituicao.jsp");
	}
}
