package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaExameCadastrado;
import br.dordabex.mityba.controller.GerenteConsultaUnidadeExame;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.ExameCadastradoDAO;
import br.dordabex.mityba.dao.UnidadeExameDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.ExameCadastrado;
import br.dordabex.mityba.model.UnidadeExame;
import br.dordabex.mityba.util.Constantes;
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
 * Servlet Java para página com navegação e cadastro de exames cadastrados.
 */
public class ServletExame extends HttpServlet implements Servlet
  { 
    // atributos da classe --------------------------------------------------------------------------------------------
    
    static final long serialVersionUID = 484181L;
    
    
    // outros métodos -------------------------------------------------------------------------------------------------
    
    /**
     * Método principal, reage ao que o usuário selecionar
     */
    public void service(HttpServletRequest pReq, HttpServletResponse pResp)throws ServletException, IOException
      {
        // cria um Vector para os erros
        Vector<String> tErro=new Vector<String>();
        // obtém a sessão
        HttpSession session=pReq.getSession(false);
        // obtém o serviço
        String service=pReq.getParameter("service");
        /*
         * Se o usuário não estiver logado.
         */
        if(session==null||session.getAttribute("Usuario")==null)
          {
            // coloca o erro para avisar o usuário; ele é mostrado na página inicial ao final do método
            tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
          }
        /*
         * Se o usuário estiver logado e informou uma ação.
         */
        else if(service!=null&&!service.equals(""))
          {
            /*
             * Se a página atual for a de cadastro.
             */
            if(service.equals("cadastroExames"))
              {
                /*
                 * Se o usuário possui acesso administrativo para atualização de cadastros.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoAtivarTelaCadastro(pReq,pResp,session);
                /*
                 * Senão o usuário não possui acesso administrativo para atualização de cadastros.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se a página atual for a de consulta.
             */
            else if(service.equals("pesquisarExames"))
              {
                /*
                 * Se o usuário possui acesso restrito ou total.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()>=2) acaoAtivarTelaConsulta(pReq,pResp);
                /*
                 * Nenhuma outra categoria têm acessos a essa área.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário preencheu o nome de um exame cadastrado e solicitou à pesquisa.
             */
            else if(service.equals("pesquisaPorNome"))
              {
                /*
                 * Se o usuário possui acesso restrito ou total, como na página de consulta.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()>=2) acaoPesquisarExame(pReq,pResp,true);
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário preencheu um número de unidade para o exame e solicitou à pesquisa.
             */
            else if(service.equals("pesquisaPorUnidade"))
              {
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()>=2) acaoPesquisarExame(pReq,pResp,false);
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário está exibindo um exame cadastrado para alteração, avaliação ou exclusão procedente.
             */
            else if(service.equals("exibirExame"))
              {
                /*
                 * Se o usuário possui permissão de atualização do banco de exames cadastrados.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoExibirExame(pReq,pResp,session);
                /*
                 * Usuário não possui acesso administrativo.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário estiver cadastrando um novo exame modelo.
             */
            else if(service.equals("salvarCadastro"))
              {
                /*
                 * Se o usuário possui acesso administrativo para atualização de cadastros.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoCadastrarExame(pReq,pResp,session);
                /*
                 * Usuário não possui acesso administrativo.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário salvou a alteração do cadastro de um exame modelo.
             */
            else if(service.equals("salvarAlteracao"))
              {
                /*
                 * Se o usuário possui acesso administrativo para atualização de cadastros.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoAlterarExame(pReq,pResp,session);
                /*
                 * Usuário não possui acesso administrativo.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário clicou em excluir o exame.
             */
            else if(service.equals("excluir"))
              {
                /*
                 * Se o usuário possui acesso administrativo para atualização de cadastros.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoExcluirExame(pReq,pResp,session);
                /*
                 * Usuário não possui acesso administrativo.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário cadastrou uma nova unidade de medida de exames cadastrados.
             */
            else if(service.equals("salvarNovaUnidade"))
              {
                /*
                 * Se o usuário possui acesso administrativo para atualização de cadastros.
                 */
                if(((Integer)session.getAttribute("Acesso_Cadastro")).intValue()==3) acaoNovaUnidade(pReq,pResp);
                /*
                 * Usuário não possui acesso administrativo.
                 */
                else tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
              }
            /*
             * Se o usuário clicou para voltar da tela de alteração de exame para a de consulta.
             */
            else if(service.equals("voltarConsultaExame"))
              {
                // cria um novo controle principal
                ControlePrincipal controle=new ControlePrincipal();
                /*
                 * Se for possível obter as unidades de medida cadastradas.
                 */
                if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
                  // coloca as unidades obtidas pela pesquisa como atributos da página
                  pReq.setAttribute("Unidades",controle.getUnidadesExame());
                /*
                 * Senão só será possível baixar os exames normalmente.
                 */
                // direciona para a página desejada
                ativarPagina(pReq,pResp,"/consultaExame.jsp");
              }
            /*
             * Se o usuário clicou em voltar para a tela inicial.
             */
            else if(service.equals("voltaTela"))
              // direciona para a página de acesso inicial
              ativarPagina(pReq,pResp,"/PaginaInicial.jsp");
            /*
             * Senão não foi especificada uma ação válida.
             */
            else
              {
                // lança o erro; ele é mostrado na página inicial ao final do método
                tErro.add("Ação inexistente para a página atual, favor verificar sintaxe!");
              }
          }
        /*
         * Se não foi definida uma ação para ser tomada.
         */
        else tErro.add("Informar a ação a ser executada\n");
        /*
         * Se houve erros.
         */
        if(tErro.size()>0) mostrarErro(pReq,pResp,tErro,"/PaginaInicial.jsp");
      }
    
    /**
     * Volta para a página anterior com os erros que derivaram da preparação da ação solicitada
     */
    private void mostrarErro(HttpServletRequest pReq,HttpServletResponse pResp,Vector<String> pErro,String pPag)
      throws ServletException, IOException
      {
        // coloca o erro como atributo da página requisitada
        pReq.setAttribute("Erros",pErro);
        // ativa a página desejada
        ativarPagina(pReq,pResp,pPag);
      }
    
    /**
     * Método para ativar uma página
     */
    private void ativarPagina(HttpServletRequest pReq,HttpServletResponse pResp,String pPagina)
      throws ServletException, IOException
      {
        // obtém a planta da página
        ServletContext tContexto=getServletContext();
        // cria um RequestDispatcher
        RequestDispatcher tDespachante=tContexto.getRequestDispatcher(pPagina);
        // faz o "dispatching"
        tDespachante.forward(pReq,pResp);
      }
    
    /**
     * Quando o usuário clicar em cadastro de exames
     */
    private void acaoAtivarTelaCadastro(HttpServletRequest pReq,HttpServletResponse pResp,HttpSession session)
      throws ServletException, IOException
      {
        // registra o horário em que a página de cadastro está sendo disponibilizada
        session.setAttribute("Dt_Ini_Cad_Exa",Constantes.HORA_ATUAL());
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        /*
         * Se for possível obter as unidades de medida cadastradas.
         */
        if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
          // coloca as unidades obtidas pela pesquisa como atributos da página
          pReq.setAttribute("Unidades",controle.getUnidadesExame());
        /*
         * Senão só será possível baixar os exames normalmente.
         */
        // direciona para a página desejada
        ativarPagina(pReq,pResp,"/cadastroExame.jsp");
      }
    
    /**
     * Usuário requisitou a consulta ao banco de dados.
     */
    private void acaoAtivarTelaConsulta(HttpServletRequest pReq,HttpServletResponse pResp)
      throws ServletException, IOException
      {
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        /*
         * Se for possível obter as unidades de medida cadastradas.
         */
        if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
          // coloca as unidades obtidas pela pesquisa como atributos da página
          pReq.setAttribute("Unidades",controle.getUnidadesExame());
        /*
         * Senão só será possível baixar os exames normalmente.
         */
        // direciona para a página desejada
        ativarPagina(pReq,pResp,"/consultaExame.jsp");
      }
    
    /**
     * Quando o usuário clicou em salvar o cadastro do novo exame em formulário
     */
    private void acaoCadastrarExame(HttpServletRequest pReq,HttpServletResponse pResp,HttpSession session)
      throws ServletException, IOException
      {
        // cria um Vector para os erros
        Vector<String> tErro=new Vector<String>();
        // obtém os campos necessários
        String nome=pReq.getParameter("nome");
        String unidade=pReq.getParameter("unidade");
        String minimo06=pReq.getParameter("minimo0-6");
        String maximo06=pReq.getParameter("maximo0-6");
        String minimo712=pReq.getParameter("minimo7-12");
        String maximo712=pReq.getParameter("maximo7-12");
        String minimo65=pReq.getParameter("minimo65");
        String maximo65=pReq.getParameter("maximo65");
        String minimoFem=pReq.getParameter("minimoFem");
        String maximoFem=pReq.getParameter("maximoFem");
        String minimoMas=pReq.getParameter("minimoMas");
        String maximoMas=pReq.getParameter("maximoMas");
        String minimoBaixo=pReq.getParameter("minimoBaixo");
        String maximoBaixo=pReq.getParameter("maximoBaixo");
        String minimoDesej=pReq.getParameter("minimoDesejavel");
        String maximoDesej=pReq.getParameter("maximoDesejavel");
        String minimoLimite=pReq.getParameter("minimoLimite");
        String maximoLimite=pReq.getParameter("maximoLimite");
        String minimoAlto=pReq.getParameter("minimoAlto");
        String maximoAlto=pReq.getParameter("maximoAlto");
        String minimoMtAlto=pReq.getParameter("minimoMuitoAlto");
        String maximoMtAlto=pReq.getParameter("maximoMuitoAlto");
        String obsAbaixo=pReq.getParameter("abaixo");
        String obsAcima=pReq.getParameter("acima");
        String[] opcoes=pReq.getParameterValues("opcao");
        // variável para conter o número da unidade
        int numUnidade=0;
        /*
         * Se não possuir nome para o exame.
         */
        if(nome==null||nome.equals("")) tErro.add("O campo nome deve estar preenchido!");
        /*
         * Tenta converter a unidade em um inteiro, verificando se foi digitado um número válido.
         */
        try
          // tenta converter o número
          { numUnidade=Integer.parseInt(unidade); }
        // se houve algum erro de conversão
        catch(NumberFormatException e)
          // significa que a Unidade de Medida pode ser nova
          { numUnidade=0; /* ou não existe ainda no banco */ }
        /*
         * Se o usuário marcou ao menos uma das opções de intervalo.
         */
        if(opcoes!=null&&opcoes.length!=0)
          {
            /*
             * Para cada opção marcada
             */
            for(int i=0;i<opcoes.length;i++)
              {
                /*
                 * Se a opção marcada foi a de 0 a 6 anos.
                 */
                if(opcoes[i].equals("06"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo06==null||minimo06.equals("")||maximo06==null||maximo06.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de 0 a 6 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a de 7 a 12 anos.
                 */
                else if(opcoes[i].equals("712"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo712==null||minimo712.equals("")||maximo712==null||maximo712.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de 7 a 12 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a de maiores de 65 anos.
                 */
                else if(opcoes[i].equals("65"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo65==null||minimo65.equals("")||maximo65==null||maximo65.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de maiores de 65 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Feminino.
                 */
                else if(opcoes[i].equals("fem"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoFem==null||minimoFem.equals("")||maximoFem==null||maximoFem.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Feminino devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Masculino.
                 */
                else if(opcoes[i].equals("mas"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoMas==null||minimoMas.equals("")||maximoMas==null||maximoMas.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Masculino devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Baixo.
                 */
                else if(opcoes[i].equals("baixo"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoBaixo==null||minimoBaixo.equals("")||maximoBaixo==null||maximoBaixo.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Baixo devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Desejável.
                 */
                else if(opcoes[i].equals("desejavel"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoDesej==null||minimoDesej.equals("")||maximoDesej==null||maximoDesej.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Desejável devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Limite.
                 */
                else if(opcoes[i].equals("limite"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoLimite==null||minimoLimite.equals("")||maximoLimite==null||maximoLimite.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Limite devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi da opção Alto.
                 */
                else if(opcoes[i].equals("alto"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoAlto==null||minimoAlto.equals("")||maximoAlto==null||maximoAlto.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Alto devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a opção Muito Alto.
                 */
                else if(opcoes[i].equals("muitoAlto"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoMtAlto==null||minimoMtAlto.equals("")||maximoMtAlto==null||maximoMtAlto.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Muito Alto devem estar preenchidos!");
                  }
              }
          }
        /*
         * Senão, se nenhuma opção foi selecionada.
         */
        else tErro.add("Nenhuma opção foi selecionada!");
        /*
         * Se houver erros.
         */
        if(tErro.size()>0) mostrarErro(pReq,pResp,tErro,"/cadastroExame.jsp");
        /*
         * Senão não houve erros.
         */
        else
          {
            // cria um objeto exame cadastrado
            ExameCadastrado exame=new ExameCadastrado(0,numUnidade,nome,minimo06,maximo06,minimo712,maximo712,
              minimo65,maximo65,minimoFem,maximoFem,minimoMas,maximoMas,minimoBaixo,maximoBaixo,minimoDesej,maximoDesej,
              minimoLimite,maximoLimite,minimoAlto,maximoAlto,minimoMtAlto,maximoMtAlto,obsAbaixo,obsAcima);
            // se foi possível incluir o exame cadastrado
            if(new ExameCadastradoDAO().incluiExameCadastrado(exame))
              {
                // obtém o usuário que incluiu o exame
                String loginUsuario=(String)session.getAttribute("Usuario");
                // obtém o IP do usuário
                String ipUsuario=(String)session.getAttribute("IP");
                // obtém a data incial registrada
                String dtIni=(String)session.getAttribute("Dt_Ini_Cad_Exa");
                // obtém uma instância de registro de logs
                AuditLog audit=new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"cad_exa");
                // inclui o registro dentro do banco de dados
                new AuditLogDAO().incluiRegistro(audit);
                // mostra a mensagem na tela
                pReq.setAttribute("Msg","Exame cadastrado com sucesso!");
                // atualiza a data inicial para novos registros
                session.setAttribute("Dt_Ini_Cad_Exa",Constantes.HORA_ATUAL());
              }
            /*
             * Senão, não foi possível incluir o exame.
             */
            else
              // mostra a mensagem na tela
              pReq.setAttribute("Msg","Problemas ao cadastrar o exame!");
            // cria um novo controle principal
            ControlePrincipal controle=new ControlePrincipal();
            /*
             * Se for possível obter as unidades de medida cadastradas.
             */
            if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
              // coloca as unidades obtidas pela pesquisa como atributos da página
              pReq.setAttribute("Unidades",controle.getUnidadesExame());
            /*
             * Senão só será possível baixar os exames normalmente.
             */
            // direciona para a página desejada
            ativarPagina(pReq,pResp,"/cadastroExame.jsp");
          }
      }
    
    /**
     * Quando o usuário clicou em salvar o cadastro do novo exame em alteração.
     */
    private void acaoAlterarExame(HttpServletRequest pReq,HttpServletResponse pResp,HttpSession session)
      throws ServletException, IOException
      {
        // cria um Vector para os erros
        Vector<String> tErro=new Vector<String>();
        // obtém o código respectivo ao exame
        int codigo=Integer.parseInt(pReq.getParameter("codExame"));
        // obtém os campos necessários
        String nome=pReq.getParameter("nome");
        String unidade=pReq.getParameter("unidade");
        String minimo06=pReq.getParameter("minimo0-6");
        String maximo06=pReq.getParameter("maximo0-6");
        String minimo712=pReq.getParameter("minimo7-12");
        String maximo712=pReq.getParameter("maximo7-12");
        String minimo65=pReq.getParameter("minimo65");
        String maximo65=pReq.getParameter("maximo65");
        String minimoFem=pReq.getParameter("minimoFem");
        String maximoFem=pReq.getParameter("maximoFem");
        String minimoMas=pReq.getParameter("minimoMas");
        String maximoMas=pReq.getParameter("maximoMas");
        String minimoBaixo=pReq.getParameter("minimoBaixo");
        String maximoBaixo=pReq.getParameter("maximoBaixo");
        String minimoDesej=pReq.getParameter("minimoDesejavel");
        String maximoDesej=pReq.getParameter("maximoDesejavel");
        String minimoLimite=pReq.getParameter("minimoLimite");
        String maximoLimite=pReq.getParameter("maximoLimite");
        String minimoAlto=pReq.getParameter("minimoAlto");
        String maximoAlto=pReq.getParameter("maximoAlto");
        String minimoMtAlto=pReq.getParameter("minimoMuitoAlto");
        String maximoMtAlto=pReq.getParameter("maximoMuitoAlto");
        String obsAbaixo=pReq.getParameter("abaixo");
        String obsAcima=pReq.getParameter("acima");
        String[] opcoes=pReq.getParameterValues("opcao");
        // variável para conter o número da unidade
        int numUnidade=0;
        /*
         * Se não possuir nome para o exame.
         */
        if(nome==null||nome.equals("")) tErro.add("O campo nome deve estar preenchido!");
        /*
         * Tenta converter a unidade em um inteiro, verificando se foi digitado um número válido.
         */
        try
          // tenta converter o número
          { numUnidade=Integer.parseInt(unidade); }
        // se houve algum erro de conversão
        catch(NumberFormatException e)
          // significa que a Unidade de Medida pode ser nova
          { numUnidade=0; /* ou não existe ainda no banco */ }
        /*
         * Se o usuário marcou ao menos uma das opções de intervalo.
         */
        if(opcoes!=null&&opcoes.length!=0)
          {
            /*
             * Para cada opção marcada
             */
            for(int i=0;i<opcoes.length;i++)
              {
                /*
                 * Se a opção marcada foi a de 0 a 6 anos.
                 */
                if(opcoes[i].equals("06"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo06==null||minimo06.equals("")||maximo06==null||maximo06.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de 0 a 6 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a de 7 a 12 anos.
                 */
                else if(opcoes[i].equals("712"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo712==null||minimo712.equals("")||maximo712==null||maximo712.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de 7 a 12 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a de maiores de 65 anos.
                 */
                else if(opcoes[i].equals("65"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimo65==null||minimo65.equals("")||maximo65==null||maximo65.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo de maiores de 65 anos devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Feminino.
                 */
                else if(opcoes[i].equals("fem"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoFem==null||minimoFem.equals("")||maximoFem==null||maximoFem.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Feminino devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Masculino.
                 */
                else if(opcoes[i].equals("mas"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoMas==null||minimoMas.equals("")||maximoMas==null||maximoMas.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Masculino devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Baixo.
                 */
                else if(opcoes[i].equals("baixo"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoBaixo==null||minimoBaixo.equals("")||maximoBaixo==null||maximoBaixo.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Baixo devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Desejável.
                 */
                else if(opcoes[i].equals("desejavel"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoDesej==null||minimoDesej.equals("")||maximoDesej==null||maximoDesej.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Desejável devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi de Limite.
                 */
                else if(opcoes[i].equals("limite"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoLimite==null||minimoLimite.equals("")||maximoLimite==null||maximoLimite.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Limite devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi da opção Alto.
                 */
                else if(opcoes[i].equals("alto"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoAlto==null||minimoAlto.equals("")||maximoAlto==null||maximoAlto.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Alto devem estar preenchidos!");
                  }
                /*
                 * Se a opção marcada foi a opção Muito Alto.
                 */
                else if(opcoes[i].equals("muitoAlto"))
                  {
                    /*
                     * Se ao menos um dos campos estiver vazio.
                     */
                    if(minimoMtAlto==null||minimoMtAlto.equals("")||maximoMtAlto==null||maximoMtAlto.equals(""))
                      // mostra o erro acima na página
                      tErro.add("Os campos de mínimo e máximo da opção Muito Alto devem estar preenchidos!");
                  }
              }
          }
        /*
         * Senão, se nenhuma opção foi selecionada.
         */
        else tErro.add("Nenhuma opção foi selecionada!");
        /*
         * Se houver erros.
         */
        if(tErro.size()>0) mostrarErro(pReq,pResp,tErro,"/visualizacaoExame.jsp");
        /*
         * Senão não houve erros.
         */
        else
          {
            // cria um objeto exame cadastrado
            ExameCadastrado exame=new ExameCadastrado(codigo,numUnidade,nome,minimo06,maximo06,minimo712,maximo712,
              minimo65,maximo65,minimoFem,maximoFem,minimoMas,maximoMas,minimoBaixo,maximoBaixo,minimoDesej,maximoDesej,
              minimoLimite,maximoLimite,minimoAlto,maximoAlto,minimoMtAlto,maximoMtAlto,obsAbaixo,obsAcima);
            // se foi possível alterar o exame cadastrado
            if(new ExameCadastradoDAO().alteraExameCadastrado(exame))
              {
                // obtém o usuário que alterou o exame
                String loginUsuario=(String)session.getAttribute("Usuario");
                // obtém o IP do usuário
                String ipUsuario=(String)session.getAttribute("IP");
                // obtém a data incial registrada
                String dtIni=(String)session.getAttribute("Dt_Ini_Alt_Exa");
                // obtém uma instância de registro de logs
                AuditLog audit=new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"alt_exa");
                // inclui o registro dentro do banco de dados
                new AuditLogDAO().incluiRegistro(audit);
                // mostra a mensagem na tela
                pReq.setAttribute("Msg","Exame alterado com sucesso!");
              }
            /*
             * Senão, não foi possível alterar o exame.
             */
            else
              // mostra a mensagem na tela
              pReq.setAttribute("Msg","Problemas ao alterar o exame!");
            // cria um novo controle principal
            ControlePrincipal controle=new ControlePrincipal();
            /*
             * Se for possível obter as unidades de medida cadastradas.
             */
            if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
              // coloca as unidades obtidas pela pesquisa como atributos da página
              pReq.setAttribute("Unidades",controle.getUnidadesExame());
            /*
             * Senão só será possível baixar os exames normalmente.
             */
            // direciona para a página desejada
            ativarPagina(pReq,pResp,"/consultaExame.jsp");
          }
      }
    
    /**
     * Usuário solicitou à pesquisa dando um nome de exame ou uma unidade de medida a qual este exame está
     * padronizado.
     */
    private void acaoPesquisarExame(HttpServletRequest pReq,HttpServletResponse pResp,boolean eNome)
      throws ServletException, IOException
      {
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        // cria uma string para o nome ou para uma representação da unidade de medida em String
        String campo="";
        /*
         * Se a pesquisa foi por nome.
         */
        if(eNome)
          {
            /*
             * Obtém o nome que o usuário digitou.
             */
            campo=pReq.getParameter("nome");
            /*
             * Mantém o nome digitado pelo usuário.
             */
            pReq.setAttribute("Nome",campo);
            /*
             * Se foi possível realizar a consulta.
             */
            if(GerenteConsultaExameCadastrado.examePorNome(controle,campo))
              {
                // obtém os exames cadastrados que satisfaçam esse nome
                Vector<ExameCadastrado> exames=controle.getExamesCadastrados();
                // mantém os exames obtidos
                pReq.setAttribute("Exames",exames);
              }
            /*
             * Senão, não foi possível satisfazer os dados requisitados.
             */
            else
              // mostra a mensagem na tela de que deu problema
              pReq.setAttribute("Msg","Problemas ao realizar consulta de exames");
          }
        /*
         * Senão a pesquisa foi por unidade de exame cadastrado.
         */
        else
          {
            /*
             * Obtém a Unidade selecionada pelo usuário como String.
             */
            campo=pReq.getParameter("unidade");
            /*
             * Unidade de medida em inteiro
             */
            int numUnidade=0;
            /*
             * Tenta converter a unidade em um inteiro, verificando se foi digitado um número válido.
             */
            try
              // tenta converter o número
              { numUnidade=Integer.parseInt(campo); }
            // se houve algum erro de conversão
            catch(NumberFormatException e)
              // seria uma unidade nula mesmo.
              { numUnidade=0; }
            /*
             * Mantém a unidade selecionada pelo usuário, não importando se ela é inválida ou não.
             */
            pReq.setAttribute("unidade",campo);
            /*
             * Se foi possível realizar a consulta.
             */
            if(GerenteConsultaExameCadastrado.examePorUnidade(controle,numUnidade))
              {
                // obtém os exames cadastrados que satisfaçam essa unidade
                Vector<ExameCadastrado> exames=controle.getExamesCadastrados();
                // mantém os exames obtidos
                pReq.setAttribute("Exames",exames);
              }
            /*
             * Senão, não foi possível satisfazer os dados requisitados.
             */
            else
              // mostra a mensagem na tela de que deu problema
              pReq.setAttribute("Msg","Problemas ao realizar consulta de exames");
          }
        /*
         * Se for possível obter as unidades de medida cadastradas.
         */
        if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
          // coloca as unidades obtidas pela pesquisa como atributos da página
          pReq.setAttribute("Unidades",controle.getUnidadesExame());
        /*
         * Senão só será possível baixar os exames normalmente.
         */
        // direciona para a página desejada
        ativarPagina(pReq,pResp,"/consultaExame.jsp");
      }
    
    /**
     * Quando o usuário clicar em excluir determinado exame dentro da tela de "avaliação".
     */
    private void acaoExcluirExame(HttpServletRequest pReq,HttpServletResponse pResp,HttpSession session)
      throws ServletException, IOException
      {
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        // obtém o código do exame como um inteiro
        int codExame=Integer.parseInt(pReq.getParameter("codExame"));
        /*
         * Se foi possível excluir o exame.
         */
        if(new ExameCadastradoDAO().excluiExamesCadastrados(codExame))
          {
            // obtém o usuário que excluiu o exame
            String loginUsuario=(String)session.getAttribute("Usuario");
            // obtém o IP do usuário
            String ipUsuario=(String)session.getAttribute("IP");
            // obtém a data incial registrada
            String dtIni=(String)session.getAttribute("Dt_Ini_Exc_Exa");
            // obtém uma instância de registro de logs
            AuditLog audit=new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"exc_exa");
            // inclui o registro dentro do banco de dados
            new AuditLogDAO().incluiRegistro(audit);
            // mostra a mensagem na tela de que a exclusão funcionou
            pReq.setAttribute("Msg","Exame excluído com sucesso!");
          }
        /*
         * Senão, não foi possível excluir o exame cadastrado.
         */
        else
          // mostra a mensagem na tela de que deu falha ao excluir o exame.
          pReq.setAttribute("Msg","Problemas ao excluir o exame!");
        /*
         * Se for possível obter as unidades de medida cadastradas.
         */
        if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
          // coloca as unidades obtidas pela pesquisa como atributos da página
          pReq.setAttribute("Unidades",controle.getUnidadesExame());
        /*
         * Senão só será possível baixar os exames normalmente.
         */
        // direciona para a página desejada
        ativarPagina(pReq,pResp,"/consultaExame.jsp");
      }
    
    /**
     * Usuário clicou para exibir em tela os detalhes de determinado exame cadastrado.
     */
    private void acaoExibirExame(HttpServletRequest pReq,HttpServletResponse pResp,HttpSession session)
      throws ServletException, IOException
      {
        // salva o tempo em que houve a ação de alteração ou exclusão
        session.setAttribute("Dt_Ini_Alt_Exa",Constantes.HORA_ATUAL());
        session.setAttribute("Dt_Ini_Exc_Exa",Constantes.HORA_ATUAL());
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        // obtém o código digitado
        String codExame=pReq.getParameter("codExame");
        // transforma em um número inteiro
        int numCod=0;
        /*
         * Tenta converter o código digitado pelo usuário em um número inteiro
         */
        try
          // tenta converter ele para um número
          { numCod=Integer.parseInt(codExame); }
        // catch exception
        catch(NumberFormatException e)
          // deixa a busca no banco de dados falhar
          { numCod=0; }
        /*
         * Se foi possível realizar a consulta e o exame foi encontrado.
         */
        if(GerenteConsultaExameCadastrado.examePorCodigo(controle,numCod)&&controle.getExamesCadastrados().size()>0)
          {
            // um vetor para as opções a serem largadas para a página
            Vector<String> opcoes=new Vector<String>();
            // obtém o exame que vieram ao serem encontrados a partir de um código
            ExameCadastrado exame=controle.getExamesCadastrados().get(0);
            /*
             * Se as informações sobre o exame com relação a faixa de 0 a 6 anos foi cadastrado.
             */
            if(exame.getMinimo06()!=null&&exame.getMaximo06()!=null&&!exame.getMinimo06().equals("")&&
              !exame.getMaximo06().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("06");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo06",exame.getMinimo06());
                pReq.setAttribute("Maximo06",exame.getMaximo06());
              }
            /*
             * Se as informações sobre o exame com relação a faixa de 7 a 12 anos foi cadastrado.
             */
            if(exame.getMinimo712()!=null&&exame.getMaximo712()!=null&&!exame.getMinimo712().equals("")&&
              !exame.getMaximo712().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("712");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo712",exame.getMinimo712());
                pReq.setAttribute("Maximo712",exame.getMaximo712());
              }
            /*
             * Se as informações sobre o exame com relação a faixa maiores de 65 anos foi cadastrado.
             */
            if(exame.getMinimo65()!=null&&exame.getMaximo65()!=null&&!exame.getMinimo65().equals("")&&
              !exame.getMaximo65().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("65");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo65",exame.getMinimo65());
                pReq.setAttribute("Maximo65",exame.getMaximo65());
              }
            /*
             * Se as informações sobre o exame com relação ao sexo feminino foi cadastrado.
             */
            if(exame.getMinimoFem()!=null&&exame.getMaximoFem()!=null&&!exame.getMinimoFem().equals("")&&
              !exame.getMaximoFem().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("fem");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoFem",exame.getMinimoFem());
                pReq.setAttribute("MaximoFem",exame.getMaximoFem());
              }
            /*
             * Se as informações sobre o exame com relação ao sexo masculino foi cadastrado.
             */
            if(exame.getMinimoMas()!=null&&exame.getMaximoMas()!=null&&!exame.getMinimoMas().equals("")&&
              !exame.getMaximoMas().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("mas");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoMas",exame.getMinimoMas());
                pReq.setAttribute("MaximoMas",exame.getMaximoMas());
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice baixo foi cadastrado.
             */
            if(exame.getMinimoBaixo()!=null&&exame.getMaximoBaixo()!=null&&!exame.getMinimoBaixo().equals("")&&
              !exame.getMaximoBaixo().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("baixo");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoBaixo",exame.getMinimoBaixo());
                pReq.setAttribute("MaximoBaixo",exame.getMaximoBaixo());
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice desejável foi cadastrado.
             */
            if(exame.getMinimoDesej()!=null&&exame.getMaximoDesej()!=null&&!exame.getMinimoDesej().equals("")&&
              !exame.getMaximoDesej().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("desejavel");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoDesejavel",exame.getMinimoDesej());
                pReq.setAttribute("MaximoDesejavel",exame.getMaximoDesej());
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice limite foi cadastrado.
             */
            if(exame.getMinimoLimite()!=null&&exame.getMaximoLimite()!=null&&!exame.getMinimoLimite().equals("")&&
              !exame.getMaximoLimite().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("limite");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoLimite",exame.getMinimoLimite());
                pReq.setAttribute("MaximoLimite",exame.getMaximoLimite());
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice alto foi cadastrado.
             */
            if(exame.getMinimoAlto()!=null&&exame.getMaximoAlto()!=null&&!exame.getMinimoAlto().equals("")&&
              !exame.getMaximoAlto().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("alto");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoAlto",exame.getMinimoAlto());
                pReq.setAttribute("MaximoAlto",exame.getMaximoAlto());
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice muito alto foi cadastrado.
             */
            if(exame.getMinimoMtAlto()!=null&&exame.getMaximoMtAlto()!=null&&!exame.getMinimoMtAlto().equals("")&&
              !exame.getMaximoMtAlto().equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("muitoAlto");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoMuitoAlto",exame.getMinimoMtAlto());
                pReq.setAttribute("MaximoMuitoAlto",exame.getMaximoMtAlto());
              }
            // mantém o código respectivo ao exame
            pReq.setAttribute("CodExame",exame.getIdExame());
            // mantém o nome do exame cadastrado
            pReq.setAttribute("Nome",exame.getNome());
            // mantém a unidade de medida do exame
            pReq.setAttribute("Unidade",String.valueOf(exame.getUnidade()));
            // mantém a observação ao ficar abaixo dos requisitos
            pReq.setAttribute("Abaixo",exame.getObsAbaixo());
            // mantém a observação ao ficar acima dos requisitos
            pReq.setAttribute("Acima",exame.getObsAcima());
            // mantém o vetor de opções cadastradas para o exame
            pReq.setAttribute("Opcoes",opcoes);
          }
        /*
         * Senão, não foi possível satisfazer os dados requisitados.
         */
        else
          // mostra a mensagem na tela de que deu problema
          pReq.setAttribute("Msg","Problemas ao exibir exame");
        /*
         * Se for possível obter as unidades de medida cadastradas.
         */
        if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
          // coloca as unidades obtidas pela pesquisa como atributos da página
          pReq.setAttribute("Unidades",controle.getUnidadesExame());
        /*
         * Senão só será possível baixar os exames normalmente.
         */
        // direciona para a página desejada
        ativarPagina(pReq,pResp,"/visualizacaoExame.jsp");
      }
    
    /**
     * Método para permitir ao usuário o registro de uma nova unidade de medida pelo banco de exames.
     */
    private void acaoNovaUnidade(HttpServletRequest pReq,HttpServletResponse pResp)throws ServletException, IOException
      {
        // cria um novo controle principal
        ControlePrincipal controle=new ControlePrincipal();
        /*
         * Nesse caso, há a possibilidade de o serviço apresentado à seleção de uma nova unidade de medida estar
         * relacionado tanto à tela de cadastro quanto à de alteração/exclusão. Para que o sistema direcione
         * o usuário corretamente, é enviado esse campo vindo do jsp.
         */
        boolean eCadastro=pReq.getParameter("eCadastro").equals("sim");
        // obtém o valor digitado pelo usuário
        String codExameDigitado=pReq.getParameter("codExame");
        String nomeDigitado=pReq.getParameter("nome");
        String minimo06Digitado=pReq.getParameter("minimo0-6");
        String maximo06Digitado=pReq.getParameter("maximo0-6");
        String minimo712Digitado=pReq.getParameter("minimo7-12");
        String maximo712Digitado=pReq.getParameter("maximo7-12");
        String minimo65Digitado=pReq.getParameter("minimo65");
        String maximo65Digitado=pReq.getParameter("maximo65");
        String minimoFemDigitado=pReq.getParameter("minimoFem");
        String maximoFemDigitado=pReq.getParameter("maximoFem");
        String minimoMasDigitado=pReq.getParameter("minimoMas");
        String maximoMasDigitado=pReq.getParameter("maximoMas");
        String minimoBaixoDigitado=pReq.getParameter("minimoBaixo");
        String maximoBaixoDigitado=pReq.getParameter("maximoBaixo");
        String minimoDesejDigitado=pReq.getParameter("minimoDesejavel");
        String maximoDesejDigitado=pReq.getParameter("maximoDesejavel");
        String minimoLimiteDigitado=pReq.getParameter("minimoLimite");
        String maximoLimiteDigitado=pReq.getParameter("maximoLimite");
        String minimoAltoDigitado=pReq.getParameter("minimoAlto");
        String maximoAltoDigitado=pReq.getParameter("maximoAlto");
        String minimoMtAltoDigitado=pReq.getParameter("minimoMuitoAlto");
        String maximoMtAltoDigitado=pReq.getParameter("maximoMuitoAlto");
        String obsAbaixoDigitado=pReq.getParameter("abaixo");
        String obsAcimaDigitado=pReq.getParameter("acima");
        
        // cria uma nova unidade
        UnidadeExame unidade=new UnidadeExame(0,pReq.getParameter("novaUnidade"));
        /*
         * Se foi possível registrar a nova unidade
         */
        if(new UnidadeExameDAO().incluiUnidadeExame(unidade))
          {
            // um vetor para as opções a serem largadas para a página
            Vector<String> opcoes=new Vector<String>();
            /*
             * Se as informações sobre o exame com relação a faixa de 0 a 6 anos foi cadastrado.
             */
            if(minimo06Digitado!=null&&maximo06Digitado!=null&&!minimo06Digitado.equals("")&&
              !maximo06Digitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("06");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo06",minimo06Digitado);
                pReq.setAttribute("Maximo06",maximo06Digitado);
              }
            /*
             * Se as informações sobre o exame com relação a faixa de 7 a 12 anos foi cadastrado.
             */
            if(minimo712Digitado!=null&&maximo712Digitado!=null&&!minimo712Digitado.equals("")&&
              !maximo712Digitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("712");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo712",minimo712Digitado);
                pReq.setAttribute("Maximo712",maximo712Digitado);
              }
            /*
             * Se as informações sobre o exame com relação a faixa maiores de 65 anos foi cadastrado.
             */
            if(minimo65Digitado!=null&&maximo65Digitado!=null&&!minimo65Digitado.equals("")&&
              !maximo65Digitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("65");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("Minimo65",minimo65Digitado);
                pReq.setAttribute("Maximo65",maximo65Digitado);
              }
            /*
             * Se as informações sobre o exame com relação ao sexo feminino foi cadastrado.
             */
            if(minimoFemDigitado!=null&&maximoFemDigitado!=null&&!minimoFemDigitado.equals("")&&
              !maximoFemDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("fem");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoFem",minimoFemDigitado);
                pReq.setAttribute("MaximoFem",maximoFemDigitado);
              }
            /*
             * Se as informações sobre o exame com relação ao sexo masculino foi cadastrado.
             */
            if(minimoMasDigitado!=null&&maximoMasDigitado!=null&&!minimoMasDigitado.equals("")&&
              !maximoMasDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("mas");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoMas",minimoMasDigitado);
                pReq.setAttribute("MaximoMas",maximoMasDigitado);
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice baixo foi cadastrado.
             */
            if(minimoBaixoDigitado!=null&&maximoBaixoDigitado!=null&&!minimoBaixoDigitado.equals("")&&
              !maximoBaixoDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("baixo");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoBaixo",minimoBaixoDigitado);
                pReq.setAttribute("MaximoBaixo",maximoBaixoDigitado);
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice desejável foi cadastrado.
             */
            if(minimoDesejDigitado!=null&&maximoDesejDigitado!=null&&!minimoDesejDigitado.equals("")&&
              !maximoDesejDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("desejavel");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoDesejavel",minimoDesejDigitado);
                pReq.setAttribute("MaximoDesejavel",maximoDesejDigitado);
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice limite foi cadastrado.
             */
            if(minimoLimiteDigitado!=null&&maximoLimiteDigitado!=null&&!minimoLimiteDigitado.equals("")&&
              !maximoLimiteDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("limite");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoLimite",minimoLimiteDigitado);
                pReq.setAttribute("MaximoLimite",maximoLimiteDigitado);
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice alto foi cadastrado.
             */
            if(minimoAltoDigitado!=null&&maximoAltoDigitado!=null&&!minimoAltoDigitado.equals("")&&
              !maximoAltoDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("alto");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoAlto",minimoAltoDigitado);
                pReq.setAttribute("MaximoAlto",maximoAltoDigitado);
              }
            /*
             * Se as informações sobre o exame com relação à situação de índice muito alto foi cadastrado.
             */
            if(minimoMtAltoDigitado!=null&&maximoMtAltoDigitado!=null&&!minimoMtAltoDigitado.equals("")&&
              !maximoMtAltoDigitado.equals(""))
              {
                // acrescenta a opção do vetor
                opcoes.add("muitoAlto");
                // mantém os valores digitados pelo usuário para que ele possa consultá-los
                pReq.setAttribute("MinimoMuitoAlto",minimoMtAltoDigitado);
                pReq.setAttribute("MaximoMuitoAlto",maximoMtAltoDigitado);
              }
            // mantém o código respectivo ao exame
            pReq.setAttribute("CodExame",codExameDigitado);
            // mantém o nome do exame cadastrado
            pReq.setAttribute("Nome",nomeDigitado);
            // mantém a observação ao ficar abaixo dos requisitos
            pReq.setAttribute("Abaixo",obsAbaixoDigitado);
            // mantém a observação ao ficar acima dos requisitos
            pReq.setAttribute("Acima",obsAcimaDigitado);
            // mantém o vetor de opções cadastradas para o exame
            pReq.setAttribute("Opcoes",opcoes);
            /*
             * Se for possível obter as unidades de medida cadastradas.
             */
            if(GerenteConsultaUnidadeExame.todasUnidadesExame(controle))
              // coloca as unidades obtidas pela pesquisa como atributos da página
              pReq.setAttribute("Unidades",controle.getUnidadesExame());
          }
        /*
         * Senão, não foi possível cadastrar a nova unidade de exame.
         */
        else
          // mostra a mensagem de erro ao cadastrar a nova unidade.
          pReq.setAttribute("Msg","Problemas ao cadastrar nova unidade");
        // direciona para a página desejada, já com os valores digitados carregados em tela.
        ativarPagina(pReq,pResp,eCadastro?"/cadastroExame.jsp":"/visualizacaoExame.jsp");
      }
  }
