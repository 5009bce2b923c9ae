package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaHorarioConsulta;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaUsuario;
import br.dordabex.mityba.dao.ConsultaDAO;
import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.HorarioConsulta;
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

public class ServletAgendaSite extends HttpServlet implements Servlet {
    
    static final long serialVersionUID = 13243842L;
    
    public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {
        
        /* ********************************************************************
         * AREA INICIAL
         * ******************************************************************** */
        // objeto para receber os erros que jah tiverem acontecido
        Vector<String> tErro = new Vector<String>();
        
        // objeto para representar a sessao ativa, nulo se nao houver sessao
        HttpSession session = pReq.getSession(false);
        
        // string para receber a acao que serah executada capitada a partir da request
        String service = pReq.getParameter("service");
        
        /* ********************************************************************
         * VALIDANDO PARAMETROS DE SISTEMA
         * ******************************************************************** */
        if (session == null || session.getAttribute("Id_Usuario") == null) {
            
            // se nao tiver uma sessao ativa com o login feito eh por que o usuaeio tentou acessar o 
            // sistema de forma errada, entao uma mensagem de erro e depositada 
            // no objeto de vetores de erros e irah ser mostrado posteriormente
            // 
            tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
            
        } else if ((service == null) || (service.equals(""))) {
            
            // se nao tiver informada no paramentro a acao que deve ser realizada 
            // algo de errado ocorreu tambem, entao uma mensagem nova eh postada
            // 
            tErro.add("Informar a ação a ser executada\n");
            
        } else if(service.equals("agenda")){
            
        	// se a acao informada eh a de exibir a agenda entao
            // soh direcionar para a acao 
            // 
            acaoAgenda(pReq, pResp, session);
            
        } else if(service.equals("agendarConsulta")){
            
        	// se a acao informada eh a de agendar uma consulta entao
            // soh direcionar para a acao 
            // 
            acaoAgendarConsulta(pReq, pResp, session);
            
        } else if(service.equals("mudaMedico")){
            
        	// se a acao informada eh a de mudar o medico entao
            // soh direcionar para a acao 
            // 
            acaoMudaMedico(pReq, pResp, session);
            
        } else if(service.equals("exibirDia")){
            
        	// se a acao informada eh a de exibir outro dia entao
            // soh direcionar para a acao 
            // 
            acaoExibirDia(pReq, pResp, session);
        }
        
        /* ********************************************************************
         * TRATANDO ERROS DE SISTEMA
         * ******************************************************************** */
        // se o objeto vetor de erros guardou pelo menos 1 erro
        if (tErro.size() > 0) {
            // chamar a pagina para mostrar o erro que foi armazenado no 
            // vetor de objetos de erros, 
            // 
            mostrarErro(pReq, pResp, tErro, "/user_home.jsp");
        }
    }
    
    private void mostrarErro(HttpServletRequest pReq, HttpServletResponse pResp, 
            Vector<String> pErro, String pPag) throws ServletException, IOException {
        
        // pegar o vetor de erros passado e enviar a pagina 
        // para mostrar os erros
        // 
        pReq.setAttribute("Erros", pErro);
        // enviando tudo para a exibicao da pagina
        // 
        ativarPagina(pReq, pResp, pPag);
        
    }
    
    private void ativarPagina(HttpServletRequest pReq, HttpServletResponse pResp, 
            String pPagina) throws ServletException, IOException {
        
        // pega o contexto do servlet
        // 
        ServletContext tContexto = getServletContext();
        
        // para encaminhar o pedido e as informacoes para outro recurso
        // 
        RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
        
        // agora so enviar todos os dados a jsp para que o usuario veja os 
        // dados na tela
        // 
        tDespachante.forward(pReq, pResp);
    }
    
    private void acaoAgenda(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
    	
      //inicializando variaveis
  		ControlePrincipal controle = new ControlePrincipal();
  		
  		//pegar a data corrente
  		Date date = new Date(); 
  		//setando uma instancia de Calendar
  		Calendar calendar = new GregorianCalendar();
  		//setando o calendario para o dia de hoje
  		calendar.setTimeInMillis(date.getTime());
  		//settano o dia da semana baseado no day of week (conjunto de valores da classe calendar p/ calendar.get)
  		int diaSemana=Utilitarios.getDiaSemana(calendar.get(Calendar.DAY_OF_WEEK));
  		
  		int idMedicoSelecionado = 0;
  		
  		ConsultaDAO consultaDAO = null;
  		ViewPacienteConsulta view = null;
  		
  		consultaDAO = new ConsultaDAO(controle);
  		
  		Vector<ViewPacienteConsulta> views = new Vector<ViewPacienteConsulta>();
  		
  		//pegando os horarios da agenda de acordo com o dia da semana
  		GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado);
  		//pegar o erro caso haja problema com o acesso aos dados 
  		//verificando o retorno
  		if(GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado)){
  			Vector<HorarioConsulta> horarios = controle.getHorariosConsulta();
  			//rodando o vetor de horarios
  			for(int i = 0; i < horarios.size(); i++){
  				//pegando paciente da consulta se existir
  				view = consultaDAO.carregaViewPacienteConsulta(
  						new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()), 
  						idMedicoSelecionado, horarios.get(i).getIdHorarioConsulta(),1);
  				
  				if(view!=null){
  					views.add(view);
  				}
  			}
  			
  			pReq.setAttribute("PacientesConsulta", views); 
  		}else{
  			pReq.setAttribute("Msg", "Problemas ao carregar as consultas");
  		}
  		
  		//populando o combobox com os medicos 
  		GerenteConsultaUsuario.usuarioMedico(controle);
  		
  		//settando os usuarios (medicos) encontrados
  		pReq.setAttribute("Medicos", controle.getUsuarios()); 
  		
  		pReq.setAttribute("Data",String.valueOf(date.getTime()));
  		//settando o dia da semana
  		pReq.setAttribute("DiaSemana", String.valueOf(diaSemana));
        
        //mostrando a resposta na tela ( atualizando a tela do usuario com as informacoes alteradas)
        ativarPagina(pReq, pResp, "/user_agenda.jsp");
    }
    
    
    private void acaoMudaMedico(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
    	
      //inicializando variaveis
  		ControlePrincipal controle = new ControlePrincipal();
  		
  		//pegar a data informada
  		Date date = new Date(Long.parseLong(pReq.getParameter("data"))); 
  		int idMedicoSelecionado = Integer.parseInt(pReq.getParameter("medico"));
  		int diaSemana = Integer.parseInt(pReq.getParameter("diaSemana"));
  		ConsultaDAO consultaDAO = null;
  		ViewPacienteConsulta view = null;
  		
  		consultaDAO = new ConsultaDAO(controle);
  		
  		Vector<ViewPacienteConsulta> views = new Vector<ViewPacienteConsulta>();
  		
  		//pegando os horarios da agenda de acordo com o dia da semana
  		GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado);
  		//pegar o erro caso haja problema com o acesso aos dados 
  		//verificando o retorno
  		if(GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado)){
  			Vector<HorarioConsulta> horarios = controle.getHorariosConsulta();
  			//rodando o vetor de horarios
  			for(int i = 0; i < horarios.size(); i++){
  				//pegando paciente da consulta se existir
  				view = consultaDAO.carregaViewPacienteConsulta(
  						new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()), 
  						idMedicoSelecionado, horarios.get(i).getIdHorarioConsulta(),1);
  				
  				if(view!=null){
  					views.add(view);
  				}
  			}
  			
  			pReq.setAttribute("PacientesConsulta", views); 
  		}else{
  			pReq.setAttribute("Msg", "Problemas ao carregar as consultas");
  		}
  		
  		//populando o combobox com os medicos 
  		GerenteConsultaUsuario.usuarioMedico(controle);
  		
  		//settando os usuarios (medicos) encontrados
  		pReq.setAttribute("Medicos", controle.getUsuarios()); 
  		
  		pReq.setAttribute("Data",date.getTime());
  		//settando o dia da semana
  		pReq.setAttribute("DiaSemana", String.valueOf(diaSemana));
  		
  		//settando o medico selecionado
  		pReq.setAttribute("Medico", String.valueOf(idMedicoSelecionado));
        
        //mostrando a resposta na tela ( atualizando a tela do usuario com as informacoes alteradas)
        ativarPagina(pReq, pResp, "/user_agenda.jsp");
    }
    
    
private void acaoExibirDia(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
    	
      //inicializando variaveis
  		ControlePrincipal controle = new ControlePrincipal();
  		
  		//pegar a data corrente
  		Date date = new Date(); 
  		//setando uma instancia de Calendar
  		Calendar calendar = new GregorianCalendar();
  		//setando o calendario para o dia de hoje
  		calendar.setTimeInMillis(date.getTime());
  		//settano o dia da semana baseado no day of week (conjunto de valores da classe calendar p/ calendar.get)
  		int diaSemanaAtual=Utilitarios.getDiaSemana(calendar.get(Calendar.DAY_OF_WEEK));
  		
  		int idMedicoSelecionado = Integer.parseInt(pReq.getParameter("medico"));
  		int diaSemana = Integer.parseInt(pReq.getParameter("diaSemana"));
  		
  		int diferenca = diaSemana - diaSemanaAtual;
  		
  		//pegando a quantidade de milisegundos para o dia
  		long miliData = System.currentTimeMillis()+(diferenca*Constantes.MILISEGUNDOS_DIA);
  		date = new Date(miliData);
  		
  		ConsultaDAO consultaDAO = null;
  		ViewPacienteConsulta view = null;
  		
  		consultaDAO = new ConsultaDAO(controle);
  		
  		Vector<ViewPacienteConsulta> views = new Vector<ViewPacienteConsulta>();
  		
  		//pegando os horarios da agenda de acordo com o dia da semana
  		GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado);
  		//pegar o erro caso haja problema com o acesso aos dados 
  		//verificando o retorno
  		if(GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedicoSelecionado)){
  			Vector<HorarioConsulta> horarios = controle.getHorariosConsulta();
  			//rodando o vetor de horarios
  			for(int i = 0; i < horarios.size(); i++){
  				//pegando paciente da consulta se existir
  				view = consultaDAO.carregaViewPacienteConsulta(
  						new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()), 
  						idMedicoSelecionado, horarios.get(i).getIdHorarioConsulta(),1);
  				
  				if(view!=null){
  					views.add(view);
  				}
  			}
  			
  			pReq.setAttribute("PacientesConsulta", views); 
  		}else{
  			pReq.setAttribute("Msg", "Problemas ao carregar as consultas");
  		}
  		
  		//populando o combobox com os medicos 
  		GerenteConsultaUsuario.usuarioMedico(controle);
  		
  		//settando os usuarios (medicos) encontrados
  		pReq.setAttribute("Medicos", controle.getUsuarios()); 
  		
  		pReq.setAttribute("Data",date.getTime());
  		//settando o dia da semana
  		pReq.setAttribute("DiaSemana", String.valueOf(diaSemana));
  		
  		//settando o medico selecionado
  		pReq.setAttribute("Medico", String.valueOf(idMedicoSelecionado));
        
        //mostrando a resposta na tela ( atualizando a tela do usuario com as informacoes alteradas)
        ativarPagina(pReq, pResp, "/user_agenda.jsp");
    }
    
    private void acaoAgendarConsulta(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session) throws ServletException, IOException {
    	
    		ControlePrincipal controle = new ControlePrincipal();
    		
    		Date date = new Date(Long.parseLong(pReq.getParameter("data"))); 
    		ConsultaDAO consultaDAO = null;
    		consultaDAO = new ConsultaDAO(controle);
    		
    		int idPaciente = (Integer)session.getAttribute("Id_Usuario");
    		
    		int idMedico = Integer.parseInt(pReq.getParameter("medico"));
    		
    		int diaSemana = Integer.parseInt(pReq.getParameter("diaSemana"));
    		
    		//carregando o paciente
    		GerenteConsultaPaciente.pacientePorCodigo(controle, idPaciente);
  
    		int idConvenio = controle.getPacientes().get(0).getIdConvenio();
    		
    		//pegando o id do horario da consulta
    		String idsConsulta = pReq.getParameter("idsConsulta");
    		
    		//preenchendo a consulta
    		Consulta consulta = new Consulta(0, Integer.parseInt(idsConsulta.substring(idsConsulta.indexOf(".")+1)), 
    				idConvenio, idPaciente, idMedico, Constantes.COD_CONSULTA_PENDENTE, false, "Agendado via site", 
    				new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()));
    		
    		//incluindo a consulta
    		consultaDAO.incluiConsulta(consulta);
    		
    		ViewPacienteConsulta view = null;
    		
    		Vector<ViewPacienteConsulta> views = new Vector<ViewPacienteConsulta>();
    		
    		//pegando os horarios da agenda de acordo com o dia da semana
      		GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedico);
      		//pegar o erro caso haja problema com o acesso aos dados 
      		//verificando o retorno
      		if(GerenteConsultaHorarioConsulta.horariosPorDiaSemana(controle,diaSemana,idMedico)){
      			Vector<HorarioConsulta> horarios = controle.getHorariosConsulta();
      			//rodando o vetor de horarios
      			for(int i = 0; i < horarios.size(); i++){
      				//pegando paciente da consulta se existir
      				view = consultaDAO.carregaViewPacienteConsulta(
      						new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()), 
      						idMedico, horarios.get(i).getIdHorarioConsulta(),1);
      				
      				if(view!=null){
      					views.add(view);
      				}
      			}
      			
      			pReq.setAttribute("PacientesConsulta", views); 
      		}else{
      			pReq.setAttribute("Msg", "Problemas ao carregar as consultas");
      		}
    		
    		//populando o combobox com os medicos 
      		GerenteConsultaUsuario.usuarioMedico(controle);
      		
      		//settando os usuarios (medicos) encontrados
      		pReq.setAttribute("Medicos", controle.getUsuarios()); 
      		
    		//settando as informacoes encontradas ao acessar a pagina
    		pReq.setAttribute("Data",date.getTime());
    		//settando o dia da semana
    		pReq.setAttribute("DiaSemana", String.valueOf(diaSemana));
    		
    		//settando o medico selecionado
    		pReq.setAttribute("Medico", String.valueOf(idMedico));
    		
    		//mostrando a resposta na tela ( atualizando a tela do usuario com as informacoes alteradas)
    		ativarPagina(pReq, pResp, "/user_agenda.jsp");
    }
    
}
