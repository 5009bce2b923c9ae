package br.dordabex.mityba.controller;

import java.util.GregorianCalendar;

public class GerenteCalendario {

	private static final String[] MESES = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
		"Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

	/**
	 * Método responsável por devolver a quantidade de dias de cada mês do ano corrente (índice 0 = janeiro).
	 * @return int[]
	 */
	public static int[] carregaArrayMeses() {
		GregorianCalendar calendario = new GregorianCalendar();
		int fevereiro = calendario.isLeapYear(calendario.get(GregorianCalendar.YEAR)) ? 29 : 28;
		return new int[] {31, fevereiro, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	}

	/**
	 * Método responsável por devolver o nome do mês (1 a 12).
	 * @param int mes
	 * @return String
	 */
	public static String descricaoMes(int mes) {
		return MESES[mes - 1];
	}
}
