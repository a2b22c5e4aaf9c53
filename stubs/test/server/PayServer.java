package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 替身（stand-in）：SDK 的支付服务器，监听本机空闲端口。/createOrder 校验 appKey 与签名后下单，
 * 以游戏渠道作 pay_type；/submitPayResult 记下 "订单号 结果码"。
 */
public class PayServer {

	public final List<String> results = new CopyOnWriteArrayList<>();
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	private int orders;

	public PayServer(String appKey, String appSecret) throws IOException {
		server.createContext("/", exchange -> {
			Map<String, String> form = new TreeMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
			}
			String answer = "{}";
			if (exchange.getRequestURI().getPath().equals("/submitPayResult")) {
				results.add(form.get("orderId") + " " + form.get("resultCode"));
			} else {
				String sign = form.remove("sign");
				StringBuilder text = new StringBuilder();
				form.forEach((key, value) -> text.append(key).append('=').append(value).append('&'));
				answer = appKey.equals(form.get("appKey")) && md5(text + appSecret).equals(sign)
						? "{\"result\":\"SUCCESS\",\"order_id\":\"" + ++orders + "\",\"pay_type\":\"" + form.get("gameChannelCode") + "\"}"
						: "{\"result\":\"FAIL\"}";
			}
			byte[] bytes = answer.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
