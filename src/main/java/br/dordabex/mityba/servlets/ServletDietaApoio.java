package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaDietaApoio;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.DietaApoioDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.DietaApoio;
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

import org.apache.taglibs.standard.functions.Functions;

/**
 * Cadastra e exibe as dietas de apoio String de serviço: "service"
 * <p>
 * Erro - "Erros"
 * 
 * <ul>
 * <li>Você deve efetuar o login antes de acessar essa funcionalidade!
 * <li>Você não tem o nível de privilégio necessário para acessar essa 
 * funcionalidade
 * <li>Informar a ação a ser executada
 * <li>O campo título deve ser preenchido!
 * <li>O campo descrição deve ser preenchido!
 * 
 * </ul>
 * 
 * <br> 
 * Mensagem - "Msg"
 * <ul>
 * <li> Dieta de apoio cadastrada com sucesso
 * <li> Problemas ao cadastrar a dieta de apoio
 * 
 * </ul>
 * 
 * <br><br>
 * Tipos de serviços e entradas e saídas esperadas
 * <ul>
 * <li> "cadastroDietasApoio" - redireciona para a tela de cadastro de dietas
 * de apoio (cadastroDietaApoio.jsp)
 * <br>
 * Precondições: Operador deve ter nível de privilégio 3
 * <br>
 * Pós-condições: Nenhuma
 * <br> Resultado esperado: redireciona para a tela de cadastro de dietas de
 * apoio
 * <li>"pesquisarDietasApoio" - Redireciona para a tela de pesquisa de dietas de
 *  apoio (consultaDietaApoio.jsp)
 *  <br>
 *  Precondições: Operador deve ter privilégio nível >= 2
 *  <br>
 *  Pós-condições: Nenhuma
 *  <br> 
 *  Resultado esperado: redireciona para a tela de pesquisa de dietas de apoio
 * <li>"pesquisaPorTitulo" - Gerencia a pesquisa de dietas cadastradas 
 * de apoio
 * <br> 
 * Precondições: nenhum parâmetro obrigatório
 * <br>
 * Pós-condições: Exibe na tela de pesquisa (consultaDietaApoio.jsp)
 * as dietas de apoio que contém no seu título o parâmetro pesquisado
 * <br> 
 * Resultado esperado: exibe as dietas que contenham determinado
 * parâmetro em seu título
 *  
 * <li> "salvarCadastro" - Método que salva no banco o cadastro de uma dieta
 * de apoio
 * <br>
 * Precondições: Título e descrição preenchidos
 * <br>
 * Pós-condições: Registra a operação no log de auditoria
 * <br> 
 * Resultado esperado: insere no banco a nova dieta de apoio
 * <li> "salvarAlteracao" - Método que salva no banco a alteração 
 * do título e da descrição de uma dieta 
 * <br> Precondições: Título e descrição preenchidos
 * <br> Pós-condições: Registra a operação no log de auditoria
 * <br> Resultado esperado: Altera a dieta escolhida no 
 * banco
 * <li> "exibirDietaApoio" - Método que exibe na tela de visualização de 
 * dietas de apoio (visualizacaoDietaApoio.jsp) a dieta clicada (pelo link do título)
 * para alteração ou exclusão
 * <br> Precondições: Nível de privilégio 3
 * <br> Pós-condições: Exibe a dieta de apoio clicada em modo de alteração ou exclusão
 * <br> 
 * Resultado esperado: Exibe a dieta de apoio clicada em modo de alteração ou exclusão
 * <li> "excluir" - Método que exclui uma dieta de apoio do Banco
 * <br> Precondições: Código da dieta de apoio informado
 * <br> Pós-condições: Registra a operação no log de auditoria
 * <br> 
 * Resultado esperado: Remove a dieta de apoio do banco e retorna à tela de consulta
 * <li> "imprimirDieta" - Método que seleciona as dietas marcadas e cria uma página de
 * impressão apenas com as dietas selecionadas (impressaoDietas.jsp) 
 * <br> Resultado esperado: exibe a página de impressão das dietas selecionadas
 * <li> "voltarTelaConsulta" - Método que retorna à tela de consulta
 * (consultaDietaApoio.jsp)
 * <li> "voltaTela" - Método que retorna à página inicial (PaginaInicial.jsp)
 * 
 * </ul>
 */
public class ServletDietaApoio extends HttpServlet{
	
	/**
	 * Versão de número do servlet
	 */
	static final long serialVersionUID = 1322132L;
	
	public void service(HttpServletRequest pReq, HttpServletResponse pResp)
	throws ServletException, IOException{
		// Vetor de erros
		Vector<String> tErro = new Vector<String>();
		// Obtém a sessão existente, sem criar uma nova
		HttpSession session = pReq.getSession(false);
		
		String service = pReq.getParameter("service");
		
		
		if( session == null || session.getAttribute( "Usuario" ) == null ){ 
			tErro.add("Você deve efetuar o login antes de acessar essa" +
			" funcionalidade!");
		}else{
			if( service == null || service.equals("") ){
				tErro.add("Informar a ação a ser executada\n");
			}else{
				if( service.equals( "cadastroDietasApoio" ) ){
					
					if( ( ( Integer ) session.getAttribute( "Acesso_Cadastro" ) ).intValue() == 3 ){
						
						session.setAttribute("Dt_Ini_Cad_DAp", Constantes.HORA_ATUAL() );
						
						ativarPagina( pReq, pResp, "/cadastroDietaApoio.jsp");
						
					}else{
						
						tErro.add( "Você não tem o nível de privilégio necessário para" +
						" acessar essa funcionalidade" );
					}

				}else if( service.equals( "pesquisarDietasApoio" ) ){
					
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2){
						ativarPagina(pReq, pResp, "/consultaDietaApoio.jsp");
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if ( service.equals( "pesquisaPorTitulo" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2){
						acaoPesquisarDietaApoio(pReq, pResp);
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if( service.equals( "salvarCadastro" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3){
						acaoSalvarCadastro(pReq, pResp, session);
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if( service.equals ( "salvarAlteracao" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3){
						acaoSalvarAlteracao( pReq, pResp, session );
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if ( service.equals( "excluir" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3){
						acaoExclusaoConfirmada( pReq, pResp, session );
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if( service.equals( "exibirDietaApoio" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() == 3){
						acaoExibirDietaApoio( pReq, pResp, session );
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}		
				}else if( service.equals( "excluir" ) ){
					acaoExclusaoConfirmada( pReq, pResp, session );
				}else if( service.equals( "imprimirDieta" ) ){
					if( ((Integer) session.getAttribute("Acesso_Cadastro")).intValue() >= 2){
						acaoImprimirDietas( pReq, pResp, session );
					}else{
						tErro.add("Você não tem o nível de privilégio necessário" +
						" para acessar essa funcionalidade");
					}
				}else if( service.equals( "voltarTelaConsulta") ){
					ativarPagina( pReq, pResp, "/consultaDietaApoio.jsp" );
				}else if( service.equals ( "voltaTela" ) ){
					ativarPagina( pReq, pResp, "/PaginaInicial.jsp" );
				}
			}
		}
		
		
		if( tErro.size() > 0 ){
			
			mostrarErro( pReq, pResp, tErro, "/PaginaInicial.jsp" );
			
		}
	}
	
	/**
	 * Método que exibe uma mensagem de erro
	 * 
	 * @param pReq
	 * @param pResp
	 * @param pErro
	 * @param pPag
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void mostrarErro ( HttpServletRequest pReq, HttpServletResponse pResp,
			Vector<String> pErro, String pPag )throws ServletException, IOException{
	
		
		pReq.setAttribute( "Erros", pErro);
		ativarPagina( pReq, pResp, pPag );
		
	}
	
	/**
	 * Método que ativa uma página
	 * 
	 * @param pReq
	 * @param pResp
	 * @param pPagina
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void ativarPagina ( HttpServletRequest pReq, 
		HttpServletResponse pResp, String pPagina )throws ServletException,
		IOException{
		
		
		// Cria o objeto de contexto da servlet
		ServletContext tContexto = getServletContext();
		RequestDispatcher tDespachante;
		
		// Associa ao objeto despachante a página desejada através do método
		// getRequestDispatcher da classe ServletContext
		tDespachante = tContexto.getRequestDispatcher(pPagina);
		
		// Executa o método forward da classe RequestDispatcher
		tDespachante.forward( pReq, pResp );
		
	}
	
	/**
	 * Método que salva no banco os dados de determinado cadastro de uma dieta de 
	 * apoio digitado pelo operador em cadastroDietaApoio.jsp
	 * 
	 * @param pReq
	 * @param pResp
	 * @param session
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void acaoSalvarCadastro ( HttpServletRequest pReq, HttpServletResponse pResp, 
			HttpSession session )throws ServletException, IOException{
	
		
		Vector<String> tErro = new Vector<String>();
		String tituloDigitado = pReq.getParameter("titulo");
		String descricaoDigitado = pReq.getParameter("descricao");
		DietaApoio tDietaApoio;
		// Dados referentes a inserção de dados no Banco
		String tLogin, tIP, tInicio;
		
		
		// Título e descrição devem ser preenchidos
		if( tituloDigitado == null || tituloDigitado.equals( "" ) ){
			tErro.add( "O campo título deve ser preenchido!" );
		}
		
		if( descricaoDigitado == null || descricaoDigitado.equals( "" ) ){
			tErro.add( "O campo descrição deve ser preenchido!" );
		}
		
		if( tErro.size() > 0 ){
			
			mostrarErro( pReq, pResp, tErro, "/cadastroDietaApoio.jsp" );
			
		}else{
			
			tDietaApoio = new DietaApoio( 0, tituloDigitado, descricaoDigitado );
		
			if( new DietaApoioDAO().incluiDietaApoio( tDietaApoio ) ){
				tLogin = ( String ) session.getAttribute( "Usuario" );
				tIP = (String) session.getAttribute( "IP" );
				tInicio = ( String) session.getAttribute( "Dt_Ini_Cad_DAp" );
				
				AuditLog tAudit = new AuditLog( 0, tLogin, tIP, tInicio,
						Constantes.HORA_ATUAL(), "cad_dap" );
				
				new AuditLogDAO().incluiRegistro( tAudit );
				
				pReq.setAttribute( "Msg", "Dieta de apoio cadastrada com sucesso");
				
				session.setAttribute( "Dt_Ini_Cad_DAp" , Constantes.HORA_ATUAL() );
				
			}else{
				pReq.setAttribute( "Msg", "Problemas ao cadastrar a dieta de apoio");
			}
			
			ativarPagina( pReq, pResp, "/cadastroDietaApoio.jsp" );
			
		}
		
	}
	
	/**
	 * Método que altera no banco os dados de uma dieta de apoio
	 * 
	 * @param pReq
	 * @param pResp
	 * @param session
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void acaoSalvarAlteracao( HttpServletRequest pReq, HttpServletResponse pResp, 
			HttpSession session)throws ServletException, IOException{
		// Vetor de Strings que conterá os erros
		Vector<String> tErro = new Vector<String>();
		
		// Id de dieta de apoio
		int codigoDigitado = 0;
		String tituloDigitado = pReq.getParameter("titulo");
		String descricaoDigitado = pReq.getParameter("descricao");
		
		DietaApoio tDietaApoio; 
		
		// Dados referentes a inserção de dados no Banco
		String tLogin, tIP, tInicio;
		
		try{
			
			codigoDigitado = Integer.parseInt( pReq.getParameter("codDietaApoio"));
			
		}catch ( NumberFormatException e ){
			codigoDigitado = 0;
		}
		
		if( tituloDigitado == null || tituloDigitado.equals( "" ) ){
			tErro.add("O campo título deve ser preenchido!");
		}
		
		if( descricaoDigitado == null || descricaoDigitado.equals( "" ) ){
			tErro.add("O campo descrição deve ser preenchido!");
		}
		
		if( tErro.size() > 0 ){
			
			mostrarErro( pReq, pResp, tErro, "/visualizacaoDietaApoio.jsp");
			
		}else{
			
			tDietaApoio = new DietaApoio( codigoDigitado, tituloDigitado, descricaoDigitado );
			
			if( new DietaApoioDAO().alteraDietaApoio( tDietaApoio ) ){
				
				tLogin = ( String ) session.getAttribute("Usuario");
				tIP = ( String ) session.getAttribute("IP");
				tInicio = ( String ) session.getAttribute("Dt_Ini_Alt_DAp");
				
				AuditLog tAudit = new AuditLog( 0, tLogin, tIP, tInicio, 
						Constantes.HORA_ATUAL(), "alt_dap");
				
				
				new AuditLogDAO().incluiRegistro( tAudit );
				
				pReq.setAttribute( "Msg", "Dieta de apoio alterada com sucesso");
			
			}else{
				pReq.setAttribute( "Msg", "Problemas ao alterar a dieta de apoio");
				
			}
			
			ativarPagina( pReq, pResp, "/consultaDietaApoio.jsp" );
		}
	
	}
	
	/**
	 * Método que gerencia a pesquisa de dietas de apoio no banco
	 * 
	 * @param pReq
	 * @param pResp
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void acaoPesquisarDietaApoio( 
		HttpServletRequest pReq, HttpServletResponse pResp )
	throws ServletException, IOException{
		
		
		ControlePrincipal tControle = new ControlePrincipal();
		String tTitulo = pReq.getParameter( "titulo" );
		
		
		if( GerenteConsultaDietaApoio.dietasApoioPorTitulo(
				tControle, tTitulo ) ){
			
			pReq.setAttribute( "DietasApoio", tControle.getDietasApoio() );
			
		}else{
			pReq.setAttribute( "Msg", "Problemas na consulta de dietas");
		}
		
		ativarPagina( pReq, pResp, "/consultaDietaApoio.jsp" );
		
	}
	
	/**
	 * Método que gerencia a exibição de dieta de apoio
	 * 
	 * @param pReq
	 * @param pResp
	 * @param session
	 * @throws ServletException
	 * @throws IOException
	 */
	private void acaoExibirDietaApoio( HttpServletRequest pReq, 
		HttpServletResponse pResp, HttpSession session )throws ServletException, IOException{
	
		session.setAttribute( "Dt_Ini_Alt_DAp", Constantes.HORA_ATUAL() );
		session.setAttribute( "Dt_Ini_Exc_DAp", Constantes.HORA_ATUAL() );
		
		ControlePrincipal tControle = new ControlePrincipal();
		DietaApoio tDieta = null;
		
		int codDietaApoio = 0;
		
		try{
			
			codDietaApoio = Integer.parseInt( pReq.getParameter("codDietaApoio"));
			
		}catch( NumberFormatException e ){
			codDietaApoio = 0;
		}
		
		if( GerenteConsultaDietaApoio.dietasApoioPorCodigo( tControle, codDietaApoio ) 
				&& tControle.getDietasApoio().size() > 0 ){
			
			tDieta = tControle.getDietasApoio().get( 0 );
			
			pReq.setAttribute( "CodDietaApoio", String.valueOf( tDieta.getIdDietaApoio() ));
			pReq.setAttribute( "Titulo", tDieta.getTituloDietaApoio());
			pReq.setAttribute( "Descricao", tDieta.getDescrApoio());
		
		}else{
			pReq.setAttribute( "Msg", "Problemas ao carregar os dados da dieta de apoio");
		}
		
		
		ativarPagina( pReq, pResp, "/visualizacaoDietaApoio.jsp" );
		
	}
	/**
	 * Método que gerencia a exclusão de uma dieta de apoio
	 * 
	 * @param pReq
	 * @param pResp
	 * @param session
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void acaoExclusaoConfirmada( HttpServletRequest pReq, HttpServletResponse pResp,
			HttpSession session ) throws ServletException, IOException{
		
		int codDietaApoio = Integer.parseInt( pReq.getParameter( "codDietaApoio" ));
		
		String tLogin, tIP, tInicio;
		
		
		if( new DietaApoioDAO().excluiDietaApoio( codDietaApoio ) ){
			tLogin = ( String ) session.getAttribute("Usuario");
			tIP = ( String ) session.getAttribute("IP");
			tInicio = ( String ) session.getAttribute("Dt_Ini_Exc_DAp");
			
			AuditLog tAudit = new AuditLog( 0, tLogin, tIP, tInicio, 
					Constantes.HORA_ATUAL(), "exc_dap");
			
			
			new AuditLogDAO().incluiRegistro( tAudit );
			pReq.setAttribute( "Msg", "Dieta de apoio excluída com sucesso" );
		}else{
			pReq.setAttribute( "Msg", "Problemas ao remover dieta de apoio");
		}
		
		ativarPagina( pReq, pResp, "/consultaDietaApoio.jsp" );
			
	}
	
	private void acaoImprimirDietas( HttpServletRequest pReq, HttpServletResponse pResp,
			HttpSession session ) throws ServletException, IOException{
		
		ControlePrincipal tControle = new ControlePrincipal();
		DietaApoio tDieta = null;
		// Vetor de código das dietas de apoio a serem impressas
		String[] dietas = pReq.getParameterValues("dieta");
		StringBuffer tConteudo = new StringBuffer();
		
		// Nenhuma dieta marcada: volta à tela de consulta com o erro
		if( dietas == null ){
			Vector<String> tErro = new Vector<String>();
			tErro.add( "É necessário que alguma dieta de apoio seja escolhida" );
			mostrarErro( pReq, pResp, tErro, "/consultaDietaApoio.jsp" );
			return;
		}
		
		// Monta o conteúdo HTML da página de impressão, com o texto gravado escapado
		for( int i = 0; i < dietas.length; i++ ){
			GerenteConsultaDietaApoio.dietasApoioPorCodigo( tControle, 
							Integer.parseInt( dietas[i] ) );
			// Dieta excluída depois da pesquisa: não há o que imprimir dela
			if( tControle.getDietasApoio().size() == 0 ) continue;
			tDieta = tControle.getDietasApoio().get( 0 );
			
			tConteudo.append( "Dieta de apoio: " ).append( Functions.escapeXml( tDieta.getTituloDietaApoio() )).append("<br><br>").append(
			Functions.escapeXml( tDieta.getDescrApoio() ))
			.append( "<br><br><br><br>" );
			
		}
		
		pReq.setAttribute( "Conteudo", tConteudo.toString() );
		
		ativarPagina( pReq, pResp, "/impressaoDietas.jsp" );
	}
	
	

}
