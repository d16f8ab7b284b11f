/*
 * Stand-in do servidor de feed no host fixo de Constants.URL_LEGACY: serve os arquivos de uma
 * pasta por HTTP em 127.0.0.1, no caminho da URL (/app/nerdcast00.xml em pasta/app/), e 404 para
 * o que não existe. O app mantém a URL fixa: http.proxyHost e http.proxyPort apontam para cá.
 */
package example.nerdcast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ServidorFeed {

    /**
     * Inicia o servidor da pasta e aponta o proxy HTTP do Java para ele.
     */
    public static HttpServer iniciar(final File pasta) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange troca) throws IOException {
                File arquivo = new File(pasta, troca.getRequestURI().getPath());
                if (arquivo.isFile()) {
                    byte[] corpo = Files.readAllBytes(arquivo.toPath());
                    troca.sendResponseHeaders(200, corpo.length);
                    troca.getResponseBody().write(corpo);
                } else {
                    troca.sendResponseHeaders(404, -1);
                }
                troca.close();
            }
        });
        servidor.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
        return servidor;
    }
}
