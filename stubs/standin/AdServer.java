package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.overlay.VideoData;
import app.overlay.video.model.VideoConfig;
import app.overlay.video.model.VideoInfo.VideoSize;

/**
 * Stand-in for the ad server, on this machine's loopback address. It answers each request JSON
 * with ad HTML made from it, and with nothing for a request it can't read or an ad type it does
 * not serve.
 */
public final class AdServer {

	private final HttpServer server;

	private AdServer(HttpServer server) {
		this.server = server;
	}

	/** Starts the server on the given port, 0 for a free one. */
	public static AdServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] answer = answer(new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, (answer.length == 0) ? -1 : answer.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(answer);
				}
			}
		});
		server.start();
		return new AdServer(server);
	}

	public String getUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The ad type goes into the markup; a requested video (a rewarded one portrait, an
	 * interstitial one landscape) goes between video JSON markers.
	 */
	static String answer(String request) {
		String adType;
		JsonObject json;
		try {
			json = JsonParser.parseString(request).getAsJsonObject();
			adType = json.get("adType").getAsString();
		} catch (RuntimeException e) {
			return "";
		}
		if (!adType.equals("INAPP_OVERLAY") && !adType.equals("INAPP_SPLASH")) {
			return "";
		}
		String html = "<html><body data-ad-type=\"" + adType + "\">Ad</body></html>";
		JsonElement video = json.get("video");
		if (video != null && !video.getAsString().equals("DISABLED")) {
			JsonElement videoMode = json.get("videoMode");
			VideoSize size = (videoMode != null && videoMode.getAsString().equals("REWARDED"))
					? new VideoSize(720, 1280) : new VideoSize(1280, 720);
			html += "@videoJson@" + new Gson().toJson(new VideoData(new VideoConfig(size), true)) + "@videoJson@";
		}
		return html;
	}
}
