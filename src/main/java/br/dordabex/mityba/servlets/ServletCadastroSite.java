/*
 * Lets a logged-in patient view and edit their own registration data. service requires a session
 * holding Id_Usuario and a non-empty service parameter, then either copies the stored patient
 * record into request attributes for the edit page or writes the submitted form values back to
 * that record. Both actions look the patient up by the session's Id_Usuario through a fresh
 * ControlePrincipal, take the first result and forward with ativarPagina. Errors are collected in
 * a Vector and shown on the home page by mostrarErro.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.model.Paciente;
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
 * Servlet da entidade Paciente
 */
public class ServletCadastroSite extends HttpServlet implements Servlet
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
		
		// Passing false returns null instead of creating a session, so a visitor without one fails
		// the login check below rather than getting a new empty session.
		HttpSession session = pReq.getSession(false);
		String service = pReq.getParameter("service");

		// Only the session's Id_Usuario counts as a login; its value is also the patient code that
		// both actions look up.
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
			// A service value matching neither branch adds no error, so the request ends without
			// any forward.
			if ( service.equals("cadastro") ) 
			{
				acaoCadastroSite(pReq, pResp, session);
			} 
			else if ( service.equals("salvarAlteracao") ) 
			{
				acaoSalvarAlteracao(pReq, pResp, session);
			}
		}
		
		// Errors come only from the two checks above; the actions forward on their own and add
		// nothing here.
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
		tDespachante.forward(pReq, pResp);
	}
	
	/**
	 * Carrega os dados do paciente logado para a pagina de cadastro
	 */
	private void acaoCadastroSite(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		ControlePrincipal controle = new ControlePrincipal();

		// Expects Id_Usuario to hold an Integer; the cast and unboxing give the patient code.
		int idPaciente = (Integer)session.getAttribute("Id_Usuario");
		
		GerenteConsultaPaciente.pacientePorCodigo(
				controle, idPaciente);

		// The lookup fills the controller's patient list, and the first entry is taken as the
		// logged-in patient.
		Paciente paciente = controle.getPacientes().get(0);
		
		pReq.setAttribute("Nome", paciente.getNome());
		pReq.setAttribute("DtNasc", paciente.getDtNasc());
		pReq.setAttribute("EstadoCivil", paciente.getEstadoCivil());
		pReq.setAttribute("Logradouro", paciente.getLogradouro());
		pReq.setAttribute("Numero", paciente.getNumEndereco());
		pReq.setAttribute("Complemento", paciente.getComplemento());
		pReq.setAttribute("Bairro", paciente.getBairro());
		pReq.setAttribute("Cidade", paciente.getCidade());
		pReq.setAttribute("UF", paciente.getUf());
		pReq.setAttribute("FoneRes", paciente.getFoneRes());
		pReq.setAttribute("FoneCel", paciente.getFoneCel());
		pReq.setAttribute("FoneCom", paciente.getFoneCom());
		pReq.setAttribute("Email", paciente.getEmail());
		
		ativarPagina(pReq, pResp, "/user_cadastro.jsp");
	}
	
	/**
	 * Executa a ação dele (alterarPaciente)
	 */
	private void acaoSalvarAlteracao(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		ControlePrincipal controle = new ControlePrincipal();

		int idPaciente = (Integer)session.getAttribute("Id_Usuario");
		
		GerenteConsultaPaciente.pacientePorCodigo(
				controle, idPaciente);

		// Loading the stored record first keeps any patient fields the form does not send; only
		// the setters below overwrite values.
		Paciente paciente = controle.getPacientes().get(0);
		
		// getParameter returns null for a field absent from the request, so a missing input stores
		// null in that property.
		paciente.setNome(pReq.getParameter("nome"));
		paciente.setDtNasc(pReq.getParameter("dtNasc"));
		paciente.setEstadoCivil(pReq.getParameter("estadoCivil"));
		paciente.setLogradouro(pReq.getParameter("endereco"));
		paciente.setNumEndereco(pReq.getParameter("numero"));
		paciente.setComplemento(pReq.getParameter("complemento"));
		paciente.setBairro(pReq.getParameter("bairro"));
		paciente.setCidade(pReq.getParameter("cidade"));
		paciente.setUf(pReq.getParameter("uf"));
		paciente.setFoneRes(pReq.getParameter("foneResidencial"));
		paciente.setFoneCel(pReq.getParameter("foneCelular"));
		paciente.setFoneCom(pReq.getParameter("foneComercial"));
		paciente.setEmail(pReq.getParameter("email"));
		
		PacienteDAO paDAO = new PacienteDAO();
		
		// Whatever alteraPaciente returns, the user is sent to the home page afterwards.
		paDAO.alteraPaciente(paciente);
		
		ativarPagina(pReq, pResp, "/user_home.jsp");
	}
}
