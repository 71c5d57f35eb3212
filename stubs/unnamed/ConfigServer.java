// Stand-in for the remote config endpoint: a small HTTP server on this machine that serves a JSON
// file (stubs/config.json, or the file named by the system property below), and a URL handler
// that sends the app's https requests for script.google.com to it.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {
    public static final String FILE = "playmovie.config.file";
    public static final String PORT = "playmovie.config.port";

    /**
     * Starts the server and the routing once per JVM; both are kept in system properties, so
     * every class loader that loads this class shares them.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PORT) != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ConfigServer::serve);
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Routing() : null);
    }

    /**
     * Serves the config file; a missing one answers 404.
     */
    public static void serve(HttpExchange exchange) throws IOException {
        Path file = Paths.get(System.getProperty(FILE, "stubs/config.json"));
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * https for the config host only: no other host is reachable from here.
     */
    static final class Routing extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!"script.google.com".equals(url.getHost())) {
                throw new IOException("Only the config host is served here: " + url.getHost());
            }
            int port = Integer.parseInt(System.getProperty(PORT));
            return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()).openConnection();
        }
    }
}
