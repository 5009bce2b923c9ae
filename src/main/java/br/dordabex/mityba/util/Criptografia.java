package br.dordabex.mityba.util;

public class Criptografia {

	private static final int CHAVE = 0x5A3C;

	/**
	 * Método responsável por criptografar o texto passado por parâmetro. Cada caractere vira quatro
	 * dígitos hexadecimais, de modo que o mesmo texto dá sempre o mesmo resultado e um trecho do texto
	 * dá um trecho do resultado (usado na pesquisa por login).
	 * @param String texto
	 * @return String
	 */
	public static String criptografar(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (int i = 0; i < texto.length(); i++) {
			resultado.append(String.format("%04x", texto.charAt(i) ^ CHAVE));
		}
		return resultado.toString();
	}

	/**
	 * Método responsável por decriptografar o texto gerado por criptografar.
	 * @param String texto
	 * @return String
	 */
	public static String decriptografar(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (int i = 0; i + 4 <= texto.length(); i += 4) {
			resultado.append((char) (Integer.parseInt(texto.substring(i, i + 4), 16) ^ CHAVE));
		}
		return resultado.toString();
	}
}
