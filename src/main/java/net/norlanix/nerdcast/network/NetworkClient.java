/*
 * Fetches a URL's whole body as UTF-8 text over HttpURLConnection and turns any IOException into a
 * null result that callers must check.
 */
package net.norlanix.nerdcast.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Cliente HTTP para recuperar os XMLs.
 */
public class NetworkClient {

    /**
     * Recupera o conteúdo da URL.
     *
     * @param url Endereço a ser lido
     * @return Corpo da resposta, ou null quando não pode ser recuperado.
     */
    public String getStringFromUrlLegacy(String url) {
        try {
            HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
            try {
                // HTTP error statuses such as 404 make getInputStream throw, so they also end with
                // a null result.
                return IOUtils.toString(conexao.getInputStream(), "UTF-8");
            } finally {
                // finally releases the connection after a successful read and after a failed one
                // alike.
                conexao.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
