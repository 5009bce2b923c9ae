/*
 * Handles medication-registry requests in one service method. It reads the "service" parameter,
 * checks that the session has a logged-in "Usuario" and an "Acesso_Cadastro" level, and hands off
 * to a private action method or forwards straight to a JSP. Level 3 is required for the
 * registration and view screens and for every write; level 2 or higher is enough for searching.
 * Generic names typed during a new registration are stored under medication code 0 and are moved
 * to the real id once the medication is saved. Screen-opening branches store "Dt_Ini_*" session
 * timestamps, which later become the start time of the audit record written after a successful
 * insert, update or delete.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaMedicamento;
import br.dordabex.mityba.controller.GerenteConsultaNomeGenerico;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.MedicamentoDAO;
import br.dordabex.mityba.dao.NomeGenericoDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Medicamento;
import br.dordabex.mityba.model.NomeGenerico;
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
 * Keeps no instance state. Every action builds its own ControlePrincipal and DAOs per request, so
 * requests share only the session and the database.
 */
public class ServletMedicamento extends HttpServlet {

	static final long serialVersionUID = 1322132L;

	/**
	 * Overrides service, so GET and POST both arrive here. At most one branch runs. Errors are
	 * collected in tErro and shown only at the end, so the first failed check decides which
	 * message the user sees.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();

		// With false, getSession does not create a session. A visitor without one gets null and
		// the login error instead of a new, empty session.
		HttpSession session = pReq.getSession(false);

		String service = pReq.getParameter("service");

		// The login check runs first, so the casts below run only when "Usuario" is set. They
		// still require "Acesso_Cadastro" to hold an Integer.
		if (session == null || session.getAttribute("Usuario") == null)
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		else if (service != null && !service.equals("")) {
			if (service.equals("cadastroMedicamentos")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3) {
					// Opening the registration screen stores its start time. acaoSalvarCadastro
					// reads this value as the start of the "cad_med" audit record.
					session.setAttribute("Dt_Ini_Cad_Med", Constantes.HORA_ATUAL());
					ativarPagina(pReq, pResp, "/cadastroMedicamento.jsp");
				} else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");

			} else if (service.equals("pesquisarMedicamentos")) {
				// Any level of 2 or higher may open the search page, so level 3 users can search
				// as well.
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2)
					ativarPagina(pReq, pResp, "/consultaMedicamento.jsp");
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");

			} else if (service.equals("pesquisaPorNome")) {
				// Searches need the same level 2 as the search page.
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2)
					acaoPesquisarMedicamento(pReq, pResp, true);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("pesquisaPorIndicacao")) {
				// Passing false makes acaoPesquisarMedicamento search by the "indicacao" parameter
				// instead of by name.
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2)
					acaoPesquisarMedicamento(pReq, pResp, false);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("salvarCadastro")) {
				// Saving a new medication needs level 3, the same level required to open its
				// registration screen.
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoSalvarCadastro(pReq, pResp, session);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("salvarAlteracao")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoSalvarAlteracao(pReq, pResp, session);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("adicionarNome")) {
				// Adding and removing generic names work from both the registration and the view
				// screen. The "eCadastro" parameter tells the action method which screen sent the
				// request.
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoAdicionarNome(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("removerNome")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoRemoverNome(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("excluir")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoExclusaoConfirmada(pReq, pResp, session);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("exibirMedicamento")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3) {
					// Opening a medication stamps both the alteration and the deletion start
					// times. The same view page can lead to either action, and each audit record
					// then measures from the moment the view opened.
					session.setAttribute("Dt_Ini_Alt_Med", Constantes.HORA_ATUAL());
					session.setAttribute("Dt_Ini_Exc_Med", Constantes.HORA_ATUAL());
					acaoExibirMedicamento(pReq, pResp);
				} else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("excluir")) {
				if (((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3)
					acaoExclusaoConfirmada(pReq, pResp, session);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			} else if (service.equals("voltarConsultaMedicamento"))
				ativarPagina(pReq, pResp, "/consultaMedicamento.jsp");
			else if (service.equals("voltaTela"))
				ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
		} else
			tErro.add(new String("Informar a ação a ser executada\n"));

		// A branch that forwarded adds nothing to tErro, so the error page is forwarded only when
		// no page was forwarded yet.
		if (tErro.size() > 0) {
			mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");
		}
	}

	/**
	 * Publishes the error list under "Erros" for the target page to render, then forwards like any
	 * other page change.
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag) throws ServletException, IOException {
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * Forwards on the server side, so request attributes set before this call stay visible to the
	 * JSP. The path is taken from the web application root. The response must not be committed
	 * yet, or the servlet API throws IllegalStateException.
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {

		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);

		tDespachante.forward(pReq, pResp);

	}

	/**
	 * Inserts a new medication from the twelve form fields, links any pending generic names,
	 * writes a "cad_med" audit record, and returns to the registration page with a message.
	 */
	private void acaoSalvarCadastro(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();
		Vector<NomeGenerico> nomesGenericos = null;

		ControlePrincipal controle = new ControlePrincipal();

		String nomeComercialDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado;
		String instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado;
		String interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado;

		nomeComercialDigitado = pReq.getParameter("nomeComercial");
		principioAtivoDigitado = pReq.getParameter("principioAtivo");
		indicacaoDigitado = pReq.getParameter("indicacao");
		contraIndicacaoDigitado = pReq.getParameter("contraIndicacao");
		instrucoesIngestaoDigitado = pReq.getParameter("instrucoesIngestao");
		efeitosColateraisDigitado = pReq.getParameter("efeitosColaterais");
		alteracoesSanguineasDigitado = pReq.getParameter("alteracoesSanguineas");
		cuidadosGestacaoDigitado = pReq.getParameter("cuidadosGestacao");
		interacaoDietaDigitado = pReq.getParameter("interacaoDieta");
		precaucoesDigitado = pReq.getParameter("precaucoes");
		alteracoesDiversasDigitado = pReq.getParameter("alteracoesDiversas");
		outrasOrientacoesDigitado = pReq.getParameter("outrasOrientacoes");

		// Only the commercial name is checked. The other eleven fields are passed on as received,
		// including null or empty values.
		if ((nomeComercialDigitado == null) || nomeComercialDigitado.equals("")) {
			tErro.add(new String("O campo nome comercial deve ser preenchido!"));
		}

		if (tErro.size() > 0) {
			// When validation fails, nothing is inserted and the registration page is shown again
			// with the errors.
			mostrarErro(pReq, pResp, tErro, "/cadastroMedicamento.jsp");
		} else {
			// Id 0 marks a new record. The insert sets its real id.
			Medicamento medicamento = new Medicamento(0, nomeComercialDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado, instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado, interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado);

			// Only a true result leads to linking names and auditing. On false, only the failure
			// message is set.
			if (new MedicamentoDAO().incluiMedicamento(medicamento)) {

				// Nomes genéricos incluídos durante o cadastro ficam com código 0 até serem ligados ao novo medicamento
				if (GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, 0)) {
					// The query leaves its result in controle, and getNomesGenericos reads back
					// the rows found under code 0.
					nomesGenericos = controle.getNomesGenericos();
					NomeGenericoDAO nomeGenericoDAO = new NomeGenericoDAO();
					for (int i = 0; i < nomesGenericos.size(); i++) {
						// Each generic name still held under code 0 is moved to the record just
						// inserted.
						nomesGenericos.get(i).setIdMedicamento(medicamento.getIdMedicamento());
						nomeGenericoDAO.alteraNomeGenerico(nomesGenericos.get(i));
					}
				}

				// The audit record takes the login and IP stored in the session, the start time
				// stored when the screen opened, and the current time as its end time.
				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Cad_Med");

				AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni, Constantes.HORA_ATUAL(), "cad_med");

				new AuditLogDAO().incluiRegistro(audit);

				pReq.setAttribute("Msg", "Medicamento cadastrado com sucesso");
				// Resets the start time, so a second registration made from the same screen is
				// timed from this save instead of from when the page first opened.
				session.setAttribute("Dt_Ini_Cad_Med", Constantes.HORA_ATUAL());
			} else
				pReq.setAttribute("Msg", "Problemas ao cadastrar o medicamento");
			// Runs for both outcomes, so after success or failure the user stays on the
			// registration page with "Msg" set.
			ativarPagina(pReq, pResp, "/cadastroMedicamento.jsp");
		}
	}

	/**
	 * Updates an existing medication from the same twelve fields plus "codMedicamento", writes an
	 * "alt_med" audit record, and returns to the search page.
	 */
	private void acaoSalvarAlteracao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {

		Vector<String> tErro = new Vector<String>();
		Vector<NomeGenerico> nomesGenericos = null;

		ControlePrincipal controle = new ControlePrincipal();

		String nomeComercialDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado;
		String instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado;
		String interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado;

		int codigoDigitado = 0;

		nomeComercialDigitado = pReq.getParameter("nomeComercial");
		principioAtivoDigitado = pReq.getParameter("principioAtivo");
		indicacaoDigitado = pReq.getParameter("indicacao");
		contraIndicacaoDigitado = pReq.getParameter("contraIndicacao");
		instrucoesIngestaoDigitado = pReq.getParameter("instrucoesIngestao");
		efeitosColateraisDigitado = pReq.getParameter("efeitosColaterais");
		alteracoesSanguineasDigitado = pReq.getParameter("alteracoesSanguineas");
		cuidadosGestacaoDigitado = pReq.getParameter("cuidadosGestacao");
		interacaoDietaDigitado = pReq.getParameter("interacaoDieta");
		precaucoesDigitado = pReq.getParameter("precaucoes");
		alteracoesDiversasDigitado = pReq.getParameter("alteracoesDiversas");
		outrasOrientacoesDigitado = pReq.getParameter("outrasOrientacoes");

		try {
			// Integer.parseInt throws NumberFormatException for a null parameter as well, so a
			// missing or non-numeric code both become 0.
			codigoDigitado = Integer.parseInt(pReq.getParameter("codMedicamento"));
		} catch (NumberFormatException e) {
			codigoDigitado = 0;
		}

		if ((nomeComercialDigitado == null) || nomeComercialDigitado.equals("")) {
			tErro.add(new String("O campo nome comercial deve ser preenchido!"));
		}

		if (tErro.size() > 0) {
			// Validation errors go back to the view page, where the edit form lives, instead of
			// the registration page.
			mostrarErro(pReq, pResp, tErro, "/visualizacaoMedicamento.jsp");
		} else {
			Medicamento medicamento = new Medicamento(codigoDigitado, nomeComercialDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado, instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado, interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado);

			if (new MedicamentoDAO().alteraMedicamento(medicamento)) {

				// Generic names still held under code 0 are also moved, here to the edited
				// medication's code.
				if (GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, 0)) {
					
					nomesGenericos = controle.getNomesGenericos();
					NomeGenericoDAO nomeGenericoDAO = new NomeGenericoDAO();

					for (int i = 0; i < nomesGenericos.size(); i++) {
						nomesGenericos.get(i).setIdMedicamento(codigoDigitado);
						nomeGenericoDAO.alteraNomeGenerico(nomesGenericos.get(i));
					}
				}

				String loginUsuario = (String) session.getAttribute("Usuario");
				String ipUsuario = (String) session.getAttribute("IP");
				String dtIni = (String) session.getAttribute("Dt_Ini_Alt_Med");

				AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni, Constantes.HORA_ATUAL(), "alt_med");

				new AuditLogDAO().incluiRegistro(audit);

				pReq.setAttribute("Msg", "Medicamento alterado com sucesso");
			} else
				pReq.setAttribute("Msg", "Problemas ao alterar o medicamento");
			// Success and failure both end on the search page, with the outcome reported in "Msg".
			ativarPagina(pReq, pResp, "/consultaMedicamento.jsp");
		}
	}

	/**
	 * Builds the "Medicamentos" list and a parallel "NomesGenericos" list of comma-joined generic
	 * names for the search page. When eNome is true, medications matched by commercial name are
	 * merged with those whose generic names match. Otherwise only the indication search is used.
	 */
	private void acaoPesquisarMedicamento(HttpServletRequest pReq, HttpServletResponse pResp, boolean eNome) throws ServletException, IOException {
		ControlePrincipal controle = new ControlePrincipal();
		Vector<String> nomesGenericosMedicamentos = new Vector<String>();
		// Ids already listed, used so the same medication is not listed twice.
		Vector<Integer> evitaRepeticoes = new Vector<Integer>();
		String campo = "";

		if (eNome) {
			campo = pReq.getParameter("nome");
			// The search term is echoed back, so the search page can show it in its form again.
			pReq.setAttribute("Nome", campo);

			// Both queries must succeed for any results to be shown. Each one leaves its result in
			// controle, which is read back through getMedicamentos and getNomesGenericos.
			if (GerenteConsultaMedicamento.medicamentoPorNome(controle, campo) && GerenteConsultaNomeGenerico.nomeGenericoPorNome(controle, campo)) {
				Vector<Medicamento> medicamentos = controle.getMedicamentos();
				for(int i = 0; i < medicamentos.size(); i++)
					evitaRepeticoes.add(medicamentos.get(i).getIdMedicamento());
				// Acrescenta os medicamentos encontrados pelo nome genérico, sem repetir os já encontrados pelo nome comercial
				Vector<NomeGenerico> nomesGenericos = controle.getNomesGenericos();
				for (int i = 0; i < nomesGenericos.size(); i++) {
					// Each matching generic name leads to a lookup of its medication by id, so
					// results found only through a generic name reach the list.
					if(GerenteConsultaMedicamento.medicamentoPorCodigo(controle, nomesGenericos.get(i).getIdMedicamento())) {
						Vector<Medicamento> aux = controle.getMedicamentos();
						for(int j = 0; j < aux.size(); j++)
							for(int k = 0; k < evitaRepeticoes.size(); k++)
								if(aux.get(j).getIdMedicamento() == evitaRepeticoes.get(k)) {
									aux.removeElementAt(j);
									break;
								}
						// The medications that remain are appended and their ids recorded. For
						// example, if medication 7 matched by commercial name and a generic name
						// of medication 7 also matched, 7 is already in evitaRepeticoes, so that
						// lookup adds nothing.
						for(int j = 0; j < aux.size(); j++) {
							medicamentos.add(aux.get(j));
							evitaRepeticoes.add(aux.get(j).getIdMedicamento());
						}
					}
				}
				nomesGenericos.removeAllElements();
				for(int i = 0; i < medicamentos.size(); i++) {
					// The buffer starts with a single space. A medication with no generic names
					// yields " ", and one with names A and B yields " A, B".
					StringBuffer nomes = new StringBuffer(" ");
					if(GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, medicamentos.get(i).getIdMedicamento())) {
						nomesGenericos = controle.getNomesGenericos();
						for(int j = 0; j < nomesGenericos.size(); j++) {
							nomes.append(nomesGenericos.get(j).getDescrGenerico());
							// A separator goes after every name except the last one.
							if(j != nomesGenericos.size() - 1)
								nomes.append(", ");
						}
					}
					// An entry is added for every medication, empty when the lookup fails, so
					// positions in "NomesGenericos" match "Medicamentos".
					nomesGenericosMedicamentos.add(nomes.toString());
				}

				// These two attributes are set only on success, so after a failure the page gets
				// "Msg" and no result lists.
				pReq.setAttribute("Medicamentos", medicamentos);
				pReq.setAttribute("NomesGenericos", nomesGenericosMedicamentos);
			} else
				pReq.setAttribute("Msg", "Problemas ao realizar consulta de medicamentos");
		} else {
			campo = pReq.getParameter("indicacao");
			pReq.setAttribute("Indicacao", campo);

			if (GerenteConsultaMedicamento.medicamentoPorIndicacao(controle, campo)) {
				Vector<Medicamento> medicamentos = controle.getMedicamentos();
				for(int i = 0; i < medicamentos.size(); i++) {
					StringBuffer nomes = new StringBuffer(" ");
					if(GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, medicamentos.get(i).getIdMedicamento())) {
						Vector<NomeGenerico> nomesGenericos = controle.getNomesGenericos();
						for(int j = 0; j < nomesGenericos.size(); j++) {
							nomes.append(nomesGenericos.get(j).getDescrGenerico());
							if(j != nomesGenericos.size() - 1)
								nomes.append(", ");
						}
					}
					nomesGenericosMedicamentos.add(nomes.toString());
				}
				pReq.setAttribute("Medicamentos", medicamentos);
				pReq.setAttribute("NomesGenericos", nomesGenericosMedicamentos);
			} else
				pReq.setAttribute("Msg", "Problemas ao realizar consulta de medicamentos");
		}
		// Every path through this method ends on the search page, whatever the search mode or
		// outcome.
		ativarPagina(pReq, pResp, "/consultaMedicamento.jsp");
	}

	/**
	 * Loads one medication by "codMedicamento" and copies each of its fields into request
	 * attributes for the view page, along with its generic names.
	 */
	private void acaoExibirMedicamento(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		ControlePrincipal controle = new ControlePrincipal();

		Medicamento medicamento = null;

		int codMedicamento = 0;

		try {
			// A missing or non-numeric code becomes 0 and then normally fails the lookup below.
			codMedicamento = Integer.parseInt(pReq.getParameter("codMedicamento"));
		} catch (NumberFormatException e) {
			codMedicamento = 0;
		}

		// The size check means an empty result shows the failure message, and get(0) is reached
		// only when there is a row.
		if (GerenteConsultaMedicamento.medicamentoPorCodigo(controle, codMedicamento) && controle.getMedicamentos().size() > 0) {
			medicamento = controle.getMedicamentos().get(0);

			// The code is published as a String, the same form that acaoAdicionarNome and
			// acaoRemoverNome use for "CodMedicamento".
			pReq.setAttribute("CodMedicamento", String.valueOf(medicamento.getIdMedicamento()));
			pReq.setAttribute("NomeComercial", medicamento.getNomeComercialMedicamento());
			pReq.setAttribute("PrincipioAtivo", medicamento.getPrincipioAtivoMedicamento());
			pReq.setAttribute("Indicacao", medicamento.getIndicacaoMedicamento());
			pReq.setAttribute("ContraIndicacao", medicamento.getContraIndicacaoMedicamento());
			pReq.setAttribute("InstrucoesIngestao", medicamento.getInstrucoesIngestaoMedicamento());
			pReq.setAttribute("EfeitosColaterais", medicamento.getEfeitosColateraisMedicamento());
			pReq.setAttribute("AlteracoesSanguineas", medicamento.getAlteracoesSanguineasMedicamento());
			pReq.setAttribute("CuidadosGestacao", medicamento.getCuidadosGestacaoMedicamento());
			pReq.setAttribute("InteracaoDieta", medicamento.getInteracaoDietaMedicamento());
			pReq.setAttribute("Precaucoes", medicamento.getPrecaucoesMedicamento());
			pReq.setAttribute("AlteracoesDiversas", medicamento.getAlteracoesDiversasMedicamento());
			pReq.setAttribute("OutrasOrientacoes", medicamento.getOutrasOrientacoesMedicamento());

			// "NomesGenericos" is set only when this query succeeds. Otherwise the attribute is
			// absent, not an empty list.
			if (GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, medicamento.getIdMedicamento())) {
				pReq.setAttribute("NomesGenericos", controle.getNomesGenericos());
			}
		} else
			pReq.setAttribute("Msg", "Problemas ao carregar os dados do medicamento");
		ativarPagina(pReq, pResp, "/visualizacaoMedicamento.jsp");
	}

	/**
	 * Adds one generic name, then rebuilds the calling page from the submitted form values, so
	 * unsaved edits survive the round trip. On the registration screen the name is stored under
	 * code 0 until the medication is saved.
	 */
	private void acaoAdicionarNome(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		ControlePrincipal controle = new ControlePrincipal();

		// The "eCadastro" parameter must be present. Only the exact value "sim" selects the
		// registration screen.
		boolean eCadastro = pReq.getParameter("eCadastro").equals("sim");

		// Outside registration, the code is parsed with no fallback, so it must be numeric.
		int codMedicamento = (eCadastro) ? 0 : Integer.parseInt(pReq.getParameter("codMedicamento"));

		String nomeComercialDigitado, nomeGenericoDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado;
		String instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado;
		String interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado;

		nomeComercialDigitado = pReq.getParameter("nomeComercial");
		nomeGenericoDigitado = pReq.getParameter("nomeGenerico");
		principioAtivoDigitado = pReq.getParameter("principioAtivo");
		indicacaoDigitado = pReq.getParameter("indicacao");
		contraIndicacaoDigitado = pReq.getParameter("contraIndicacao");
		instrucoesIngestaoDigitado = pReq.getParameter("instrucoesIngestao");
		efeitosColateraisDigitado = pReq.getParameter("efeitosColaterais");
		alteracoesSanguineasDigitado = pReq.getParameter("alteracoesSanguineas");
		cuidadosGestacaoDigitado = pReq.getParameter("cuidadosGestacao");
		interacaoDietaDigitado = pReq.getParameter("interacaoDieta");
		precaucoesDigitado = pReq.getParameter("precaucoes");
		alteracoesDiversasDigitado = pReq.getParameter("alteracoesDiversas");
		outrasOrientacoesDigitado = pReq.getParameter("outrasOrientacoes");

		// The new row gets id 0 and is tied to codMedicamento, which is 0 while the medication is
		// still being registered.
		NomeGenerico nomeGenerico = new NomeGenerico(0, codMedicamento, nomeGenericoDigitado);
		if (new NomeGenericoDAO().incluiNomeGenerico(nomeGenerico)) {
			// Every typed field is sent back unchanged, so the page redraws exactly what the user
			// had entered.
			pReq.setAttribute("CodMedicamento", String.valueOf(codMedicamento));
			pReq.setAttribute("NomeComercial", nomeComercialDigitado);
			pReq.setAttribute("PrincipioAtivo", principioAtivoDigitado);
			pReq.setAttribute("Indicacao", indicacaoDigitado);
			pReq.setAttribute("ContraIndicacao", contraIndicacaoDigitado);
			pReq.setAttribute("InstrucoesIngestao", instrucoesIngestaoDigitado);
			pReq.setAttribute("EfeitosColaterais", efeitosColateraisDigitado);
			pReq.setAttribute("AlteracoesSanguineas", alteracoesSanguineasDigitado);
			pReq.setAttribute("CuidadosGestacao", cuidadosGestacaoDigitado);
			pReq.setAttribute("InteracaoDieta", interacaoDietaDigitado);
			pReq.setAttribute("Precaucoes", precaucoesDigitado);
			pReq.setAttribute("AlteracoesDiversas", alteracoesDiversasDigitado);
			pReq.setAttribute("OutrasOrientacoes", outrasOrientacoesDigitado);

			// The full list for this code is reloaded, so the page shows every generic name,
			// including the one just added.
			if (GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, codMedicamento)) {
				Vector<NomeGenerico> nomesGenericos = controle.getNomesGenericos();
				pReq.setAttribute("NomesGenericos", nomesGenericos);
			}
		} else
			pReq.setAttribute("Msg", "Problemas ao cadastrar nome genérico");
		// Returns to the screen that sent the request: registration when "eCadastro" is "sim",
		// otherwise the view page.
		ativarPagina(pReq, pResp, (eCadastro) ? "/cadastroMedicamento.jsp" : "/visualizacaoMedicamento.jsp");
	}

	/**
	 * Deletes one generic name by its own code, then redraws the calling page from the form values
	 * in the same way as acaoAdicionarNome.
	 */
	private void acaoRemoverNome(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		ControlePrincipal controle = new ControlePrincipal();

		boolean eCadastro = pReq.getParameter("eCadastro").equals("sim");

		// "codNomeGenerico" is parsed with no fallback and must always be a numeric parameter.
		int codNomeGenerico = Integer.parseInt(pReq.getParameter("codNomeGenerico"));
		int codMedicamento = (eCadastro) ? 0 : Integer.parseInt(pReq.getParameter("codMedicamento"));

		String nomeComercialDigitado, principioAtivoDigitado, indicacaoDigitado, contraIndicacaoDigitado;
		String instrucoesIngestaoDigitado, efeitosColateraisDigitado, alteracoesSanguineasDigitado, cuidadosGestacaoDigitado;
		String interacaoDietaDigitado, precaucoesDigitado, alteracoesDiversasDigitado, outrasOrientacoesDigitado;

		nomeComercialDigitado = pReq.getParameter("nomeComercial");
		principioAtivoDigitado = pReq.getParameter("principioAtivo");
		indicacaoDigitado = pReq.getParameter("indicacao");
		contraIndicacaoDigitado = pReq.getParameter("contraIndicacao");
		instrucoesIngestaoDigitado = pReq.getParameter("instrucoesIngestao");
		efeitosColateraisDigitado = pReq.getParameter("efeitosColaterais");
		alteracoesSanguineasDigitado = pReq.getParameter("alteracoesSanguineas");
		cuidadosGestacaoDigitado = pReq.getParameter("cuidadosGestacao");
		interacaoDietaDigitado = pReq.getParameter("interacaoDieta");
		precaucoesDigitado = pReq.getParameter("precaucoes");
		alteracoesDiversasDigitado = pReq.getParameter("alteracoesDiversas");
		outrasOrientacoesDigitado = pReq.getParameter("outrasOrientacoes");

		// The delete uses only the generic name's own code. codMedicamento is used afterwards, to
		// reload the remaining names for the page.
		if (new NomeGenericoDAO().excluiNomeGenerico(codNomeGenerico)) {
			pReq.setAttribute("CodMedicamento", String.valueOf(codMedicamento));
			pReq.setAttribute("NomeComercial", nomeComercialDigitado);
			pReq.setAttribute("PrincipioAtivo", principioAtivoDigitado);
			pReq.setAttribute("Indicacao", indicacaoDigitado);
			pReq.setAttribute("ContraIndicacao", contraIndicacaoDigitado);
			pReq.setAttribute("InstrucoesIngestao", instrucoesIngestaoDigitado);
			pReq.setAttribute("EfeitosColaterais", efeitosColateraisDigitado);
			pReq.setAttribute("AlteracoesSanguineas", alteracoesSanguineasDigitado);
			pReq.setAttribute("CuidadosGestacao", cuidadosGestacaoDigitado);
			pReq.setAttribute("InteracaoDieta", interacaoDietaDigitado);
			pReq.setAttribute("Precaucoes", precaucoesDigitado);
			pReq.setAttribute("AlteracoesDiversas", alteracoesDiversasDigitado);
			pReq.setAttribute("OutrasOrientacoes", outrasOrientacoesDigitado);

			// On the registration screen this reloads the names still held under code 0.
			if (GerenteConsultaNomeGenerico.nomeGenericoPorCodigoMedicamento(controle, codMedicamento)) {
				Vector<NomeGenerico> nomesGenericos = controle.getNomesGenericos();
				pReq.setAttribute("NomesGenericos", nomesGenericos);
			}
		} else
			pReq.setAttribute("Msg", "Problemas ao remover nome genérico");
		ativarPagina(pReq, pResp, (eCadastro) ? "/cadastroMedicamento.jsp" : "/visualizacaoMedicamento.jsp");
	}

	/**
	 * Deletes a medication and its generic names, writes an "exc_med" audit record on success, and
	 * returns to the search page. "codMedicamento" must be numeric, because it is parsed with no
	 * fallback.
	 */
	private void acaoExclusaoConfirmada(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		int codMedicamento = Integer.parseInt(pReq.getParameter("codMedicamento"));

		// The generic names are deleted before the medication itself. The boolean returned here is
		// not checked, so the medication delete runs either way.
		new NomeGenericoDAO().excluiNomeGenericoPorMedicamento(codMedicamento);

		if (new MedicamentoDAO().excluiMedicamento(codMedicamento)) {

			String loginUsuario = (String) session.getAttribute("Usuario");
			String ipUsuario = (String) session.getAttribute("IP");
			// The start time was stored when the medication view was opened, so this audit record
			// spans from viewing to deleting.
			String dtIni = (String) session.getAttribute("Dt_Ini_Exc_Med");

			AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni, Constantes.HORA_ATUAL(), "exc_med");

			new AuditLogDAO().incluiRegistro(audit);

			pReq.setAttribute("Msg", "Medicamento excluído com sucesso");
		} else
			pReq.setAttribute("Msg", "Problemas ao remover medicamento");
		// Both outcomes end on the search page, with the result reported in "Msg".
		ativarPagina(pReq, pResp, "/consultaMedicamento.jsp");
	}
}
