/*
 * Handles requests for the financial area: it checks that a user is logged in, then dispatches on
 * the "service" parameter to show the financial page, build chart data, or go back to the start
 * page. Chart building reads the layout, type, category and month parameters, asks LancamentoDAO
 * for counts or sums per month, and writes chart markup into a StringBuffer. Results and the
 * user's echoed choices travel as request attributes to a JSP reached by a server-side forward.
 * Errors are collected in a Vector and stored under "Erros" by mostrarErro.
 */
package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaConvenio;
import br.dordabex.mityba.dao.LancamentoDAO;
import br.dordabex.mityba.model.Convenio;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.Utilitarios;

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
 * Servlet that overrides service itself rather than doGet or doPost, so every HTTP method goes
 * through the same dispatch.
 */
public class ServletFinanceiro
	extends HttpServlet
	{
	static final long serialVersionUID = 1324122132;

	/**
	 * Checks run in order, so a missing session or user stops processing before the service name
	 * is read. Both financial actions require the session's Acesso_Financeiro value to equal 3.
	 */
	@SuppressWarnings("unchecked")
	public void service (HttpServletRequest pReq, HttpServletResponse pResp)
	throws ServletException, IOException
		{
		Vector<String> tErro;
		HttpSession session;
		String service;

		tErro = new Vector<String>();
		// getSession(false) returns null instead of creating a session, so a visitor without one
		// gets the login error rather than a new, empty session.
		session = pReq.getSession(false);
		service = pReq.getParameter("service");

		if (session == null || session.getAttribute("Usuario") == null)
			tErro.add ("Você deve efetuar o login antes de acessar essa funcionalidade!");
		else if (service == null || service.equals(""))
			tErro.add("Informar a ação a ser executada\n");
		else if (service.equals("apresentaFinanceiro"))
			{
			if ((Integer)session.getAttribute("Acesso_Financeiro") == 3)
				ativarPagina(pReq, pResp, "/apresentaFinanceiro.jsp");
			else
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		else if (service.equals("gerarGrafico"))
			{
			if ((Integer)session.getAttribute("Acesso_Financeiro") == 3)
				acaoGerarGrafico (pReq, pResp);
			else
				tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
			}
		else if (service.equals("voltaTela"))
			ativarPagina(pReq, pResp, "/PaginaInicial.jsp");

		// Errors are shown only after the dispatch chain, and branches that forward add nothing to
		// tErro, so each request is forwarded once. acaoGerarGrafico reports its own month error
		// with a local list and returns, which leaves this list empty.
		if (tErro.size() > 0)
			mostrarErro (pReq, pResp, tErro, "/apresentaFinanceiro.jsp");
		}

	/**
	 * The messages are stored on the request before forwarding, so the target page reads them from
	 * the same request.
	 */
	private void mostrarErro (HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag)
	throws ServletException, IOException
		{
			pReq.setAttribute("Erros", pErro);
			ativarPagina(pReq, pResp, pPag);
		}

	/**
	 * Forwards on the server to a path resolved against the servlet context; the path must begin
	 * with "/", and the forward must happen before the response is committed.
	 */
	private void ativarPagina (HttpServletRequest pReq, HttpServletResponse pResp, String pPagina)
	throws ServletException, IOException
		{
		ServletContext tContexto;
		RequestDispatcher tDespachante;

		tContexto = getServletContext();
		tDespachante = tContexto.getRequestDispatcher(pPagina);
		tDespachante.forward(pReq,pResp);
		}

	/**
	 * Builds chart markup either for the "convenios" category, with one category per convenio and
	 * one series per month, or for the "perdas" category, with three fixed categories. Each can be
	 * drawn as bars or as a pie. Any other category leaves the markup empty.
	 */
	private void acaoGerarGrafico (HttpServletRequest pReq, HttpServletResponse pResp)
	throws ServletException, IOException
		{
	    Vector<String> tErro;
	    ControlePrincipal controle;
	    LancamentoDAO lancamentoDAO;
	    StringBuffer xml;
	    String layoutGrafico, tipoGrafico, categoriaGrafico;
	    String tituloGrafico, prefixoGrafico;
	    String[] meses;
	    String[] cores;
	    int indiceCor;
	    boolean todos;
	    Vector<Convenio> convenios;

	    tErro = new Vector<String>();
    	controle = new ControlePrincipal();
    	lancamentoDAO = new LancamentoDAO();

    	xml = new StringBuffer ();

		// Each choice is echoed back as a request attribute so the forwarded page can keep the
		// user's selection.
		layoutGrafico = pReq.getParameter("layoutGrafico");
		pReq.setAttribute("LayoutGrafico", layoutGrafico);

		tipoGrafico = pReq.getParameter("tipoGrafico");
		pReq.setAttribute("TipoGrafico", tipoGrafico);

		categoriaGrafico = pReq.getParameter("categoriaGrafico");
		pReq.setAttribute("CategoriaGrafico", categoriaGrafico);

		tituloGrafico = "";
		prefixoGrafico = "";

		meses = pReq.getParameterValues("meses");

		// Three colour codes, used in turn for the month series of the bar charts.
		cores = new String[]{"AFD8F8","F6BD0F","8BBA00"};
		indiceCor = 0;

		todos = pReq.getParameter("todos").equals("s");
		convenios = null;

		if (meses == null || meses.length == 0)
			if (!todos)
				{
				tErro.add("Selecione algum mês para gerar o relatório!");
				mostrarErro(pReq, pResp, tErro, "/apresentaFinanceiro.jsp");
				return;
				}

		if (todos)
			{
			// Kept as two-digit strings because each is parsed with Integer.parseInt for the
			// series name and passed unchanged to the DAO queries.
			meses = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
			pReq.setAttribute("Todos", "s");
			}
		else
			{
			// Picked months are reordered through Utilitarios.ordenaVetor before they become the
			// order of the series.
			meses = Utilitarios.ordenaVetor (meses);
			pReq.setAttribute("Todos", "n");
			}

		if (categoriaGrafico.equals("convenios"))
    		{
	      	// When the convenio query returns false, the list is empty: the bar chart then emits
	      	// no markup, and the pie chart emits only its opening and closing chart tags.
	      	if (GerenteConsultaConvenio.todosConvenios (controle))
	      		convenios = controle.getConvenios();
	      	else
	      		convenios = new Vector<Convenio>();

	      	if (layoutGrafico.equals("barras"))
	      		{
	      		pReq.setAttribute("chart","MSColumn3D");

	      		if (tipoGrafico.equals("quantidade"))
		      		tituloGrafico = "Quantidade de consultas por convenio";
		      	else
		      		{
		      		// Any type other than "quantidade" gets the money title and the "R$" prefix.
		      		tituloGrafico = "Balanço financeiro por convenio";
		      		prefixoGrafico = "R$";
		      		}

	      		// The chart wrapper and its closing tag are written only inside this check, so
	      		// with no convenios "xml" stays empty.
	      		if (convenios.size() > 0)
	      			{
					xml.append("- <chart caption='"+tituloGrafico+"' shownames='1' showvalues='1' decimals='2' numberPrefix='"+prefixoGrafico+"' showBorder='1'>")
					   .append("- <categories>");

					for (int i=0;i<convenios.size();i++)
						xml.append("	<category label='"+convenios.get(i).getNomeConvenio()+"' />");

					xml.append("</categories>");

					for (int i=0;i<meses.length;i++)
						{
						// cycle through the colour list when there are more months than colours
						indiceCor = i;
						// With three colours, i = 4 gives 4 - 3 = 1, so the fifth month uses
						// cores[1]; i from 0 to 2 uses its colour directly.
						if (indiceCor >= cores.length)
							while (indiceCor >= cores.length)
								indiceCor -= cores.length;

						xml.append("- <dataset seriesName='"+Utilitarios.getMes(Integer.parseInt(meses[i]))+"' color='"+cores[indiceCor]+"' showValues='1'>");

						// Sets are written in the same order as the category labels above, so the
						// j-th set of each month lines up with the j-th convenio. A tipoGrafico
						// other than "quantidade" or "$" gives datasets with no sets.
						if (tipoGrafico.equals("quantidade"))
							for (int j=0;j<convenios.size();j++)
								xml.append("	 <set value='"+lancamentoDAO.countConvenioLancamento(convenios.get(j).getIdConvenio(), Constantes.COD_CONSULTA_ATENDIDA, meses[i])+"' /> ");
						else if (tipoGrafico.equals("$"))
							for (int j=0;j<convenios.size();j++)
								xml.append("	 <set value='"+lancamentoDAO.sumConvenioLancamento(convenios.get(j).getIdConvenio(), Constantes.COD_CONSULTA_ATENDIDA, meses[i])+"' /> ");

						xml.append("</dataset>");
						}
                      xml.append("</chart>");
                    }
	      		}
	      	else if (layoutGrafico.equals("pizza"))
	      		{
	      		pReq.setAttribute("chart","Pie3D");

	      		if (tipoGrafico.equals("quantidade"))
	      			{
	      			// Counts use 0 decimals here, while the money pie below uses 2.
	      			xml.append("- <chart palette='4' decimals='0' enableSmartLabels='1' enableRotation='0' bgColor='99CCFF,FFFFFF' bgAlpha='40,100' bgRatio='0,100' bgAngle='360' showBorder='1' startingAngle='70'>");

	      			int numeroConsultas;

      				// Each convenio gets one slice whose value totals its counts over all chosen
      				// months; for example, counts of 4 for "01" and 6 for "02" give a value of 10.
      				for (int i = 0; i<convenios.size(); i++)
	      				{
	      				numeroConsultas = 0;
	      				for (int j=0;j<meses.length; j++)
	      					numeroConsultas += lancamentoDAO.countConvenioLancamento(convenios.get(i).getIdConvenio(), Constantes.COD_CONSULTA_ATENDIDA, meses[j]);

		      			xml.append("	<set label='"+convenios.get(i).getNomeConvenio()+"' value='"+numeroConsultas+"' />");
	      				}
	      			}
	      		else if (tipoGrafico.equals("$"))
	      			{
	      			xml.append("- <chart palette='4' decimals='2' enableSmartLabels='1' enableRotation='0' bgColor='99CCFF,FFFFFF' bgAlpha='40,100' bgRatio='0,100' bgAngle='360' showBorder='1' startingAngle='70'>");

	      			double sumConsultas;

      				for (int i = 0; i<convenios.size(); i++)
	      				{
	      				sumConsultas = 0;
						for (int j=0;j<meses.length; j++)
							sumConsultas += lancamentoDAO.sumConvenioLancamento(convenios.get(i).getIdConvenio(), Constantes.COD_CONSULTA_ATENDIDA, meses[j]);

		      			xml.append("	<set label='"+convenios.get(i).getNomeConvenio()+"' value='"+sumConsultas+"' />");
      					}
	      			}
		      	// Closes the pie chart for both chart types.
		      	xml.append(" </chart>");
      			}
    		}
      	else if (categoriaGrafico.equals("perdas"))
      		{
      		if (layoutGrafico.equals("barras"))
	      	   {
      			pReq.setAttribute("chart","MSColumn3D");

      			if (tipoGrafico.equals("quantidade"))
      				tituloGrafico = "Quantidade consultas perdidas";
		      	else
		      		{
		      		tituloGrafico = "Balanço financeiro de consultas perdidas";
		      		prefixoGrafico = "R$";
		      		}

      			// Unlike the convenio bars, this wrapper is written whether or not there is any
      			// data, and its closing tag is appended after the layout branches.
      			xml.append("- <chart caption='"+tituloGrafico+"' shownames='1' showvalues='1' decimals='2' numberPrefix='"+prefixoGrafico+"' showBorder='1'>")
	      		   .append("- <categories>")
	      		   .append("	<category label='Faltante' />")
	      		   .append("	<category label='Cancelada' />")
	      		   .append("	<category label='Remarcada' />")
	      		   .append("</categories>");

      			for (int i = 0; i<meses.length; i++)
	      			{
	      			// cycle through the colour list when there are more months than colours
	      			indiceCor = i;
					if (indiceCor >= cores.length)
						while (indiceCor >= cores.length)
							indiceCor -= cores.length;

					xml.append("- <dataset seriesName='"+Utilitarios.getMes(Integer.parseInt(meses[i]))+"' color='"+cores[indiceCor]+"'>");

					// Three sets per month, in the order of the categories above: the
					// COD_CONSULTA_FALTA, COD_CONSULTA_CANCELADA and COD_CONSULTA_REMARCADA codes.
					if (tipoGrafico.equals("quantidade"))
    	  					xml.append("	 <set value='"+lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_FALTA,meses[i])+"' /> ")
	        				   .append("	 <set value='"+lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_CANCELADA,meses[i])+"' /> ")
	        				   .append("	 <set value='"+lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_REMARCADA,meses[i])+"' /> ");
					else if (tipoGrafico.equals("$"))
						xml.append("	 <set value='"+lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_FALTA,meses[i])+"' /> ")
	        			  	 .append("	 <set value='"+lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_CANCELADA,meses[i])+"' /> ")
	        			   	 .append("	 <set value='"+lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_REMARCADA,meses[i])+"' /> ");

      				 xml.append("</dataset>");
	      		  }
	       	   }
      		else if (layoutGrafico.equals("pizza"))
			      {
      			pReq.setAttribute("chart","Pie3D");
      			if (tipoGrafico.equals("quantidade"))
      				{
      				xml.append("- <chart palette='4' decimals='0' enableSmartLabels='1' enableRotation='0' bgColor='99CCFF,FFFFFF' bgAlpha='40,100' bgRatio='0,100' bgAngle='360' showBorder='1' startingAngle='70'>");
      				// Each of the three slices totals its own code over all chosen months, and the
      				// counter is reset before each loop so the totals don't carry over.
      				int numeroConsultas = 0;

      				numeroConsultas = 0;
      				for (int j=0;j<meses.length;j++)
      					numeroConsultas += lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_FALTA,meses[j]);
      					xml.append("	<set label='Faltante' value='"+numeroConsultas+"' />");
      				numeroConsultas = 0;
    	  			for (int j=0;j<meses.length;j++)
    	  				numeroConsultas += lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_CANCELADA,meses[j]);
    	  				xml.append("	<set label='Cancelada' value='"+numeroConsultas+"' />");
    	  			numeroConsultas = 0;
    	  			for (int j=0;j<meses.length;j++)
    	  				numeroConsultas += lancamentoDAO.countLancamento(Constantes.COD_CONSULTA_REMARCADA,meses[j]);
    	  				xml.append("	<set label='Remarcada' value='"+numeroConsultas+"' />");
      				}
      			else if (tipoGrafico.equals("$"))
      				{
      				xml.append("- <chart palette='4' decimals='2' enableSmartLabels='1' enableRotation='0' bgColor='99CCFF,FFFFFF' bgAlpha='40,100' bgRatio='0,100' bgAngle='360' showBorder='1' startingAngle='70'>");
      				double sumConsultas = 0;

      				sumConsultas = 0;
      				for (int j=0;j<meses.length;j++)
      					sumConsultas += lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_FALTA,meses[j]);
   	  					xml.append("	<set label='Faltante' value='"+sumConsultas+"' />");
   	  				sumConsultas = 0;
   	  				for (int j=0;j<meses.length;j++)
   	  					sumConsultas += lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_CANCELADA,meses[j]);
    	  				xml.append("	<set label='Cancelada' value='"+sumConsultas+"' />");
    	  			sumConsultas = 0;
    	  			for (int j=0;j<meses.length;j++)
    	  				sumConsultas += lancamentoDAO.sumLancamento(Constantes.COD_CONSULTA_REMARCADA,meses[j]);
    	  				xml.append("	<set label='Remarcada' value='"+sumConsultas+"' />");
      				}
      			}
      		// Closes the perdas chart for both layouts; the bars branch depends on this because it
      		// appends no closing tag of its own.
      		xml.append(" </chart>");
      		}
		pReq.setAttribute("xml",xml.toString());
		pReq.setAttribute("Meses", meses);
		ativarPagina(pReq, pResp, "/apresentaFinanceiro.jsp");
		}
	}
