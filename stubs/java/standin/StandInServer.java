// Stand-in for the app's feedback and promotions web servers (JDK HttpServer on 127.0.0.1), written for this app.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST .../feedback_data.php records the form and answers {"status":"ok"}; GET of any path ending
 * in promotions.json serves the promotions file; anything else is 404.
 */
public class StandInServer {
    private final HttpServer server;
    private final File promotionsJson;
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public StandInServer(int port, File promotionsJson) throws IOException {
        this.promotionsJson = promotionsJson;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String method = exchange.getRequestMethod();
                if (method.equals("POST") && path.endsWith("/feedback_data.php")) {
                    Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                    feedback.add(form);
                    System.out.println("feedback: " + form);
                    answer(exchange, 200, "{\"status\":\"ok\"}".getBytes("UTF-8"));
                } else if (method.equals("GET") && path.endsWith("promotions.json")) {
                    answer(exchange, 200, Files.readAllBytes(StandInServer.this.promotionsJson.toPath()));
                } else {
                    answer(exchange, 404, "{\"status\":\"not found\"}".getBytes("UTF-8"));
                }
            }
        });
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The feedback forms posted so far, oldest first. */
    public List<Map<String, String>> getFeedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** Arguments: [port (default 8089)] [promotions file (default stubs/promotions.json)]; runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File file = new File(args.length > 1 ? args[1] : "stubs/promotions.json");
        StandInServer server = new StandInServer(port, file);
        server.start();
        System.out.println("StandInServer on http://127.0.0.1:" + server.getPort() + "/ serving " + file);
    }
}
