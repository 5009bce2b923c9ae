package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaAlimento;
import br.dordabex.mityba.controller.GerenteConsultaDiarioAlimentacao;
import br.dordabex.mityba.controller.GerenteConsultaGrupoAlimenticio;
import br.dordabex.mityba.dao.DiarioAlimentacaoPacienteDAO;
import br.dordabex.mityba.model.DiarioAlimentacaoPaciente;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet para controlar o diário de alimentação de um paciente
 */
public class ServletDiarioAlimentacao extends HttpServlet 
{

	
	/** Identificador para versão pbjeto em arquivo */
	static final long serialVersionUID = 1322132l;
	
	
	
	/**
	 * Trata as requisições de acesso a esse servlet
	 * @param pReq Dados da solicitação
	 * @param pResp Resposta a ser dada pelo servlet
	 * @throws ServletException Caso ocorra alguma falha 
	 * de processamento no servlet
	 * @throws IOException Caso ocorra algum problema com a rede
	 */
	public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
		
		//Detalhes da requisição
		Vector<String> tErro = new Vector<String>();
		// Passing false does not create a session, so null means the user never logged in or the
		// session expired.
		HttpSession session = pReq.getSession(false);
		String service = pReq.getParameter("service");
		
		//Testa o login
		if(session == null || session.getAttribute("Id_Usuario") == null) {
			tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
		} else if(service == null || service.equals("")) {
			tErro.add("Informar a ação a ser executada\n");
		} else if(service.equals("diario")) {
			//Acessar o diário
			acaoDiarioAlimentacao(pReq, pResp, session);
		} else if(service.equals("mudaGrupo")) {
			//Desenha o diário mostrando a lista de alimentos de um grupo
			acaoMudaGrupo(pReq, pResp, session);
		} else if(service.equals("adicionarAlimento")) {
			//Adiciona um alimento ao diário de alimentação
			acaoAdicionarAlimento(pReq, pResp, session);
		} else if(service.equals("removerAlimento")) {
			//Remove um alimento do diário de alimentação
			acaoRemoverAlimento(pReq, pResp, session);
		}
		
		//Mostra a página de erro nos itens que deram erro
		if(tErro.size() > 0) {
			// Only the two checks above add errors. An unknown service value adds none and
			// forwards nowhere, so the response stays empty.
			mostrarErro(pReq, pResp, tErro, "/user_home.jsp");
		}
	}

	
	
	/**
	 * Insere o vetor de erros na requisição e ativa
	 * a página especificada
	 * @param pReq Dados da requisição feita ao servlet
	 * @param pResp Objeto para manter a resposta do servlet
	 * @param pErro Coleção de itens com mensagens de erro
	 * @param pPag Página a ser ativada após a inclusão dos erros
	 * @throws ServletException Falha na execução do servlet
	 * @throws IOException Falha durante a transferência de dados
	 */
	private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag) throws ServletException, IOException {
		
		// The page reads the messages under the "Erros" attribute.
		pReq.setAttribute("Erros", pErro);
		ativarPagina(pReq, pResp, pPag);
	}
	
	
	
	/**
	 * Ativa a página passada como parâmetro
	 * @param pReq Objeto com os dados da requisição do servlet
	 * @param pResp Objeto para a definição da resposta do servlet
	 * @param pPagina Página/JSP a ser ativado
	 * @throws ServletException Falha durante o processamento do servlet
	 * @throws IOException Falha durante a transferência de dados
	 */
	private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, String pPagina) throws ServletException, IOException {
		//Obtem o contexto atual
		ServletContext tContexto = getServletContext();
		//Obtem o despachante para a página
		RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
		//Ativa a página
		tDespachante.forward(pReq, pResp);
	}
	
	
	
	/**
	 * Efetua a listageme visualização do diário de alimentação de um
	 * paciente.
	 * @param pReq Requisção dos dados efetuada ao servlet
	 * @param pResp Mecanismo para envio de respostas ao solicitante
	 * @param session Objeto para recuperar dados da sessão persistente
	 * @throws ServletException Caso ocorra um erro durante a execução
	 * do servlet
	 * @throws IOException Caso ocorra algum erro na rede ao trocar os dados
	 */
	private void acaoDiarioAlimentacao(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		// A new controller per request keeps one request's lists out of another's. The session
		// must hold "Id_Usuario" as an Integer, or the unboxing below fails.
		ControlePrincipal controle = new ControlePrincipal();
		
		//Dados necessários para a operação
		int idUsuario = (Integer)(session.getAttribute("Id_Usuario"));
		// This is today's date on the server clock, in the same dd/MM/yyyy text that the other
		// actions receive back in the "data" parameter.
		String data = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date());
		String refeicao = "";
		
		//Todos os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		//Diário de alimentação
		GerenteConsultaDiarioAlimentacao.diarioPorPacienteEData(controle, idUsuario, data);
		Vector<DiarioAlimentacaoPaciente> diario = controle.getDiariosAlimentacao();
		
		//Vetor com a descrição do diário alimentício
		Vector<String> descricaoDiario = new Vector<String>();
		// idsDiario and descricaoDiario are filled in the same loop, so index i in both refers to
		// the same diary item.
		Vector<Integer> idsDiario = new Vector<Integer>();
		for (int i = 0; i < diario.size(); i++) {
			
			idsDiario.add(diario.get(i).getIdDiarioAlimentacaoPaciente());
				
			//Pega o nome do alimento, atraves de sua id
			GerenteConsultaAlimento.alimentoPorCodigo(controle, diario.get(i).getIdAlimentoDiarioAlimentacaoPaciente());
			
			//Obtem a descrição do tipo de refeicao
			if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_ALMOCO)
				refeicao = "Almoço - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_DESJEJUM)
				refeicao = "Desjejum - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_JANTAR)
				refeicao = "Jantar - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_LANCHE)
				refeicao = "Lanche - ";
			
			// The name comes from index 0 of the controller's food list after the code lookup for
			// this entry. An entry whose meal code is outside 1 to 4 keeps the prefix of the
			// previous entry, or gets none if it is the first.
			descricaoDiario.add(refeicao + (controle.getAlimentos().size() > 0 ? controle.getAlimentos().get(0).getNomeAlimento() : ""));
			
		}
		
		//Monta os dados para a página de diário de alimentação
		pReq.setAttribute("Data", data);
		// The page pairs IdsDiarios with DescricaoDiarios by index.
		pReq.setAttribute("IdsDiarios", idsDiario);
		pReq.setAttribute("DescricaoDiarios", descricaoDiario);
		pReq.setAttribute("Grupos", controle.getGruposAlimenticios());
		ativarPagina(pReq, pResp, "/user_diario.jsp");
	}
	
	
	/**
	 * Efetua a listagem dos alimentos de um grupo específico e a sua visualização no diário de alimentação
	 * para um paciente.
	 * @param pReq Requisção dos dados efetuada ao servlet
	 * @param pResp Mecanismo para envio de respostas ao solicitante
	 * @param session Objeto para recuperar dados da sessão persistente
	 * @throws ServletException Caso ocorra um erro durante a execução
	 * do servlet
	 * @throws IOException Caso ocorra algum erro na rede ao trocar os dados
	 */
	private void acaoMudaGrupo(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		ControlePrincipal controle = new ControlePrincipal();
		
		//Dados necessários para a operação
		int idUsuario = (Integer)(session.getAttribute("Id_Usuario"));
		// A missing or non-numeric "grupo" makes parseInt throw NumberFormatException, and no
		// error page is shown.
		int grupo = Integer.parseInt(pReq.getParameter("grupo"));
		// The date text is passed to the query as received, with no parsing. It is expected in the
		// dd/MM/yyyy form set under "Data".
		String data = pReq.getParameter("data");
		String refeicao = "";
		
		//Todos os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		//Diário de alimentação
		GerenteConsultaDiarioAlimentacao.diarioPorPacienteEData(controle, idUsuario, data);
		Vector<DiarioAlimentacaoPaciente> diario = controle.getDiariosAlimentacao();
		
		//Vetor com a descrição do diário alimentício
		Vector<String> descricaoDiario = new Vector<String>();
		Vector<Integer> idsDiario = new Vector<Integer>();
		for (int i = 0; i < diario.size(); i++) {
			
			idsDiario.add(diario.get(i).getIdDiarioAlimentacaoPaciente());
				
			//Pega o nome do alimento, atraves de sua id
			GerenteConsultaAlimento.alimentoPorCodigo(controle, diario.get(i).getIdAlimentoDiarioAlimentacaoPaciente());
			
			//Obtem a descrição do tipo de refeicao
			if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_ALMOCO)
				refeicao = "Almoço - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_DESJEJUM)
				refeicao = "Desjejum - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_JANTAR)
				refeicao = "Jantar - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_LANCHE)
				refeicao = "Lanche - ";
			
			// The name comes from index 0 of the controller's food list after the code lookup.
			descricaoDiario.add(refeicao + (controle.getAlimentos().size() > 0 ? controle.getAlimentos().get(0).getNomeAlimento() : ""));
			
		}
		
		//Monta os dados para a página de diário de alimentação
		pReq.setAttribute("Data", data);
		pReq.setAttribute("IdsDiarios", idsDiario);
		pReq.setAttribute("DescricaoDiarios", descricaoDiario);
		pReq.setAttribute("Grupos", controle.getGruposAlimenticios());
		// The group is stored as a String, unlike the int used for the query.
		pReq.setAttribute("Grupo", String.valueOf(grupo));
		//Alimentos de um grupo específico
		GerenteConsultaAlimento.alimentoPorGrupo(controle, grupo);
		pReq.setAttribute("Alimentos", controle.getAlimentos());
		ativarPagina(pReq, pResp, "/user_diario.jsp");
	}
	
	
	
	/**
	 * Efetua a adição de um novo alimento ao diário alimentício.
	 * @param pReq Requisção dos dados efetuada ao servlet
	 * @param pResp Mecanismo para envio de respostas ao solicitante
	 * @param session Objeto para recuperar dados da sessão persistente
	 * @throws ServletException Caso ocorra um erro durante a execução
	 * do servlet
	 * @throws IOException Caso ocorra algum erro na rede ao trocar os dados
	 */
	private void acaoAdicionarAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		ControlePrincipal controle = new ControlePrincipal();
		
		//Dados necessários para a operação
		int idUsuario = (Integer)(session.getAttribute("Id_Usuario"));
		// Each of these parseInt calls throws NumberFormatException when its parameter is missing
		// or not numeric.
		int grupo = Integer.parseInt(pReq.getParameter("grupo"));
		int alimento = Integer.parseInt(pReq.getParameter("alimento"));
		int refeicao = Integer.parseInt(pReq.getParameter("refeicao"));
		// The date is stored with the new item exactly as received, then used to reload the same
		// day's diary.
		String data = pReq.getParameter("data");
		String descrRef = "";
		
		//Adiciona o alimento ao diário alimentício
		DiarioAlimentacaoPaciente diarioAlimentacao = new DiarioAlimentacaoPaciente(0, idUsuario, alimento, 0, refeicao, data);
		DiarioAlimentacaoPacienteDAO diarioAlimentacaoPacienteDAO = new DiarioAlimentacaoPacienteDAO();
		// The insert comes before the queries so the reloaded diary includes the new item. The
		// owner comes from the session, not from a request parameter.
		diarioAlimentacaoPacienteDAO.incluiDiarioAlimentacao(diarioAlimentacao);
		
		//Todos os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		//Diário de alimentação
		GerenteConsultaDiarioAlimentacao.diarioPorPacienteEData(controle, idUsuario, data);
		Vector<DiarioAlimentacaoPaciente> diario = controle.getDiariosAlimentacao();
		
		//Vetor com a descrição do diário alimentício
		Vector<String> descricaoDiario = new Vector<String>();
		Vector<Integer> idsDiario = new Vector<Integer>();
		for (int i = 0; i < diario.size(); i++) {

			idsDiario.add(diario.get(i).getIdDiarioAlimentacaoPaciente());
			
			//Pega o nome do alimento, atraves de sua id
			GerenteConsultaAlimento.alimentoPorCodigo(controle, diario.get(i).getIdAlimentoDiarioAlimentacaoPaciente());
			
			
			//Obtem a descrição do tipo de refeicao
			if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_ALMOCO)
				descrRef = "Almoço - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_DESJEJUM)
				descrRef = "Desjejum - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_JANTAR)
				descrRef = "Jantar - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_LANCHE)
				descrRef = "Lanche - ";
			
			// The name comes from index 0 of the controller's food list after the code lookup. A
			// meal code outside 1 to 4 keeps the previous entry's prefix in descrRef.
			descricaoDiario.add(descrRef + (controle.getAlimentos().size() > 0 ? controle.getAlimentos().get(0).getNomeAlimento() : ""));
			
						
		}
		
		//Monta os dados para a página de diário de alimentação
		pReq.setAttribute("Data", data);
		pReq.setAttribute("IdsDiarios", idsDiario);
		pReq.setAttribute("DescricaoDiarios", descricaoDiario);
		pReq.setAttribute("Grupos", controle.getGruposAlimenticios());
		pReq.setAttribute("Grupo", String.valueOf(grupo));
		//Alimentos de um grupo específico
		GerenteConsultaAlimento.alimentoPorGrupo(controle, grupo);
		pReq.setAttribute("Alimentos", controle.getAlimentos());
		ativarPagina(pReq, pResp, "/user_diario.jsp");
	}
	
	
	
	/**
	 * Efetua remoção do diário de alimentação de um alimento permitindo a sua
	 * reinserção por uma ação dele de adicionar.
	 * @param pReq Requisção dos dados efetuada ao servlet
	 * @param pResp Mecanismo para envio de respostas ao solicitante
	 * @param session Objeto para recuperar dados da sessão persistente
	 * @throws ServletException Caso ocorra um erro durante a execução
	 * do servlet
	 * @throws IOException Caso ocorra algum erro na rede ao trocar os dados
	 */
	private void acaoRemoverAlimento(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
		
		ControlePrincipal controle = new ControlePrincipal();
		
		//Dados necessários para a operação
		int idUsuario = (Integer)(session.getAttribute("Id_Usuario"));
		// A missing or non-numeric "grupo" or "diario" throws before anything is removed.
		int grupo = Integer.parseInt(pReq.getParameter("grupo"));
		// The item id comes from the request, so the deletion below runs only when the id is in
		// this patient's diary for this date. Any other id is skipped with no error message, and
		// the page is redrawn unchanged.
		int idDiario = Integer.parseInt(pReq.getParameter("diario"));
		String data = pReq.getParameter("data");
		String refeicao = "";
		
		//Remove o alimento do diário alimentício, se o item pertencer ao diário do paciente
		if(itemPertenceAoDiario(idUsuario, data, idDiario)) {
			DiarioAlimentacaoPacienteDAO diarioAlimentacaoPacienteDAO = new DiarioAlimentacaoPacienteDAO();
			// The delete happens before the diary is reloaded, so the listing below no longer
			// shows the removed item.
			diarioAlimentacaoPacienteDAO.excluiDiarioAlimentacao(idDiario);
		}
		
		//Todos os grupos alimentícios
		GerenteConsultaGrupoAlimenticio.todosGrupos(controle);
		//Diário de alimentação
		GerenteConsultaDiarioAlimentacao.diarioPorPacienteEData(controle, idUsuario, data);
		Vector<DiarioAlimentacaoPaciente> diario = controle.getDiariosAlimentacao();
		
		//Vetor com a descrição do diário alimentício
		Vector<String> descricaoDiario = new Vector<String>();
		Vector<Integer> idsDiario = new Vector<Integer>();
		for (int i = 0; i < diario.size(); i++) {
						
			idsDiario.add(diario.get(i).getIdDiarioAlimentacaoPaciente());
			
			//Pega o nome do alimento, atraves de sua id
			GerenteConsultaAlimento.alimentoPorCodigo(controle, diario.get(i).getIdAlimentoDiarioAlimentacaoPaciente());
			
			//Obtem a descrição do tipo de refeicao
			if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_ALMOCO)
				refeicao = "Almoço - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_DESJEJUM)
				refeicao = "Desjejum - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_JANTAR)
				refeicao = "Jantar - ";
			else if(diario.get(i).getRefeicaoDiarioAlimentacaoPaciente() == Constantes.REFEICAO_LANCHE)
				refeicao = "Lanche - ";
			
			// The name comes from index 0 of the controller's food list after the code lookup. A
			// meal code outside 1 to 4 keeps the previous entry's prefix.
			descricaoDiario.add(refeicao + (controle.getAlimentos().size() > 0 ? controle.getAlimentos().get(0).getNomeAlimento() : ""));
			
						
		}
		
		//Monta os dados para a página de diário de alimentação
		pReq.setAttribute("Data", data);
		pReq.setAttribute("IdsDiarios", idsDiario);
		pReq.setAttribute("DescricaoDiarios", descricaoDiario);
		pReq.setAttribute("Grupos", controle.getGruposAlimenticios());
		pReq.setAttribute("Grupo", String.valueOf(grupo));
		//Alimentos de um grupo específico
		GerenteConsultaAlimento.alimentoPorGrupo(controle, grupo);
		pReq.setAttribute("Alimentos", controle.getAlimentos());
		ativarPagina(pReq, pResp, "/user_diario.jsp");
	}
	
	
	
	/**
	 * Verifica se um item do diário de alimentação pertence ao paciente na data informada
	 * @param pIdUsuario Identificador do paciente
	 * @param pData Data do diário
	 * @param pIdDiario Identificador do item do diário
	 * @return true se o item pertence ao diário do paciente
	 */
	private boolean itemPertenceAoDiario(int pIdUsuario, String pData, int pIdDiario) throws IOException {
		// This uses its own controller so the caller's loaded lists are left untouched.
		ControlePrincipal tControle = new ControlePrincipal();
		GerenteConsultaDiarioAlimentacao.diarioPorPacienteEData(tControle, pIdUsuario, pData);
		Vector<DiarioAlimentacaoPaciente> tDiario = tControle.getDiariosAlimentacao();
		// With no diary loaded, nothing can match, so removal is refused.
		if(tDiario == null)
			return false;
		for (int i = 0; i < tDiario.size(); i++) {
			// Only the item id is compared. The patient and date restriction comes from the query
			// above.
			if(tDiario.get(i).getIdDiarioAlimentacaoPaciente() == pIdDiario)
				return true;
		}
		return false;
	}
}
