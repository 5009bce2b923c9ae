/*
 * Runs one ThreadHorario for the web application's lifetime: started when the servlet context
 * initializes, interrupted when it is destroyed.
 */
package br.dordabex.mityba.util;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class Listener implements ServletContextListener {
	private ThreadHorario threadHorario;

	public void contextDestroyed(ServletContextEvent evento) {
		threadHorario.interrupt();
	}

	public void contextInitialized(ServletContextEvent evento) {
		System.out.println("Iniciando thread de horário...");
		threadHorario = new ThreadHorario();
		threadHorario.start();
	}
}
