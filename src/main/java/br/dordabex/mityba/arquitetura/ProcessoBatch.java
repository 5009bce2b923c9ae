/*
 * Runs four steps for the reference date passed to the constructor and writes a timestamped log
 * file named after that date. The steps are: marking patients inactive, then birthday emails,
 * profession-day emails and consultation reminder emails. Each step queries through the
 * GerenteConsulta classes, which take the shared ControlePrincipal, and then reads the loaded rows
 * back through its getters, so each query overwrites what the previous one left. A step that
 * reports failure is only logged and the next one still runs, and the finally block closes the
 * log.
 */
package br.dordabex.mityba.arquitetura;

import br.dordabex.mityba.controller.GerenteConsultaConsulta;
import br.dordabex.mityba.controller.GerenteConsultaHistoricoPaciente;
import br.dordabex.mityba.controller.GerenteConsultaMensagem;
import br.dordabex.mityba.controller.GerenteConsultaPaciente;
import br.dordabex.mityba.dao.PacienteDAO;
import br.dordabex.mityba.model.Consulta;
import br.dordabex.mityba.model.HistoricoPaciente;
import br.dordabex.mityba.model.Mensagem;
import br.dordabex.mityba.model.Paciente;
import br.dordabex.mityba.util.Constantes;
import br.dordabex.mityba.util.ControlePrincipal;
import br.dordabex.mityba.util.SendMail;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class ProcessoBatch
{
    private ControlePrincipal controle;
    /**
     * Scratch fields shared by the email steps; each step overwrites them before use.
     */
    private Mensagem mensagem;
    private Vector<Mensagem> mensagens;
    private Vector<Paciente> pacientes;
    /**
     * The slashes in dataBase are stripped for the log name, and its first five characters are
     * matched as day and month, so it is expected as dd/MM/yyyy.
     */
    private String dataBase, email;
    private SendMail enviarEmail;
    private PrintWriter saida;

    public ProcessoBatch (String data) throws IOException
    {
        dataBase = data;
        // The log is opened outside the try, so if the file cannot be created no step runs; a
        // dataBase of dd/MM/yyyy gives the name processoddMMyyyy.log.
        abreArquivoLog("processo"+dataBase.replace("/", "")+".log");
        try
        {
            geraLog("Inicio do processo batch - data base = "+dataBase+"\r\n");
            instanciaObjetos();
            geraLog("Executando Ativos e inativos\r\n");
            // A step that throws skips the remaining steps, but the log is still closed.
            if (ativosInativos() == false) geraLog("Erro ao executar ativos e inativos\r\n");
            geraLog("Executando emails aniversariantes\r\n");
            if (emailsAniversario() == false) geraLog("Erro ao enviar e-mails de aniversário\r\n");
            geraLog("Executando emails dia do profissional\r\n");
            if (emailsDiaProfissional() == false) geraLog("Erro ao enviar e-mails de dia do profissional\r\n");
            geraLog("Executando emails consulta\r\n");
            if (emailsAvisoConsulta() == false) geraLog("Erro ao enviar e-mails de aviso de consulta\r\n");
        }
        finally
        {
            fechaArquivoLog();
        }
    }

    private void instanciaObjetos()
    {
        controle = new ControlePrincipal();
        enviarEmail = new SendMail();
    }

    /**
     * Returns false if any patient's lookup, save or date parsing failed; that patient is skipped
     * and the loop goes on. A patient becomes inactive when its first history entry points to a
     * consultation older than 60 * MILISEGUNDOS_DIA milliseconds.
     */
    private boolean ativosInativos() throws IOException
    {
        if (GerenteConsultaPaciente.todosPacientes(controle) == false) return false;
        // Held in a local variable so the loop keeps iterating the same list while other queries
        // run through controle.
        Vector<Paciente> pacientes = controle.getPacientes();
        Vector<HistoricoPaciente> historico = null;
        HistoricoPaciente ultHistorico = null;
        int idConsulta;
        Date dataUltimaConsulta;
        PacienteDAO pacienteDAO = new PacienteDAO(controle);
        boolean semErros = true;

        for (int i = 0; i < pacientes.size(); i++)
        {
            try
            {
                if (GerenteConsultaHistoricoPaciente.historicoPorCodigoPaciente(controle, pacientes.get(i).getIdPaciente()) == false) { semErros = false; continue; }
                historico = controle.getHistoricoPacientes();
                if (historico.size() > 0)
                {
                    ultHistorico = historico.get(0);
                    idConsulta = ultHistorico.getIdConsultaHistoricoPaciente();
                    if (GerenteConsultaConsulta.consultaPorCodigo(controle, idConsulta) == false) { semErros = false; continue; }
                    // If no consultation came back, get(0) throws and the catch records an error.
                    String data = controle.getConsultas().get(0).getDataConsulta();
                    // Starts from now, so the time of day is kept and only day, month and year are
                    // replaced; a month field of 03 becomes index 2.
                    dataUltimaConsulta = new Date();
                    // data no formato dd/MM/yyyy; Date usa mes a partir de 0 e ano a partir de 1900
                    // o dia vai por último, sobre o dia 1, para não passar ao mês seguinte
                    dataUltimaConsulta.setDate(1);
                    dataUltimaConsulta.setMonth(Integer.parseInt(data.substring(3,5)) - 1);
                    dataUltimaConsulta.setYear(Integer.parseInt(data.substring(6)) - 1900);
                    dataUltimaConsulta.setDate(Integer.parseInt(data.substring(0,2)));
                    // A consultation dated in the future gives a negative difference and never
                    // qualifies.
                    if (System.currentTimeMillis()-dataUltimaConsulta.getTime() > 60*Constantes.MILISEGUNDOS_DIA)
                    {
                        pacientes.get(i).setAtivo("n");
                        if (pacienteDAO.alteraPaciente(pacientes.get(i)) == false) semErros = false;
                    }
                }
            }
            catch (Exception e) { semErros = false; }
        }
        return semErros;
    }

    /**
     * Returns false only when the message query or the patient query fails; having no message or
     * no birthday patient counts as success. Only the first message is sent, and the outcome of
     * each send is not checked.
     */
    private boolean emailsAniversario() throws IOException
    {
        if (GerenteConsultaMensagem.mensagensAniversario(controle))
        {
            mensagens = controle.getMensagens();
            if ((mensagens != null) && (mensagens.size() > 0))
            {
                mensagem = mensagens.get(0);
                if (GerenteConsultaPaciente.pacientePorDataAniversario(controle, dataBase))
                {
                    pacientes = controle.getPacientes();
                    if ((pacientes != null) && (pacientes.size() > 0))
                    {
                        for (int i = 0; i < pacientes.size(); i++)
                        {
                            email = pacientes.get(i).getEmail();
                            if ((email != null) && (email.equals("") == false))
                                enviarEmail.sendMail("avisos@remetente.example", email, mensagem.getTituloMensagem(), mensagem.getDescricaoMensagem());
                        }
                        return true;
                    }
                    else return true;
                }
                else return false;
            }
            else return true;
        }
        else return false;
    }

    /**
     * Processes every profession-day message whose send date equals the dd/MM prefix of dataBase,
     * compared as plain strings; other messages are skipped. A failed patient query marks an
     * error, and the loop moves on to the next message.
     */
    private boolean emailsDiaProfissional() throws IOException
    {
        if (GerenteConsultaMensagem.mensagensDiaProfissional(controle))
        {
            boolean semErros = true;
            mensagens = controle.getMensagens();
            for (int j = 0; j < mensagens.size(); j++)
            {
                if (!mensagens.get(j).getDataEnvioMensagem().equals(dataBase.substring(0, 5))) continue;
                if (GerenteConsultaPaciente.pacientePorProfissao(controle, mensagens.get(j).getIdProfissaoMensagem()))
                {
                    pacientes = controle.getPacientes();
                    if ((pacientes != null) && (pacientes.size() > 0))
                    {
                        for (int i = 0; i < pacientes.size(); i++)
                        {
                            email = pacientes.get(i).getEmail();
                            if ((email != null) && (email.equals("") == false))
                                enviarEmail.sendMail("avisos@remetente.example", email, mensagens.get(j).getTituloMensagem(), mensagens.get(j).getDescricaoMensagem());
                        }
                    }
                }
                else semErros = false;
            }
            return semErros;
        }
        else return false;
    }

    /**
     * Only the first consultation-type message is used. A patient missing for a consultation marks
     * an error and is skipped, while having no message at all counts as success.
     */
    private boolean emailsAvisoConsulta() throws IOException
    {
        Paciente paciente;
        if (GerenteConsultaMensagem.mensagensConsulta(controle))
        {
            mensagens = controle.getMensagens();
            if ((mensagens != null) && (mensagens.size() > 0))
            {
                mensagem = mensagens.get(0);
                int qdeDias = mensagem.getQdeDiasAntesMensagem();
                // Counts from the current clock, not from dataBase: qdeDias 2 targets the day
                // after tomorrow, and 0 targets today.
                String dataProxima = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis()+qdeDias*Constantes.MILISEGUNDOS_DIA));
                if (GerenteConsultaConsulta.consultaPorData(controle, dataProxima) == false) return false;
                Vector<Consulta> consultas = controle.getConsultas();
                boolean semErros = true;
                for (int i = 0; i < consultas.size(); i++)
                {
                    // o paciente pode ter sido excluído depois de marcar a consulta
                    if (GerenteConsultaPaciente.pacientePorCodigo(controle, consultas.get(i).getIdPacienteConsulta()) == false
                            || controle.getPacientes().size() == 0) { semErros = false; continue; }
                    paciente = controle.getPacientes().get(0);
                    email = paciente.getEmail();
                    if ((email != null) && (email.equals("") == false))
                        enviarEmail.sendMail("avisos@remetente.example", email, mensagem.getTituloMensagem(), mensagem.getDescricaoMensagem());
                }
                return semErros;
            }
            else return true;
        }
        else return false;
    }

    /**
     * The file is not opened in append mode, so a rerun for the same dataBase replaces that log.
     */
    private void abreArquivoLog(String path) throws IOException
    {
        saida = new PrintWriter(new BufferedWriter(new FileWriter(path)));
    }

    private void fechaArquivoLog() throws IOException
    {
        saida.close();
    }

    private void geraLog(String mensagem)
    {
        saida.print(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date())+ " "+mensagem);
    }
}
