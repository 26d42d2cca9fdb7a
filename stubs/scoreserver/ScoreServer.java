/* Stand-in for the game's score server: a small in-memory HTTP server on 127.0.0.1 (GET/POST /topscore, POST /score). */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final HttpServer server;
	private float topScore = 0.0f;
	private final List<Float> scores = new ArrayList<Float>();

	private ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				handleScore(ex);
			}
		};
		server.createContext("/topscore", handler);
		server.createContext("/score", handler);
	}

	/** Starts a server on 127.0.0.1; port 0 picks any free port. */
	public static ScoreServer start(int port) throws IOException {
		ScoreServer s = new ScoreServer(port);
		s.server.start();
		return s;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public synchronized float getTopScore() {
		return topScore;
	}

	public synchronized void setTopScore(float topScore) {
		this.topScore = topScore;
	}

	/** A copy of the scores posted to /score, oldest first. */
	public synchronized List<Float> getScores() {
		return new ArrayList<Float>(scores);
	}

	private synchronized void addScore(float score) {
		scores.add(score);
	}

	public void stop() {
		server.stop(0);
	}

	/** /topscore reads (GET) or sets (POST) the top score; /score (POST) adds a score. */
	private void handleScore(HttpExchange ex) throws IOException {
		String path = ex.getHttpContext().getPath();
		boolean top = "/topscore".equals(path);
		if (!path.equals(ex.getRequestURI().getPath())) {
			send(ex, 404, "not found");
		} else if (top && "GET".equals(ex.getRequestMethod())) {
			send(ex, 200, String.valueOf(getTopScore()));
		} else if ("POST".equals(ex.getRequestMethod())) {
			Float value = readFloat(ex);
			if (value == null) {
				send(ex, 400, "not a number");
			} else {
				if (top) {
					setTopScore(value);
				} else {
					addScore(value);
				}
				send(ex, 200, String.valueOf(value));
			}
		} else {
			ex.getResponseHeaders().set("Allow", top ? "GET, POST" : "POST");
			send(ex, 405, "method not allowed");
		}
	}

	/** The body as a finite float, or null if it is not one. */
	private static Float readFloat(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		try {
			float f = Float.parseFloat(new String(buf.toByteArray(), UTF8).trim());
			return Float.isNaN(f) || Float.isInfinite(f) ? null : f;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(UTF8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ScoreServer s = start(port);
		System.out.println(s.getBaseUrl());
	}
}
