/*
 * Seed catalogue of the stand-in backend (see StubServer): open cities and their regions, car brands,
 * models and model types, service stores, parts, service prices, time slots, banners and the plain
 * pages. Small, made-up data; ids of cities and areas are shared by /openCity, /isCityService,
 * /address and the addresses' areaId/parentId.
 */
package stubserver;

import static stubserver.StubServer.rec;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Rec;

final class Catalogue {

	static final String SERVICE_PHONE = "4008001234";

	/** Open cities with their province. */
	static final List<Rec> CITIES = Arrays.asList(
			rec("cityId", 110100L, "cityName", "北京", "provinceId", 110000L, "provinceName", "北京市"),
			rec("cityId", 310100L, "cityName", "上海", "provinceId", 310000L, "provinceName", "上海市"),
			rec("cityId", 440300L, "cityName", "深圳", "provinceId", 440000L, "provinceName", "广东省"));

	/** Districts; parentId is the city id. */
	static final List<Rec> AREAS = Arrays.asList(
			rec("id", 110101L, "areaName", "东城区", "parentId", 110100L),
			rec("id", 110105L, "areaName", "朝阳区", "parentId", 110100L),
			rec("id", 110108L, "areaName", "海淀区", "parentId", 110100L),
			rec("id", 310104L, "areaName", "徐汇区", "parentId", 310100L),
			rec("id", 310115L, "areaName", "浦东新区", "parentId", 310100L),
			rec("id", 440304L, "areaName", "福田区", "parentId", 440300L),
			rec("id", 440305L, "areaName", "南山区", "parentId", 440300L));

	static final List<Rec> BRANDS = Arrays.asList(
			rec("id", 1L, "markName", "奥迪", "sortLetters", "A"),
			rec("id", 2L, "markName", "宝马", "sortLetters", "B"),
			rec("id", 3L, "markName", "本田", "sortLetters", "B"),
			rec("id", 4L, "markName", "别克", "sortLetters", "B"),
			rec("id", 5L, "markName", "大众", "sortLetters", "D"),
			rec("id", 6L, "markName", "丰田", "sortLetters", "F"),
			rec("id", 7L, "markName", "日产", "sortLetters", "R"),
			rec("id", 8L, "markName", "现代", "sortLetters", "X"));

	static final List<Rec> MODELS = Arrays.asList(
			rec("id", 101L, "carModelName", "A4L", "carBrandId", 1L),
			rec("id", 102L, "carModelName", "Q5", "carBrandId", 1L),
			rec("id", 201L, "carModelName", "3系", "carBrandId", 2L),
			rec("id", 202L, "carModelName", "5系", "carBrandId", 2L),
			rec("id", 301L, "carModelName", "雅阁", "carBrandId", 3L),
			rec("id", 302L, "carModelName", "思域", "carBrandId", 3L),
			rec("id", 401L, "carModelName", "君威", "carBrandId", 4L),
			rec("id", 501L, "carModelName", "帕萨特", "carBrandId", 5L),
			rec("id", 502L, "carModelName", "速腾", "carBrandId", 5L),
			rec("id", 601L, "carModelName", "卡罗拉", "carBrandId", 6L),
			rec("id", 602L, "carModelName", "凯美瑞", "carBrandId", 6L),
			rec("id", 701L, "carModelName", "轩逸", "carBrandId", 7L),
			rec("id", 801L, "carModelName", "索纳塔", "carBrandId", 8L));

	/** Two model types per model: id = model id * 10 + 1 or 2. */
	static final List<Rec> TYPES = new ArrayList<Rec>();
	static {
		for (Rec m : MODELS) {
			TYPES.add(rec("id", m.l("id") * 10 + 1, "typeName", "2019款 1.5L 自动", "carModelId", m.get("id")));
			TYPES.add(rec("id", m.l("id") * 10 + 2, "typeName", "2021款 2.0T 自动", "carModelId", m.get("id")));
		}
	}

	/** Stores; serviceTypes lists the services offered (1 small, 2 big maintenance, 4 wash). */
	static final List<Rec> STORES = Arrays.asList(
			rec("id", 1L, "name", "朝阳汽车服务中心", "cityId", 110100L, "addressInfo", "北京市朝阳区建国路100号",
					"info", "小保养、大保养、洗车", "lat", 39.915, "lng", 116.468, "serviceTypes", "1,2,4"),
			rec("id", 2L, "name", "海淀快洗店", "cityId", 110100L, "addressInfo", "北京市海淀区中关村大街1号",
					"info", "精致洗车", "lat", 39.983, "lng", 116.316, "serviceTypes", "4"),
			rec("id", 3L, "name", "东城养护店", "cityId", 110100L, "addressInfo", "北京市东城区东直门南大街5号",
					"info", "小保养、大保养", "lat", 39.940, "lng", 116.434, "serviceTypes", "1,2"),
			rec("id", 4L, "name", "浦东汽车服务中心", "cityId", 310100L, "addressInfo", "上海市浦东新区世纪大道200号",
					"info", "小保养、大保养、洗车", "lat", 31.235, "lng", 121.527, "serviceTypes", "1,2,4"),
			rec("id", 5L, "name", "南山汽车服务中心", "cityId", 440300L, "addressInfo", "深圳市南山区科技园路8号",
					"info", "小保养、大保养、洗车", "lat", 22.540, "lng", 113.950, "serviceTypes", "1,2,4"));

	/** Service price list; fittingTypes are the part kinds the service changes. */
	static final Map<String, Rec> SERVICES = new LinkedHashMap<String, Rec>();
	static {
		SERVICES.put("1", rec("serviceTypeId", "1", "serviceTypeName", "小保养", "salePrice", new BigDecimal(80), "fittingTypes", "1,2"));
		SERVICES.put("2", rec("serviceTypeId", "2", "serviceTypeName", "大保养", "salePrice", new BigDecimal(150), "fittingTypes", "1,2,3,4"));
		SERVICES.put("4", rec("serviceTypeId", "4", "serviceTypeName", "洗车", "salePrice", new BigDecimal(30), "fittingTypes", ""));
	}

	/** Parts price list; the first part of each kind is the default choice. */
	static final List<Rec> PARTS = Arrays.asList(
			part(101, "1", "机油", "美孚", "美孚1号 5W-30 全合成 4L", 398),
			part(102, "1", "机油", "嘉实多", "极护 5W-40 全合成 4L", 358),
			part(103, "1", "机油", "壳牌", "喜力 HX7 5W-30 4L", 268),
			part(201, "2", "机油滤清器", "曼牌", "机油滤清器 W811/80", 58),
			part(202, "2", "机油滤清器", "博世", "机油滤清器 AF0061", 45),
			part(301, "3", "空气滤清器", "曼牌", "空气滤清器 C27006", 68),
			part(302, "3", "空气滤清器", "博世", "空气滤清器 F026400", 55),
			part(401, "4", "空调滤清器", "曼牌", "空调滤清器 CUK2939", 78),
			part(402, "4", "空调滤清器", "博世", "空调滤清器 1987432", 60));

	static final String[] SLOTS = { "08:00-10:00", "10:00-12:00", "13:00-15:00", "15:00-17:00" };

	/** Banners: image /img/banner<id>.png, page /page/promo<id>.html. */
	static final List<Rec> BANNERS = Arrays.asList(
			rec("id", 1L, "title", "洗车8.5折"),
			rec("id", 2L, "title", "小保养立减20元"),
			rec("id", 3L, "title", "免费车辆检测"));

	/** Plain pages served at /page/<name>.html: title and one line of text. */
	static final Map<String, String[]> PAGES = new LinkedHashMap<String, String[]>();
	static {
		PAGES.put("help", new String[] { "服务详情", "上门保养、到店保养和洗车均可在线预约。客服电话：" + SERVICE_PHONE + "（每天 8:00-20:00）。" });
		PAGES.put("illegal", new String[] { "违章查询", "违章记录以交通管理部门公布为准，请携带车牌号与车架号到交管部门查询。" });
		PAGES.put("promo1", new String[] { "洗车8.5折", "新用户登录即得洗车8.5折券，30天内有效。" });
		PAGES.put("promo2", new String[] { "小保养立减20元", "新用户登录即得保养立减20元券，小保养、大保养可用。" });
		PAGES.put("promo3", new String[] { "免费车辆检测", "每次保养完成后附送车辆检测报告，可在订单详情中查看。" });
		PAGES.put("promo4", new String[] { "春节洗车特惠", "活动已结束，感谢关注。" });
	}

	private Catalogue() {
	}

	private static Rec part(long id, String type, String typeName, String brand, String name, int price) {
		return rec("fittingsId", id, "fittingsType", type, "fittingsTypeName", typeName, "fittingsBrandName", brand,
				"fittingsName", name, "unitPrice", new BigDecimal(price));
	}

	/** Brand + model + type name, as the app builds the car name. */
	static String fullName(Rec type) {
		Rec model = StubServer.find(MODELS, "id", type.get("carModelId"));
		Rec brand = StubServer.find(BRANDS, "id", model.get("carBrandId"));
		return brand.s("markName") + model.s("carModelName") + type.s("typeName");
	}

	/** Provinces -> cities -> areas for /address. */
	static List<Rec> regions() {
		List<Rec> provinces = new ArrayList<Rec>();
		for (Rec c : CITIES) {
			List<Rec> areas = new ArrayList<Rec>();
			for (Rec a : AREAS) {
				if (a.get("parentId").equals(c.get("cityId"))) {
					areas.add(a);
				}
			}
			List<Rec> cities = new ArrayList<Rec>();
			cities.add(rec("id", c.get("cityId"), "name", c.s("cityName") + "市", "parentId", c.get("provinceId"), "areaList", areas));
			provinces.add(rec("id", c.get("provinceId"), "name", c.get("provinceName"), "cityList", cities));
		}
		return provinces;
	}
}
