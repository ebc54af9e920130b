/*
 * Stand-in for the game's servers (pay.gameportal.example, download.gamecdn.example and
 * www.gameportal.example), which stubs/hosts points at this machine. It answers the recharge-way
 * query with the way it was started with (404 when none), and serves the game packages it is
 * given, keyed by path and query as DownLoadUtils.gameUrl names them, with their length.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class GameServer {

	public static HttpServer start(final String rechargeWay, final Map<String, File> packages) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String key = exchange.getRequestURI().toString();
				byte[] body = null;
				if (key.equals("/rechargeway/selectway.ashx") && rechargeWay != null) {
					body = rechargeWay.getBytes(StandardCharsets.UTF_8);
				} else if (packages.containsKey(key)) {
					body = Files.readAllBytes(packages.get(key).toPath());
				}
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
