package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaIntervaloHorarioConsulta;
import br.dordabex.mityba.controller.GerenteConsultaUsuario;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.HorarioConsultaDAO;
import br.dordabex.mityba.dao.IntervaloHorarioConsultaDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.HorarioConsulta;
import br.dordabex.mityba.model.IntervaloHorarioConsulta;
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

////////////////////////////////////////////////////////////////////////////
//Projeto.: Mityba
//Sistema.: Servidor
//Package.: br.dordabex.mityba.servlets
//Arquivo.: ServletHorarioConsulta.java
////////////////////////////////////////////////////////////////////////////

public class ServletHorarioConsulta extends HttpServlet {
	/* Atributos */
	static final long serialVersionUID = 132232132;

	// ------------------------------------------------------------------
	// Metodos
	// ------------------------------------------------------------------

	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		/* Declaracoes */
		Vector<String> tErro = new Vector<String>();
		HttpSession session = pReq.getSession(false);
		String service = pReq.getParameter("service");

		if (session == null || session.getAttribute("Usuario") == null) {
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} else {
			if ((service == null) || (service.equals(""))) {
				tErro.add("Informar a ação a ser executada\n");
			} else {
				if (service.equals("cadastroHorarios")) {
					// se possui o nivel de cadastro
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						acaoCadastroHorarios(pReq, pResp, session);
					} else
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
				} else if (service.equals("salvarCadastro")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						acaoSalvarCadastro(pReq, pResp, session);
					} else
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
				} else if (service.equals("excluir")) {
					if ((Integer) session.getAttribute("Acesso_Cadastro") == 3) {
						acaoExclusaoConfirmada(pReq, pResp, session);
					} else
						tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
				} else if (service.equals("exibirDia")) {
					acaoExibirDia(pReq, pResp, session);
				} else if (service.equals("excluir")) {
					acaoExclusaoConfirmada(pReq, pResp, session);
				} else if (service.equals("mudaMedico")) {
					acaoMudaMedico(pReq, pResp, session);
				} else if (service.equals("voltaTela")) {
					ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
				}
			}
		}

		if (tErro.size() > 0)
			mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");
	}

	// -------------------------------------------------------------------
	// As chamadas de métodos e as respostas às ações do usuário
	// -------------------------------------------------------------------

	/**
	 * @param pErro
	 *            - Vetor de erros
	 * @param pPag
	 *            - Página para a qual se deve redirecionar
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag)
			throws ServletException, IOException {
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/**
	 * @param pPagina
	 *            - Página para a qual se deve encaminhar a requisição (forward)
	 *            RequestDispacher de Servlets não deve usar nenhum próximo
	 *            caminho absoluto a confi guração do WebContext, por isso, deve
	 *            prover apenas caminho relativo - ao particular Web site.
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		/* Declarações */
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);

		// Junta o objeto despachante com este servlet
		tDespachante.forward(pReq, pResp);
	}

	private void acaoCadastroHorarios(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// guarda na variavel de sessao a hora atual
		session.setAttribute("Dt_Ini_Cad_Int", Constantes.HORA_ATUAL());
		session.setAttribute("Dt_Ini_Exc_Int", Constantes.HORA_ATUAL());

		/* Instancia */
		ControlePrincipal controle = new ControlePrincipal();
		int idUsuario = (Integer) session.getAttribute("Id_Usuario");
		if (GerenteConsultaIntervaloHorarioConsulta.intervalosPorDiaSemana(controle, Constantes.COD_SEGUNDA_FEIRA, idUsuario))
			pReq.setAttribute("Intervalos", controle.getIntervalosConsulta());
		else
			pReq.setAttribute("Msg", "Problemas ao carregar horários");

		pReq.setAttribute("DiaSemana", String.valueOf(Constantes.COD_SEGUNDA_FEIRA));

		// se for secretaria
		if ((Integer) session.getAttribute("Tp_Acesso") == Constantes.ACESSO_SECRETARIA) {
			pReq.setAttribute("eSecretaria", "sim");
			GerenteConsultaUsuario.usuarioMedico(controle);
			pReq.setAttribute("Medicos", controle.getUsuarios());
		}

		ativarPagina(pReq, pResp, "/cadastroHorarioConsulta.jsp");
	}

	/**
	 * 
	 * Método que lida com a requisição do usuário de escolher um médico
	 */
	private void acaoMudaMedico(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// guarda na variavel de sessao a hora atual
		session.setAttribute("Dt_Ini_Cad_Int", Constantes.HORA_ATUAL());

		/* Instancia */
		ControlePrincipal controle = new ControlePrincipal();

		int idUsuario = Integer.parseInt(pReq.getParameter("medico"));
		if (GerenteConsultaIntervaloHorarioConsulta.intervalosPorDiaSemana(controle, Constantes.COD_SEGUNDA_FEIRA, idUsuario))
			pReq.setAttribute("Intervalos", controle.getIntervalosConsulta());
		else
			pReq.setAttribute("Msg", "Problemas ao carregar horários");

		GerenteConsultaUsuario.usuarioMedico(controle);
		pReq.setAttribute("Medicos", controle.getUsuarios());

		pReq.setAttribute("eSecretaria", "sim");
		pReq.setAttribute("DiaSemana", String.valueOf(Constantes.COD_SEGUNDA_FEIRA));

		pReq.setAttribute("Medico", String.valueOf(idUsuario));

		ativarPagina(pReq, pResp, "/cadastroHorarioConsulta.jsp");
	}

	private void acaoSalvarCadastro(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		Vector<String> tErro = new Vector<String>();

		/* Instancia */
		ControlePrincipal controle = new ControlePrincipal();
		IntervaloHorarioConsultaDAO intervaloDAO = new IntervaloHorarioConsultaDAO();
		HorarioConsultaDAO horarioDAO = new HorarioConsultaDAO();

		/* Obtem parametros e os valida */
		int diaSemana = Integer.parseInt(pReq.getParameter("diaSemana"));

		// verifica se o intervalo é int e se é um dos valores possiveis
		int intervaloDigitado = 0;
		try {
			intervaloDigitado = Integer.parseInt(pReq.getParameter("intervalo"));
			if ((intervaloDigitado != 10) && (intervaloDigitado != 15) && (intervaloDigitado != 30) && (intervaloDigitado != 60))
				tErro.add("O campo intervalo deve ser com 10, 15, 30 ou 60");
		} catch (NumberFormatException e) {
			tErro.add("O campo intervalo deve ser preenchido por caracteres numéricos apenas");
		}

		int inicioDigitado = 0;
		try {
			inicioDigitado = Integer.parseInt(pReq.getParameter("inicio"));
		} catch (NumberFormatException e) {
			tErro.add("O campo início deve ser preenchido por caracteres numéricos apenas");
		}

		int fimDigitado = 0;
		try {
			fimDigitado = Integer.parseInt(pReq.getParameter("fim"));
			if (inicioDigitado >= fimDigitado)
				tErro.add("O campo fim deve ser maior que o campo início");
		} catch (NumberFormatException e) {
			tErro.add("O campo fim deve ser preenchido por caracteres numéricos apenas");
		}

		if (tErro.size() <= 0) {
			int codigoIntervalo = 0;
			// ****************************************************
			// Descobre a quantidade de registros a serem inseridos
			// ****************************************************
			int horas = fimDigitado - inicioDigitado;
			int qtdeConsultasHora = 60 / intervaloDigitado;

			boolean eSecretaria = (Integer) session.getAttribute("Tp_Acesso") == Constantes.ACESSO_SECRETARIA;
			int idUsuario = eSecretaria ? Integer.parseInt(pReq.getParameter("medico")) : (Integer) session.getAttribute("Id_Usuario");
			// Consulta e verifica se existe hora ja inserida para esse dia
			boolean existe = false;

			for (int i = 0; i < horas; i++) {
				if (GerenteConsultaIntervaloHorarioConsulta.existeIntervaloHoraDiaSemana((inicioDigitado + i), idUsuario, diaSemana)) {
					existe = true;
					break;
				}
			}

			// se não existir inicio neste dia criado
			if (!existe) {
				// nao teve problemas na validacao e a hora ainda nao existe
				// insere intervalo
				IntervaloHorarioConsulta intervalo = new IntervaloHorarioConsulta(0, idUsuario, diaSemana, intervaloDigitado, inicioDigitado + ":00:00", fimDigitado + ":00:00");
				if (intervaloDAO.incluiIntervaloHorarioConsulta(intervalo)) {
					codigoIntervalo = intervaloDAO.maxIntervalosHorarioConsulta();
					HorarioConsulta horario = null;

					// percorre cada hora do intervalo e cada horario de
					// consulta dentro da hora
					for (int i = 0; i < horas; i++) {
						for (int j = 0; j < qtdeConsultasHora; j++) {
							horario = new HorarioConsulta(0, codigoIntervalo, idUsuario, diaSemana, intervaloDigitado,
									((inicioDigitado + i) + ":" + (j == 0 ? "00" : (j * intervaloDigitado)) + ":00"));
							horarioDAO.incluiHorarioConsulta(horario);
						}
					}

					// Recupera valores da sessão
					String loginUsuario = (String) session.getAttribute("Usuario");
					String ipUsuario = (String) session.getAttribute("IP");
					String dtIni = (String) session.getAttribute("Dt_Ini_Cad_Int");

					// Grava o log
					AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni, Constantes.HORA_ATUAL(), "cad_int");
					new AuditLogDAO().incluiRegistro(audit);
				} else {
					pReq.setAttribute("Msg", "Problemas ao cadastrar o intervalo");
				}
			} else {
				tErro.add("Já existem horários cadastrados nesse período");
			}

			if (eSecretaria) {
				pReq.setAttribute("eSecretaria", "sim");
			}

			GerenteConsultaUsuario.usuarioMedico(controle);
			pReq.setAttribute("Medicos", controle.getUsuarios());

			pReq.setAttribute("Medico", String.valueOf(idUsuario));
			if (tErro.size() > 0) {
				mostrarErro(pReq, pResp, tErro, "/cadastroHorarioConsulta.jsp");
			} else {
				acaoExibirDia(pReq, pResp, session);
			}

		} else {
			mostrarErro(pReq, pResp, tErro, "/cadastroHorarioConsulta.jsp");
		}
	}

	private void acaoExibirDia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// guarda na variavel de sessao a hora atual
		session.setAttribute("Dt_Ini_Cad_Int", Constantes.HORA_ATUAL());

		/* Instancia */
		ControlePrincipal controle = new ControlePrincipal();
		int diaSemana = Integer.parseInt(pReq.getParameter("diaSemana"));
		boolean eSecretaria = (Integer) session.getAttribute("Tp_Acesso") == Constantes.ACESSO_SECRETARIA;
		int idUsuario = eSecretaria ? Integer.parseInt(pReq.getParameter("medico")) : (Integer) session.getAttribute("Id_Usuario");
		if (GerenteConsultaIntervaloHorarioConsulta.intervalosPorDiaSemana(controle, diaSemana, idUsuario))
			pReq.setAttribute("Intervalos", controle.getIntervalosConsulta());
		else
			pReq.setAttribute("Msg", "Problemas ao carregar horários");

		// se for secretaria
		if (eSecretaria) {
			pReq.setAttribute("eSecretaria", "sim");
		}

		GerenteConsultaUsuario.usuarioMedico(controle);
		pReq.setAttribute("Medicos", controle.getUsuarios());

		pReq.setAttribute("DiaSemana", String.valueOf(diaSemana));
		pReq.setAttribute("Medico", String.valueOf(idUsuario));

		ativarPagina(pReq, pResp, "/cadastroHorarioConsulta.jsp");
	}

	private void acaoExclusaoConfirmada(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		// Recupera o código do intervalo a ser excluído
		int codIntervalo = Integer.parseInt(pReq.getParameter("codIntervalo"));

		// A secretária exclui intervalos de qualquer médico; os demais, só os seus, entre os do dia exibido
		ControlePrincipal controle = new ControlePrincipal();
		boolean permitido = (Integer) session.getAttribute("Tp_Acesso") == Constantes.ACESSO_SECRETARIA;
		if (!permitido && GerenteConsultaIntervaloHorarioConsulta.intervalosPorDiaSemana(controle, Integer.parseInt(pReq.getParameter("diaSemana")), (Integer) session.getAttribute("Id_Usuario")))
			for (IntervaloHorarioConsulta intervalo : controle.getIntervalosConsulta())
				permitido = permitido || intervalo.getIdIntervaloHorarioConsulta() == codIntervalo;

		// Remove todos os horarios relacionados
		if (permitido)
			new HorarioConsultaDAO().excluiHorarioConsultaPorIntervalo(codIntervalo);

		// Remove o intervalo
		if (permitido && new IntervaloHorarioConsultaDAO().excluiIntervaloHorarioConsulta(codIntervalo)) {
			// Se não houverem erros, então, a operação foi bem sucedida
			// Recupera valores da sessão
			String loginUsuario = (String) session.getAttribute("Usuario");
			String ipUsuario = (String) session.getAttribute("IP");
			String dtIni = (String) session.getAttribute("Dt_Ini_Exc_Int");

			// Grava o log
			AuditLog audit = new AuditLog(0, loginUsuario, ipUsuario, dtIni, Constantes.HORA_ATUAL(), "exc_int");
			new AuditLogDAO().incluiRegistro(audit);

			pReq.setAttribute("Msg", "Intervalo excluído com sucesso");
		} else {
			// Se houverem erros, coloca mensagen de falha
			pReq.setAttribute("Msg", "Problemas ao remover o intervalo");
		}

		acaoExibirDia(pReq, pResp, session);
	}
}
