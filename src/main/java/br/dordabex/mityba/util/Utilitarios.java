/*
 * Static helpers that sort a string array, give a three-letter Portuguese month name and map
 * Calendar weekday constants to codes held in Constantes.
 */
package br.dordabex.mityba.util;

import java.util.Calendar;
import java.util.TreeSet;
import java.util.Vector;

public class Utilitarios {

    /**
     * Copies into a TreeSet, so the result is in natural String order with duplicates dropped, yet
     * keeps the input length: {"b","a","b"} gives {"a","b",null}. A null element makes the TreeSet
     * throw NullPointerException.
     */
    public static String[] ordenaVetor(String[] vetor) {

        int tamanho = vetor.length;
        Vector<String> vector = new Vector<String>();

        for (int i = 0; i < vetor.length; i++) {
            vector.add(vetor[i]);
        }

        TreeSet treeSet = new TreeSet(vector);

        Object[] object = treeSet.toArray();
        vetor = new String[tamanho];

        for (int i = 0; i < object.length; i++) {
            vetor[i] = ((String) object[i]);
        }
        
        return vetor;
    }
    
    /**
     * Expects 1 for January through 12 for December, unlike the zero-based Calendar.MONTH; any
     * other value returns "NDA".
     */
    public static String getMes(int mes) {
        switch (mes) {
            case 1:
                return "Jan";
            case 2:
                return "Fev";
            case 3:
                return "Mar";
            case 4:
                return "Abr";
            case 5:
                return "Mai";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Ago";
            case 9:
                return "Set";
            case 10:
                return "Out";
            case 11:
                return "Nov";
            case 12:
                return "Dez";
        }

        return "NDA";
    }
    
    /**
     * Takes a Calendar.DAY_OF_WEEK value such as Calendar.MONDAY; anything outside SUNDAY to
     * SATURDAY returns -1.
     */
    public static int getDiaSemana(int diaSemana) {
        if(diaSemana == Calendar.MONDAY) {
           return Constantes.COD_SEGUNDA_FEIRA; 
        } else if(diaSemana == Calendar.TUESDAY) {
            return Constantes.COD_TERCA_FEIRA;
        } else if(diaSemana == Calendar.WEDNESDAY) {
            return Constantes.COD_QUARTA_FEIRA;
        } else if(diaSemana == Calendar.THURSDAY) {
            return Constantes.COD_QUINTA_FEIRA;
        } else if(diaSemana == Calendar.FRIDAY) {
            return Constantes.COD_SEXTA_FEIRA;
        } else if(diaSemana == Calendar.SATURDAY) {
            return Constantes.COD_SABADO;
        } else if(diaSemana == Calendar.SUNDAY) {
            return Constantes.COD_DOMINGO;
        }
        
        return -1;
    }
    
}
