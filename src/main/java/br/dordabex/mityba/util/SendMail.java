package br.dordabex.mityba.util;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendMail {

	/**
	 * Método responsável por enviar um e-mail pela conta da clínica. O servidor SMTP vem das
	 * propriedades de sistema mail.smtp.host e mail.smtp.port (padrão localhost:25).
	 * @param String from
	 * @param String to
	 * @param String subject
	 * @param String body
	 * @return boolean
	 */
	public boolean sendMail(String from, String to, String subject, String body) {
		try {
			Properties propriedades = new Properties();
			propriedades.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
			propriedades.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
			propriedades.put("mail.smtp.auth", "true");
			Session session = Session.getInstance(propriedades);

			MimeMessage mensagem = new MimeMessage(session);
			mensagem.setFrom(new InternetAddress(from));
			mensagem.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			mensagem.setSubject(subject, "UTF-8");
			mensagem.setText(body, "UTF-8");
			Transport.send(mensagem, Constantes.USUARIO_EMAIL, Constantes.SENHA_EMAIL);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
