/*
 * Loads message templates through MensagemDAO, selecting by id_tp_mensagem, by profession code, or
 * all rows. ProcessoBatch depends on the type codes used here: 1 for birthday, 2 for profession
 * day and 3 for consultation reminders. Each call returns the DAO's success flag and leaves the
 * messages in controle.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.MensagemDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaMensagem {
    
    public static boolean mensagensAniversario(ControlePrincipal controle) throws IOException
    {
        return new MensagemDAO(controle).carregaMensagens("where id_tp_mensagem=1");
    }
    
    public static boolean mensagensConsulta(ControlePrincipal controle) throws IOException
    {
        return new MensagemDAO(controle).carregaMensagens("where id_tp_mensagem=3");
    }
    
    public static boolean mensagensDiaProfissional(ControlePrincipal controle) throws IOException
    {
        return new MensagemDAO(controle).carregaMensagens("where id_tp_mensagem=2");
    }
    
    public static boolean mensagensBoasVindas(ControlePrincipal controle) throws IOException
    {
        return new MensagemDAO(controle).carregaMensagens("where id_tp_mensagem=4");
    }  

    public static boolean mensagensProfissao(ControlePrincipal controle, String codigo) throws IOException
    {
        // The profession code is compared as quoted text with quotes doubled, so a null code
        // becomes the text null.
        return new MensagemDAO(controle).carregaMensagens("where id_profissao_mensagem='"+(codigo == null ? null : codigo.replace("'", "''"))+"'");
    }
    
    public static boolean todasMsgs (ControlePrincipal controle) throws IOException
    {
        return new MensagemDAO(controle).carregaMensagens("");
    }
}
