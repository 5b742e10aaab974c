/*
 * Stand-in for the event's web service, which can't be had here. It serves a data folder over
 * HTTP with the JDK's own server, under /app as the real service's address has it:
 *   /app/programa.json, /app/speakers.json, /app/asistentes.json  the files of those names, with
 *       {base} replaced by this server's own address, so pictures load whatever its port;
 *   /app/NAME                      any other file of the folder, such as a picture;
 *   /app/agenda?correo=EMAIL       the URL of EMAIL's agenda image, as agendas.properties maps
 *       emails to images of the folder, or "nada" where the email has none.
 * A missing file is a 404.
 * Run on its own: java stubs/EventServer.java [port] [data folder], then point the app at the
 * printed address with the system property URL_DOMAIN. The tests and the start use start().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class EventServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        System.out.println("URL_DOMAIN=" + start(port, data));
    }

    /** Serves data on port (0 takes a free one) and returns the address for URL_DOMAIN. */
    public static String start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", exchange -> answer(exchange, data));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app";
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app";
        String name = exchange.getRequestURI().getPath().substring("/app/".length());
        Path file = data.resolve(name);
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        if (name.equals("agenda")) {
            Properties agendas = new Properties();
            try (Reader reader = Files.newBufferedReader(data.resolve("agendas.properties"), UTF_8)) {
                agendas.load(reader);
            }
            String query = exchange.getRequestURI().getRawQuery();
            String correo = URLDecoder.decode(query == null ? "" : query.replaceFirst("^correo=", ""), UTF_8);
            String image = agendas.getProperty(correo);
            body = (image == null ? "nada" : base + "/" + image).getBytes(UTF_8);
        } else if (Files.isRegularFile(file) && name.endsWith(".json")) {
            type = "application/json; charset=utf-8";
            body = Files.readString(file, UTF_8).replace("{base}", base).getBytes(UTF_8);
        } else if (Files.isRegularFile(file)) {
            type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = ("No existe " + name).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
