/*
 * Static lookups of registered exams through ExameCadastradoDAO: by name substring, by unit id, by
 * exam id, or all rows via an empty clause. Each call creates a DAO on the caller's
 * ControlePrincipal and returns its success flag. The name has single quotes doubled, and a null
 * name becomes the text null inside the pattern.
 */
package br.dordabex.mityba.controller;

import br.dordabex.mityba.dao.ExameCadastradoDAO;
import br.dordabex.mityba.util.ControlePrincipal;

import java.io.IOException;

public class GerenteConsultaExameCadastrado {
    
    public static boolean examePorNome(ControlePrincipal controle, String nome) throws IOException
    {
       return new ExameCadastradoDAO(controle).carregaExamesCadastrados("where nome_exame like '%"+(nome == null ? null : nome.replace("'", "''"))+"%'");
    }
    
    public static boolean examePorUnidade(ControlePrincipal controle, int unidade) throws IOException
    {
       return new ExameCadastradoDAO(controle).carregaExamesCadastrados("where id_unidade_exame="+unidade);
    }
    
    public static boolean examePorCodigo(ControlePrincipal controle, int codExame) throws IOException
    {
       return new ExameCadastradoDAO(controle).carregaExamesCadastrados("where id_exame="+codExame);
    }
    
    public static boolean todosExames(ControlePrincipal controle) throws IOException
    {
       return new ExameCadastradoDAO(controle).carregaExamesCadastrados("");
    }    
    
}
