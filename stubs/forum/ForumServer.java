// 替身: 论坛的登录接口, 运行在本机, 以 forum.url 指向自己
package forum;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ForumServer {
	public static HttpServer start(List<Map<String, String>> accounts) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api_json/mobile_app/member.php", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
			}
			String name = form.get("username");
			int uid = accounts.indexOf(form) + 1;
			Object answer = uid > 0
					? Map.of("status", 1, "message", "欢迎您回来, " + name, "data", Map.of("uid", uid, "username", name))
					: Map.of("status", 0, "message", "登录失败");
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new Gson().toJson(answer).getBytes(UTF_8));
			exchange.close();
		});
		server.start();
		System.setProperty("forum.url", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}
}
