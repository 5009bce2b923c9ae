package br.dordabex.mityba;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Cliente HTTP de teste: guarda o cookie de sessão como um navegador e envia formulários à aplicação no Jetty de teste. */
public class Navegador {

	public static final String BASE = "http://localhost:" + System.getProperty("jetty.port.teste", "8181") + "/";

	private final CookieManager cookies = new CookieManager();

	private final HttpClient cliente = HttpClient.newBuilder().cookieHandler(cookies)
			.followRedirects(HttpClient.Redirect.NORMAL).build();

	/** Envia por POST os pares nome, valor ao caminho e devolve a página. */
	public String post(String caminho, String... pares) throws IOException, InterruptedException {
		StringBuilder corpo = new StringBuilder();
		for (int i = 0; i < pares.length; i += 2) {
			if (corpo.length() > 0) corpo.append('&');
			corpo.append(URLEncoder.encode(pares[i], StandardCharsets.UTF_8)).append('=')
				.append(URLEncoder.encode(pares[i + 1], StandardCharsets.UTF_8));
		}
		HttpRequest pedido = HttpRequest.newBuilder(URI.create(BASE + caminho))
				.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
				.POST(HttpRequest.BodyPublishers.ofString(corpo.toString())).build();
		HttpResponse<InputStream> resposta = cliente.send(pedido, HttpResponse.BodyHandlers.ofInputStream());
		try (InputStream entrada = resposta.body()) {
			return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Envia por POST os pares dados seguidos dos campos do formulário; os pares prevalecem (getParameter devolve o primeiro valor). */
	public String post(String caminho, String[] formulario, String... pares) throws IOException, InterruptedException {
		String[] todos = Arrays.copyOf(pares, pares.length + formulario.length);
		System.arraycopy(formulario, 0, todos, pares.length, formulario.length);
		return post(caminho, todos);
	}

	/** Devolve o id da sessão guardado no cookie, ou null se o servidor ainda não abriu sessão. */
	public String sessao() {
		for (HttpCookie cookie : cookies.getCookieStore().getCookies())
			if (cookie.getName().equals("JSESSIONID")) return cookie.getValue();
		return null;
	}

	/** Entra com o login e a senha dados (funcionário ou paciente). */
	public String entrar(String login, String senha) throws IOException, InterruptedException {
		return post("ServletLogin", "login", login, "senha", senha, "service", "Entrar");
	}
}
