/*
 * Manages Convenio records through one servlet. service requires the session's Usuario attribute,
 * then dispatches on the service parameter to open the entry or search page, search by name, show
 * one record, save a new or changed record, delete one, or refill address fields from a CEP.
 * Writes and the detail view need Acesso_Cadastro equal to 3, while searches need at least 2.
 * Timestamps stored in the session when a form opens (Dt_Ini_Cad_Con, Dt_Ini_Alt_Con,
 * Dt_Ini_Exc_Con) become the start time of the AuditLog written after a successful DAO write. For
 * that reason exibirConvenio should run before an alteration or deletion. Each action forwards to
 * a JSP itself: validation lists travel in Erros via mostrarErro, and outcome text travels in Msg.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaConvenio;
import br.dordabex.mityba.controller.GerenteConsultaEndereco;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.ConvenioDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Convenio;
import br.dordabex.mityba.model.Endereco;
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
 * Servlet da entidade Convenio
 */
public class ServletConvenio extends HttpServlet
{	
	static final long serialVersionUID = 1324122132L;
	
	/**
	 * Método principal do servlet
	 */
	public void service(
			HttpServletRequest pReq, 
			HttpServletResponse pResp) 
	throws ServletException, IOException 
	{
		Vector<String> tErro = new Vector<String>();
		
		// Passing false avoids creating a session, so a visitor without one gets the login error
		// instead of an empty session.
		HttpSession session = pReq.getSession(false);
		String service = pReq.getParameter("service");
	
		// Login is judged by the Usuario attribute, the same login name later written into audit
		// records.
		if ( session == null || session.getAttribute("Usuario") == null ) 
		{
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} 
		else if ( service == null || service.equals("") ) 
		{
			tErro.add("Informar a ação a ser executada\n");
		} 
		else 
		{
			if ( service.equals("cadastroConvenios") ) 
			{
				// Each privileged branch casts Acesso_Cadastro to Integer, so login must have
				// stored an Integer there. Level 3 is required to open the entry form, save,
				// alter, show or delete; 2 or higher is enough for the search page and the name
				// search.
				if (((Integer)session.getAttribute("Acesso_Cadastro")) == 3) 
				{
					// Stamping the moment the entry form opens gives acaoSalvarCadastro the start
					// time for its audit record.
					session.setAttribute("Dt_Ini_Cad_Con", Constantes.HORA_ATUAL());
					ativarPagina(pReq, pResp, "/cadastroConvenio.jsp");
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("pesquisarConvenios") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) >= 2) 
				{
					ativarPagina(pReq, pResp, "/consultaConvenio.jsp");
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("pesquisaPorNome") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) >= 2) 
				{
					acaoPesquisarConvenio(pReq, pResp);
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("salvarCadastro") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) == 3) 
				{
					acaoSalvarCadastro(pReq, pResp, session);
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("salvarAlteracao") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) == 3) 
				{
					acaoSalvarAlteracao(pReq, pResp, session);
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("exibirConvenio") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) == 3) 
				{
					// Showing a record is the step before editing or deleting it, so both start
					// times are stamped here for the alteration and deletion audits.
					session.setAttribute("Dt_Ini_Alt_Con", Constantes.HORA_ATUAL());
					session.setAttribute("Dt_Ini_Exc_Con", Constantes.HORA_ATUAL());
					acaoExibirConvenio(pReq, pResp);
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("excluir") ) 
			{
				if (((Integer)session.getAttribute("Acesso_Cadastro")) == 3) 
				{
					acaoExclusaoConfirmada(pReq, pResp, session);
				} 
				else 
				{
					tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");				
				}
			} 
			else if ( service.equals("procurarEndereco") ) 
			{
				// The CEP lookup and the two navigation branches below check only the login, not
				// the access level.
				acaoProcurarEndereco(pReq, pResp);
			} 
			else if ( service.equals("voltarConsultaConvenio") ) 
			{
				ativarPagina(pReq, pResp, "/consultaConvenio.jsp");
			} 
			else if ( service.equals("voltaTela") ) 
			{
				ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
			}
		}
		
		// Every error raised in service itself, including the login error, is shown on the entry
		// page whichever branch added it.
		if ( tErro.size() > 0 ) 
		{
			mostrarErro(pReq, pResp, tErro, "/cadastroConvenio.jsp");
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
		pReq.setAttribute("Erros", pErro );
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
		// Each action reaches this once as its final step; forward hands the whole response to the
		// JSP.
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq, pResp);
	}
	
	/**
	 * Executa a ação dele (incluirConvenio)
	 */
	private void acaoSalvarCadastro(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		// A list separate from service's, so field errors are shown here and service's own check
		// finds nothing to add.
		Vector<String> tErro = new Vector<String>();

		AuditLog audit; 
		AuditLogDAO alDAO;
		
		double valorConsultaNum = 0.0;
	
		/////////////////////////////////
		// Conteúdo digitado pelo usuário
		String nomeDigitado; 
		String cepDigitado;
		String enderecoDigitado;
		String numEnderecoDigitado;
		String bairroDigitado;
		String cidadeDigitado;
		String ufDigitado;
		String complementoDigitado;
		String contato1Digitado;
		String contato2Digitado;
		String setor1Digitado;
		String setor2Digitado;
		String fone1Digitado;
		String fone2Digitado;
		String email1Digitado;
		String email2Digitado;
		String valorConsultaDigitado;
		String solicitarDigitado;
		
		nomeDigitado = pReq.getParameter("nome"); 
		cepDigitado = pReq.getParameter("cep");
		enderecoDigitado = pReq.getParameter("rua");
		numEnderecoDigitado = pReq.getParameter("numEndereco");
		bairroDigitado = pReq.getParameter("bairro");
		cidadeDigitado = pReq.getParameter("cidade");
		ufDigitado = pReq.getParameter("uf");
		complementoDigitado = pReq.getParameter("complemento");
		contato1Digitado = pReq.getParameter("contato1");
		contato2Digitado = pReq.getParameter("contato2");
		setor1Digitado = pReq.getParameter("setor1");
		setor2Digitado = pReq.getParameter("setor2");
		fone1Digitado = pReq.getParameter("fone1");
		fone2Digitado = pReq.getParameter("fone2");
		email1Digitado = pReq.getParameter("email1");
		email2Digitado = pReq.getParameter("email2");

		// Turns currency text into a parseable number. For "R$ 150,50", the comma becomes a dot,
		// giving "R$ 150.50". Then the "R$ " prefix is removed, giving "150.50", which parses to
		// 150.5. A thousands separator, as in "1.500,00", becomes "1.500.00" and fails parsing,
		// adding the format error.
		valorConsultaDigitado = (pReq.getParameter("valorConsulta"));
		valorConsultaDigitado = valorConsultaDigitado.replace(',','.');
		valorConsultaDigitado = valorConsultaDigitado.replace("R$ " , "");
		solicitarDigitado = pReq.getParameter("solicitarSenha");
	
		///////////////////////
		// Validacoes dos campos
		if ( nomeDigitado == null || nomeDigitado.equals("") ) 
		{
			tErro.add("O campo nome deve ser preenchido!");
		}
		if ( valorConsultaDigitado == null || valorConsultaDigitado.equals("") ) 
		{
			tErro.add("O campo valor da consulta deve ser preenchido!");
		}
		// Parsing runs even when the emptiness check failed. Because Double.parseDouble("") throws
		// NumberFormatException, an empty value adds both the empty and the format message.
		try 
		{
			valorConsultaNum = Double.parseDouble(valorConsultaDigitado);
		} 
		catch ( NumberFormatException e ) 
		{
			tErro.add("O campo valor da consulta em formato incorreto!");
		}
		// A missing choice defaults to "n"; later only the exact value "s" becomes true.
		if ( solicitarDigitado == null || solicitarDigitado.equals("") )
		{	
			solicitarDigitado = "n";
		}
		///////////////////////
		// Salva os dados digitados
		if ( tErro.size() > 0 ) 
		{
			mostrarErro(pReq, pResp, tErro, "/cadastroConvenio.jsp");
		} 
		else 
		{
			// The constructor takes the id first, then the numeric value, then the text fields in
			// this order; the last argument turns the s/n choice into a boolean.
			Convenio convenio = new Convenio(0, 
					valorConsultaNum, 
					nomeDigitado, 
					cepDigitado, 
					enderecoDigitado, 
					numEnderecoDigitado, 
					complementoDigitado, 
					bairroDigitado, 
					cidadeDigitado, 
					ufDigitado, 
					contato1Digitado, 
					contato2Digitado, 
					setor1Digitado, 
					setor2Digitado, 
					fone1Digitado, 
					fone2Digitado, 
					email1Digitado, 
					email2Digitado, 
					solicitarDigitado.equals("s"));

			ConvenioDAO convenioDAO = new ConvenioDAO();
			
			// The audit record is written only when incluiConvenio reports success. It spans from
			// the moment the form was opened until now, under the code cad_con.
			if (convenioDAO.incluiConvenio(convenio)) 
			{	
				String loginUsuario = (String)session.getAttribute("Usuario");
				String ipUsuario = (String)session.getAttribute("IP");
				String dtIni = (String)session.getAttribute("Dt_Ini_Cad_Con");
				
				audit = new AuditLog(0, loginUsuario, ipUsuario, 
						dtIni, 
						Constantes.HORA_ATUAL(), 
						"cad_con");
				alDAO = new AuditLogDAO();
				
				alDAO.incluiRegistro(audit);
				
				pReq.setAttribute("Msg", "Convênio cadastrado com sucesso");
				// The user stays on the entry form, so resetting the start time makes the next
				// entry's audit begin after this save.
				session.setAttribute("Dt_Ini_Cad_Con", Constantes.HORA_ATUAL());
			} 
			else 
			{
				pReq.setAttribute("Msg", "Problemas ao cadastrar o convênio");				
			}
			ativarPagina(pReq, pResp, "/cadastroConvenio.jsp");
		}
	}
	
	/**
	 * Executa a ação dele (alterarConvenio)
	 */
	private void acaoSalvarAlteracao(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		Vector<String> tErro = new Vector<String>();
	
		AuditLog audit; 
		AuditLogDAO alDAO;
		
		double valorConsultaNum = 0.0;
		int codigo = 0;
		
		///////////////////
		// Conteúdo digitado pelo usuário
		String codDigitado;
		String nomeDigitado; 
		String cepDigitado;
		String enderecoDigitado;
		String numEnderecoDigitado;
		String bairroDigitado;
		String cidadeDigitado;
		String ufDigitado;
		String complementoDigitado;
		String contato1Digitado;
		String contato2Digitado;
		String setor1Digitado;
		String setor2Digitado;
		String fone1Digitado;
		String fone2Digitado;
		String email1Digitado;
		String email2Digitado;
		String valorConsultaDigitado;
		String solicitarDigitado;
		
		codDigitado = pReq.getParameter("codigo");
		nomeDigitado = pReq.getParameter("nome"); 
		cepDigitado = pReq.getParameter("cep");
		enderecoDigitado = pReq.getParameter("rua");
		numEnderecoDigitado = pReq.getParameter("numEndereco");
		bairroDigitado = pReq.getParameter("bairro");
		cidadeDigitado = pReq.getParameter("cidade");
		ufDigitado = pReq.getParameter("uf");
		complementoDigitado = pReq.getParameter("complemento");
		contato1Digitado = pReq.getParameter("contato1");
		contato2Digitado = pReq.getParameter("contato2");
		setor1Digitado = pReq.getParameter("setor1");
		setor2Digitado = pReq.getParameter("setor2");
		fone1Digitado = pReq.getParameter("fone1");
		fone2Digitado = pReq.getParameter("fone2");
		email1Digitado = pReq.getParameter("email1");
		email2Digitado = pReq.getParameter("email2");
		valorConsultaDigitado = (pReq.getParameter("valorConsulta"));
		// Same currency normalization as in acaoSalvarCadastro: "R$ 150,50" ends as "150.50".
		valorConsultaDigitado = valorConsultaDigitado.replace(',','.');
		valorConsultaDigitado = valorConsultaDigitado.replace("R$ " , "");
		solicitarDigitado = pReq.getParameter("solicitarSenha");
		
		// Validacoes dos campos
		if ( nomeDigitado == null || nomeDigitado.equals("") ) 
		{
			tErro.add("O campo nome deve ser preenchido!");
		}
		if ( valorConsultaDigitado == null || valorConsultaDigitado.equals("") ) 
		{
			tErro.add("O campo valor da consulta deve ser preenchido!");
		}
		// As with a new record, an empty value produces both the empty and the format message.
		try 
		{
			valorConsultaNum = Double.parseDouble(valorConsultaDigitado);
		} 
		catch ( NumberFormatException e ) 
		{
			tErro.add("O campo valor da consulta está com formato incorreto!");
		}
		if ( solicitarDigitado == null || solicitarDigitado.equals("") ) 
		{	
			solicitarDigitado = "n";
		}
		try 
		{
			// Integer.parseInt throws NumberFormatException for null or non-numeric text, so a
			// missing or bad code becomes 0 and is passed to the DAO as the record id.
			codigo = Integer.parseInt(codDigitado);
		} 
		catch ( NumberFormatException e ) 
		{
			codigo = 0;
		}

		if ( tErro.size() > 0 ) 
		{
			// Alteration errors return to the detail page, unlike new-record errors, which return
			// to the entry page.
			mostrarErro(pReq, pResp, tErro, "/visualizacaoConvenio.jsp");
		} 
		else 
		{
			Convenio convenio = new Convenio(codigo, 
					valorConsultaNum, 
					nomeDigitado, 
					cepDigitado, 
					enderecoDigitado, 
					numEnderecoDigitado, 
					complementoDigitado, 
					bairroDigitado, 
					cidadeDigitado, 
					ufDigitado, 
					contato1Digitado, 
					contato2Digitado, 
					setor1Digitado, 
					setor2Digitado, 
					fone1Digitado, 
					fone2Digitado, 
					email1Digitado, 
					email2Digitado, 
					solicitarDigitado.equals("s"));

			ConvenioDAO convenioDAO = new ConvenioDAO();
			
			// The audit start time comes from Dt_Ini_Alt_Con, which exibirConvenio set when it
			// showed this record.
			if (convenioDAO.alteraConvenio(convenio)) 
			{	
				String loginUsuario = (String)session.getAttribute("Usuario");
				String ipUsuario = (String)session.getAttribute("IP");
				String dtIni = (String)session.getAttribute("Dt_Ini_Alt_Con");
				
				audit = new AuditLog(0, loginUsuario, ipUsuario, 
						dtIni,        
						Constantes.HORA_ATUAL(), 
						"alt_con");
				alDAO = new AuditLogDAO();
				
				alDAO.incluiRegistro(audit);
				
				pReq.setAttribute("Msg", "Convênio alterado com sucesso");
			} 
			else 
			{
				pReq.setAttribute("Msg", "Problemas ao alterar o convênio");				
			}
			// Success or not, the search page is shown with the outcome in Msg.
			ativarPagina(pReq, pResp, "/consultaConvenio.jsp");
		}
	}
	
	/**
	 * Executa a ação dele (excluirConvenio)
	 */
	private void acaoExclusaoConfirmada(
			HttpServletRequest pReq, 
			HttpServletResponse pResp, 
			HttpSession session)
	throws ServletException, IOException
	{
		AuditLog audit; 
		AuditLogDAO alDAO;
		
		String codDigitado;
		
		codDigitado = pReq.getParameter("codConvenio");
		
		int codigo = 0;
		
		try 
		{
			// A missing or non-numeric codConvenio becomes 0, and that value is still sent to
			// excluiConvenio.
			codigo = Integer.parseInt(codDigitado);
		} 
		catch ( NumberFormatException e ) 
		{
			codigo = 0;
		}

		ConvenioDAO dao = new ConvenioDAO();
		
		// On success the audit uses Dt_Ini_Exc_Con, stamped by exibirConvenio, as its start and
		// records code exc_con.
		if (dao.excluiConvenio(codigo)) 
		{	
			String loginUsuario = (String)session.getAttribute("Usuario");
			String ipUsuario = (String)session.getAttribute("IP");
			String dtIni = (String)session.getAttribute("Dt_Ini_Exc_Con");
			
			audit = new AuditLog(0, loginUsuario, ipUsuario, 
					dtIni, 
					Constantes.HORA_ATUAL(), 
					"exc_con");
			alDAO = new AuditLogDAO();
			
			alDAO.incluiRegistro(audit);
			
			pReq.setAttribute("Msg", "Convênio excluído com sucesso");
		} 
		else 
		{
			pReq.setAttribute("Msg", "Problemas ao excluir o convênio");				
		}
		ativarPagina(pReq, pResp, "/consultaConvenio.jsp");
	}
	
	/**
	 * Executa a ação dele (procurarEndereco)
	 */
	private void acaoProcurarEndereco(
			HttpServletRequest pReq, 
			HttpServletResponse pResp) throws ServletException,
			IOException
	{
		Vector<String> tErro = new Vector<String>();
	
		Endereco endereco = null;
		
		///////////////
		// Conteúdo digitado pelo usuário
		String nomeDigitado; 
		String cepDigitado;
		String numEnderecoDigitado;
		String complementoDigitado;
		String contato1Digitado;
		String contato2Digitado;
		String setor1Digitado;
		String setor2Digitado;
		String ddd1Digitado;
		String ddd2Digitado;
		String fone1Digitado;
		String fone2Digitado;
		String email1Digitado;
		String email2Digitado;
		String valorDigitado;
		String solicitSenhaDigitado;
		boolean eCadastro;
		
		nomeDigitado = pReq.getParameter("nome");
		cepDigitado = pReq.getParameter("cep");
		numEnderecoDigitado = pReq.getParameter("numEndereco");
		complementoDigitado = pReq.getParameter("complemento");
		contato1Digitado = pReq.getParameter("contato1");
		contato2Digitado = pReq.getParameter("contato2");
		setor1Digitado = pReq.getParameter("setor1");
		setor2Digitado = pReq.getParameter("setor2");
		ddd1Digitado = pReq.getParameter("ddd1");
		ddd2Digitado = pReq.getParameter("ddd2");
		fone1Digitado = pReq.getParameter("fone1");
		fone2Digitado = pReq.getParameter("fone2");
		email1Digitado = pReq.getParameter("email1");
		email2Digitado = pReq.getParameter("email2");
		valorDigitado = pReq.getParameter("valorConsulta");
		solicitSenhaDigitado = pReq.getParameter("solicitarSenha");
		// eCadastro picks the page to return to: "sim" means the entry form and anything else the
		// detail page. The parameter must be present, because equals is called on it.
		eCadastro = (pReq.getParameter("eCadastro")).equals("sim");

		///////////////////////////////
		//  Validacao dos campo CEP
		if ( cepDigitado == null || cepDigitado.equals("") )
		{	
			tErro.add("Digite o número do CEP!");
		} 
		else 
		{
			ControlePrincipal controle = new ControlePrincipal();
			
			// Dashes are removed before the lookup, so "12345-678" is searched as "12345678".
			GerenteConsultaEndereco.enderecoPorCep(
					controle, cepDigitado.replace("-", ""));
	
			try 
			{	
				// When the lookup leaves no address, get(0) throws the index error caught below.
				// That shows a no-address message instead, and the typed values are still echoed.
				endereco = (controle.getEnderecos()).get(0); 
	
				// The street type and name are trimmed and joined by one space, so "Rua " and "
				// Alfa" become "Rua Alfa".
				pReq.setAttribute("Logradouro", (endereco.getTipoLogradouro().trim())
						+ " " + endereco.getNomeLogradouro().trim());
				pReq.setAttribute("Bairro", endereco.getNomeBairro().trim());
				pReq.setAttribute("Cidade", endereco.getNomeCidade().trim());
				pReq.setAttribute("UF", endereco.getNomeUF());
			} 
			catch ( ArrayIndexOutOfBoundsException e) 
			{
				pReq.setAttribute("Msg", "<font color='red'>Não existe nenhum endereço para o CEP informado</font>");			
			}
			
			// Echoing the typed values lets the form keep what the user entered while only the
			// address fields are refilled.
			pReq.setAttribute("Nome", nomeDigitado);
			pReq.setAttribute("CEP", cepDigitado);
			pReq.setAttribute("NumEndereco", numEnderecoDigitado);
			pReq.setAttribute("Complemento", complementoDigitado);
			pReq.setAttribute("Contato1", contato1Digitado);
			pReq.setAttribute("Contato2", contato2Digitado);
			pReq.setAttribute("Setor1", setor1Digitado);
			pReq.setAttribute("Setor2", setor2Digitado);
			pReq.setAttribute("DDD1", ddd1Digitado );
			pReq.setAttribute("DDD2", ddd2Digitado );
			pReq.setAttribute("Fone1", fone1Digitado);
			pReq.setAttribute("Fone2", fone2Digitado);
			pReq.setAttribute("Email1", email1Digitado);
			pReq.setAttribute("Email2", email2Digitado);
			pReq.setAttribute("ValorConsulta", valorDigitado);
			pReq.setAttribute("SolicitarSenha", solicitSenhaDigitado);
		}
		// Here tErro can only hold the empty-CEP message.
		if ( tErro.size() > 0 ) 
		{
			if (eCadastro) 
			{
				mostrarErro(pReq, pResp, tErro, "/cadastroConvenio.jsp");
			} 
			else 
			{
				mostrarErro(pReq, pResp, tErro, "/visualizacaoConvenio.jsp");
			}
		} 
		else 
		if (eCadastro) 
		{
			ativarPagina(pReq, pResp, "/cadastroConvenio.jsp");
		} 
		else 
		{
			ativarPagina(pReq, pResp, "/visualizacaoConvenio.jsp");
		}
	}
	
	/**
	 * Executa a ação dele (pesquisarConvenio)
	 */
	private void acaoPesquisarConvenio(
			HttpServletRequest pReq, 
			HttpServletResponse pResp) throws ServletException,
			IOException
	{
		ControlePrincipal controle = new ControlePrincipal();

		String nome = pReq.getParameter("nome");
		
		// The searched name is echoed back so the search field keeps it.
		pReq.setAttribute("Nome", nome);
		
		// convenioPorNome fills the controller's list. Only when it reports success is that list
		// handed to the page as Convenios.
		if (GerenteConsultaConvenio.convenioPorNome(controle, nome)) 
		{
			Vector<Convenio> convenios;
			convenios = controle.getConvenios();
			
			pReq.setAttribute("Convenios", convenios);
		} 
		else 
		{
			pReq.setAttribute("Msg", "Problemas ao realizar consulta de convênios");
		}
		ativarPagina(pReq, pResp, "/consultaConvenio.jsp");
	}
	
	/**
	 * Executa a ação dele (exibirConvenio)
	 */
	private void acaoExibirConvenio(
			HttpServletRequest pReq, 
			HttpServletResponse pResp) throws ServletException,
			IOException
	{
		ControlePrincipal controle = new ControlePrincipal();
		
		Convenio convenio = null;
		int codConvenio = 0;
		
		try 
		{
			// Integer.parseInt throws NumberFormatException on null or non-numeric text, so a
			// missing or bad code becomes 0 and is still looked up.
			codConvenio = Integer.parseInt(pReq.getParameter("codConvenio"));
		} 
		catch ( NumberFormatException e ) 
		{
			codConvenio = 0;
		}
		
		if (GerenteConsultaConvenio.convenioPorCodigo(controle, codConvenio)) 
		{
			// The first record in the controller's list is taken as the one requested.
			convenio = (controle.getConvenios()).get(0);
			
			// The id and value are turned into strings and the flag back into "s"/"n", matching
			// the text fields that acaoSalvarAlteracao later reads from the form.
			pReq.setAttribute("CodConvenio", String.valueOf(convenio.getIdConvenio()));
			pReq.setAttribute("Nome", convenio.getNomeConvenio());
			pReq.setAttribute("CEP", convenio.getCepConvenio());
			pReq.setAttribute("Logradouro", convenio.getLogradouroConvenio());
			pReq.setAttribute("NumEndereco", convenio.getNumLogradouroConvenio());
			pReq.setAttribute("Complemento", convenio.getComplementoConvenio());
			pReq.setAttribute("Bairro", convenio.getBairroConvenio());
			pReq.setAttribute("Cidade", convenio.getCidadeConvenio());
			pReq.setAttribute("UF", convenio.getUfConvenio());
			pReq.setAttribute("Contato1", convenio.getContato1Convenio());
			pReq.setAttribute("Contato2", convenio.getContato2Convenio());
			pReq.setAttribute("Setor1", convenio.getSetorContato1Convenio());
			pReq.setAttribute("Setor2", convenio.getSetorContato2Convenio());
			pReq.setAttribute("Fone1", convenio.getTelefone1Convenio());
			pReq.setAttribute("Fone2", convenio.getTelefone2Convenio());
			pReq.setAttribute("Email1", convenio.getEmail1Convenio());
			pReq.setAttribute("Email2", convenio.getEmail2Convenio());
			pReq.setAttribute("ValorConsulta", String.valueOf(convenio.getValorConsultaConvenio()));
			pReq.setAttribute("SolicitarSenha", convenio.isSolicitarSenhaConvenio()?"s":"n");
		} 
		else 
		{
			pReq.setAttribute("Msg", "Problemas ao carregar os dados do convênio");
		}
		ativarPagina(pReq, pResp, "/visualizacaoConvenio.jsp");
	}
}
