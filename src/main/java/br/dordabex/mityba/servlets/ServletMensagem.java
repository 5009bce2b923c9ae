/*
 * Manages the clinic's stored message templates (profession day, birthday, appointment notice,
 * welcome) and sends one-off e-mails to chosen patients. The service method first requires a
 * session holding Usuario, then picks an action from the "service" parameter, and all but one
 * action also require access level 3. Each action builds its own ControlePrincipal, calls a query
 * method that returns a boolean and leaves its results in that controller, and reads them back
 * through getters. It then sets request attributes and forwards to a JSP. Saving inserts the new
 * template before deleting the old one of the same kind, then reuses the matching display action
 * to show what is now stored.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaMensagem;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaProfissao;
import br.dordabex.mityba.dao.MensagemDAO;
import br.dordabex.mityba.model.Mensagem;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.model.Profissao;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.SendMail;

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
 * Holds no state per request: every action creates its own ControlePrincipal, MensagemDAO or
 * SendMail, so concurrent requests share nothing through this object.
 */
public class ServletMensagem extends HttpServlet implements Servlet {

	static final long serialVersionUID = 13242132;

	/**
	 * Overriding service means GET and POST both reach this dispatch. The checks run in order:
	 * missing session or user, then empty service, then the named action. A service value that
	 * matches none of the names adds no error and forwards nowhere.
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp)
			throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();
		// Passing false means no new session is created, so a visitor without one goes straight to
		// the login error.
		HttpSession session = pReq.getSession(false);

		String service = pReq.getParameter("service");
		if (session == null || session.getAttribute("Usuario") == null)
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		else if ((service == null) || (service.equals("")))
			tErro.add("Informar a ação a ser executada\n");
		else {
			// Login is expected to store Acesso_Cadastro as an Integer next to Usuario. Only the
			// value 3 passes, and the check is repeated for every action except voltaTela.
			if (service.equals("cadastroMensagens"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("msgConsulta"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoAvisoConsulta(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("msgAniversario"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoMensagemAniversario(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("msgProfissional"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoDiaProfissional(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("msgBoasVindas"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoMensagemBoasVindas(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("msgNova"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoMensagemNova(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");

			else if (service.equals("mudaProfissao"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoMudaProfissao(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("pesquisarPacientesMsg"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoPesquisarPacientes(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("enviarNovaMensagem"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoEnviarNovaMensagem(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("filtrarDestinatarios"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoFiltrarDestinatariosMensagem(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("salvarMensagem"))
				if (((Integer) session.getAttribute("Acesso_Cadastro"))
						.intValue() == 3)
					acaoSalvar(pReq, pResp);
				else
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			else if (service.equals("voltaTela"))
				ativarPagina(pReq, pResp, "/PaginaInicial.jsp");

		}
		// Errors are added only on paths where no action ran, so this never forwards a second time
		// after an action has forwarded.
		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");
	}

	/**
	 * Puts the list under "Erros" so the target page can show every validation message together.
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp,
			Vector<String> pErro, String pPag) throws ServletException,
			IOException {
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * Forwards within this web application. Callers must not have committed the response, and each
	 * path forwards once and then returns.
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp,
			String pPagina) throws ServletException, IOException {
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto
				.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq, pResp);
	}

	/**
	 * Opens the profession-day view with the full profession list. It sets msgVazia to "sim"
	 * because no profession, and so no message, has been chosen yet. A failed query still
	 * forwards, with only the error text in Msg.
	 */
	private void acaoDiaProfissional(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		ControlePrincipal controle = new ControlePrincipal();

		if (GerenteConsultaProfissao.todasProfissoes(controle))
			pReq.setAttribute("profissoes", controle.getProfissoes());
		else
			pReq.setAttribute("Msg", "Erro ao recuperar profissões!");

		pReq.setAttribute("tpMsg", "diaProfissional");
		pReq.setAttribute("msgVazia", "sim");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
	}

	/**
	 * Loads the stored profession-day message for the profession code in the "profissao"
	 * parameter, plus the list of all professions. Both queries run on the same controller, and
	 * getMensagens and getProfissoes read their separate results. The code must be numeric,
	 * because it is parsed when marking the selected option.
	 */
	private void acaoMudaProfissao(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		String codigo = pReq.getParameter("profissao");
		String comboProfissoes = "";

		ControlePrincipal controle = new ControlePrincipal();

		if (GerenteConsultaMensagem.mensagensProfissao(controle, codigo)
				&& GerenteConsultaProfissao.todasProfissoes(controle)) {
			Vector<Mensagem> mensagens = controle.getMensagens();
			Vector<Profissao> profissoes = controle.getProfissoes();
			if (mensagens.size() > 0) {
				Mensagem mensagem = mensagens.get(0);
				// The date is stored as "dd/mm", as acaoSalvar builds it, and is split by
				// position, which assumes two-digit parts. For example "07/09" gives dia "07" and
				// mes "09".
				pReq.setAttribute("dia", mensagem.getDataEnvioMensagem().substring(
						0, 2));
				pReq.setAttribute("mes", mensagem.getDataEnvioMensagem().substring(
						3, 5));
				pReq.setAttribute("titulo", mensagem.getTituloMensagem().trim());
				pReq.setAttribute("descricao", mensagem.getDescricaoMensagem().trim());
			}
			// Builds the option HTML for the profession selector and marks the one whose id equals
			// codigo. With codigo "4" and professions 3 and 4, only the second option gets
			// selected="selected".
			for (int i = 0; i < profissoes.size(); i++) {
				comboProfissoes += "<option value=\""
						+ profissoes.get(i).getIdProfissao() + "\" ";
				if (profissoes.get(i).getIdProfissao() == Integer
						.parseInt(codigo))
					comboProfissoes += "selected=\"selected\"";
				comboProfissoes += " >" + profissoes.get(i).getDescrProfissao()
						+ "</option>\n";
			}
			pReq.setAttribute("comboProfissoes", comboProfissoes);
		} else {
			pReq.setAttribute("Msg", "Erro ao carregar a página");
		}
		pReq.setAttribute("tpMsg", "diaProfissional");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
	}

	/**
	 * Saves one template. The "tipoMsg" parameter picks the branch, so the form must send it. A
	 * value matching no branch saves nothing and forwards nowhere. Each branch validates, looks up
	 * the current template, inserts the new one, and deletes the old one only after the insert
	 * succeeded, so a failed insert keeps the previous template.
	 */
	private void acaoSalvar(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();
		String tpMsg = pReq.getParameter("tipoMsg");

		if (tpMsg.equals("diaProfissional")) {
			String comboProfissoes = "";
			String codigo = pReq.getParameter("profissao");
			boolean existe = false;

			ControlePrincipal controle = new ControlePrincipal();

			MensagemDAO mensagemDAO = new MensagemDAO();
			Mensagem mensagemDel = null;
			Mensagem mensagemIn = null;

			// dia and mes are only checked for presence. Their range and width are not validated
			// before they are joined into the stored date.
			String dia = pReq.getParameter("dia");
			String mes = pReq.getParameter("mes");
			String titulo = pReq.getParameter("titulo");
			String descricao = pReq.getParameter("descricao");

			if (dia == null || dia.equals("")) {
				tErro.add("O campo dia deve ser preenchido");
			}

			if (mes == null || mes.equals("")) {
				tErro.add("O campo mes deve ser preenchido");
			}

			if (titulo == null || titulo.equals("")) {
				tErro.add("O campo título deve ser preenchido");
			}

			if (descricao == null || descricao.equals("")) {
				tErro.add("O campo descrição deve ser preenchido");
			}

			// Validation failures go back to the message page without reloading any stored
			// template.
			if (tErro.size() > 0)
				mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
			else {
				// The existing template for this profession is fetched first, so its id is known
				// for the later delete. Only the first result is treated as the current one.
				if (GerenteConsultaMensagem.mensagensProfissao(controle, codigo)) {
					Vector<Mensagem> mensagens = controle.getMensagens();
					if (mensagens.size() > 0) {
						mensagemDel = mensagens.get(0);
						existe = true;
					}
					// The new message carries the profession code, the profession-day type
					// constant and the date as dia + "/" + mes. For example, dia "20" and mes "10"
					// are stored as "20/10".
					mensagemIn = new Mensagem(0, Integer.parseInt(codigo),
							Constantes.COD_MSG_DIA_PROFISSIONAL, 0, dia + "/" + mes,
							titulo, descricao);
					// Inserting before deleting means a moment exists when both templates are
					// stored. The reverse order could lose the old template if the insert failed.
					if (mensagemDAO.incluiMensagem(mensagemIn)) {
						if (existe)
							mensagemDAO.excluiMensagem(mensagemDel.getIdMensagem());
						GerenteConsultaProfissao.todasProfissoes(controle);
						Vector<Profissao> profissoes = controle.getProfissoes();
						for (int i = 0; i < profissoes.size(); i++) {
							comboProfissoes += "<option value=\""
									+ profissoes.get(i).getIdProfissao() + "\" ";
							if (profissoes.get(i).getIdProfissao() == Integer
									.parseInt(codigo))
								comboProfissoes += "selected=\"selected\"";
							comboProfissoes += " >"
									+ profissoes.get(i).getDescrProfissao()
									+ "</option>\n";
						}
						pReq.setAttribute("comboProfissoes", comboProfissoes);
						pReq.setAttribute("Msg",
								"Mensagem armazenada com sucesso!");
					} else {
						// Erro ao incluir Mensagem
						pReq.setAttribute("Msg", "Problemas com o armazenamento!");
					}
				} else {
					// Erro ao pesquisar mensagem da profissão
					pReq.setAttribute("Msg", "Problemas com o armazenamento!");
				}
				// Re-renders through acaoMudaProfissao, which reads the same "profissao" parameter
				// and queries again, so the page shows what is actually stored. The Msg set above
				// stays unless that method's own failure path replaces it.
				acaoMudaProfissao(pReq, pResp);
			}

		} else if (tpMsg.equals("aniversario")) {
			// The birthday template has no profession, day count or date: it is stored with 0, 0
			// and an empty date string.
			boolean existe = false;
			Vector<Mensagem> mensagens = null;
			Mensagem mensagem = null;
			Mensagem mensagemIn = null;

			ControlePrincipal controle = new ControlePrincipal();

			MensagemDAO mensagemDAO = new MensagemDAO();
			String titulo = pReq.getParameter("titulo");
			String descricao = pReq.getParameter("descricao");

			if (titulo == null || titulo.equals("")) {
				tErro.add("O campo título deve ser preenchido");
			}

			if (descricao == null || descricao.equals("")) {
				tErro.add("O campo descrição deve ser preenchido");
			}
			if (tErro.size() > 0)
				mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
			else {

				// Looks up the current birthday template so that it can be deleted once the
				// replacement has been inserted.
				if (GerenteConsultaMensagem.mensagensAniversario(controle)) {
					mensagens = controle.getMensagens();

					if (mensagens.size() > 0) {
						mensagem = mensagens.get(0);
						existe = true;
					}

					mensagemIn = new Mensagem(0, 0,
							Constantes.COD_MSG_ANIVERSARIO, 0, "", titulo,
							descricao);

					if (mensagemDAO.incluiMensagem(mensagemIn)) {
						if (existe)
							mensagemDAO.excluiMensagem(mensagem.getIdMensagem());
						pReq.setAttribute("Msg",
								"Mensagem armazenada com sucesso!");
					} else {
						// Erro ao incluir Mensagem
						pReq.setAttribute("Msg", "Problemas com o armazenamento!");
					}
				} else {
					// Erro ao pesquisar mensagem por tipo
					pReq.setAttribute("Msg", "Problemas com o armazenamento!");
				}
				// Shows the birthday view again, reloading the template that is now stored, while
				// keeping Msg.
				acaoMensagemAniversario(pReq, pResp);
			}
		} else if (tpMsg.equals("avisoConsulta")) {
			boolean existe = false;
			Vector<Mensagem> mensagens = null;
			Mensagem mensagem = null;
			Mensagem mensagemIn = null;
			ControlePrincipal controle = new ControlePrincipal();

			MensagemDAO mensagemDAO = new MensagemDAO();
			String titulo = pReq.getParameter("titulo");
			String descricao = pReq.getParameter("descricao");
			// qdeDias is the number of days stored with the notice. acaoAvisoConsulta reads it
			// back through getQdeDiasAntesMensagem. Any integer that parses is accepted, including
			// a negative one.
			String qdeDias = pReq.getParameter("qdeDias");
			int qdeDiasNum = 0;

			if (titulo == null || titulo.equals("")) {
				tErro.add("O campo título deve ser preenchido");
			}

			if (descricao == null || descricao.equals("")) {
				tErro.add("O campo descrição deve ser preenchido");
			}

			if (qdeDias == null || qdeDias.equals(""))
				tErro.add("O campo quantidade de dias deve ser preenchido");
			else
				try {
					// A value such as "abc" adds the numeric-only error, and the branch forwards
					// to the error page before qdeDiasNum is used.
					qdeDiasNum = Integer.parseInt(qdeDias);
				} catch (NumberFormatException e) {
					tErro
							.add("O campo Quantidade de dias deve ser preenchido por caracterer numéricos apenas");
				}

			if (tErro.size() > 0)
				mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
			else {

				if (GerenteConsultaMensagem.mensagensConsulta(controle)) {
					mensagens = controle.getMensagens();
					if (mensagens.size() > 0) {
						mensagem = mensagens.get(0);
						existe = true;
					}

					// Unlike the birthday template, this one carries the parsed day count, for
					// example 3 for the input "3".
					mensagemIn = new Mensagem(0, 0,
							Constantes.COD_MSG_AVISO_CONSULTA, qdeDiasNum, "", titulo,
							descricao);

					if (mensagemDAO.incluiMensagem(mensagemIn)) {
						if (existe)
							mensagemDAO.excluiMensagem(mensagem.getIdMensagem());
						pReq.setAttribute("Msg",
								"Mensagem armazenada com sucesso!");
					} else {
						// Erro ao incluir Mensagem
						pReq.setAttribute("Msg", "Problemas com o armazenamento!");
					}
				} else {
					// Erro ao pesquisar mensagem por tipo
					pReq.setAttribute("Msg", "Problemas com o armazenamento!");
				}
				// Shows the notice view again with the stored title, description and day count.
				acaoAvisoConsulta(pReq, pResp);
			}
		} else if (tpMsg.equals("boasVindas")) {
			// Follows the same steps as the appointment-notice branch, with the welcome query and
			// the COD_MSG_BOAS_VINDAS type constant.
			boolean existe = false;
			Vector<Mensagem> mensagens = null;
			Mensagem mensagem = null;
			Mensagem mensagemIn = null;
			ControlePrincipal controle = new ControlePrincipal();
			MensagemDAO mensagemDAO = new MensagemDAO();
			String titulo = pReq.getParameter("titulo");
			String descricao = pReq.getParameter("descricao");
			String qdeDias = pReq.getParameter("qdeDias");
			int qdeDiasNum = 0;

			if (titulo == null || titulo.equals("")) {
				tErro.add("O campo título deve ser preenchido");
			}

			if (descricao == null || descricao.equals("")) {
				tErro.add("O campo descrição deve ser preenchido");
			}

			if (qdeDias == null || qdeDias.equals(""))
				tErro.add("O campo quantidade de dias deve ser preenchido");
			else
				try {
					qdeDiasNum = Integer.parseInt(qdeDias);
				} catch (NumberFormatException e) {
					tErro
							.add("O campo quantidade de dias deve ser preenchido por caracterer numéricos apenas");
				}

			if (tErro.size() > 0)
				mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
			else {
				if (GerenteConsultaMensagem.mensagensBoasVindas(controle)) {
					mensagens = controle.getMensagens();

					if (mensagens.size() > 0) {
						mensagem = mensagens.get(0);
						existe = true;
					}

					mensagemIn = new Mensagem(0, 0,
							Constantes.COD_MSG_BOAS_VINDAS, qdeDiasNum, "", titulo,
							descricao);

					if (mensagemDAO.incluiMensagem(mensagemIn)) {
						if (existe)
							mensagemDAO.excluiMensagem(mensagem.getIdMensagem());
						pReq.setAttribute("Msg",
								"Mensagem armazenada com sucesso!");
					} else {
						// Erro ao incluir Mensagem
						pReq.setAttribute("Msg", "Problemas com o armazenamento!");
					}
				} else {
					// Erro ao pesquisar mensagem por tipo
					pReq.setAttribute("Msg", "Problemas com o armazenamento!");
				}
				// Shows the welcome view again from storage, keeping Msg.
				acaoMensagemBoasVindas(pReq, pResp);
			}

		}
	}

	/**
	 * Shows the birthday template, using only the first result. This view uses the attribute names
	 * Titulo and Descricao, while the profession view uses titulo and descricao. With no stored
	 * template, the fields are simply left unset.
	 */
	private void acaoMensagemAniversario(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<Mensagem> mensagens = null;
		Mensagem mensagem = null;
		ControlePrincipal controle = new ControlePrincipal();

		if (GerenteConsultaMensagem.mensagensAniversario(controle)) {
			mensagens = controle.getMensagens();
			if (mensagens.size() > 0) {
				mensagem = mensagens.get(0);
				pReq.setAttribute("Titulo", mensagem.getTituloMensagem().trim());
				pReq.setAttribute("Descricao", mensagem.getDescricaoMensagem().trim());
			}
		} else {
			pReq.setAttribute("Msg", "Problemas ao carregar mensagens");
		}
		pReq.setAttribute("tpMsg", "aniversario");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
	}

	/**
	 * Shows the appointment-notice template. The day count is turned into a String for the QdeDias
	 * attribute.
	 */
	private void acaoAvisoConsulta(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<Mensagem> mensagens = null;
		Mensagem mensagem = null;
		ControlePrincipal controle = new ControlePrincipal();

		if (GerenteConsultaMensagem.mensagensConsulta(controle)) {
			mensagens = controle.getMensagens();
			if (mensagens.size() > 0) {
				mensagem = mensagens.get(0);
				pReq.setAttribute("Titulo", mensagem.getTituloMensagem().trim());
				pReq.setAttribute("Descricao", mensagem.getDescricaoMensagem().trim());
				pReq.setAttribute("QdeDias", String.valueOf(mensagem
						.getQdeDiasAntesMensagem()));
			}
		} else {
			pReq.setAttribute("Msg", "Problemas ao carregar mensagens");
		}
		pReq.setAttribute("tpMsg", "avisoConsulta");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");

	}

	/**
	 * Shows the welcome template and its day count in the same way as the appointment-notice view.
	 */
	private void acaoMensagemBoasVindas(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<Mensagem> mensagens = null;
		Mensagem mensagem = null;
		ControlePrincipal controle = new ControlePrincipal();

		if (GerenteConsultaMensagem.mensagensBoasVindas(controle)) {
			mensagens = controle.getMensagens();
			if (mensagens.size() > 0) {
				mensagem = mensagens.get(0);
				pReq.setAttribute("Titulo", mensagem.getTituloMensagem().trim());
				pReq.setAttribute("Descricao", mensagem.getDescricaoMensagem().trim());
				pReq.setAttribute("QdeDias", String.valueOf(mensagem
						.getQdeDiasAntesMensagem()));
			}
		} else {
			pReq.setAttribute("Msg", "Problemas ao carregar mensagens");
		}
		pReq.setAttribute("tpMsg", "boasVindas");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");

	}

	/**
	 * Only sets the page mode for writing a free message. Nothing is loaded from storage.
	 */
	private void acaoMensagemNova(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		pReq.setAttribute("tpMsg", "novaMensagem");
		ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
	}

	/**
	 * Searches patients for the message recipient list. A numeric filter that is missing or not
	 * numeric stays 0 when passed to the search, because Integer.parseInt throws
	 * NumberFormatException on both null and text. For example, an empty idade gives idadeDigitado
	 * 0.
	 */
	private void acaoPesquisarPacientes(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();
		ControlePrincipal controle = new ControlePrincipal();

		String nomeDigitado = pReq.getParameter("nome");
		String sexoDigitado = pReq.getParameter("sexo");
		String statusDigitado = pReq.getParameter("ativo");
		int idadeDigitado = 0;
		int convenioDigitado = 0;
		int profissaoDigitado = 0;

		try {
			idadeDigitado = Integer.parseInt(pReq.getParameter("idade"));
		} catch (NumberFormatException e) {
			tErro
					.add("O campo idade deve ser preenchido por caracteres numéricos apenas");
		}

		try {
			convenioDigitado = Integer.parseInt(pReq.getParameter("convenio"));
		} catch (NumberFormatException e) {
			tErro
					.add("O campo convênio deve ser preenchido por caracteres numéricos apenas");
		}
		try {
			profissaoDigitado = Integer.parseInt(pReq.getParameter("profissao"));
		} catch (NumberFormatException e) {
			tErro
					.add("O campo profissão deve ser preenchido por caracteres numéricos apenas");
		}

		GerenteConsultaPaciente.pacientePorCamposMsg(controle, nomeDigitado,
				idadeDigitado, sexoDigitado, statusDigitado, convenioDigitado,
				profissaoDigitado);

		// Whatever the search left in the controller is handed to the results page as "pacientes".
		pReq.setAttribute("pacientes", controle.getPacientes());
		ativarPagina(pReq, pResp, "/consultaPacientesMensagens.jsp");

	}

	/**
	 * Sends the free message to the patients whose ids arrive as repeated "idsPacientes" values.
	 * In the title and body, the text "<paciente>" is replaced by each patient's name, so "Olá
	 * <paciente>" becomes "Olá Ana" for a patient named Ana.
	 */
	private void acaoEnviarNovaMensagem(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();
		Vector<Paciente> pacientes = null;
		SendMail enviarEmail = new SendMail();
		ControlePrincipal controle = new ControlePrincipal();
		Paciente paciente = null;

		String titulo = pReq.getParameter("titulo");
		String descricao = pReq.getParameter("descricao");
		String idsPacientes[] = pReq.getParameterValues("idsPacientes");

		if (titulo == null || titulo.equals("")) {
			tErro.add("O campo título deve ser preenchido");
		}

		if (descricao == null || descricao.equals("")) {
			tErro.add("O campo descrição deve ser preenchido");
		}
		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
		else {
			if (GerenteConsultaPaciente.pacientePorCodigos(controle, idsPacientes)) {
				pacientes = controle.getPacientes();
				for (int i = 0; i < pacientes.size(); i++) {
					// A patient with no e-mail, or an empty one, is skipped without any message.
					// If no selected patient has an e-mail, Msg is never set.
					paciente = pacientes.get(i);
					// Pacientes sem e-mail cadastrado são ignorados
					if ((paciente.getEmail() != null)
							&& (!paciente.getEmail().equals(""))) {
						// Success is set before each send and replaced if a send fails.
						pReq.setAttribute("Msg", "E-mails enviados com sucesso");
					} else
						continue;
					// The loop stops at the first failed send. E-mails already sent to earlier
					// patients are not undone, and later patients receive nothing.
					if (!enviarEmail.sendMail("remetente@clinica.example",
							paciente.getEmail(),
							titulo.replace("<paciente>", paciente.getNome()),
							descricao.replace("<paciente>", paciente.getNome()))) {
						pReq.setAttribute("Msg", "Problemas no envio dos emails");
						break;
					}
				}

			} else {
				// Erro ao pesquisar os pacientes
				pReq.setAttribute("Msg", "Problemas no envio dos emails");
			}

			pReq.setAttribute("tpMsg", "novaMensagem");
			ativarPagina(pReq, pResp, "/apresentaMensagens.jsp");
		}
	}

	/**
	 * Validates the free message before going on to choose recipients. Here title and body are
	 * trimmed for the check, so text of only spaces is rejected, unlike the other actions, which
	 * reject only the empty string. The values are forwarded as entered, without trimming.
	 */
	private void acaoFiltrarDestinatariosMensagem(HttpServletRequest pReq,
			HttpServletResponse pResp) throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();

		String titulo = pReq.getParameter("titulo");
		String descricao = pReq.getParameter("descricao");

		if (titulo == null || titulo.trim().equals("")) {
			tErro.add("O campo título deve ser preenchido");
		}

		if (descricao == null || descricao.trim().equals("")) {
			tErro.add("O campo descrição deve ser preenchido");
		}
		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/apresentaMensagens.jsp");
		else {
			pReq.setAttribute("Titulo", titulo);
			pReq.setAttribute("Descricao", descricao);
			ativarPagina(pReq, pResp, "/consultaPacientesMensagens.jsp");
		}
	}
}
