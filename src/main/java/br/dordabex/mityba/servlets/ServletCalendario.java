/*
 * Handles every request for the appointment calendar. service checks the session login and the
 * Acesso_Agenda level, then routes the "service" parameter to one action method. The navigation
 * actions work out a reference time in milliseconds (dataCorrente) and a day key in yyyyMMdd form,
 * and pass both to acaoMontarCalendario. That method loads the weekday's time slots, the
 * consultations in them, the insurers and the doctors, and forwards to /agendamentoConsulta.jsp.
 * Actions that change data (booking, absence, rescheduling) check the chosen slot, write through
 * the DAOs and then re-enter acaoEntrarAgenda, which redraws the calendar with any messages in the
 * "Erros" request attribute.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteCalendario;
import br.dordabex.mityba.controller.GerenteConsultaConsulta;
import br.dordabex.mityba.controller.GerenteConsultaConvenio;
import br.dordabex.mityba.controller.GerenteConsultaHorarioConsulta;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaUsuario;
import br.dordabex.mityba.dao.ConsultaDAO;
import br.dordabex.mityba.dao.LancamentoDAO;
import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.HorarioConsulta;
import br.dordabex.mityba.model.Lancamento;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.model.ViewPacienteConsulta;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.Utilitarios;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
 * Holds no per-request state in fields. Everything an action needs travels in request parameters,
 * request attributes and the session, and each action builds its own ControlePrincipal to receive
 * lookup results.
 */
public class ServletCalendario extends HttpServlet implements Servlet
{
	static final long serialVersionUID = 1546465;

	/** <p><b>Método:</b> Servlet que trata as ações do calendário e das marcações</p>*/
	public void service(HttpServletRequest pReq, HttpServletResponse pResp)
		throws ServletException, IOException
		{
			// Errors gathered here are shown only on /PaginaInicial.jsp. The action methods keep
			// their own error lists and show those on the calendar page instead.
			Vector<String> tErro = new Vector<String>();

			// getSession(false) does not create a session, so a request without one is handled
			// like a missing login.
			HttpSession session = pReq.getSession(false);

			if (session == null || session.getAttribute("Usuario") == null)
			{
				tErro.add("Voc\u00ea deve efetuar o login antes de acessar essa funcionalidade!");
			}
			else
			{
				String service = pReq.getParameter("service");

				// An empty or absent service stops here, before any cast. Every other request
				// casts the Acesso_Agenda session attribute to Integer, so the login step must
				// have stored it as an Integer.
				if (service == null || service.equals(""))
				{
					tErro.add("Informar a a\u00e7\u00e3o a ser executada\n");
				}
				else if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() < 2)
				{
					//Toda ação da agenda exige ao menos o nível da entrada na agenda
					tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
				}
				else if (service.equals("entrarAgenda"))
				{
					if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() >= 2)
					{
						acaoEntrarAgenda(pReq, pResp, session);
					}
					else
					{
						tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
					}
				}
				else if (service.equals("procurarPaciente"))
				{
					acaoPesquisarPacientes(pReq, pResp, session);
				}
				else if (service.equals("novoPaciente"))
				{
					acaoNovoPaciente(pReq, pResp, session);
				}
				else if (service.equals("escolherPaciente"))
				{
					acaoEscolherPaciente(pReq, pResp, session);
				}
				else if (service.equals("agendarConsulta"))
				{
					// Booking needs Acesso_Agenda exactly 3. A user at level 2 can browse and
					// navigate the calendar but gets the privilege message here; the same rule
					// applies to faltaConsulta and remarcarConsulta below.
					if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() == 3)
					{
						acaoAgendarConsulta(pReq, pResp, session);
					}
					else
					{
						tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
					}
				}
				else if (service.equals("atenderConsulta"))
				{
					// Both tests must pass: agenda level 3 and a Tp_Acesso value no greater than
					// Constantes.ACESSO_MEDICO.
					if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() == 3 &&
						((Integer)session.getAttribute("Tp_Acesso")).intValue() <= Constantes.ACESSO_MEDICO)
					{
						acaoRealizarConsulta(pReq, pResp, session);
					}
					else
					{
						tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
					}
				}
				else if (service.equals("faltaConsulta"))
				{
					if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() == 3)
					{
						// The boolean selects between recording an absence (true) and a reschedule
						// (false). Both paths share the same checks and produce the same kind of
						// ledger entry.
						acaoFaltaConsulta(pReq, pResp, session, true);
					}
					else
					{
						tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
					}
				}
				else if (service.equals("remarcarConsulta"))
				{
					if (((Integer)session.getAttribute("Acesso_Agenda")).intValue() == 3)
					{
						acaoFaltaConsulta(pReq, pResp, session, false);
					}
					else
					{
						tErro.add("Voc\u00ea n\u00e3o tem o n\u00edvel de privil\u00e9gio necess\u00e1rio para acessar essa funcionalidade");
					}
				}
				else if (service.equals("avancaMes"))
				{
					acaoAvancaMes(pReq, pResp, session);
				}
				else if (service.equals("voltaMes"))
				{
					acaoVoltaMes(pReq, pResp, session);
				}
				else if (service.equals("detalhe"))
				{
					acaoDetalhe(pReq, pResp, session);
				}
				else if (service.equals("voltaDia"))
				{
					acaoVoltaDia(pReq, pResp, session);
				}
				else if (service.equals("avancaDia"))
				{
					acaoAvancaDia(pReq, pResp, session);
				}
				else if (service.equals("mudaSelecao"))
				{
					acaoMudaVisualizacao(pReq, pResp, session);
				}
				else if (service.equals("mudaMedico"))
				{
					// Changing the doctor needs no action of its own. acaoEntrarAgenda leads to
					// acaoMontarCalendario, which reads the "medico" parameter for the secretary
					// view.
					acaoEntrarAgenda(pReq, pResp, session);
				}
				else if (service.equals("voltaTela"))
				{
					ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
				}
			}

			// Only errors from the checks above reach this point. Every action that runs forwards
			// on its own, so this forward never follows an action call.
			if (tErro.size() > 0)
				mostrarErro(pReq, pResp, tErro, "/PaginaInicial.jsp");
		}

	/** <p><b>Método:</b> Método para enviar um vetor de Strings com a mensagem de erro para serem exibidas em outras páginas</p>*/
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag)
		throws ServletException, IOException
	{
		// Uses the same "Erros" key that the action methods set, so both pages read their messages
		// from one attribute name.
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}

	/** <p><b>Método:</b> Método para passar controle a outra página</p>*/
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina)
		throws ServletException, IOException
	{
		ServletContext tContexto = getServletContext();
		// The path is resolved from the context root, so pPagina must begin with "/". A forward
		// also requires that the response has not been committed yet.
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq, pResp);
	}

	/** <p><b>Método:</b> Entra na tela principal do calendário</p>*/
	private void acaoEntrarAgenda(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		long dataCorrente = 0;
		try
		{
			// A missing or non-numeric dataCorrente raises NumberFormatException, which is caught
			// here. The calendar then opens on the current time, i.e. today.
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		pReq.setAttribute("Visualizacao", pReq.getParameter("visualizacao"));

		// The parts are formatted in the JVM default time zone and joined into a yyyyMMdd key; a
		// time on 5 April 2024 gives "20240405". The same millis are passed as both the current
		// and the previous date.
		String dia = new SimpleDateFormat("dd").format(dataCorrente);
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);

		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, ano + mes + dia, session);
	}

	/** <p><b>Método:</b> Muda o tipo de visualização conforme o que o usuário pediu</p>*/
	private void acaoMudaVisualizacao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		long dataCorrente = 0;
		try
		{
			// Same fallback to the current time as in acaoEntrarAgenda.
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		pReq.setAttribute("Visualizacao", pReq.getParameter("visualizacao"));

		// Unlike acaoEntrarAgenda, this keeps the day the user was viewing by passing the
		// dataDetalhe parameter on; when it is absent, acaoMontarCalendario uses the day of
		// dataCorrente. The Visualizacao attribute set just above is overwritten there with the
		// parsed parameter, or "1" when it is not numeric.
		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, pReq.getParameter("dataDetalhe"), session);
	}

	/** <p><b>Método:</b> Marca uma consulta pendente como falta ou como não realizada (remarcação)
	 * e gera o lançamento correspondente</p>*/
	private void acaoFaltaConsulta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session, boolean eFalta)
		throws ServletException, IOException
	{
		Vector<String> 	tErro 			= new Vector<String>();
		ControlePrincipal controle 		= new ControlePrincipal();
		Consulta		consulta		= null;
		String			idsConsultaHorario	= pReq.getParameter("idConsulta");
		long			miliDataDetalhe	= 0;
		int				codConsulta		= 0;

		try
		{
			// idConsulta has the form "consultation.slot", and the consultation code is taken from
			// before the first dot, e.g. "15.7" gives 15. A missing parameter throws on null and a
			// value without a dot makes substring(0, -1) throw. Both are caught and set the code
			// to 0, which is then handled as an empty slot.
			codConsulta = Integer.parseInt(idsConsultaHorario.substring(0, idsConsultaHorario.indexOf(".")));
		}
		catch (Exception e)
		{
			codConsulta = 0;
		}

		try
		{
			// miliDataDetalhe is the millis that acaoMontarCalendario published for the day on
			// screen. It dates the ledger entry; without it the entry gets today's date.
			miliDataDetalhe  = Long.parseLong(pReq.getParameter("miliDataDetalhe"));
		}
		catch (Exception e)
		{
			miliDataDetalhe = System.currentTimeMillis();
		}

		if (codConsulta == 0)
		{
			//***************************************************
			//Não há consulta no horário escolhido
			//***************************************************
			tErro.add("N\u00e3o h\u00e1 consultas agendadas nesse hor\u00e1rio");
		}
		else
		{
			//*************************
			//Confirma a existência e o
			//status da consulta
			//*************************
			GerenteConsultaConsulta.consultaPorCodigo(controle, codConsulta);
			// Reads the first consultation the code lookup produced. Only a pending consultation
			// may be marked, so one already attended, missed or rescheduled is refused.
			consulta = controle.getConsultas().get(0);
			if (consulta.getIdStatusConsulta() != Constantes.COD_CONSULTA_PENDENTE)
			{
				tErro.add("A consulta escolhida n\u00e3o est\u00e1 pendente");
			}
		}

		if (tErro.size() > 0)
		{
			pReq.setAttribute("Erros", tErro);
			// The request keeps its attributes through acaoEntrarAgenda, so the calendar is
			// redrawn with these messages.
			acaoEntrarAgenda(pReq, pResp, session);
		}
		else
		{
			//***********************************************************************
			//Status 2 para falta e 3 para remarcação; na remarcação o horário é
			//liberado para outro paciente. Em ambos os casos é gerado um lançamento
			//com o valor do convênio da consulta
			//***********************************************************************
			consulta.setIdStatusConsulta((eFalta) ? Constantes.COD_CONSULTA_FALTA : Constantes.COD_CONSULTA_REMARCADA);	
			if (!eFalta)
				consulta.setIdHorarioConsulta(0);
			GerenteConsultaConvenio.convenioPorCodigo(controle, consulta.getIdConvenioConsulta());
			// The entry takes the insurer id, the new status and the consultation value of the
			// first insurer found. Its date is miliDataDetalhe formatted as dd/MM/yyyy, e.g.
			// "05/04/2024". The ledger entry is inserted before the consultation is updated.
			Lancamento lancamento = new Lancamento(0, consulta.getIdConvenioConsulta(), consulta.getIdStatusConsulta(),
									controle.getConvenios().get(0).getValorConsultaConvenio(),
									new SimpleDateFormat("dd/MM/yyyy").format(miliDataDetalhe));
			new LancamentoDAO().incluiLancamento(lancamento);
			new ConsultaDAO().alteraConsulta(consulta);

			// Success also redraws the calendar, using this request's dataCorrente and other
			// parameters.
			acaoEntrarAgenda(pReq, pResp, session);
		}
	}

	/** <p><b>Método:</b> Realiza consulta</p>*/
	private void acaoRealizarConsulta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		Vector<String> 	tErro 			= new Vector<String>();
		// "marcar" holds the checked slot values, each of the form "consultation.slot". Exactly
		// one must be checked.
		String			opcoes[]		= pReq.getParameterValues("marcar");
		ControlePrincipal controle 		= new ControlePrincipal();
		Consulta		consulta		= null;
		int				codConsulta		= 0;

		if ((opcoes == null) || (opcoes.length == 0))
		{
			//********************************************
			//Uma consulta deveria ter sido escolhida para
			//realizar o atendimento
			//********************************************
			tErro.add("\u00c9 necess\u00e1rio que algum hor\u00e1rio seja escolhido");
		}
		else
		{
			if (opcoes.length > 1)
			{
				//*************************************
				//Deve ser realizada uma consulta por vez
				//*************************************
				tErro.add("Escolha apenas um hor\u00e1rio para realizar consulta");
			}
			else
			{
				//****************************************************
				//O valor escolhido começa pelo código da consulta;
				//pesquisamos a consulta por código e checamos o status
				//****************************************************
				if (Integer.parseInt(opcoes[0].substring(0, opcoes[0].indexOf("."))) == 0)
				{
					//***************************************************
					//Não há consulta no horário escolhido
					//***************************************************
					tErro.add("N\u00e3o h\u00e1 consultas agendadas nesse hor\u00e1rio");
				}
				else
				{
					// A non-zero code before the dot, e.g. 15 in "15.7", names the consultation
					// held in that slot. A code of 0 was already turned away above as an empty
					// slot.
					codConsulta = Integer.parseInt(opcoes[0].substring(0, opcoes[0].indexOf(".")));
					//*************************
					//Confirma a existência e o
					//status da consulta
					//*************************
					GerenteConsultaConsulta.consultaPorCodigo(controle, codConsulta);
					consulta = controle.getConsultas().get(0);
					if (consulta.getIdStatusConsulta() != Constantes.COD_CONSULTA_PENDENTE)
					{
						tErro.add("A consulta escolhida n\u00e3o est\u00e1 pendente");
					}
				}
			}
		}

		if (tErro.size() > 0)
		{
			pReq.setAttribute("Erros", tErro);
			acaoEntrarAgenda(pReq, pResp, session);
		}
		else
		{
			//********************************************
			//Encaminha para o ServletConsulta com o
			//código da consulta escolhida
			//********************************************
			pReq.setAttribute("CodConsulta", String.valueOf(codConsulta));

			// The code travels as a String in the CodConsulta request attribute. The dispatcher
			// path has no leading slash, so it is resolved relative to the path of the current
			// request.
			RequestDispatcher disp = pReq.getRequestDispatcher("ServletConsulta");
			disp.forward(pReq, pResp);
		}
	}

	/** <p><b>Método:</b> Permite que o usuário escolha um paciente para aproveitar os seus dados na
	 * tela de marcação</p>*/
	private void acaoEscolherPaciente(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		ControlePrincipal controle		= new ControlePrincipal();
		Paciente	paciente			= null;
		int			codPaciente			= 0;
 
		// codPaciente is parsed without a fallback here.
		codPaciente = Integer.parseInt(pReq.getParameter("codPaciente"));
		// When the lookup succeeds, the patient's code, name, insurer and mobile number become
		// request attributes. acaoMontarCalendario prefers those attributes over request
		// parameters, so the booking form comes back filled with this patient.
		if (GerenteConsultaPaciente.pacientePorCodigo(controle, codPaciente))
		{
			paciente = controle.getPacientes().get(0);
			
			pReq.setAttribute("CodPaciente", String.valueOf(paciente.getIdPaciente()));
			pReq.setAttribute("Nome", paciente.getNome());
			pReq.setAttribute("Convenio", String.valueOf(paciente.getIdConvenio()));
			pReq.setAttribute("Contato", paciente.getFoneCel());
		}
		
		// If no patient is found, the calendar is redrawn with whatever the form already sent.
		acaoEntrarAgenda(pReq, pResp, session);
	}

	/** <p><b>Método:</b> Agenda consulta</p>*/
	private void acaoAgendarConsulta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		ControlePrincipal controle		= new ControlePrincipal();
		Vector<String> 	tErro 			= new Vector<String>();
		PacienteDAO		pacienteDAO		= new PacienteDAO(controle);
		Paciente		paciente		= null;
		Consulta		consulta		= null;
		int				codPaciente		= 0;
		// "sim" selects the new-patient path; acaoNovoPaciente publishes the same value when the
		// user starts a booking for a new patient.
		boolean			eNovo			= pReq.getParameter("eNovo").equals("sim");
		String			opcoes[]		= pReq.getParameterValues("marcar");
		String			dataDetalhe		= pReq.getParameter("dataDetalhe");

		try
		{
			// A numeric code selects an existing patient. Without one, booking for an existing
			// patient is refused, while a new patient only needs a name. For example, eNovo "sim"
			// with an empty codPaciente and an empty nome gives only the name message.
			codPaciente = Integer.parseInt(pReq.getParameter("codPaciente"));
		}
		catch (Exception e)
		{
			if (!eNovo)
			{
				tErro.add("Pesquise o paciente clicando na lupa");	
			}
			else
			{
				//*******************************************************
				//Paciente novo: o nome é obrigatório
				//*******************************************************
				String nome = pReq.getParameter("nome");
				if (nome == null || nome.equals(""))
				{
					tErro.add("O campo nome deve ser preenchido");
				}
			} 
		}
		
		if ((opcoes == null) || (opcoes.length == 0))
		{
			//********************************************
			//Um horário deve ser escolhido
			//********************************************
			tErro.add("\u00c9 necess\u00e1rio que algum hor\u00e1rio seja escolhido");
		}
		else
		{
			if (opcoes.length > 1)
			{
				//*************************************
				//Deve ser marcada uma consulta por vez
				//*************************************
				tErro.add("Escolha apenas um hor\u00e1rio para agendamento");
			}
			else
			{
				//****************************************************
				//Se o valor escolhido traz um código de consulta,
				//o horário já está ocupado
				//****************************************************
				if( Integer.parseInt(opcoes[0].substring(0, opcoes[0].indexOf("."))) != 0)
				{
					// A slot value of "0.12" means slot 12 is free and passes this check. "15.12"
					// means consultation 15 already holds the slot.
					tErro.add("J\u00e1 existe uma consulta agendada nesse hor\u00e1rio");
				} 
			}
		}
		
		if (tErro.size() > 0)
		{
			pReq.setAttribute("Erros", tErro);
			acaoEntrarAgenda(pReq, pResp, session);
		}
		else
		{
			// Id_Usuario from the session and the convenio parameter are both passed into the new
			// Consulta. Here convenio is parsed with no fallback.
			int idUsuario		= ((Integer)session.getAttribute("Id_Usuario")).intValue();
			int idConvenio		= Integer.parseInt(pReq.getParameter("convenio"));
			String	obs			= pReq.getParameter("observacao");
			
			if (eNovo)
			{
				//******************************************************************
				//Como o paciente não está cadastrado, então primeiro devemos
				//incluí-lo no banco para podermos marcar a consulta
				//******************************************************************
				String nome = pReq.getParameter("nome");
				String contato = pReq.getParameter("contato");
				paciente = new Paciente();
				paciente.setNome(nome);
				paciente.setFoneCel(contato);
				paciente.setIdConvenio(idConvenio); 
				paciente.setAtivo("s");
			  
				// The new patient's code is taken as the highest patient id after the insert. It
				// replaces any code parsed from the request, so eNovo alone decides whether a
				// patient is created.
				pacienteDAO.incluiPaciente(paciente);
				codPaciente = pacienteDAO.maxIdPacientes();
			}
		   
			// The slot id is the part after the dot, e.g. "0.12" gives 12. The yyyyMMdd
			// dataDetalhe becomes dd/MM/yyyy, e.g. "20240415" turns into "15/04/2024". The
			// consultation starts out pending.
			consulta = new Consulta(0, Integer.parseInt(opcoes[0].substring(opcoes[0].indexOf(".") + 1)), idConvenio, codPaciente, 
									idUsuario, Constantes.COD_CONSULTA_PENDENTE, eNovo, obs, dataDetalhe.substring(6) + "/" + dataDetalhe.substring(4,6) + "/" + dataDetalhe.substring(0,4));
			new ConsultaDAO().incluiConsulta(consulta);
			
			acaoEntrarAgenda(pReq, pResp, session);
		}
	}

	/** <p><b>Método:</b> Avança 30 dias (1 mês) na visualização</p>*/
	private void acaoAvancaMes(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		// diaDetalhe is only the day number. It is joined to the new year and month, and
		// acaoMontarCalendario lowers it to the month's length later, so day 31 in a 30-day month
		// shows as day 30.
		String diaDetalhe = pReq.getParameter("diaDetalhe");

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		//*****************************************************
		//Se o ano continuar o mesmo depois do avanço, o mês
		//resultante pode não ser o seguinte
		//*****************************************************
		String anoAtual			= new SimpleDateFormat("yyyy").format(dataCorrente);
		// The adjustment below runs only when the step keeps the year. From December the step
		// crosses into January of the next year and is applied unchanged.
		String anoApos30Dias	= new SimpleDateFormat("yyyy").format(dataCorrente + Constantes.MILISEGUNDOS_MES);

		if (anoAtual.equals(anoApos30Dias))
		{
			//*****************************************************************************
			//Recua dia a dia (ou avança, se ainda cair no mesmo mês) até que o avanço de 30 dias caia exatamente no mês seguinte
			//*****************************************************************************
			int mesAtual	= 	Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente));
			int	mesNovo		= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente + Constantes.MILISEGUNDOS_MES));
			// The loop stops once the step lands exactly one month after the current one; % 12 + 1
			// maps month 12 to 1. Example: in January, if the step lands in March (mesNovo 3,
			// target 2), the months differ, so the date moves back a day per pass until the step
			// lands in February. If the step stays in January, the date moves forward instead.
			while (mesAtual % 12 + 1 != mesNovo)
			{
				dataCorrente = dataCorrente + (mesAtual == mesNovo ? Constantes.MILISEGUNDOS_DIA : -Constantes.MILISEGUNDOS_DIA);
				mesAtual	= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente));
				mesNovo		= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente + Constantes.MILISEGUNDOS_MES));
			} 
		}

		//*********************************
		//A partir desse ponto voce pode
		//usar o mês normalmente
		//*********************************
		dataCorrente += Constantes.MILISEGUNDOS_MES;
		// The month and year are read from the shifted date, e.g. from a January 2024 start the
		// key begins "202402" and ends with diaDetalhe.
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);

		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, ano + mes + diaDetalhe, session);
	}
	
	/** <p><b>Método:</b> Volta 30 dias (1 mês) na visualização</p>*/
	private void acaoVoltaMes(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		String diaDetalhe = pReq.getParameter("diaDetalhe");

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		//*****************************************************
		//Se o ano continuar o mesmo depois do retrocesso, o
		//mês resultante pode não ser o anterior
		//*****************************************************
		String anoAtual			= new SimpleDateFormat("yyyy").format(dataCorrente);
		// As in acaoAvancaMes, only a step back that stays in the same year is adjusted. From
		// January the step lands in the previous year's December and is used unchanged.
		String ano30DiasAntes	= new SimpleDateFormat("yyyy").format(dataCorrente - Constantes.MILISEGUNDOS_MES);

		if (anoAtual.equals(ano30DiasAntes))
		{
			//*****************************************************************************
			//Avança dia a dia (ou recua, se ainda cair no mesmo mês) até que o retrocesso de 30 dias caia exatamente no mês anterior
			//*****************************************************************************
			int mesAtual	= 	Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente));
			int	mesNovo		= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente - Constantes.MILISEGUNDOS_MES));
			// The loop stops once the step back lands exactly one month earlier. Example: in
			// March, if the step lands in January (mesNovo 1 gives 2, not 3), the date moves
			// forward a day per pass. If the step stays in March, the date moves back until the
			// step reaches February.
			while (mesAtual != mesNovo % 12 + 1)
			{
				dataCorrente = dataCorrente + (mesAtual == mesNovo ? -Constantes.MILISEGUNDOS_DIA : Constantes.MILISEGUNDOS_DIA);
				mesAtual	= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente));
				mesNovo		= Integer.parseInt(new SimpleDateFormat("MM").format(dataCorrente - Constantes.MILISEGUNDOS_MES));
			} 
		}

		//*********************************
		//A partir desse ponto voce pode
		//usar o mês normalmente
		//*********************************
		dataCorrente -= Constantes.MILISEGUNDOS_MES;
		// The month and year come from the date after the step back, e.g. a March 2024 start gives
		// "202402" followed by diaDetalhe.
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);
		
		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, ano + mes + diaDetalhe, session);
	}
	
	/** <p><b>Método:</b> Avança um dia na exibição da página</p>*/
	private void acaoAvancaDia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		// dataDetalhe is the full yyyyMMdd key of the day on screen.
		String dataDetalhe = pReq.getParameter("dataDetalhe");

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		String dia = new SimpleDateFormat("dd").format(dataCorrente);
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);

		try
		{
			String dataNumDetalhe = "";
			// The whole key is compared by its ending with the day count that
			// GerenteCalendario.carregaArrayMeses gives for dataCorrente's month. With a 30-day
			// month, "20240430" stays as it is, while "20240415" is incremented below.
			if (dataDetalhe.endsWith(String.valueOf(GerenteCalendario.carregaArrayMeses()[Integer.parseInt(mes) - 1])))
			{
				//********************************************
				//Se estiver no último dia não podemos avançar
				//********************************************
				dataNumDetalhe = dataDetalhe;
			}
			else
			{
				// Adding 1 to the whole key moves the day because the day fills the last two
				// digits, e.g. "20240415" becomes "20240416".
				dataNumDetalhe = String.valueOf(Integer.parseInt(dataDetalhe) + 1); 				
			}
			
			// A missing dataDetalhe throws NullPointerException at endsWith, and a non-numeric one
			// fails parseInt. Both go to the catch, which steps forward from the day of
			// dataCorrente instead.
			acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, dataNumDetalhe, session);
		}
		catch (Exception e)
		{
			//*******************************************
			//Sem um dataDetalhe válido, avança a partir
			//da data corrente
			//*******************************************
			acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, String.valueOf((Integer.parseInt(ano+mes+dia)) + 1), session);			
		}
	}

	/** <p><b>Método:</b> Volta uma unidade de dia na exibição da página</p>*/
	private void acaoVoltaDia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		String dataDetalhe = pReq.getParameter("dataDetalhe");

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		String dia = new SimpleDateFormat("dd").format(dataCorrente);
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);
		
		try
		{
			String dataNumDetalhe = "";
			// A key ending in "01", e.g. "20240401", stays on that day. Any other key is
			// decremented as a number, e.g. "20240415" becomes "20240414".
			if (dataDetalhe.endsWith("01"))
			{
				//********************************************
				//Se estiver no primeiro dia não podemos voltar
				//********************************************
				dataNumDetalhe = dataDetalhe;
			}
			else
			{
				dataNumDetalhe = String.valueOf(Integer.parseInt(dataDetalhe) - 1);
			}

			// A missing or non-numeric key leads to the catch, which steps back from the day of
			// dataCorrente.
			acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, dataNumDetalhe, session);
		}
		catch (Exception e)
		{
			//*******************************************
			//Sem um dataDetalhe válido, volta a partir
			//da data corrente
			//*******************************************
			acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, String.valueOf((Integer.parseInt(ano+mes+dia)) - 1), session);
		}
	}

	/** <p><b>Método:</b> Detalha um dia específico</p>*/
	private void acaoDetalhe(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		String dataDetalhe = pReq.getParameter("dataDetalhe");

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		// The key is passed on unchecked; acaoMontarCalendario parses it and lowers the day to the
		// month's length.
		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, dataDetalhe, session);
	}

	/** <p><b>Método:</b> Exibe lista de pacientes parecidos com o nome digitado na marcação de consulta</p>*/
	private void acaoPesquisarPacientes(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		ControlePrincipal controle = new ControlePrincipal();

		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		String dia = new SimpleDateFormat("dd").format(dataCorrente);
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);
		String nomeDigitado = pReq.getParameter("nome");

		// On success the matching patients go to the page as "Pacientes"; otherwise only the "Msg"
		// text is set.
		if (GerenteConsultaPaciente.pacientePorNome(controle, nomeDigitado, false))
		{
			pReq.setAttribute("Pacientes", controle.getPacientes());
		}
		else
			pReq.setAttribute("Msg", "Problemas na pesquisa de pacientes");

		// The page is redrawn on the day of dataCorrente, not on the dataDetalhe day the user may
		// have been viewing.
		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, ano + mes + dia, session);
	}	

	/** <p><b>Método:</b> Permite ir direto para a tela de inclusão (marcação) de um novo paciente</p>*/
	private void acaoNovoPaciente(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
		throws ServletException, IOException
	{
		long dataCorrente = 0;
		try
		{
			dataCorrente = Long.parseLong(pReq.getParameter("dataCorrente"));
		}
		catch (Exception e)
		{
			dataCorrente = System.currentTimeMillis();
		}

		String dia = new SimpleDateFormat("dd").format(dataCorrente);
		String mes = new SimpleDateFormat("MM").format(dataCorrente);
		String ano = new SimpleDateFormat("yyyy").format(dataCorrente);

		// Both values are request attributes. acaoMontarCalendario reads EPrimeiraConsulta ahead
		// of the "novo" parameter and publishes it again.
		pReq.setAttribute("eNovo", "sim");
		pReq.setAttribute("EPrimeiraConsulta", "s");

		acaoMontarCalendario(pReq, pResp, dataCorrente, dataCorrente, ano + mes + dia, session);
	}

	/** <p><b>Método:</b> Monta a tela do calendário com as consultas do dia detalhado</p>*/
	private void acaoMontarCalendario(HttpServletRequest pReq, HttpServletResponse pResp, long miliDataAtual, long miliDataAnterior,
										String detalhe, HttpSession session)
		throws ServletException, IOException
	{
		ControlePrincipal controle 		= new ControlePrincipal();
		ConsultaDAO		consultaDAO		= new ConsultaDAO(controle); 
		Vector<HorarioConsulta> horarios= null;
		Vector<ViewPacienteConsulta> views	= new Vector<ViewPacienteConsulta>();
		ViewPacienteConsulta view		= null;

		int[] monthDays = GerenteCalendario.carregaArrayMeses();

		// A Tp_Acesso equal to ACESSO_SECRETARIA selects the secretary view. There the schedule
		// shown is that of the doctor chosen in the "medico" parameter, not that of the logged-in
		// user.
		boolean eSecretaria	= ((Integer)session.getAttribute("Tp_Acesso")).intValue() == Constantes.ACESSO_SECRETARIA;

		int medico 		= 0;
		try
		{
			medico = Integer.parseInt(pReq.getParameter("medico"));
		}
		catch (Exception e)
		{
			// Without a numeric medico the value is 0, so a secretary's view queries user 0.
			medico = 0;
		}

		int diaSemana	= 0;
		int diaDetalhe 	= 0;
		int mesDetalhe 	= 0;
		int anoDetalhe 	= 0;
		// diaAtual is used only when no detalhe key is given.
		int diaAtual 		= Integer.parseInt(new SimpleDateFormat("dd").format(miliDataAtual));
		int visualizacao = 0;
		int idUsuarioLogado = 	eSecretaria ? 
								medico :
								((Integer)session.getAttribute("Id_Usuario")).intValue();

		try
		{
			visualizacao = Integer.parseInt(pReq.getParameter("visualizacao"));
		}
		catch (Exception e)
		{
			// Defaults to 1. The value is passed to carregaViewPacienteConsulta for every slot and
			// published again as Visualizacao.
			visualizacao = 1;
		}

		String[] links													= null;
		String descMes 													= "";
		String descricaoData	 										= "";
		String dia 														= "";
		String mes = new SimpleDateFormat("MM").format(miliDataAtual);
		String ano = new SimpleDateFormat("yyyy").format(miliDataAtual);
			
		// Each form value comes from a request attribute set earlier in this request (e.g. by
		// acaoEscolherPaciente), then from the matching parameter, and otherwise falls back to "".
		// Convenio falls back to "-1" and also ignores an empty attribute, whereas the others fall
		// back only when the attribute is null.
		String codDigitado	= (String)pReq.getAttribute("CodPaciente");
		String convenio 	= (String)pReq.getAttribute("Convenio");
		String nomeDigitado = (String)pReq.getAttribute("Nome");
		String contatoDigitado = (String)pReq.getAttribute("Contato");
		String novoDigitado = (String)pReq.getAttribute("EPrimeiraConsulta");
		String obsDigitado	= (String)pReq.getAttribute("Observacao");

		if (convenio == null || convenio.equals(""))
		{
			convenio = pReq.getParameter("convenio");
			if (convenio == null || convenio.equals(""))
				convenio = "-1";
		}
		if (nomeDigitado == null)
		{
			nomeDigitado = pReq.getParameter("nome");
			if (nomeDigitado == null || nomeDigitado.equals(""))
				nomeDigitado = "";
		}
		if (contatoDigitado == null)
		{
			contatoDigitado = pReq.getParameter("contato");
			if (contatoDigitado == null || contatoDigitado.equals(""))
				contatoDigitado = "";
		}
		if (novoDigitado == null)
		{
			novoDigitado = pReq.getParameter("novo"); 
			if (novoDigitado == null || novoDigitado.equals(""))
				novoDigitado = "";
		}
		if (obsDigitado == null)
		{
			obsDigitado = pReq.getParameter("observacao"); 
			if (obsDigitado == null || obsDigitado.equals(""))
				obsDigitado = "";
		}
		if (codDigitado == null)
		{
			codDigitado = pReq.getParameter("codPaciente"); 
			if (codDigitado == null || codDigitado.equals(""))
				codDigitado = "";
		}

		//*****************************************************
		//Se temos o detalhe, o usuário escolheu algum dia;
		//do contrário usa o dia da data atual
		//*****************************************************
		if (detalhe != null)
		{
			// detalhe must be yyyyMMdd: the year is taken from chars 0-3, the month from chars 4-5
			// and the day from char 6 onward. For example, "20240415" gives 2024, 4 and 15.
			diaDetalhe = Integer.parseInt(detalhe.substring(6));
			mesDetalhe = Integer.parseInt(detalhe.substring(4,6));
			// The day is then lowered one at a time to monthDays[mesDetalhe - 1], and the key is
			// rebuilt with a two-digit day. So "20240431" becomes "20240430" when that entry is
			// 30, and "2024045" becomes "20240405".
			anoDetalhe = Integer.parseInt(detalhe.substring(0,4));

			//*****************************************************************************
			//Limita o dia ao último dia válido do mês
			//*****************************************************************************
			for (; diaDetalhe > monthDays[mesDetalhe - 1];
				diaDetalhe--)
			{
			}

			//********************************************
			//Recompõe o detalhe com o dia em dois dígitos
			//********************************************
			if (String.valueOf(diaDetalhe).length() < 2)
				detalhe = detalhe.substring(0,4) + detalhe.substring(4,6) + "0" + diaDetalhe;
			else
				detalhe = detalhe.substring(0,4) + detalhe.substring(4,6) + diaDetalhe;
		}
		else
		{
			// Without a key, the day, month and year come from miliDataAtual. detalhe stays null
			// and is published as null.
			diaDetalhe = diaAtual;
			mesDetalhe = Integer.parseInt(mes);
			anoDetalhe = Integer.parseInt(ano);
		}
		descMes = GerenteCalendario.descricaoMes(mesDetalhe);
		// Builds the heading text, e.g. day 15 of April 2024 gives "15 de " plus the month name
		// from descricaoMes plus " de 2024".
		descricaoData = diaDetalhe + " de " + descMes + " de " + anoDetalhe;

		//********************************************
		//Vetor de links para cada dia do mês
		//********************************************
		links = new String[monthDays[Integer.parseInt(mes) - 1]];
		for (int i = 0; i < links.length; i++)
		{
			dia = String.valueOf(i + 1);
			if (dia.length() < 2)
			{
				dia = "0" + dia;
			}

			links[i] = "javascript:detalhe(" + ano + mes + dia + ")";
		}

		//******************************************************************
		// Carrega uma instância de date para converter dados do sistema
		// (o dia vai por último, para que não role para o mês seguinte)
		//******************************************************************
		Date date = new Date(); 
		// Setting day 1 first keeps the month change from overflowing: on the 31st, switching to a
		// 30-day month would roll forward. The Date takes mes and ano from miliDataAtual with
		// diaDetalhe, keeps the current time of day and uses the default time zone.
		date.setDate(1);
		date.setMonth(Integer.parseInt(mes) - 1);
		date.setYear(Integer.parseInt(ano) - 1900);
		date.setDate(diaDetalhe);
		Calendar calendar = new GregorianCalendar();
		// The Calendar only serves to read the weekday, which Utilitarios.getDiaSemana converts
		// for the slot lookup.
		calendar.setTimeInMillis(date.getTime());
  
		//****************************************************************
		//Converte o dia da semana do Calendar para a numeração usada
		//pelos horários de consulta
		//***************************************************************** 
      
		diaSemana = Utilitarios.getDiaSemana(calendar.get(Calendar.DAY_OF_WEEK));

		// Loads this doctor's or user's slots for that weekday. Each slot asks the DAO for a view
		// on this date, and null results are skipped, so the list holds only the slots for which
		// the DAO returned a view.
		if (GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle, diaSemana, idUsuarioLogado))
		{
			horarios = controle.getHorariosConsulta();
			for (int i = 0; i < horarios.size();i++)
			{
				// The date is formatted as dd/MM/yyyy, e.g. "15/04/2024", for the view query.
				view = consultaDAO.carregaViewPacienteConsulta(new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()), idUsuarioLogado, horarios.get(i).getIdHorarioConsulta(), visualizacao);
				if (view != null)
				{
					views.add(view); 
				}
			}
			pReq.setAttribute("PacientesConsulta", views);
		}
		else
			pReq.setAttribute("Msg", "Problemas ao carregar as consultas");
		
		//***************************
		//Carrega lista de convenios
		//***************************
		GerenteConsultaConvenio.todosConvenios(controle);

		//***************************
		//Carrega lista de médicos
		//***************************
		GerenteConsultaUsuario.usuarioMedico(controle);

		if (eSecretaria)
			pReq.setAttribute("eSecretaria", "sim");

		// Medicos and Convenios are read from the same controle that the doctor and insurer
		// lookups above filled.
		pReq.setAttribute("Medicos", controle.getUsuarios());
		pReq.setAttribute("Medico", String.valueOf(medico));
		pReq.setAttribute("descricaoData", descricaoData);
		pReq.setAttribute("dataDetalhe", detalhe);
		// Publishes the shown day's millis. acaoFaltaConsulta reads this value back as its
		// miliDataDetalhe parameter to date the ledger entry.
		pReq.setAttribute("miliDataDetalhe", date.getTime());
		pReq.setAttribute("links", links);
		pReq.setAttribute("data", String.valueOf(miliDataAtual));
		pReq.setAttribute("Visualizacao", String.valueOf(visualizacao));

		//***************************************************
		//Devolve os dados já digitados para preencher
		//o formulário de marcação
		//***************************************************
		pReq.setAttribute("Convenios", controle.getConvenios());
		// Sends the form values back so the booking fields keep what was typed or chosen.
		pReq.setAttribute("Convenio", convenio);
		pReq.setAttribute("CodPaciente", codDigitado);
		pReq.setAttribute("Nome", nomeDigitado);
		pReq.setAttribute("Contato", contatoDigitado);
		pReq.setAttribute("EPrimeiraConsulta", novoDigitado);
		pReq.setAttribute("Observacao", obsDigitado);

		// Every navigation action ends here, on the calendar page.
		ativarPagina(pReq, pResp, "/agendamentoConsulta.jsp");
	}
}
