package br.dordabex.mityba.servlets;

import br.dordabex.mityba.controller.GerenteConsultaConvenio;
import br.dordabex.mityba.controller.GerenteConsultaEndereco;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.controller.GerenteConsultaProfissao;
import br.dordabex.mityba.dao.AuditLogDAO;
import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.dao.ProfissaoDAO;
import br.dordabex.mityba.model.AuditLog;
import br.dordabex.mityba.model.Endereco;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.model.Profissao;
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
 * Servlet orientado a ações: serviços relacionados à criação, seleção, alteração ou inclusão de pacientes
 */
public class ServletPaciente extends HttpServlet implements Servlet {

    static final long serialVersionUID = 13242132L;

    @Override
    public void service(HttpServletRequest pReq, HttpServletResponse pResp) throws ServletException, IOException {

        // Armazena as mensagens de erro
        Vector<String> tErro = new Vector<>();

        // Sessão anterior ao login não é válida
        HttpSession session = pReq.getSession(false);

        String service = pReq.getParameter("service");    // Recebe qual a operação a ser realizada

        if (session == null || session.getAttribute("Usuario") == null) {
            tErro.add("Você deve efetuar o login antes de acessar essa funcionalidade!");
        } else {
            if (service == null || service.equals("")) {
                tErro.add("Informar a ação a ser executada\n");
            } else {
                if (service.equals("procurarEndereco")) {
                    acaoProcurarEndereco(pReq, pResp);
                } else if (service.equals("pesquisarPacientes")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 2) {
                        ativarPagina(pReq, pResp, "/consultaPaciente.jsp");
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("pesquisaPorDtNasc")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 2) {
                        acaoPesquisarPaciente(pReq, pResp, false);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("pesquisaPorNome")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 2) {
                        acaoPesquisarPaciente(pReq, pResp, true);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("exibirPaciente")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") == 3) {
                        session.setAttribute("Dt_Ini_Alt_Pac", Constantes.HORA_ATUAL());
                        session.setAttribute("Dt_Ini_Exc_Pac", Constantes.HORA_ATUAL());
                        acaoExibirPaciente(pReq, pResp);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("cadastroPacientes")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 3) {
                        acaoAtivarPaginaCadastro(pReq, pResp, session);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("salvarNovaProfissao")) {
                    acaoNovaProfissao(pReq, pResp);
                } else if (service.equals("salvarCadastro")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 3) {
                        acaoCadastrarPaciente(pReq, pResp, session);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("salvarAlteracao")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 3) {
                        acaoAlterarPaciente(pReq, pResp, session);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("confirmaExclusao")) {
                    if ((int)session.getAttribute("Acesso_Cadastro") >= 3) {
                        acaoExclusaoConfirmada(pReq, pResp, session);
                    } else {
                        tErro.add("Você não tem o nível de privilégio necessário para acessar essa funcionalidade");
                    }
                } else if (service.equals("voltarConsultaPaciente")) {
                    ativarPagina(pReq, pResp, "/consultaPaciente.jsp");
                } else if (service.equals("voltaTela")) {
                    ativarPagina(pReq, pResp, "/PaginaInicial.jsp");
                }
            }
        }

        if (tErro.size() > 0) {   // Houve erros, encaminhar para PaginaInicial
            mostrarErro (pReq, pResp, tErro, "/PaginaInicial.jsp");
        }
    }

    /**
     * Encaminha as mensagens de erro para a página indicada
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param pErro Vetor de Strings contendo as mensagens de erros
     * @param pPag Página para onde serão encaminhadas as mensagens de erro
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void mostrarErro (HttpServletRequest pReq, HttpServletResponse pResp, Vector<String> pErro, String pPag)
            throws ServletException, IOException {
        // Coloca as mensagens de erro no objeto de requisição
        pReq.setAttribute("Erros", pErro);
        // Redireciona para a página indicada
        ativarPagina (pReq, pResp, pPag);
    }

    /**
     * Encaminha a resposta para a página indicada
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param pPagina Nome do arquivo JSP a ser ativado
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void ativarPagina (HttpServletRequest pReq, HttpServletResponse pResp, String pPagina)
            throws ServletException, IOException {
        ServletContext tContexto = getServletContext(); // Contexto global do servlet
        // Define o JSP para onde encaminhar o resultado
        RequestDispatcher tDespachante = tContexto.getRequestDispatcher(pPagina);
        // Encaminhar a resposta para o JSP
        tDespachante.forward(pReq, pResp);
    }

    /**
     * efetua pesquisas de paciente por data de nascimento ou nome
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param eNome Define o tipo de pesquisa: nome ou data de nascimento
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoPesquisarPaciente(HttpServletRequest pReq, HttpServletResponse pResp, boolean eNome)
            throws ServletException, IOException {

        ControlePrincipal controle = new ControlePrincipal();   // Controle global da aplicação
        String campo = "";      // Campo de pesquisa (nome ou data de nascimento)
        boolean ativos = false; // Flag que define se serão pesquisados todos ou apenas os pacientes ativos

        // Recupera a opção que define a pesquisa apenas para pacientes ativos
        String apenasAtivos = pReq.getParameter("apenasAtivos");

        // Se a opção foi selecionada, muda a flag "ativos" e mantém a opção selecionada na página jsp
        if (apenasAtivos != null && apenasAtivos.equals("sim")) {
            ativos = true;
            pReq.setAttribute("apenasAtivos", "sim");
        }

        // Pesquisa por nome
        if (eNome) {
            campo = pReq.getParameter("nome");
            pReq.setAttribute("Nome", campo);
            // Efetua a pesquisa e em caso de sucesso, retorna a lista para a página de consulta
            if (GerenteConsultaPaciente.pacientePorNome(controle, campo, ativos)) {
                Vector<Paciente> pacientes = controle.getPacientes();
                pReq.setAttribute("Pacientes", pacientes);
            } else {
                pReq.setAttribute("Msg", "Problemas ao realizar consulta de pacientes");
            }
        } else {    // Pesquisa por data de nascimento
            campo = pReq.getParameter("dtNasc");
            pReq.setAttribute("DtNasc", campo);
            // Efetua a pesquisa e em caso de sucesso, retorna a lista para a página de consulta
            if (GerenteConsultaPaciente.pacientePorNascimento(controle, campo, ativos)) {
                Vector<Paciente> pacientes = controle.getPacientes();
                pReq.setAttribute("Pacientes", pacientes);
            } else {
                pReq.setAttribute("Msg", "Problemas ao realizar consulta de pacientes");
            }
        }
        ativarPagina(pReq, pResp, "/consultaPaciente.jsp");
    }

    /**
     * efetua a busca de endereço por CEP
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoProcurarEndereco(HttpServletRequest pReq, HttpServletResponse pResp)
            throws ServletException, IOException {

        Vector<String> tErro = new Vector<>();       // Armazena as mensagens de erro da página de cadastro

        // Recebe os dados passados pela requisição, pois a página de cadastro foi recarregada
        String codPacienteDigitado = pReq.getParameter("codPaciente");
        String nomeDigitado = pReq.getParameter("nome");
        String dtNascDigitado = pReq.getParameter("dtNasc");
        String idadeDigitado = pReq.getParameter("idade");
        String sexoDigitado = pReq.getParameter("sexo");
        String ativoDigitado = pReq.getParameter("ativo");
        String estadoCivilDigitado = pReq.getParameter("estadoCivil");
        String profissaoDigitado = pReq.getParameter("profissao");
        String cepDigitado = pReq.getParameter("cep");
        String numEnderecoDigitado = pReq.getParameter("numEndereco");
        String complementoDigitado = pReq.getParameter("complemento");
        String foneResDigitado = pReq.getParameter("foneResidencial");
        String foneComDigitado = pReq.getParameter("foneComercial");
        String foneCelDigitado = pReq.getParameter("foneCelular");
        String emailDigitado = pReq.getParameter("email");
        String convenioDigitado = pReq.getParameter("convenio");
        String outroConvDigitado = pReq.getParameter("outroConvenio");
        String indicacaoDigitado = pReq.getParameter("indicacao");
        // Parâmetros relacionados a indicação
        String indicacao1Digitado = pReq.getParameter("indicacaoMedico");
        String indicacao2Digitado = pReq.getParameter("indicacaoAmigo");
        String indicacao3Digitado = pReq.getParameter("indicacaoOutro");
        // Opção radio que determina se o paciente terá ou não acesso ao portal de emails
        String acessoEmailDigitado = pReq.getParameter("acessoEmail");
        // Determina se está na página de cadastro ou de visualização/alteração
        boolean eCadastro = pReq.getParameter("eCadastro").equals("sim");

        if (cepDigitado != null && !cepDigitado.equals("")) {

            // Recupera os dados de tabelas do banco de dados: convênio/plano e profissões
            ControlePrincipal controle = new ControlePrincipal();

            // Efetua a busca do endereço de acordo com o CEP informado
            GerenteConsultaEndereco.enderecoPorCep(controle,cepDigitado.replace("-",""));

            try { // São mantidos os dados digitados pelo usuário
                // Obtém o primeiro registro encontrado na lista
                Endereco endereco = controle.getEnderecos().get(0);
                // Envia para a página o endereço encontrado para o CEP
                pReq.setAttribute("Logradouro", endereco.getTipoLogradouro().trim() + " " + endereco.getNomeLogradouro());
                pReq.setAttribute("Bairro", endereco.getNomeBairro());
                pReq.setAttribute("Cidade", endereco.getNomeCidade());
                pReq.setAttribute("UF", endereco.getNomeUF());
            } catch (ArrayIndexOutOfBoundsException e) {     // Nenhum endereço encontrado para o CEP
                pReq.setAttribute("Msg", "<font color='red'>Não existe nenhum endereço para o CEP informado</font>");
            }

            // Manter os dados digitados na página
            pReq.setAttribute("CodPaciente", codPacienteDigitado);
            pReq.setAttribute("Nome", nomeDigitado);
            pReq.setAttribute("DtNasc", dtNascDigitado);
            pReq.setAttribute("Idade", idadeDigitado);
            pReq.setAttribute("Sexo", sexoDigitado);
            pReq.setAttribute("Ativo",ativoDigitado);
            pReq.setAttribute("CEP", cepDigitado);
            pReq.setAttribute("NumEndereco", numEnderecoDigitado);
            pReq.setAttribute("Complemento", complementoDigitado);
            pReq.setAttribute("FoneRes", foneResDigitado);
            pReq.setAttribute("FoneCom", foneComDigitado);
            pReq.setAttribute("FoneCel", foneCelDigitado);
            pReq.setAttribute("Email", emailDigitado);
            pReq.setAttribute("Convenio", convenioDigitado);
            pReq.setAttribute("OutroConv", outroConvDigitado);
            pReq.setAttribute("Indicacao",indicacaoDigitado);
            // 3 descrições de indicações
            pReq.setAttribute("indicacaoMedico", indicacao1Digitado);
            pReq.setAttribute("indicacaoAmigo", indicacao2Digitado);
            pReq.setAttribute("indicacaoOutro", indicacao3Digitado);

            pReq.setAttribute("EstadoCivil", estadoCivilDigitado);
            pReq.setAttribute("AcessoEmail", acessoEmailDigitado);

            // Recarregar as Profissões
            if (GerenteConsultaProfissao.todasProfissoes(controle)) {
                pReq.setAttribute("Profissoes", controle.getProfissoes());
                // Manter a opção selecionada
                pReq.setAttribute("Profissao", profissaoDigitado);
            } else {
                pReq.setAttribute("Msg", "Problemas ao carregar profissões");
            }

            if (GerenteConsultaConvenio.todosConvenios(controle)) {
                pReq.setAttribute("Convenios", controle.getConvenios());
                // Manter a opção selecionada no convenio
                pReq.setAttribute("Convenio", convenioDigitado);
            } else {
                pReq.setAttribute("Msg", "Problemas ao carregar convênios");
            }
        } else {
            tErro.add("Digite o número do CEP!");
        }

        if (tErro.size() > 0) {   // Houve erros, encaminhar para erro
            mostrarErro (pReq, pResp, tErro, (eCadastro) ? "/cadastroPaciente.jsp" : "/visualizacaoPaciente.jsp");
        } else {
            ativarPagina(pReq, pResp, (eCadastro) ? "/cadastroPaciente.jsp" : "/visualizacaoPaciente.jsp");
        }
    }

    /**
     * inicia variáveis da página e ativa a página de cadastro de paciente
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param session Sessão do usuário atual
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoAtivarPaginaCadastro(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
            throws ServletException, IOException {
        // Registra o instante em que a página de cadastro de paciente foi ativada
        session.setAttribute("Dt_Ini_Cad_Pac", Constantes.HORA_ATUAL());
        // Recupera os dados de tabelas do banco de dados: convênio/plano e profissões
        ControlePrincipal controle = new ControlePrincipal();
        if (GerenteConsultaProfissao.todasProfissoes(controle)) {
            pReq.setAttribute("Profissoes", controle.getProfissoes());
        }
        if (GerenteConsultaConvenio.todosConvenios(controle)) {
            pReq.setAttribute("Convenios", controle.getConvenios());
        }
        ativarPagina(pReq, pResp, "/cadastroPaciente.jsp");
    }

    /**
     * inclui uma nova profissão
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoNovaProfissao(HttpServletRequest pReq, HttpServletResponse pResp)
            throws ServletException, IOException {
        // Dados comuns tanto na página de cadastro quanto na de exibição/alteração
        ControlePrincipal controle = new ControlePrincipal();       // Controle principal
        String novaProfDigitado = pReq.getParameter("novaProfissao");   // Nova Profissão a ser cadastrada
        // Determina se está na página de cadastro ou de visualização/alteração
        boolean eCadastro = pReq.getParameter("eCadastro").equals("sim");

        if (novaProfDigitado != null && !novaProfDigitado.equals("")) {

            // Recebe os dados passados pela requisição, pois a página de cadastro foi recarregada
            String codPacienteDigitado = pReq.getParameter("codPaciente");
            String nomeDigitado = pReq.getParameter("nome");
            String dtNascDigitado = pReq.getParameter("dtNasc");
            String idadeDigitado = pReq.getParameter("idade");
            String sexoDigitado = pReq.getParameter("sexo");
            String ativoDigitado = pReq.getParameter("ativo");
            String estadoCivilDigitado = pReq.getParameter("estadoCivil");
            String cepDigitado = pReq.getParameter("cep");
            String numEnderecoDigitado = pReq.getParameter("numEndereco");
            String complementoDigitado = pReq.getParameter("complemento");
            String foneResDigitado = pReq.getParameter("foneResidencial");
            String foneComDigitado = pReq.getParameter("foneComercial");
            String foneCelDigitado = pReq.getParameter("foneCelular");
            String emailDigitado = pReq.getParameter("email");
            String convenioDigitado = pReq.getParameter("convenio");
            String outroConvDigitado = pReq.getParameter("outroConvenio");
            String indicacaoDigitado = pReq.getParameter("indicacao");
            // Parâmetros relacionados a indicação
            String indicacao1Digitado = pReq.getParameter("indicacaoMedico");
            String indicacao2Digitado = pReq.getParameter("indicacaoAmigo");
            String indicacao3Digitado = pReq.getParameter("indicacaoOutro");
            // Dados de endereço, possivelmente obtidos pelo CEP
            String logradouroDigitado = pReq.getParameter("rua");
            String bairroDigitado = pReq.getParameter("bairro");
            String cidadeDigitado = pReq.getParameter("cidade");
            String ufDigitado = pReq.getParameter("uf");
            // Opção radio que determina se o paciente terá ou não acesso ao portal de emails
            String acessoEmailDigitado = pReq.getParameter("acessoEmail");

            // Mantém os dados digitados nas caixas
            pReq.setAttribute("CodPaciente", codPacienteDigitado);
            pReq.setAttribute("Logradouro", logradouroDigitado);
            pReq.setAttribute("Bairro", bairroDigitado);
            pReq.setAttribute("Cidade", cidadeDigitado);
            pReq.setAttribute("UF", ufDigitado);
            pReq.setAttribute("Nome", nomeDigitado);
            pReq.setAttribute("DtNasc", dtNascDigitado);
            pReq.setAttribute("Idade", idadeDigitado);
            pReq.setAttribute("Sexo", sexoDigitado);
            pReq.setAttribute("Ativo", ativoDigitado);
            pReq.setAttribute("CEP", cepDigitado);
            pReq.setAttribute("NumEndereco", numEnderecoDigitado);
            pReq.setAttribute("Complemento", complementoDigitado);
            pReq.setAttribute("FoneRes", foneResDigitado);
            pReq.setAttribute("FoneCom", foneComDigitado);
            pReq.setAttribute("FoneCel", foneCelDigitado);
            pReq.setAttribute("Email", emailDigitado);
            pReq.setAttribute("Convenio", convenioDigitado);
            pReq.setAttribute("OutroConv", outroConvDigitado);
            pReq.setAttribute("Indicacao", indicacaoDigitado);
            // 3 descrições de indicações
            pReq.setAttribute("indicacaoMedico", indicacao1Digitado);
            pReq.setAttribute("indicacaoAmigo", indicacao2Digitado);
            pReq.setAttribute("indicacaoOutro", indicacao3Digitado);
            pReq.setAttribute("EstadoCivil", estadoCivilDigitado);
            pReq.setAttribute("AcessoEmail", acessoEmailDigitado);

            // Montar e incluir nova profissão
            Profissao profissao = new Profissao (0, novaProfDigitado);
            ProfissaoDAO profissaoDAO = new ProfissaoDAO();
            if (profissaoDAO.incluiProfissao(profissao)) {

                // Recarregar as Profissões
                if (GerenteConsultaProfissao.todasProfissoes(controle)) {
                    pReq.setAttribute("Profissoes", controle.getProfissoes());
                    // Manter a opção selecionada
                    pReq.setAttribute("Profissao", pReq.getParameter("profissao"));
                } else {
                    pReq.setAttribute("Msg", "Problemas ao carregar profissoes");
                }

                // Recarregar os Convenios
                if (GerenteConsultaConvenio.todosConvenios(controle)) {
                    pReq.setAttribute("Convenios", controle.getConvenios());
                    // Manter a opção selecionada no convenio
                    pReq.setAttribute("Convenio", convenioDigitado);
                } else {
                    pReq.setAttribute("Msg", "Problemas ao carregar convenios");
                }
            } else {
                pReq.setAttribute("Msg", "Problemas ao incluir a nova profissão");
            }

            // Retornar para a página de origem
            ativarPagina (pReq, pResp, (eCadastro) ? "/cadastroPaciente.jsp" : "/visualizacaoPaciente.jsp");
        } else {    // Nova profissão não informada
            Vector<String> tErro = new Vector<>();
            tErro.add("Digite o nome da nova profissão!");
            mostrarErro (pReq, pResp, tErro, (eCadastro) ? "/cadastroPaciente.jsp" : "/visualizacaoPaciente.jsp");
        }
    }

    /**
     * efetua confirmação de exclusão do paciente
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param session Sessão do usuário atual
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoExclusaoConfirmada(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
            throws ServletException, IOException {
        // Recuperar o código do paciente a ser excluído
        String codPaciente = pReq.getParameter("codPaciente");

        PacienteDAO pacienteDAO = new PacienteDAO();        // Acessar tabela que armazena pacientes
        if (pacienteDAO.excluiPaciente(Integer.parseInt(codPaciente))) {

            // Faz a auditoria da exclusão de paciente
            String loginUsuario = (String) session.getAttribute("Usuario");
            String ipUsuario = (String) session.getAttribute("IP");
            String dtIni = (String) session.getAttribute("Dt_Ini_Exc_Pac");

            AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"exc_pac");
            AuditLogDAO auditDAO = new AuditLogDAO();
            auditDAO.incluiRegistro(audit);

            pReq.setAttribute("Msg", "Paciente excluído com sucesso");
        } else {
            pReq.setAttribute("Msg", "Problemas na exclusão do paciente");
        }

        // Em ambos os casos, chamar página de consultas de pacientes
        ativarPagina(pReq, pResp, "/consultaPaciente.jsp");

    }

    /**
     * efetua o cadastro do paciente e retorna à página de cadastro
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param session Sessão do usuário atual
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoCadastrarPaciente(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
            throws ServletException, IOException {
        Vector<String> tErro = new Vector<>();       // Armazena as mensagens de erro da página de cadastro
        ControlePrincipal controle = new ControlePrincipal();   // Controle principal
        PacienteDAO pacienteDAO = new PacienteDAO();            // Acessa a tabela que armazena os pacientes
        // Dados recebidos da página de cadastro
        String idadeDigitado = pReq.getParameter("idade");
        String numEnderecoDigitado = pReq.getParameter("numEndereco");
        String foneResDigitado = pReq.getParameter("foneResidencial");
        String foneComDigitado = pReq.getParameter("foneComercial");
        String foneCelDigitado = pReq.getParameter("foneCelular");
        String nomeDigitado = pReq.getParameter("nome");
        String dtNascDigitado = pReq.getParameter("dtNasc");
        String sexoDigitado = pReq.getParameter("sexo");
        String ativoDigitado = pReq.getParameter("ativo");
        String estadoCivilDigitado = pReq.getParameter("estadoCivil");
        String profissaoDigitado = pReq.getParameter("profissao");
        String cepDigitado = pReq.getParameter("cep");
        String logradouroDigitado = pReq.getParameter("rua");
        String complementoDigitado = pReq.getParameter("complemento");
        String bairroDigitado = pReq.getParameter("bairro");
        String cidadeDigitado = pReq.getParameter("cidade");
        String ufDigitado = pReq.getParameter("uf");
        String emailDigitado = pReq.getParameter("email");
        String convenioDigitado = pReq.getParameter("convenio");
        String acessoEmailDigitado = pReq.getParameter("acessoEmail");
        // Parâmetros relacionados a indicação
        int indicacaoDigitado;
        try {
            indicacaoDigitado = Integer.parseInt(pReq.getParameter("indicacao"));
        } catch (NumberFormatException e) {    // Usuario não selecionou nada
            indicacaoDigitado = 0;
        }
        String descrIndicDigitado = "";
        switch (indicacaoDigitado) {   // Flag que define a fonte da indicação
            case 1: {
                descrIndicDigitado = pReq.getParameter("indicacaoMedico");
                break;
            }
            case 4: {
                descrIndicDigitado = pReq.getParameter("indicacaoAmigo");
                break;
            }
            case 5: {
                descrIndicDigitado = pReq.getParameter("indicacaoOutro");
                break;
            }
            default: {  // Demais valores não têm descrição
                break;
            }
        }

        // Tratar nulos
        if (ativoDigitado == null || ativoDigitado.equals("")) {
            ativoDigitado = "n";
        }

        if (nomeDigitado == null || nomeDigitado.equals("")) {
            tErro.add("O campo Nome deve ser preenchido!");
        }

        // Tratar Números
        try {
            Integer.parseInt(profissaoDigitado);
        } catch (NumberFormatException e) {   // Usuario não selecionou nada
            profissaoDigitado = "0";
        }

        try {
            Integer.parseInt(convenioDigitado);
        } catch (NumberFormatException e) {    // Usuario não selecionou nada
            convenioDigitado = "0";
        }

        if (tErro.size() > 0) {   // Houve erros, encaminhar para a página de cadastro
            mostrarErro (pReq, pResp, tErro, "/cadastroPaciente.jsp");
        } else {
            // Montar o paciente a ser cadastrado
            Paciente paciente = new Paciente(0,Integer.parseInt(profissaoDigitado),Integer.parseInt(convenioDigitado),
                    indicacaoDigitado,nomeDigitado,dtNascDigitado,idadeDigitado,sexoDigitado,ativoDigitado,
                    estadoCivilDigitado,cepDigitado,logradouroDigitado,numEnderecoDigitado,complementoDigitado,
                    bairroDigitado,cidadeDigitado,ufDigitado,foneResDigitado,foneComDigitado,foneCelDigitado,
                    emailDigitado,descrIndicDigitado,acessoEmailDigitado);

            // Cadastro do paciente e mostrar mensagem de confirmação (ou de não)
            if (pacienteDAO.incluiPaciente(paciente)) {

                // Faz a auditoria do cadastro de paciente
                String loginUsuario = (String) session.getAttribute("Usuario");
                String ipUsuario = (String) session.getAttribute("IP");
                String dtIni = (String) session.getAttribute("Dt_Ini_Cad_Pac");

                AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"cad_pac");
                AuditLogDAO auditDAO = new AuditLogDAO();
                auditDAO.incluiRegistro(audit);

                // Reenviar as Profissões
                pReq.setAttribute("Msg", "Paciente cadastrado com sucesso!");
                ProfissaoDAO profissaoDAO = new ProfissaoDAO(controle);
                if (profissaoDAO.carregaProfissoes("")) {
                    pReq.setAttribute("Profissoes", controle.getProfissoes());
                }
                // Reenviar os Convenios também
                if (GerenteConsultaConvenio.todosConvenios(controle)) {
                    pReq.setAttribute("Convenios", controle.getConvenios());
                    // Exibir a opção 'nenhum' selecionada
                    pReq.setAttribute("Convenio", "0");
                }

                // Atualiza o horário de inclusão de um novo paciente
                session.setAttribute("Dt_Ini_Cad_Pac", Constantes.HORA_ATUAL());
            } else {
                pReq.setAttribute("Msg", "Problemas ao cadastrar o paciente!");
            }

            ativarPagina(pReq, pResp, "/cadastroPaciente.jsp");
        }
    }

    /**
     * efetua a alteração dos dados do paciente
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @param session Sessão do usuário atual
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoAlterarPaciente(HttpServletRequest pReq, HttpServletResponse pResp, HttpSession session)
            throws ServletException, IOException {

        Vector<String> tErro = new Vector<>();       // Armazena as mensagens de erro da página de alteração

        // Dados recebidos da página de exibição/alteração de pacientes
        String codPaciente = pReq.getParameter("codPaciente");
        String idadeDigitado = pReq.getParameter("idade");
        String numEnderecoDigitado = pReq.getParameter("numEndereco");
        String foneResDigitado = pReq.getParameter("foneResidencial");
        String foneComDigitado = pReq.getParameter("foneComercial");
        String foneCelDigitado = pReq.getParameter("foneCelular");
        String nomeDigitado = pReq.getParameter("nome");
        String dtNascDigitado = pReq.getParameter("dtNasc");
        String sexoDigitado = pReq.getParameter("sexo");
        String ativoDigitado = pReq.getParameter("ativo");
        String estadoCivilDigitado = pReq.getParameter("estadoCivil");
        String profissaoDigitado = pReq.getParameter("profissao");
        String cepDigitado = pReq.getParameter("cep");
        String logradouroDigitado = pReq.getParameter("rua");
        String complementoDigitado = pReq.getParameter("complemento");
        String bairroDigitado = pReq.getParameter("bairro");
        String cidadeDigitado = pReq.getParameter("cidade");
        String ufDigitado = pReq.getParameter("uf");
        String emailDigitado = pReq.getParameter("email");
        String convenioDigitado = pReq.getParameter("convenio");
        String acessoEmailDigitado = pReq.getParameter("acessoEmail");

        // Parâmetros relacionados a indicação
        String descrIndicDigitado = "";
        int indicacaoDigitado;
        try {
            indicacaoDigitado = Integer.parseInt(pReq.getParameter("indicacao"));
        } catch (NumberFormatException e) {    // Usuario não selecionou nada
            indicacaoDigitado = 0;
        }
        switch (indicacaoDigitado) {   // Flag que define a fonte da indicação
            case 1: {
                descrIndicDigitado = pReq.getParameter("indicacaoMedico");
                break;
            }
            case 4: {
                descrIndicDigitado = pReq.getParameter("indicacaoAmigo");
                break;
            }
            case 5: {
                descrIndicDigitado = pReq.getParameter("indicacaoOutro");
                break;
            }
            default: {  // Demais valores não têm descrição
                break;
            }
        }

        PacienteDAO pacienteDAO = new PacienteDAO();    // Acessa a tabela que armazena os pacientes

        // Tratar nulos
        if (nomeDigitado == null || nomeDigitado.equals("")) {
            tErro.add("O campo Nome deve ser preenchido!");
        }

        if (ativoDigitado == null || ativoDigitado.equals("")) {
            ativoDigitado = "n";
        }

        // Tratar numeros
        try {
            Integer.parseInt(codPaciente);
        } catch (NumberFormatException e) {    // Código ausente ou inválido
            codPaciente = "0";
        }

        try {
            Integer.parseInt(profissaoDigitado);
        } catch (NumberFormatException e) {    // Usuario não selecionou nada
            profissaoDigitado = "0";
        }

        try {
            Integer.parseInt(convenioDigitado);
        } catch (NumberFormatException e) {    // Usuario não selecionou nada
            convenioDigitado = "0";
        }

        if (tErro.size() > 0) {   // Houve erros, encaminhar para a página de visualização
            mostrarErro (pReq, pResp, tErro, "/visualizacaoPaciente.jsp");
        } else {
            // Montar o paciente
            Paciente paciente = new Paciente(Integer.parseInt(codPaciente),Integer.parseInt(profissaoDigitado),
                    Integer.parseInt(convenioDigitado),indicacaoDigitado,nomeDigitado,dtNascDigitado,idadeDigitado,
                    sexoDigitado,ativoDigitado,estadoCivilDigitado,cepDigitado,logradouroDigitado,numEnderecoDigitado,
                    complementoDigitado,bairroDigitado,cidadeDigitado,ufDigitado,foneResDigitado,
                    foneComDigitado,foneCelDigitado,emailDigitado,descrIndicDigitado,acessoEmailDigitado);

            // Atualiza os dados do paciente e mostrar mensagem de confirmação (ou de não)
            if (pacienteDAO.alteraPaciente(paciente)) {
                pReq.setAttribute("Msg", "Paciente alterado com sucesso!");

                // Faz a auditoria da alteração de paciente
                String loginUsuario = (String) session.getAttribute("Usuario");
                String ipUsuario = (String) session.getAttribute("IP");
                String dtIni = (String) session.getAttribute("Dt_Ini_Alt_Pac");

                AuditLog audit = new AuditLog(0,loginUsuario,ipUsuario,dtIni,Constantes.HORA_ATUAL(),"alt_pac");
                AuditLogDAO auditDAO = new AuditLogDAO();
                auditDAO.incluiRegistro(audit);

            } else {
                pReq.setAttribute("Msg", "Problemas ao alterar o paciente!");
            }

            ativarPagina(pReq, pResp, "/consultaPaciente.jsp");
        }
    }

    /**
     * efetua a exibição do paciente a partir de uma seleção na tabela de pacientes
     * @param pReq Requisição recebida
     * @param pResp Resposta a ser devolvida
     * @throws ServletException Servlet não está ativo
     * @throws IOException Problemas com I/O
     */
    private void acaoExibirPaciente(HttpServletRequest pReq, HttpServletResponse pResp)
            throws ServletException, IOException {
        ControlePrincipal controle = new ControlePrincipal();   // Controle principal
        int codPaciente = Integer.parseInt(pReq.getParameter("codPaciente"));

        if (GerenteConsultaPaciente.pacientePorCodigo(controle, codPaciente)) {
            // Usa o primeiro registro do vetor, pois a consulta é por código
            Paciente paciente = controle.getPacientes().get(0);

            // Colocar os dados do paciente nos atributos da requisição
            pReq.setAttribute("CodPaciente", String.valueOf(paciente.getIdPaciente()));
            pReq.setAttribute("Nome", paciente.getNome().trim());
            pReq.setAttribute("DtNasc", paciente.getDtNasc());
            pReq.setAttribute("Idade", paciente.getIdade().trim());
            pReq.setAttribute("Sexo", paciente.getSexo());
            pReq.setAttribute("Ativo", paciente.getAtivo());
            pReq.setAttribute("Profissao", String.valueOf(paciente.getIdProfissao()));
            pReq.setAttribute("CEP", paciente.getCep().trim());
            pReq.setAttribute("NumEndereco", paciente.getNumEndereco().trim());
            pReq.setAttribute("Complemento", paciente.getComplemento().trim());
            pReq.setAttribute("FoneRes", paciente.getFoneRes().trim());
            pReq.setAttribute("FoneCom", paciente.getFoneCom().trim());
            pReq.setAttribute("FoneCel", paciente.getFoneCel().trim());
            pReq.setAttribute("Email", paciente.getEmail().trim());
            pReq.setAttribute("Convenio", String.valueOf(paciente.getIdConvenio()));
            pReq.setAttribute("Indicacao", String.valueOf(paciente.getIndicacao()));
            pReq.setAttribute("DescrIndic",paciente.getDescrIndicacao());
            pReq.setAttribute("Logradouro", paciente.getLogradouro().trim());
            pReq.setAttribute("Bairro", paciente.getBairro().trim());
            pReq.setAttribute("Cidade", paciente.getCidade().trim());
            pReq.setAttribute("UF", paciente.getUf().trim());
            pReq.setAttribute("EstadoCivil", paciente.getEstadoCivil());
            pReq.setAttribute("AcessoEmail", paciente.getAcessoEmail());
            // Preencher as opções que determinam quem indicou o paciente
            switch (paciente.getIndicacao()) {
                case 1: {
                    pReq.setAttribute("indicacaoMedico", paciente.getDescrIndicacao());
                    break;
                }
                case 4: {
                    pReq.setAttribute("indicacaoAmigo", paciente.getDescrIndicacao());
                    break;
                }
                case 5: {
                    pReq.setAttribute("indicacaoOutro", paciente.getDescrIndicacao());
                    break;
                }
            }

            // Recarregar Profissões
            if (GerenteConsultaProfissao.todasProfissoes(controle)) {
                pReq.setAttribute("Profissoes", controle.getProfissoes());
            }

            // Recarregar os convênios
            if (GerenteConsultaConvenio.todosConvenios(controle)) {
                pReq.setAttribute("Convenios", controle.getConvenios());
            }
        } else {
            pReq.setAttribute("Msg", "Problemas ao exibir paciente");
        }
        // Coloca os dados do paciente e complementares na página de exibição/alteração
        ativarPagina(pReq, pResp, "/visualizacaoPaciente.jsp");
    }

}
