package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the publisher's stats server, which can't be had here: it receives the app's
 * reports over HTTP on this machine and prints each one. Start it with
 * `java stubs/stats/StatsServer.java [port]` (port 8087 by default, the app's default).
 */
public final class StatsServer implements HttpHandler {
	/** Every report received, as its path and query. */
	public final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	private final HttpServer server;

	public StatsServer(final int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	@Override
	public void handle(final HttpExchange exchange) throws IOException {
		final String report = exchange.getRequestURI().toString();
		System.out.println("report " + report);
		reports.add(report);
		exchange.sendResponseHeaders(204, -1);
		exchange.close();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(final String[] args) throws IOException {
		new StatsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
	}
}
