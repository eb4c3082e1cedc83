/*
 * Stand-in for the shopping app's backend server (its TVGP, TVOS, TVSP, TVDS, Member, Ticket and
 * Record services and its update package), for tests and the start command on this machine's
 * loopback. Every answer is computed from the catalogue file (system property tvbuy.catalogue);
 * the SMS gateway is the console.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

	record Named(String id, String name) {}
	record Shop(String bid, String name, String did, int rate, String bsTime, String address, String tel, double lat, double lng, String desc) {}
	record Banner(String id, String ch, String title, int type, String desc, String text) {}
	record GroupBuy(String tid, String name, String bid, String cid, int state, String barGainTime, String mdTotal, String rvTotal, String surplusTime, String content) {}
	record Bargain(String wid, String tid, String title, String price, String mart, String spec, String content) {}
	record Product(String pid, String ch, String name, String bid, String cid, String price, String mart, String sold, String time, String content, boolean video) {}
	record Catalogue(String city, List<Named> districts, List<Named> categories, List<Shop> shops, List<Banner> banners,
			List<GroupBuy> groupbuys, List<Bargain> bargains, List<Product> products) {}

	private final Gson gson = new Gson();
	private final Catalogue cat;
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final List<String> records = new CopyOnWriteArrayList<>();

	public BackendServer(int port) {
		try (Reader in = Files.newBufferedReader(Path.of(System.getProperty("tvbuy.catalogue", "stubs/backend/catalogue.json")))) {
			cat = gson.fromJson(in, Catalogue.class);
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", this::handle);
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

	public String getRoot() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public String getValidateCode(String tel) {
		return codes.get(tel);
	}

	public List<String> getRecords() {
		return records;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		try (ex) {
			if (path.startsWith("images/") && path.endsWith(".png")) {
				send(ex, "image/png", png(path.substring(7, path.length() - 4)));
			} else if (path.equals("sztv.apk")) {
				send(ex, "application/vnd.android.package-archive", apk());
			} else if (path.startsWith("web/")) {
				Banner b = cat.banners().stream().filter(x -> path.equals(x.desc())).findFirst().orElse(null);
				if (b == null) {
					ex.sendResponseHeaders(404, -1);
				} else {
					send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + b.title() + "</title></head><body><h1>"
							+ b.title() + "</h1><p>" + b.text() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
				}
			} else if (ex.getRequestMethod().equals("POST")) {
				Object answer;
				try {
					answer = answer(path, params(ex));
				} catch (RuntimeException e) {
					answer = map("errorMessage", e.toString());
				}
				send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		}
	}

	/** The query string and the form-urlencoded body, as loopj sends them. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
	}

	private Object answer(String call, Map<String, String> p) {
		switch (call) {
		case "TVGP/getTVGP": {
			List<GroupBuy> rows = cat.groupbuys().stream().filter(g -> is(p, "did", shop(g.bid()).did()) && is(p, "cid", g.cid())).toList();
			return map("list", banners("TVGP", p.get("startNumber")), "total", String.valueOf(rows.size()),
					"list2", page(rows, p.get("startNumber"), p.get("endNumber"), g -> map("tid", g.tid(), "name", g.name(), "barGainTime", g.barGainTime(),
							"mdTotal", g.mdTotal(), "rvTotal", g.rvTotal(), "surplusTime", g.surplusTime(), "imageUrl", image("tvgp" + g.tid(), 1), "state", g.state())));
		}
		case "TVGP/getTVGPBussesData":
			return map("list", inCity(p, cat.districts(), d -> map("name", d.name(), "did", d.id())));
		case "TVGP/getTVGPOrderContent":
		case "TVOS/getTVOSSortList":
			return map("list", inCity(p, cat.categories(), c -> map("name", c.name(), "cid", c.id())));
		case "TVOS/getTVOSBCList":
			return map("list", inCity(p, cat.districts(), d -> map("BCName", d.name(), "BCId", d.id())));
		case "TVOS/getTVOSMerchantList":
			return map("lsit", inCity(p, cat.shops(), s -> map("name", s.name(), "bid", s.bid())));
		case "TVGP/getTVGPDetailContent": {
			GroupBuy g = find(cat.groupbuys(), GroupBuy::tid, p.get("tid"));
			return g == null ? map("errorMessage", "没有该团购") : map("list", images("tvgp" + g.tid(), 3), "tid", g.tid(), "activityContent", base64(g.content()),
					"bid", g.bid(), "tel", shop(g.bid()).tel(), "surplusTime", g.surplusTime(), "rvTotal", g.rvTotal(), "state", g.state());
		}
		case "TVGP/getTVGPShopDetail":
		case "TVOS/getTVOSMerchantDetail": {
			Shop s = shop(p.get("bid"));
			return s == null ? map("errorMessage", "没有该商户") : map("imageUrl", image("shop" + s.bid(), 1), "shopName", s.name(), "rate", s.rate(),
					"bsTime", s.bsTime(), "shopAddress", s.address(), "shopDesc", base64(s.desc()), "shopTel", s.tel(), "shopLat", s.lat(), "shopLng", s.lng());
		}
		case "TVGP/getBargainShopList": {
			List<Bargain> rows = cat.bargains().stream().filter(b -> is(p, "tid", b.tid())).toList();
			return map("total", String.valueOf(rows.size()), "list", page(rows, p.get("startNum"), p.get("endNumber"), b -> map("title", b.title(),
					"GPPrice", b.price(), "martPrice", b.mart(), "agioPrice", String.valueOf(agio(b.price(), b.mart())), "spec", b.spec(),
					"imageUrl", image("bargain" + b.wid(), 1), "wid", b.wid())));
		}
		case "TVGP/getBargainDetail": {
			Bargain b = find(cat.bargains(), Bargain::wid, p.get("wid"));
			if (b == null) {
				return map("errorMessage", "没有该砍价商品");
			}
			GroupBuy g = find(cat.groupbuys(), GroupBuy::tid, b.tid());
			return map("list", images("bargain" + b.wid(), 2), "shopId", g.bid(), "shopName", shop(g.bid()).name(), "spec", b.spec(),
					"specContent", b.content(), "state", g.state());
		}
		case "TVOS/getTVOSShopList": {
			String[] words = is(p, "search", "") ? new String[0] : p.get("search").trim().split("\\s+");
			List<Product> rows = products("TVOS").stream().filter(r -> is(p, "bid", r.bid()) && is(p, "did", shop(r.bid()).did()) && is(p, "cid", r.cid())
					&& List.of(words).stream().allMatch(r.name()::contains)).toList();
			return map("total", String.valueOf(rows.size()), "list", page(rows, p.get("startNumber"), p.get("endNumber"), this::shopListItem));
		}
		case "TVDS/getTVDSShopList": {
			List<Product> rows = products("TVDS");
			return map("total", String.valueOf(rows.size()), "list", page(rows, p.get("startNumber"), p.get("endNumber"), this::shopListItem));
		}
		case "TVSP/getTVSP": {
			List<Product> rows = products("TVSP");
			return map("list", banners("TVSP", p.get("startNumber")), "total", String.valueOf(rows.size()),
					"list1", page(rows, p.get("startNumber"), p.get("endNumber"), r -> map("pid", r.pid(), "name", r.name(), "SPPrice", r.price(),
							"soldCount", r.sold(), "agio", agio(r.price(), r.mart()), "formerlyPrice", r.mart(), "imageUrl", image("p" + r.pid(), 1))));
		}
		case "TVOS/getTVOSShopDetail":
		case "TVSP/getTVSPShopDetail":
		case "TVDS/getTVDSShopDetail": {
			Product r = find(products(call.substring(0, 4)), Product::pid, p.get("pid"));
			if (r == null) {
				return map("errorMessage", "没有该商品");
			}
			Map<String, Object> m = map("bid", r.bid(), "list", images("p" + r.pid(), 3), "activityContent", base64(r.content()),
					"tel", shop(r.bid()).tel(), "videoUrl", r.video() ? getRoot() + "videos/" + r.pid() + ".mp4" : "");
			if (call.startsWith("TVSP")) {
				m.putAll(map("pid", r.pid(), "name", r.name(), "SPPrice", r.price(), "formerlyPrice", r.mart(), "soldCount", r.sold(),
						"thrift", String.valueOf(Integer.parseInt(r.mart()) - Integer.parseInt(r.price())), "agio", agio(r.price(), r.mart()), "remainTime", r.time()));
			}
			return m;
		}
		case "Member/getValidateCode": {
			String tel = p.get("userTel");
			if (tel == null || !tel.matches("\\d{11}")) {
				return map("sucess", 1, "errorMessage", "手机号码不正确");
			}
			String code = String.valueOf(1000 + random.nextInt(9000));
			codes.put(tel, code);
			System.out.println("[backend] SMS to " + tel + ": 您的验证码是 " + code);
			return map("sucess", 0);
		}
		case "Ticket/getTicket": {
			String code = codes.get(p.getOrDefault("userTel", ""));
			return code != null && code.equals(p.get("validateCode")) ? map("sucess", 0) : map("sucess", 1, "errorMessage", "验证码错误");
		}
		case "Record/postClassName":
			records.add(p.get("className"));
			return map("sucess", 0);
		default:
			return map("errorMessage", "没有该方法: " + call);
		}
	}

	private Map<String, Object> shopListItem(Product r) {
		return map("name", r.name(), "GPPrice", r.price(), "martPrice", r.mart(), "agioPrice", String.valueOf(agio(r.price(), r.mart())),
				"pid", r.pid(), "spareTime", r.time(), "buyTotal", r.sold(), "imageUrl", image("p" + r.pid(), 1));
	}

	/** The first page also carries the channel's banners. */
	private List<Map<String, Object>> banners(String ch, String start) {
		if (start != null && !start.equals("1")) {
			return List.of();
		}
		return cat.banners().stream().filter(b -> b.ch().equals(ch)).map(b -> map("imageUrl", image("banner" + b.id(), 1), "TvGPId", b.id(),
				"title", b.title(), "desc", b.type() == 1 ? getRoot() + b.desc() : b.desc(), "type", b.type())).toList();
	}

	/** The pickers' lists belong to the catalogue's city. */
	private <T> List<Map<String, Object>> inCity(Map<String, String> p, List<T> rows, Function<T, Map<String, Object>> item) {
		return cat.city().equals(p.get("city")) ? rows.stream().map(item).toList() : List.of();
	}

	private List<Product> products(String ch) {
		return cat.products().stream().filter(r -> r.ch().equals(ch)).toList();
	}

	private Shop shop(String bid) {
		return find(cat.shops(), Shop::bid, bid);
	}

	private static <T> T find(List<T> rows, Function<T, String> id, String value) {
		return rows.stream().filter(r -> id.apply(r).equals(value)).findFirst().orElse(null);
	}

	/** A filter sent as "0" (or not sent) lets every row through. */
	private static boolean is(Map<String, String> p, String key, String value) {
		String sent = p.get(key);
		return sent == null || sent.equals("0") || sent.equals(value);
	}

	/** Rows startNumber to endNumber, 1-based and inclusive. */
	private static <T> List<Map<String, Object>> page(List<T> rows, String start, String end, Function<T, Map<String, Object>> item) {
		int from = start == null ? 1 : Math.max(1, Integer.parseInt(start));
		int to = end == null ? rows.size() : Math.min(rows.size(), Integer.parseInt(end));
		return from > to ? List.of() : rows.subList(from - 1, to).stream().map(item).toList();
	}

	/** The discount in 折: 59 for 99 gives 6.0. */
	private static double agio(String price, String mart) {
		return Math.round(Double.parseDouble(price) * 100 / Double.parseDouble(mart)) / 10.0;
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private String image(String name, int n) {
		return getRoot() + "images/" + name + "-" + n + ".png";
	}

	private List<Map<String, Object>> images(String name, int count) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 1; i <= count; i++) {
			list.add(map("imageUrl", image(name, i)));
		}
		return list;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** A solid picture whose colour comes from the name, so each image tells itself apart. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		var g = img.createGraphics();
		g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.45f, 0.9f));
		g.fillRect(0, 0, 160, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The update package: a small zip made in memory. */
	private static byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/update.txt"));
			zip.write("update package of the backend stand-in".getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	public static void main(String[] args) {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.start();
		System.out.println("[backend] serving " + server.getRoot());
	}
}
