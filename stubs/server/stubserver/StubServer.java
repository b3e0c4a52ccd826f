/*
 * Stand-in backend for the car-service app: a small JDK-only HTTP server (com.sun.net.httpserver) on
 * 127.0.0.1 that answers the app's form POSTs to /app/customerApp/<path> with the envelope
 * {"type":1|0|3,"msg":"...","result":...} (type 1 success, 0 failure, 3 account signed in on another
 * phone), in the field names of the app's entities; dates are epoch millis.
 *
 * It does the work itself, in memory: SMS codes (the SMS is a stand-in: "SMS <phone>: <code>" is
 * printed on the console), users (created on first login; the login's "token" marks the user's
 * current install, and a request carrying the user's id (userId or createBy) with another token gets
 * type 3), cars, contacts and addresses (one default each), daily sign-ins and points, coupons (a new
 * user gets two), orders priced from the price list in Catalogue and the coupon, cancel and
 * appraisal. Offline orders (payWay 3) are booked ("1"), online ones stay unpaid ("0"): /orderPay only
 * hands out a charge, nothing here marks an order paid.
 *
 * What only staff do in real life (orders "to rate" 5 and "done" 7, inspection reports) exists as
 * seed data for ONE seeded user: phone 13800000000 (log in as usual with the SMS code). Images
 * (GET /img/<name>.png) are plain solid placeholders and pages (GET /page/<name>.html) tiny HTML;
 * the addresses handed out point at this server's own host and port.
 *
 * Run: java stubserver.StubServer <port>. System property stubserver.version sets the version
 * /androidVersion offers (default 1.0, the app's own: no update offer).
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	static final String API = "/app/customerApp";
	static final String SEED_PHONE = "13800000000";
	static final long DAY = 86400000L;
	static final int SIGN_POINTS = 5;
	static final Map<String, String> STATUS = new HashMap<String, String>();
	static {
		STATUS.put("0", "待付款");
		STATUS.put("1", "已预约");
		STATUS.put("5", "待评价");
		STATUS.put("7", "已完成");
		STATUS.put("9", "已取消");
	}
	/** orderList tab type -> order status (tab "0" = all). */
	static final Map<String, String> TABS = new HashMap<String, String>();
	static {
		TABS.put("1", "1");
		TABS.put("2", "0");
		TABS.put("3", "5");
		TABS.put("4", "7");
	}

	private final HttpServer http;
	private final Random random = new SecureRandom();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> issued = new HashMap<String, String>();
	private final Map<Long, String> installs = new HashMap<Long, String>();
	private final Map<Long, Rec> users = new LinkedHashMap<Long, Rec>();
	private final List<Rec> cars = new ArrayList<Rec>();
	private final List<Rec> contacts = new ArrayList<Rec>();
	private final List<Rec> addresses = new ArrayList<Rec>();
	private final List<Rec> orders = new ArrayList<Rec>();
	private final List<Rec> points = new ArrayList<Rec>();
	private final List<Rec> coupons = new ArrayList<Rec>();
	private final Map<Long, Rec> detections = new HashMap<Long, Rec>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private long seq = 100;

	private StubServer(int port) throws IOException {
		seed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code issued for a phone (for tests). */
	public synchronized String lastCode(String phone) {
		return issued.get(phone);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stub server on http://" + s.http.getAddress().getAddress().getHostAddress() + ":" + s.port() + "/");
	}

	// ---------------------------------------------------------------- HTTP

	private synchronized void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : http.getAddress().getAddress().getHostAddress() + ":" + port()) + "/";
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out = null;
		try {
			if (path.startsWith(API + "/") && "POST".equals(method)) {
				Rec answer = api(path.substring(API.length()), form(ex), base);
				out = answer == null ? null : json(answer).getBytes(StandardCharsets.UTF_8);
			} else if ("GET".equals(method) && path.matches("/img/\\w+\\.png")) {
				type = "image/png";
				out = png(path.substring(5, path.length() - 4));
			} else if ("GET".equals(method) && path.matches("/page/\\w+\\.html")) {
				String[] page = Catalogue.PAGES.get(path.substring(6, path.length() - 5));
				type = "text/html; charset=utf-8";
				out = page == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
						+ " content=\"width=device-width\"><title>" + page[0] + "</title></head><body><h1>" + page[0]
						+ "</h1><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = new byte[0];
		}
		if (out == null) {
			status = 404;
			type = "text/plain";
			out = "not found".getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		String query = ex.getRequestURI().getRawQuery();
		String text = new String(buf.toByteArray(), StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		return p;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] png(String name) throws IOException {
		byte[] png = images.get(name);
		if (png == null) {
			boolean banner = name.startsWith("banner");
			BufferedImage img = new BufferedImage(banner ? 640 : 160, banner ? 256 : 160, BufferedImage.TYPE_INT_RGB);
			int rgb = Color.getHSBColor((name.hashCode() & 0xffff) * 0.618034f % 1f, 0.35f, 0.85f).getRGB();
			for (int y = 0; y < img.getHeight(); y++) {
				for (int x = 0; x < img.getWidth(); x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			images.put(name, png = out.toByteArray());
		}
		return png;
	}

	// ---------------------------------------------------------------- endpoints

	private Rec api(String path, Map<String, String> p, String base) {
		Long uid = p.containsKey("userId") ? Long.valueOf(num(p, "userId")) : p.containsKey("createBy") ? Long.valueOf(num(p, "createBy")) : null;
		if (uid != null && users.containsKey(uid) && !str(p, "token").equals(installs.get(uid))) {
			return env(3, "您的帐号在其他手机登录", "");
		}
		return route(path, p, base);
	}

	private Rec route(String path, Map<String, String> p, String base) {
		long uid = num(p, "userId");
		Rec user = users.get(uid);
		switch (path) {
		case "/sendVerificationCode": {
			String phone = str(p, "phoneNumber");
			if (!isPhone(phone)) {
				return fail("请输入正确的手机号");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			issued.put(phone, code);
			System.out.println("SMS " + phone + ": " + code);
			return ok("", "验证码已发送");
		}
		case "/login": {
			String phone = str(p, "phoneNumber");
			if (!isPhone(phone)) {
				return fail("请输入正确的手机号");
			}
			if (str(p, "verificationCode").isEmpty() || !str(p, "verificationCode").equals(codes.get(phone))) {
				return fail("验证码错误");
			}
			codes.remove(phone);
			Rec u = userByPhone(phone);
			if (u == null) {
				u = newUser(phone);
			}
			installs.put(u.l("id"), str(p, "token"));
			return ok(u, "登录成功");
		}
		case "/logout": {
			Rec u = userByPhone(str(p, "phoneNumber"));
			if (u != null) {
				if (!str(p, "token").equals(installs.get(u.l("id")))) {
					return env(3, "您的帐号在其他手机登录", "");
				}
				installs.remove(u.l("id"));
			}
			return ok("", "退出成功");
		}
		case "/androidVersion":
			return ok(rec("version", System.getProperty("stubserver.version", "1.0")));
		case "/banner":
			return ok(banners(base));
		case "/bannerAll": {
			// all promotions, the ended one too: its picture was taken down, so its address answers 404
			List<Rec> all = banners(base);
			all.add(rec("id", 4L, "title", "春节洗车特惠").with("showAddressUrl", base + "img/removed/banner4.png")
					.with("accessUrl", base + "page/promo4.html"));
			return ok(page(all, p));
		}
		case "/getIllegalUrl":
			return ok(base + "page/illegal.html");
		case "/help5":
			return ok(base + "page/help.html");
		case "/openCity": {
			List<Rec> l = new ArrayList<Rec>();
			for (Rec c : Catalogue.CITIES) {
				l.add(c.copy("cityId", "cityName"));
			}
			return ok(page(l, p));
		}
		case "/isCityService": {
			String name = str(p, "cityName").replaceAll("市$", "");
			Rec c = find(Catalogue.CITIES, "cityName", name);
			return c == null ? fail("该城市暂未开通服务") : ok(Arrays.asList(rec("id", c.get("cityId"), "cityName", name)));
		}
		case "/isSign": {
			if (user == null) {
				return fail("请先登录");
			}
			return ok(rec("isSign", signedToday(uid) ? 1L : 0L, "integral", totalPoints(uid)));
		}
		case "/userSign": {
			if (user == null) {
				return fail("请先登录");
			}
			if (signedToday(uid)) {
				return fail("今天已签到");
			}
			points.add(rec("userId", uid, "integral", (long) SIGN_POINTS, "changeTime", System.currentTimeMillis(), "changeInfo", "每日签到"));
			return ok("", "签到成功，获得" + SIGN_POINTS + "积分");
		}
		case "/userIntegralList":
			return ok(page(reversed(of(points, uid)), p));
		case "/carBrand":
			return ok(page(Catalogue.BRANDS, p));
		case "/carModel":
			return ok(page(filter(Catalogue.MODELS, "carBrandId", num(p, "carBrandId")), p));
		case "/carModelInfo":
			return ok(page(filter(Catalogue.TYPES, "carModelId", num(p, "carModelId")), p));
		case "/userCarList":
			return ok(page(of(cars, uid), p));
		case "/userCarSave": {
			if (user == null) {
				return fail("请先登录");
			}
			Rec type = find(Catalogue.TYPES, "id", num(p, "carModelInfoId"));
			if (type == null) {
				return fail("请选择车型");
			}
			if (str(p, "carNo").isEmpty()) {
				return fail("请填写车牌号");
			}
			String name = str(p, "carModelInfoName");
			return save(cars, p, "车辆", rec("carModelInfoId", type.get("id"), "carNo", str(p, "carNo"),
					"carModelInfoName", name.isEmpty() ? Catalogue.fullName(type) : name));
		}
		case "/userCarDelete":
			return delete(cars, uid, num(p, "userCarId"), "车辆");
		case "/carDefaultByUser": {
			Rec car = def(of(cars, uid));
			if (car == null) {
				return fail("请先添加车辆");
			}
			Rec r = rec("id", car.get("id"), "carModelInfoId", car.get("carModelInfoId"), "carNo", car.get("carNo"),
					"fullName", car.get("carModelInfoName"));
			Rec c = def(of(contacts, uid));
			if (c != null) {
				r.with("userId", c.s("id")).with("linkMan", c.get("linkman")).with("mobilePhone", c.get("mobilePhone"));
			}
			Rec a = def(of(addresses, uid));
			if (a != null) {
				r.with("addrId", a.s("id")).with("areaId", a.s("areaId")).with("parentId", a.s("parentId"))
						.with("userAddress", a.s("areaName") + a.s("areaInfo"));
			}
			return ok(page(Arrays.asList(r), p));
		}
		case "/carDefaultFitting":
		case "/carFittingList": {
			boolean defaults = path.equals("/carDefaultFitting");
			String st = str(p, defaults ? "serviceTypeId" : "serviceType");
			Rec service = Catalogue.SERVICES.get(st);
			if (service == null || st.equals("4")) {
				return fail("服务类型错误");
			}
			if (find(Catalogue.TYPES, "id", num(p, "carModelInfoId")) == null) {
				return fail("请先选择车辆");
			}
			List<Rec> l = new ArrayList<Rec>();
			for (String kind : service.s("fittingTypes").split(",")) {
				if (defaults || kind.equals(str(p, "fittingType"))) {
					for (Rec part : filter(Catalogue.PARTS, "fittingsType", kind)) {
						l.add(partJson(part, service, base));
						if (defaults) {
							break;
						}
					}
				}
			}
			if (defaults) {
				BigDecimal fee = service.d("salePrice");
				l.add(rec("serviceTypeId", num(service, "serviceTypeId"), "serviceTypeName", service.get("serviceTypeName"),
						"fittingsType", "0", "fittingsTypeName", "服务费", "fittingsBrandName", "",
						"fittingsName", service.s("serviceTypeName") + "服务费", "fittingsAddress", base + "img/fee" + st + ".png",
						"unitPrice", fee, "fittingsPrice", fee, "total", fee, "size", "1"));
			}
			return ok(page(l, p));
		}
		case "/userContactList":
			return ok(of(contacts, uid));
		case "/userContactSave": {
			if (user == null) {
				return fail("请先登录");
			}
			if (str(p, "linkman").isEmpty()) {
				return fail("请填写联系人");
			}
			if (!isPhone(str(p, "mobilePhone"))) {
				return fail("请输入正确的手机号");
			}
			return save(contacts, p, "联系人", rec("linkman", str(p, "linkman"), "mobilePhone", str(p, "mobilePhone")));
		}
		case "/userContactDelete":
			return delete(contacts, uid, num(p, "contactId"), "联系人");
		case "/address":
			return ok(Catalogue.regions());
		case "/userAddressSave": {
			if (user == null) {
				return fail("请先登录");
			}
			Rec area = find(Catalogue.AREAS, "id", num(p, "areaId"));
			if (area == null) {
				return fail("请选择所在区域");
			}
			if (str(p, "areaInfo").isEmpty()) {
				return fail("请填写详细地址");
			}
			String name = str(p, "areaName");
			return save(addresses, p, "地址", rec("linkman", str(p, "linkman"), "mobilePhone", str(p, "mobilePhone"),
					"areaId", area.get("id"), "parentId", area.get("parentId"),
					"areaName", name.isEmpty() ? areaName(area) : name, "areaInfo", str(p, "areaInfo")));
		}
		case "/userAddressList":
			return ok(of(addresses, uid));
		case "/userAddressDelete":
			return delete(addresses, uid, num(p, "userAddressId"), "地址");
		case "/serviceStore": {
			List<Rec> l = new ArrayList<Rec>();
			for (Rec s : filter(Catalogue.STORES, "cityId", num(p, "cityId"))) {
				if (contains(s.s("serviceTypes"), str(p, "serviceType"))) {
					l.add(rec("id", s.get("id"), "name", s.get("name"), "addressInfo", s.get("addressInfo"), "info", s.get("info"),
							"imgAddress", base + "img/store" + s.get("id") + ".png",
							"agentDistance", distance(dbl(p, "lat"), dbl(p, "lng"), (Double) s.get("lat"), (Double) s.get("lng"))));
				}
			}
			l.sort((a, b) -> a.d("agentDistance").compareTo(b.d("agentDistance")));
			return ok(page(l, p));
		}
		case "/servicePriceByType": {
			Rec service = Catalogue.SERVICES.get(str(p, "serviceTypeId"));
			return service == null ? fail("服务类型错误") : ok(service.copy("serviceTypeId", "serviceTypeName", "salePrice"));
		}
		case "/getServiceTimes":
			return ok(rec("dateList", serviceTimes()));
		case "/userCouponList": {
			List<Rec> usable = new ArrayList<Rec>(), other = new ArrayList<Rec>();
			for (Rec c : filter(coupons, "phone", str(p, "phone"))) {
				(usable(c) ? usable : other).add(c);
			}
			return ok(rec("couponNumberList1", usable, "couponNumberList2", other));
		}
		case "/userCouponListByServiceType": {
			List<Rec> l = new ArrayList<Rec>();
			for (Rec c : filter(coupons, "phone", str(p, "phone"))) {
				if (usable(c) && (num(p, "serviceType") == 0 || contains(c.s("serviceType"), str(p, "serviceType")))) {
					l.add(c);
				}
			}
			return ok(l);
		}
		case "/newOrder":
			return order(p, false);
		case "/newWashOrder":
			return order(p, true);
		case "/orderPay": {
			Rec o = find(orders, "id", num(p, "orderId"));
			if (o == null) {
				return fail("订单不存在");
			}
			if (!o.s("orderStatus").equals("0")) {
				return fail("该订单无需支付");
			}
			if (!str(p, "channel").equals("wx") && !str(p, "channel").equals("alipay")) {
				return fail("请选择支付方式");
			}
			long now = System.currentTimeMillis() / 1000;
			StringBuilder id = new StringBuilder("ch_");
			while (id.length() < 27) {
				id.append(Integer.toHexString(random.nextInt(16)));
			}
			return ok(rec("id", id.toString(), "object", "charge", "created", now, "livemode", false, "paid", false,
					"refunded", false, "app", "app_stub", "channel", str(p, "channel"), "order_no", o.get("orderNo"),
					"amount", o.d("orderPayPrice").movePointRight(2).longValue(), "amount_settled", 0L, "currency", "cny",
					"subject", "养车服务", "body", o.get("serviceTypeName"), "time_expire", now + 7200,
					"credential", new Rec(), "extra", new Rec(), "metadata", rec("orderId", o.s("id")), "description", ""));
		}
		case "/orderList": {
			String status = TABS.get(str(p, "type"));
			List<Rec> l = new ArrayList<Rec>();
			for (Rec o : reversed(of(orders, uid))) {
				if (status == null || status.equals(o.s("orderStatus"))) {
					l.add(o);
				}
			}
			return ok(page(l, p));
		}
		case "/orderInfo": {
			Rec o = find(of(orders, uid), "id", num(p, "orderId"));
			return o == null ? fail("订单不存在") : ok(o);
		}
		case "/cancelOrder": {
			Rec o = find(orders, "id", num(p, "orderId"));
			if (o == null || !(o.s("orderStatus").equals("0") || o.s("orderStatus").equals("1"))) {
				return fail("该订单不能取消");
			}
			status(o, "9").with("cancelRemarks", "用户取消");
			Rec c = find(coupons, "couponNumber", o.s("promoCode"));
			if (c != null) {
				c.put("isUse", "0");
			}
			return ok("", "订单已取消");
		}
		case "/orderAppraise": {
			Rec o = find(orders, "id", num(p, "id"));
			if (o == null) {
				o = find(orders, "orderNo", str(p, "orderId"));
			}
			if (o == null || !o.s("orderStatus").equals("5")) {
				return fail("该订单不能评价");
			}
			if (!contains("100,70,30", str(p, "appraiseSatisfaction"))) {
				return fail("请选择满意度");
			}
			status(o, "7").with("appraiseSatisfaction", str(p, "appraiseSatisfaction")).with("appraiseInfo", str(p, "appraiseInfo"));
			return ok("", "评价成功");
		}
		case "/findOrderDetectionsByUser": {
			List<Rec> l = new ArrayList<Rec>();
			for (Rec o : reversed(of(orders, uid))) {
				Rec d = detections.get(o.l("id"));
				if (d != null) {
					l.add(d.copy("id", "orderId", "carNo", "score", "detectionDate", "detectionOverdue", "insuranceOverdue",
							"nextMaintianDate", "nextMaintianMileage").with("orderNo", o.get("orderNo"))
							.with("plateNumber", o.get("plateNumber")).with("carModelInfoName", o.get("carModelInfoName"))
							.with("serviceTime", o.get("serviceTime")));
				}
			}
			return ok(page(l, p));
		}
		case "/findOrderDetectionInfo": {
			Rec d = detections.get(num(p, "orderId"));
			if (d == null) {
				return fail("暂无检测记录");
			}
			Rec o = find(orders, "id", d.get("orderId"));
			return ok(d).with("carInfo", rec("carModelInfoName", o.get("carModelInfoName"), "carNo", o.get("plateNumber")));
		}
		default:
			return null;
		}
	}

	/** /newOrder (maintenance) and /newWashOrder: checks, prices from the price list and the coupon, stores. */
	private Rec order(Map<String, String> p, boolean wash) {
		Rec user = users.get(num(p, "createBy"));
		if (user == null) {
			return fail("请先登录");
		}
		String st = wash ? "4" : str(p, "serviceTypeId");
		Rec service = Catalogue.SERVICES.get(st);
		if (service == null || (!wash && st.equals("4"))) {
			return fail("服务类型错误");
		}
		String payWay = str(p, "payWay");
		if (!contains("1,3,4", payWay)) {
			return fail("请选择支付方式");
		}
		if (str(p, "appointmentDate").isEmpty() || str(p, "serviceTime").isEmpty()) {
			return fail("请选择服务时间");
		}
		if (str(p, "userName").isEmpty() || str(p, "orderMoblie").isEmpty()) {
			return fail("请填写联系人");
		}
		String orderType = wash ? "2" : str(p, "orderType");
		Rec o = rec("id", seq++, "userId", user.get("id"), "orderFrom", "3", "orderMoblie", str(p, "orderMoblie"),
				"userName", str(p, "userName"), "userPhone", user.get("phoneNumber"), "appointmentDate", str(p, "appointmentDate"),
				"serviceTime", str(p, "serviceTime"), "serviceTypeId", num(service, "serviceTypeId"),
				"serviceTypeName", service.get("serviceTypeName"), "orderType", orderType, "payWay", payWay, "payType", "1",
				"servicePhone", Catalogue.SERVICE_PHONE);
		if (orderType.equals("2")) {
			Rec store = find(Catalogue.STORES, "id", num(p, "agentsId"));
			if (store == null || !contains(store.s("serviceTypes"), st)) {
				return fail("请选择服务门店");
			}
			o.with("orderTypeName", "到店").with("agentsId", store.get("id")).with("agentsName", store.get("name"));
		} else if (orderType.equals("1")) {
			if (str(p, "areaInfo").isEmpty()) {
				return fail("请选择服务地址");
			}
			Rec area = find(Catalogue.AREAS, "id", num(p, "areaId"));
			o.with("orderTypeName", "上门").with("areaInfo", str(p, "areaInfo"));
			if (area != null) {
				o.with("areaId", area.get("id")).with("areaName", areaName(area)).with("areaAllName", areaName(area));
			}
		} else {
			return fail("请选择服务方式");
		}
		BigDecimal price = service.d("salePrice");
		List<Rec> fittings = new ArrayList<Rec>();
		if (!wash) {
			Rec type = find(Catalogue.TYPES, "id", num(p, "carModelInfoId"));
			if (type == null) {
				return fail("请先选择车辆");
			}
			o.with("carModelInfoId", type.get("id")).with("carModelInfoName", Catalogue.fullName(type))
					.with("carAllModelInfoName", Catalogue.fullName(type)).with("plateNumber", str(p, "plateNumber"));
			Matcher m = Pattern.compile("\"fittingsId\"\\s*:\\s*\"?(\\d+)").matcher(str(p, "orderFittings"));
			while (m.find()) {
				Rec part = find(Catalogue.PARTS, "fittingsId", Long.valueOf(m.group(1)));
				if (part == null || !contains(service.s("fittingTypes"), part.s("fittingsType"))) {
					return fail("配件不存在");
				}
				fittings.add(partJson(part, service, null));
				price = price.add(part.d("unitPrice"));
			}
		}
		BigDecimal pay = price;
		Rec coupon = null;
		if (!str(p, "promoCode").isEmpty()) {
			coupon = find(filter(coupons, "phone", user.s("phoneNumber")), "couponNumber", str(p, "promoCode"));
			if (coupon == null || !usable(coupon) || !contains(coupon.s("serviceType"), st)) {
				return fail("优惠券不可用");
			}
			BigDecimal value = new BigDecimal(coupon.s("couponValue"));
			pay = coupon.s("couponType").equals("1") ? price.multiply(value).movePointLeft(2).setScale(1, RoundingMode.HALF_EVEN)
					: price.subtract(value).max(BigDecimal.ZERO);
			pay = pay.signum() == 0 ? BigDecimal.ZERO : pay.stripTrailingZeros();
			coupon.put("isUse", "1");
			o.with("promoCode", coupon.get("couponNumber"));
		}
		long now = System.currentTimeMillis();
		o.with("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", o.l("id")))
				.with("orderPrice", price).with("orderPayPrice", pay).with("orderFittingsList", fittings)
				.with("createDate", now).with("createDateFormat", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
		status(o, payWay.equals("3") ? "1" : "0");
		orders.add(o);
		return ok(rec("id", o.get("id")), "预约成功");
	}

	// ---------------------------------------------------------------- state helpers

	private Rec newUser(String phone) {
		Rec u = rec("id", seq++, "phoneNumber", phone);
		users.put(u.l("id"), u);
		long now = System.currentTimeMillis();
		coupons.add(rec("phone", phone, "couponNumber", String.valueOf(80000000 + seq++), "couponName", "洗车8.5折券",
				"couponType", "1", "couponValue", "85", "isUse", "0", "receiveDate", now, "days", "30",
				"couponExplain", "洗车可用，按原价8.5折", "serviceType", "4"));
		coupons.add(rec("phone", phone, "couponNumber", String.valueOf(80000000 + seq++), "couponName", "保养立减20元券",
				"couponType", "2", "couponValue", "20", "isUse", "0", "receiveDate", now, "days", "30",
				"couponExplain", "小保养、大保养可用，立减20元", "serviceType", "1,2"));
		return u;
	}

	private Rec userByPhone(String phone) {
		return find(new ArrayList<Rec>(users.values()), "phoneNumber", phone);
	}

	/** Insert (id 0) or update one of the user's cars, contacts or addresses; one default per user. */
	private Rec save(List<Rec> list, Map<String, String> p, String what, Rec fields) {
		long uid = num(p, "userId");
		Rec r;
		if (num(p, "id") == 0) {
			r = rec("id", seq++, "userId", uid);
			list.add(r);
		} else if ((r = find(of(list, uid), "id", num(p, "id"))) == null) {
			return fail(what + "不存在");
		}
		String def = str(p, "isDef").equals("1") ? "1" : "0";
		if (def.equals("1")) {
			for (Rec o : of(list, uid)) {
				o.put("isDef", "0");
			}
		}
		r.putAll(fields);
		r.put("isDef", def);
		return ok("", "保存成功");
	}

	private Rec delete(List<Rec> list, long uid, long id, String what) {
		Rec r = find(of(list, uid), "id", id);
		if (r == null) {
			return fail(what + "不存在");
		}
		list.remove(r);
		return ok("", "删除成功");
	}

	private boolean signedToday(long uid) {
		String today = day(System.currentTimeMillis());
		for (Rec r : of(points, uid)) {
			if (r.s("changeInfo").equals("每日签到") && day(r.l("changeTime")).equals(today)) {
				return true;
			}
		}
		return false;
	}

	private long totalPoints(long uid) {
		long sum = 0;
		for (Rec r : of(points, uid)) {
			sum += r.l("integral");
		}
		return sum;
	}

	private static boolean usable(Rec c) {
		return c.s("isUse").equals("0")
				&& (c.s("days").isEmpty() || c.l("receiveDate") + Long.parseLong(c.s("days")) * DAY > System.currentTimeMillis());
	}

	private static Rec status(Rec o, String status) {
		return o.with("orderStatus", status).with("orderStatusInfo", STATUS.get(status));
	}

	private static Rec partJson(Rec part, Rec service, String base) {
		BigDecimal price = part.d("unitPrice");
		return part.copy("fittingsId", "fittingsType", "fittingsTypeName", "fittingsBrandName", "fittingsName", "unitPrice")
				.with("serviceTypeId", num(service, "serviceTypeId")).with("serviceTypeName", service.get("serviceTypeName"))
				.with("fittingsPrice", price).with("total", price).with("size", "1")
				.with("fittingsAddress", base == null ? null : base + "img/part" + part.get("fittingsId") + ".png");
	}

	private static List<Rec> banners(String base) {
		List<Rec> l = new ArrayList<Rec>();
		for (Rec b : Catalogue.BANNERS) {
			l.add(b.copy("id", "title").with("showAddressUrl", base + "img/banner" + b.get("id") + ".png")
					.with("accessUrl", base + "page/promo" + b.get("id") + ".html"));
		}
		return l;
	}

	/** Bookable days from today (a week), each with its time slots; today only the slots still ahead. */
	private static List<Rec> serviceTimes() {
		List<Rec> days = new ArrayList<Rec>();
		Calendar now = Calendar.getInstance();
		for (int i = 0; i < 7; i++) {
			List<Rec> slots = new ArrayList<Rec>();
			for (String slot : Catalogue.SLOTS) {
				if (i > 0 || Integer.parseInt(slot.substring(0, 2)) > now.get(Calendar.HOUR_OF_DAY)) {
					slots.add(rec("time", slot));
				}
			}
			if (!slots.isEmpty()) {
				days.add(rec("date", day(now.getTimeInMillis() + i * DAY), "tl", slots));
			}
		}
		return days;
	}

	private static String areaName(Rec area) {
		return find(Catalogue.CITIES, "cityId", area.get("parentId")).s("cityName") + "市" + area.s("areaName");
	}

	private static BigDecimal distance(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
		double km = 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
		return new BigDecimal(km).setScale(1, RoundingMode.HALF_UP);
	}

	// ---------------------------------------------------------------- seed data of the one seeded user

	private void seed() {
		long id = newUser(SEED_PHONE).l("id");
		route("/userCarSave", params("userId", id, "id", 0, "carModelInfoId", 5021, "carNo", "京A12345", "isDef", "1"), null);
		route("/userContactSave", params("userId", id, "id", 0, "linkman", "张先生", "mobilePhone", SEED_PHONE, "isDef", "1"), null);
		route("/userAddressSave", params("userId", id, "id", 0, "linkman", "张先生", "mobilePhone", SEED_PHONE,
				"areaId", 110105, "areaInfo", "建国路88号", "isDef", "1"), null);
		long now = System.currentTimeMillis();
		for (int i = 2; i >= 1; i--) {
			points.add(rec("userId", id, "integral", (long) SIGN_POINTS, "changeTime", now - i * DAY, "changeInfo", "每日签到"));
		}
		coupons.add(rec("phone", SEED_PHONE, "couponNumber", String.valueOf(80000000 + seq++), "couponName", "洗车立减10元券",
				"couponType", "2", "couponValue", "10", "isUse", "1", "receiveDate", now - 20 * DAY, "days", "30",
				"couponExplain", "洗车可用，立减10元", "serviceType", "4"));
		Rec wash = route("/newWashOrder", params("createBy", id, "orderMoblie", SEED_PHONE, "userName", "张先生",
				"appointmentDate", day(now - 3 * DAY), "serviceTime", "10:00-12:00", "payWay", "3", "agentsId", 1), null);
		status(find(orders, "id", ((Rec) wash.get("result")).get("id")), "5");
		Rec keep = route("/newOrder", params("createBy", id, "orderMoblie", SEED_PHONE, "userName", "张先生",
				"appointmentDate", day(now - 10 * DAY), "serviceTime", "08:00-10:00", "payWay", "1", "serviceTypeId", "1",
				"orderType", "1", "areaId", 110105, "areaInfo", "北京市朝阳区建国路88号", "carModelInfoId", 5021,
				"plateNumber", "京A12345", "orderFittings", "{\"fittings\":[{\"fittingsId\":\"101\"},{\"fittingsId\":\"201\"}]}"), null);
		Rec o = find(orders, "id", ((Rec) keep.get("result")).get("id"));
		status(o, "7").with("appraiseSatisfaction", "100").with("appraiseInfo", "师傅很专业，准时上门").with("technicianId", 1L)
				.with("technicianName", "李师傅").with("technicianNo", "T001").with("technicianPhone", "13900000001")
				.with("startDate", now - 10 * DAY).with("endDate", now - 10 * DAY + 3600000L);
		detections.put(o.l("id"), rec("id", seq++, "orderId", o.get("id"), "carNo", "京A12345", "score", new BigDecimal(85),
				"hasProblemInfo", Arrays.asList(
						rec("id", 1L, "detecItemsName", "轮胎", "detecOptsName", "胎纹深度不足", "detecAdviceName", "建议近期更换轮胎"),
						rec("id", 2L, "detecItemsName", "刹车片", "detecOptsName", "磨损较多", "detecAdviceName", "建议一个月内更换")),
				"noProblemInfo", Arrays.asList(
						rec("id", 3L, "detecItemsName", "发动机", "detecOptsName", "工作正常", "detecAdviceName", "正常"),
						rec("id", 4L, "detecItemsName", "灯光", "detecOptsName", "全部正常", "detecAdviceName", "正常"),
						rec("id", 5L, "detecItemsName", "雨刮", "detecOptsName", "刮拭干净", "detecAdviceName", "正常")),
				"detectionDate", now - 10 * DAY, "detectionOverdue", now + 355 * DAY, "insuranceOverdue", now + 200 * DAY,
				"nextMaintianDate", now + 170 * DAY, "nextMaintianMileage", "5000"));
	}

	// ---------------------------------------------------------------- small helpers and JSON

	/** A JSON object: keys in insertion order; with() leaves out null values. */
	static final class Rec extends LinkedHashMap<String, Object> {
		private static final long serialVersionUID = 1L;

		Rec with(String k, Object v) {
			if (v != null) {
				put(k, v);
			}
			return this;
		}

		String s(String k) {
			Object v = get(k);
			return v == null ? "" : v.toString();
		}

		long l(String k) {
			Object v = get(k);
			return v instanceof Number ? ((Number) v).longValue() : 0L;
		}

		BigDecimal d(String k) {
			return (BigDecimal) get(k);
		}

		Rec copy(String... keys) {
			Rec r = new Rec();
			for (String k : keys) {
				r.with(k, get(k));
			}
			return r;
		}
	}

	static Rec rec(Object... kv) {
		Rec r = new Rec();
		for (int i = 0; i < kv.length; i += 2) {
			r.with((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	private static Map<String, String> params(Object... kv) {
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			p.put((String) kv[i], String.valueOf(kv[i + 1]));
		}
		return p;
	}

	static Rec env(int type, String msg, Object result) {
		return rec("type", (long) type, "msg", msg, "result", result);
	}

	static Rec ok(Object result) {
		return ok(result, "成功");
	}

	static Rec ok(Object result, String msg) {
		return env(1, msg, result);
	}

	static Rec fail(String msg) {
		return env(0, msg, "");
	}

	static String str(Map<String, ?> p, String k) {
		Object v = p.get(k);
		return v == null ? "" : v.toString().trim();
	}

	/** A whole number parameter ("12", also "12.0"); 0 when absent or not a number. */
	static long num(Map<String, ?> p, String k) {
		return (long) dbl(p, k);
	}

	static double dbl(Map<String, ?> p, String k) {
		try {
			return Double.parseDouble(str(p, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}

	static boolean contains(String csv, String v) {
		return ("," + csv + ",").contains("," + v + ",");
	}

	static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	static Rec find(List<Rec> l, String k, Object v) {
		for (Rec r : l) {
			if (String.valueOf(r.get(k)).equals(String.valueOf(v))) {
				return r;
			}
		}
		return null;
	}

	static List<Rec> filter(List<Rec> l, String k, Object v) {
		List<Rec> out = new ArrayList<Rec>();
		for (Rec r : l) {
			if (String.valueOf(r.get(k)).equals(String.valueOf(v))) {
				out.add(r);
			}
		}
		return out;
	}

	static List<Rec> of(List<Rec> l, long uid) {
		return filter(l, "userId", uid);
	}

	static List<Rec> reversed(List<Rec> l) {
		List<Rec> out = new ArrayList<Rec>();
		for (int i = l.size() - 1; i >= 0; i--) {
			out.add(l.get(i));
		}
		return out;
	}

	/** The default entry, else the first, else null. */
	static Rec def(List<Rec> l) {
		Rec r = find(l, "isDef", "1");
		return r != null || l.isEmpty() ? r : l.get(0);
	}

	/** pageNo (1-based, default 1) and pageSize (default all). */
	static <T> List<T> page(List<T> all, Map<String, String> p) {
		long no = Math.max(1, num(p, "pageNo")), size = num(p, "pageSize");
		if (size <= 0) {
			size = Integer.MAX_VALUE;
		}
		long from = (no - 1) * size;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	private static void write(StringBuilder b, Object o) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (o instanceof Collection) {
			b.append('[');
			String sep = "";
			for (Object e : (Collection<?>) o) {
				b.append(sep);
				write(b, e);
				sep = ",";
			}
			b.append(']');
		} else if (o instanceof BigDecimal) {
			b.append(((BigDecimal) o).toPlainString());
		} else if (o instanceof Number || o instanceof Boolean) {
			b.append(o);
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') {
					b.append('\\').append(c);
				} else if (c < 0x20) {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
			b.append('"');
		}
	}
}
