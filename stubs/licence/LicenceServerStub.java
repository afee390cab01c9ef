/*
 * Stand-in for the licence server that Core.ActivateGhs asks (the real one can't be had here).
 * A small HTTP server of this project's own: it reads the activation request (pin, deviceId,
 * identification) and always refuses it, so no stand-in ever activates the app.
 * Start it alone: mvn -q test-compile && java -cp target/test-classes licence.LicenceServerStub [port]
 */
package licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LicenceServerStub {

    /** Port 0 takes a free one; the server's getAddress() tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String pin = "";
            for (String pair : request.split("&")) {
                if (pair.startsWith("pin=")) {
                    pin = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
            }
            String answer = pin.isEmpty() ? "\"Activation refused: no PIN was sent.\""
                    : "\"Activation refused: PIN " + pin + " is not registered for this device.\"";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8377);
        System.out.println("Licence server stand-in listening on " + server.getAddress());
    }
}
