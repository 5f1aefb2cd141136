package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the ad service, which is not rebuilt: GET /ad?package=P answers the first ad of
 * ads.txt (beside this file; "package link picture" a line) that is for another app than P, as
 * its link and its picture's path, or 204 when there is none; GET /image/NAME serves the picture.
 * Start it from the project's root: java -cp target/classes adserver.AdServer [port, 8765]
 */
public class AdServer {

    public static final Path DIR = Paths.get("stubs", "adserver");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ad", exchange -> {
            String asker = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replace("package=", ""), "UTF-8");
            for (String line : Files.readAllLines(DIR.resolve("ads.txt"))) {
                String[] ad = line.split(" ");
                if (!ad[0].equals(asker)) {
                    send(exchange, 200, (ad[1] + "\n/image/" + ad[2] + "\n").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 204, null);
        });
        server.createContext("/image/", exchange ->
                send(exchange, 200, Files.readAllBytes(DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()))));
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
