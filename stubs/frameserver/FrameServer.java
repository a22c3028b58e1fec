// Stand-in for the frame server behind Telmebex_URLsearch and Telmebex_DownloadCakeFrame: serves a
// folder over HTTP on this machine. A folder's address answers the names of its subfolders, one a
// line; a file's address answers its bytes; anything else is 404.
// Run: java stubs/frameserver/FrameServer.java [folder, default stubs/frames] [port, default 8080]
package frameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FrameServer {

    /** Serves root on the loopback address at port (0 picks a free one); the caller stops it. */
    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                byte[] body;
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    Arrays.sort(children);
                    StringBuilder names = new StringBuilder();
                    for (File child : children) {
                        if (child.isDirectory())
                            names.append(child.getName()).append('\n');
                    }
                    body = names.toString().getBytes(StandardCharsets.UTF_8);
                } else if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/frames");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(root, port);
        System.out.println("Frame server on http://localhost:" + port + "/ serving " + root.getAbsolutePath());
    }
}
