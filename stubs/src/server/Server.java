/*
 * Stand-in for the app's server (m.drivetest.example), which can't be had here. It answers on
 * 127.0.0.1 port 80 from the files in stubs/data: a request for /.../NAME.asp gets NAME_VALUE.json
 * where a query value names such a file, else NAME.json; any other file there is served by its name.
 * Run: java stubs/src/server/Server.java [data folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Server {
	public static void main(String[] args) throws IOException {
		start(Paths.get(args.length > 0 ? args[0] : "stubs/data"));
	}

	public static HttpServer start(final Path dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getQuery();
				String name = path.substring(path.lastIndexOf('/') + 1);
				Path file = dir.resolve(name);
				if (name.endsWith(".asp")) {
					String base = name.substring(0, name.length() - 4);
					file = dir.resolve(base + ".json");
					for (String pair : query == null ? new String[0] : query.split("&")) {
						Path named = dir.resolve(base + "_" + pair.substring(pair.indexOf('=') + 1) + ".json");
						if (Files.isRegularFile(named)) {
							file = named;
						}
					}
				}
				exchange.getRequestBody().readAllBytes();
				if (name.isEmpty() || !Files.isRegularFile(file)) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
