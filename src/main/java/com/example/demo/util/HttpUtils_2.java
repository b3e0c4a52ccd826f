/*
 * Sends the app's API calls and turns their replies into parser objects. A caller passes an
 * integer request id and a JSON object to request. request maps the id to a path with
 * getRelativeUrl, prefixes the server base in getAbsoluteUrl, flattens the JSON into form
 * parameters in packParams and posts the result through one shared client. When a reply body is
 * handed back, paserData or paserAaryData maps the same id to a parser and runs it on the body, so
 * the id is the only link between the path that was called and how its reply is read. The client,
 * its timeout and its headers are set once in a static initializer and shared by every call.
 */
package com.example.demo.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.example.demo.http.AsyncHttpClient;
import com.example.demo.http.AsyncHttpResponseHandler;
import com.example.demo.http.RequestParams;
import com.example.demo.responsepaser.AdressParser;
import com.example.demo.responsepaser.AllbannerParser;
import com.example.demo.responsepaser.BannerParser;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarDefaultParser;
import com.example.demo.responsepaser.CarFittingParser;
import com.example.demo.responsepaser.CarMaintebaceParser;
import com.example.demo.responsepaser.CarScoreParser;
import com.example.demo.responsepaser.CarbrandParser;
import com.example.demo.responsepaser.CarmodelParser;
import com.example.demo.responsepaser.CarmodelinfoParser;
import com.example.demo.responsepaser.DetectionInfoParser;
import com.example.demo.responsepaser.FindOrderDetectionsParser;
import com.example.demo.responsepaser.IsSignParser;
import com.example.demo.responsepaser.LocationCityParser;
import com.example.demo.responsepaser.LoginParser;
import com.example.demo.responsepaser.NewOrderParser;
import com.example.demo.responsepaser.OpencityParser;
import com.example.demo.responsepaser.OrderInfoParser;
import com.example.demo.responsepaser.OrderlistParser;
import com.example.demo.responsepaser.ServiceDetailParser;
import com.example.demo.responsepaser.ServiceStoreParser;
import com.example.demo.responsepaser.UserAddressListParser;
import com.example.demo.responsepaser.UserCouponParser;
import com.example.demo.responsepaser.UserCouponServiceParser;
import com.example.demo.responsepaser.UsercarlistParser;
import com.example.demo.responsepaser.UsercontactlistParser;
import com.example.demo.responsepaser.VersionParser;
import com.example.demo.responsepaser.WashOrderParser;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP 操作类
 *
 */
public class HttpUtils_2 {
	private static String versionCode;
	private static String language;
	/**
	 * The single client behind every request. The static block below assigns it when the class is
	 * initialised, which happens before any static method here can run, so request never sees it
	 * null.
	 */
	private static AsyncHttpClient client = null;

	//输入相对路径地址
	public class ActionType

	{

		/**
		 * Each path is appended as-is to a base that ends in customerApp, so it must start with a
		 * slash: login resolves to the base plus app/customerApp/login. Constants are read
		 * statically as ActionType.login, so no instance of this inner class is needed.
		 */
		public static final String get_orderlist = "/orderList"; //订单列表

		
		
		public static final String login = "/login"; //登录
		public static final String sendVerificationCode = "/sendVerificationCode"; //发送验证码
		public static final String get_servicetime = "/getServiceTimes";// 获取预约时间
		public static final String get_neworder = "/newOrder";// 提交保养服务订单
		public static final String get_newwashorder = "/newWashOrder";// 提交美容服务订单
		public static final String get_orderinfo = "/orderInfo";
		public static final String get_carbrand = "/carBrand";
		public static final String get_carmodel = "/carModel";
		public static final String get_carmodelinfo = "/carModelInfo";
		public static final String get_orderappraise = "/orderAppraise";//订单评论
		public static final String get_cancelorder = "/cancelOrder";//取消订单
		public static final String get_banner = "/banner";// 广告轮播页
		public static final String get_opencity = "/openCity";// 开通城市列表
		public static final String get_cityservice = "/isCityService";// 城市是否开通服务

		public static final String get_payment = "/orderPay";// 发起订单支付
		public static final String get_usercarsave = "/userCarSave";// 保存用户车辆信息
		public static final String get_usercarList = "/userCarList";// 用户车辆信息列表
		public static final String get_usercardelete = "/userCarDelete";// 删除用户车辆信息
		public static final String get_usercontactsave = "/userContactSave";// 保存车主联系人信息
		public static final String get_usercontactlist = "/userContactList";// 车主联系人信息列表
		public static final String get_usercontactdelete = "/userContactDelete";// 删除车主联系人信息
		public static final String get_userintegrallist = "/userIntegralList";// 获取积分明细
		public static final String get_address = "/address";// 获取街道信息
		public static final String get_useraddressave = "/userAddressSave";// 保存用户地址信息
		public static final String get_useraddresslist = "/userAddressList";// 获取用户地址列表
		public static final String get_useraddressdelete = "/userAddressDelete";// 删除用户地址信息
		public static final String get_servicestore = "/serviceStore";// 4S店列表
		public static final String get_cardefaultfitting = "/carDefaultFitting";//获取默认配件
		public static final String get_cardefaultbyuser = "/carDefaultByUser";//获取用户默认配件
		public static final String get_carfittingList = "/carFittingList";//获取车辆保养配件
		public static final String get_loginout = "/logout";//用户退出
		public static final String get_usersign = "/userSign";//签到
		/**
		 * The path text differs from the constant name. REQUEST_SERVICEDETAIL (38) resolves to
		 * this path, and its reply is read with ServiceDetailParser.parseobj.
		 */
		public static final String get_servicedetail = "/servicePriceByType";//获取保养价格
		public static final String get_help5 = "/help5";
		public static final String get_IllegalUrl = "/getIllegalUrl";//获取违章查询
		public static final String get_findOrderDetections = "/findOrderDetectionsByUser";//获取检测记录列表
		public static final String get_allbanner = "/bannerAll";//获取banner
		public static final String get_DetectionInfo = "/findOrderDetectionInfo";//车辆检测信息
		public static final String get_isSign = "/isSign";//是否签到
		public static final String get_userCouponList = "/userCouponList"; //查询用户优惠券
		/**
		 * This is separate from get_userCouponList. Id 51 posts to userCouponList and parses with
		 * UserCouponParser.parseobj, while id 52 posts here and parses with
		 * UserCouponServiceParser.parseobj_array.
		 */
		public static final String get_userCouponList_ServiceType = "/userCouponListByServiceType"; //按服务类型查询用户优惠券
		public static final String get_version = "/androidVersion";//获取版本信息

	}

	/**
	 * These ids are the keys for both switch statements below. Values must be distinct, because
	 * two equal case labels in a switch would not compile. Adding an endpoint means a constant
	 * here plus a case in getRelativeUrl and one in paserData. An id missing from getRelativeUrl
	 * posts to an empty path, and one missing from paserData gets an unparsed BasePaser.
	 */
	public static final int REQUEST_ID_LOGIN = 1;
	
	public static final int REQUEST_BANNER = 2;
	public static final int REQUEST_OPENCITY = 3;
	public static final int REQUEST_CITYSERVICE = 4;
	public static final int REQUEST_SERVICETIME = 6;
	/**
	 * Ids 301 and 302 both resolve to /newOrder and NewOrderParser. Because request stores
	 * whichever id was used on the handler, replies to the two still carry different ids.
	 */
	public static final int REQUEST_NEWORDER1 = 301;
	public static final int REQUEST_NEWORDER2 = 302;
	/**
	 * Ids 261 and 262 share /newWashOrder and WashOrderParser in the same way as the new-order
	 * pair.
	 */
	public static final int REQUEST_NEWWASHORDER1 = 261;
	public static final int REQUEST_NEWWASHORDER2 = 262;
	public static final int REQUEST_ORDERINFO = 8;
	public static final int REQUEST_CARBRAND = 9;
	public static final int REQUEST_CARMODEL = 10;
	public static final int REQUEST_PAYMENT = 12;
	public static final int REQUEST_ORDERAPPRAISE = 33;
	public static final int REQUEST_USERCARSAVE = 13;
	public static final int REQUEST_CARMODELINFO = 14;
	public static final int REQUEST_USERCARLIST = 15;
	public static final int REQUEST_CANCELORDER = 34;
	public static final int REQUEST_USERCONTACTSAVE = 16;
	public static final int REQUEST_USERCONTACTLIST = 17;
	public static final int REQUEST_USERCONTACTDELETE = 18;
	public static final int REQUEST_USERINTEGRALLIST = 19;
	public static final int REQUEST_ADDRESS = 20;
	public static final int REQUEST_USERADDRESSSAVE = 21;
	public static final int REQUEST_USERADDRESSLIST = 22;
	public static final int REQUEST_USERADDRESSDELETE = 23;
	public static final int REQUEST_SERVICESTORE = 24;
	public static final int REQUEST_USERCARDELETE = 25;
	public static final int REQUEST_CARDEFAULTFITTING = 27;
	public static final int REQUEST_CARDEFAULTBYUSER = 28;
	public static final int REQUEST_CARFITTINGLIST = 29;
	public static final int REQUEST_LOHINOUT = 31;
	public static final int REQUEST_USERSIGIN = 32;
	public static final int REQUEST_SERVICEDETAIL = 38;
	public static final int REQUEST_HELP5 = 37;
	public static final int REQUEST_ILLEGALURL = 36;
	public static final int REQUEST_FINDORDERDETECTIONS = 35;
	public static final int REQUEST_ALLBANNER = 39;
	/**
	 * Ids 71 and 72 share /orderList and OrderlistParser.parseobj_array.
	 */
	public static final int REQUEST_ORDERLIST1 = 71;
	public static final int REQUEST_ORDERLIST2 = 72;
	public static final int REQUEST_DETECTIONINFO = 40;
	public static final int REQUEST_ISSIGN = 41;
	public static final int REQUEST_SENDVERIFICATIONCODE =11;
	public static final int REQUEST_COUPONLIST = 51; /*查询用户优惠券 */
	public static final int REQUEST_COUPONLIST_ServiceType = 52; /*查询用户优惠券 */
	public static final int REQUEST_VERSION = 42;

	static {
		// This runs once when the class is initialised. Every request therefore shares this
		// timeout, the charset header and the user agent, and changing any of them here affects
		// all calls.
		client = new AsyncHttpClient(true, 80, 443);
		client.setTimeout(3000);
		client.addHeader("Accept-Charset", "utf-8");
		// The user agent is built from the platform Build fields once, at class initialisation,
		// not per request.
		client.setUserAgent(String.format("%s/%s (Linux; Android %s; Build/%s)", "CARAPP", Build.VERSION.RELEASE,
				Build.MANUFACTURER, Build.ID));
	}

	/**
	 * Builds the URL from requestId and the body from data, then posts both through the shared
	 * client with responseHandler. isLogin and the generated key are passed on to packParams.
	 */
	public static void request(Context context, int requestId, JSONObject data,
			AsyncHttpResponseHandler responseHandler, boolean isLogin) {
		// A null handler is allowed: it skips this assignment and is passed to post unchanged.
		// Otherwise the id is stored on the handler before the post starts.
		if (null != responseHandler) {
			responseHandler.requestId = requestId;
		}
		// A fresh 32-character random key is generated for each call and handed to both packParams
		// and post.
		String requestKey = Utils.RandomString(32);
		client.post(getAbsoluteUrl(context, getRelativeUrl(requestId)), packParams(context, data, requestKey, isLogin),
				responseHandler, requestKey);
	}

	/**
	 * The base comes from a system property when one is set, otherwise from the default host. The
	 * fixed app/customerApp segment follows, then url verbatim, so an empty url from
	 * getRelativeUrl yields just the base plus app/customerApp.
	 */
	public static String getAbsoluteUrl(Context context, String url) {
		String URL = System.getProperty("yiyangche.server", "https://www.api-host.example/") + "app/customerApp" + "" + url;
		// Every full URL is logged at verbose level.
		Log.v("URL", URL);
		return URL;
	}

	// 封装请求数据
	public static RequestParams packParams(Context context, JSONObject data, String requestKey, boolean isLogin) {
		// Each JSON value is sent as a string form parameter, converted by string concatenation.
		// For example, the number 5 becomes "5", true becomes "true", a nested object or array
		// becomes its JSON text, and JSONObject.NULL becomes "null".
		RequestParams params = new RequestParams();

		try {
			// Null data is treated as an empty object, which gives a request with no parameters
			// instead of an exception.
			if (null == data) {
				data = new JSONObject();
			}
		
			
			for (Iterator<?> iterator = data.keys(); iterator.hasNext();) {
				String key = iterator.next() + "";
				String value = data.get(key) + "";
				// Only the keys are logged, at debug level; the values are not written to the log.
				Log.d("DATA", key);
				params.put(key, value);
			}

		} catch (Exception e) {
			// A failure partway through the loop is only printed. Parameters already added are
			// kept, and that partial set is returned.
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Maps an id to its path. An id without a case, such as 5, leaves url as the empty string, so
	 * getAbsoluteUrl produces the bare base and the post still goes out.
	 */
	public static String getRelativeUrl(int requestId) {
		String url = "";
		switch (requestId) {
		case REQUEST_ID_LOGIN:
			url = ActionType.login;
			break;
		case REQUEST_SERVICETIME:
			url = ActionType.get_servicetime;
			break;
		case REQUEST_NEWORDER1:
		case REQUEST_NEWORDER2:
			url = ActionType.get_neworder;
			break;
		case REQUEST_NEWWASHORDER1:
		case REQUEST_NEWWASHORDER2:
			url = ActionType.get_newwashorder;
			break;
		case REQUEST_ORDERLIST1:
		case REQUEST_ORDERLIST2:
			url = ActionType.get_orderlist;
			break;
		case REQUEST_ORDERINFO:
			url = ActionType.get_orderinfo;
			break;
		case REQUEST_CARBRAND:
			url = ActionType.get_carbrand;
			break;
		case REQUEST_CARMODEL:
			url = ActionType.get_carmodel;
			break;
		case REQUEST_USERSIGIN:
			url = ActionType.get_usersign;
			break;
		case REQUEST_CARMODELINFO:
			url = ActionType.get_carmodelinfo;
			break;
		case REQUEST_ORDERAPPRAISE:
			url = ActionType.get_orderappraise;
			break;
		case REQUEST_CANCELORDER:
			url = ActionType.get_cancelorder;
			break;
		case REQUEST_BANNER:
			url = ActionType.get_banner;
			break;
		case REQUEST_OPENCITY:
			url = ActionType.get_opencity;
			break;
		case REQUEST_CITYSERVICE:
			url = ActionType.get_cityservice;
			break;

		case REQUEST_PAYMENT:
			url = ActionType.get_payment;
			break;
		case REQUEST_USERCARSAVE:
			url = ActionType.get_usercarsave;
			break;
		case REQUEST_USERCARLIST:
			url = ActionType.get_usercarList;
			break;
		case REQUEST_USERCARDELETE:
			url = ActionType.get_usercardelete;
			break;
		case REQUEST_USERCONTACTSAVE:
			url = ActionType.get_usercontactsave;
			break;
		case REQUEST_USERCONTACTLIST:
			url = ActionType.get_usercontactlist;
			break;
		case REQUEST_USERCONTACTDELETE:
			url = ActionType.get_usercontactdelete;
			break;
		case REQUEST_USERINTEGRALLIST:
			url = ActionType.get_userintegrallist;
			break;
		case REQUEST_ADDRESS:
			url = ActionType.get_address;
			break;
		case REQUEST_USERADDRESSSAVE:
			url = ActionType.get_useraddressave;
			break;
		case REQUEST_USERADDRESSLIST:
			url = ActionType.get_useraddresslist;
			break;
		case REQUEST_USERADDRESSDELETE:
			url = ActionType.get_useraddressdelete;
			break;
		case REQUEST_SERVICESTORE:
			url = ActionType.get_servicestore;
			break;
		case REQUEST_CARDEFAULTFITTING:
			url = ActionType.get_cardefaultfitting;
			break;
		case REQUEST_CARFITTINGLIST:
			url = ActionType.get_carfittingList;
			break;
		case REQUEST_LOHINOUT:
			url = ActionType.get_loginout;
			break;
		case REQUEST_CARDEFAULTBYUSER:
			url = ActionType.get_cardefaultbyuser;
			break;
		case REQUEST_SERVICEDETAIL:
			url = ActionType.get_servicedetail;
			break;
		case REQUEST_HELP5:
			url = ActionType.get_help5;
			break;
		case REQUEST_FINDORDERDETECTIONS:
			url = ActionType.get_findOrderDetections;
			break;
		case REQUEST_ILLEGALURL:
			url = ActionType.get_IllegalUrl;
			break;
		case REQUEST_ALLBANNER:
			url = ActionType.get_allbanner;
			break;
		case REQUEST_DETECTIONINFO:
			url = ActionType.get_DetectionInfo;
			break;
		case REQUEST_ISSIGN:
			url = ActionType.get_isSign;
			break;
		case REQUEST_SENDVERIFICATIONCODE:
			url = ActionType.sendVerificationCode;
			break;
		case REQUEST_COUPONLIST:
			url = ActionType.get_userCouponList;
			break;
		case REQUEST_COUPONLIST_ServiceType:
			url = ActionType.get_userCouponList_ServiceType;
			break;
		case REQUEST_VERSION:
			url = ActionType.get_version;
			break;

		}
		return url;
	}

	/**
	 * Picks a parser class for the id and runs it on body immediately, so the returned object has
	 * already parsed body. Most ids call parseobj or parseobj_array; only REQUEST_DETECTIONINFO
	 * calls parseobj_carinfo. Moving an id to a different parse call changes how body is read.
	 * Every branch assigns a new parser, so the result is never null.
	 */
	public static BasePaser paserData(int requestId, JSONObject body) {
		BasePaser paser = null;
		switch (requestId) {
		case REQUEST_ID_LOGIN:
			paser = new LoginParser();
			paser.parseobj(body);
			break;
		// Ids with no dedicated parser class still run body through a plain BasePaser using
		// parseobj.
		case REQUEST_SERVICETIME:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_NEWORDER1:
		case REQUEST_NEWORDER2:
			paser = new NewOrderParser();
			paser.parseobj(body);
			break;
		case REQUEST_NEWWASHORDER1:
		case REQUEST_NEWWASHORDER2:
			paser = new WashOrderParser();
			paser.parseobj(body);
			break;
		case REQUEST_ORDERLIST1:
		case REQUEST_ORDERLIST2:
			paser = new OrderlistParser();
			// The two order-list ids share one parser and read body through parseobj_array.
			paser.parseobj_array(body);
			break;
		case REQUEST_ORDERINFO:
			paser = new OrderInfoParser();
			paser.parseobj(body);
			break;
		case REQUEST_CARBRAND:
			paser = new CarbrandParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_USERSIGIN:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_CARMODEL:
			paser = new CarmodelParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_CARMODELINFO:
			paser = new CarmodelinfoParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_ORDERAPPRAISE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_CANCELORDER:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_BANNER:
			paser = new BannerParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_OPENCITY:
			paser = new OpencityParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_CITYSERVICE:
			paser = new LocationCityParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_SENDVERIFICATIONCODE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_PAYMENT:
			paser = new BasePaser();
			paser.parseobj(body);
			break;

		case REQUEST_USERCARSAVE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_USERCARLIST:
			paser = new UsercarlistParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_USERCARDELETE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;

		case REQUEST_USERCONTACTSAVE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_USERCONTACTDELETE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_USERCONTACTLIST:
			paser = new UsercontactlistParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_USERINTEGRALLIST:
			paser = new CarScoreParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_ADDRESS:
			paser = new AdressParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_USERADDRESSSAVE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_USERADDRESSLIST:
			paser = new UserAddressListParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_USERADDRESSDELETE:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_SERVICESTORE:
			paser = new ServiceStoreParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_LOHINOUT:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_CARDEFAULTFITTING:
			paser = new CarFittingParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_CARDEFAULTBYUSER:
			paser = new CarDefaultParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_CARFITTINGLIST:
			paser = new CarMaintebaceParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_SERVICEDETAIL:
			paser = new ServiceDetailParser();
			paser.parseobj(body);
			break;
		case REQUEST_HELP5:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_ILLEGALURL:
			paser = new BasePaser();
			paser.parseobj(body);
			break;
		case REQUEST_FINDORDERDETECTIONS:
			paser = new FindOrderDetectionsParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_ALLBANNER:
			paser = new AllbannerParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_DETECTIONINFO:
			paser = new DetectionInfoParser();
			// This is the only case that uses parseobj_carinfo instead of parseobj or
			// parseobj_array.
			paser.parseobj_carinfo(body);
			break;
		case REQUEST_ISSIGN:
			paser = new IsSignParser();
			paser.parseobj(body);
			break;
		case REQUEST_COUPONLIST:
			paser = new UserCouponParser();
			paser.parseobj(body);
			break;
		case REQUEST_COUPONLIST_ServiceType:
			paser = new UserCouponServiceParser();
			paser.parseobj_array(body);
			break;
		case REQUEST_VERSION:
			paser = new VersionParser();
			paser.parseobj(body);
			break;
		// An id with no case gets a new BasePaser on which no parse method is called, so body is
		// ignored.
		default:
			paser = new BasePaser();
			break;
		}
		return paser;
	}

	/**
	 * Array counterpart of paserData. Every id parses the array with a plain BasePaser.
	 */
	public static BasePaser paserAaryData(int requestId, JSONArray body) {
		BasePaser paser = new BasePaser();
		switch (requestId) {
		case REQUEST_ID_LOGIN:
			break;
		default:
			paser = new BasePaser();
			break;
		}
		// The array is parsed once, after the switch, through parse rather than the parseobj
		// methods that paserData uses for object bodies.
		paser.parse(body);
		return paser;
	}
}
