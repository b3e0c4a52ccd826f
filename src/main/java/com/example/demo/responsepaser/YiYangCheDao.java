/*
 * Turns each server call of the app into one method that packs its arguments into a JSONObject.
 * The method passes that object, together with a request id constant from HttpUtils_2, the
 * caller's JsonHttpResponseHandler and false, to the request method inherited from BaseDao. Every
 * method adds the caller's token as the last field and returns nothing, so replies arrive only
 * through the handler. JSONObject.put drops a key whose value is null, so null arguments are left
 * out of the body rather than sent as JSON null. A JSONException while building a body is printed,
 * and request is then not called.
 */
package com.example.demo.responsepaser;

import android.content.Context;

import com.example.demo.http.JsonHttpResponseHandler;
import com.example.demo.util.HttpUtils_2;

import org.json.JSONException;
import org.json.JSONObject;

public class YiYangCheDao extends BaseDao {

	/**
	 * Hands the Context straight to BaseDao; this class declares no fields, so any state a call
	 * depends on lives in the base class.
	 */
	public YiYangCheDao(Context context) {
		super(context);
	}

	/**
	 * 用户登录
	 * 
	 * @param handler
	 * @param phoneNumber
	 * @param verificationCode
	 * @param deviceType
	 * @param deviceToken
	 */
	public void Login(JsonHttpResponseHandler handler, String phoneNumber, String verificationCode, String deviceType,
			String deviceToken,String token) {
		// All six fields are built in one chained expression, so if any put throws, the whole body
		// is discarded before request is reached.
		try {
			request(HttpUtils_2.REQUEST_ID_LOGIN,
					new JSONObject().put("phoneNumber", phoneNumber).put("verificationCode", verificationCode).put("deviceType", deviceType).put("deviceToken", deviceToken).put("token", token), handler,
					false);
		} catch (JSONException e1) {
			// Printing is the only handling; the caller gets no return value or callback from this
			// method telling it the request was skipped.
			e1.printStackTrace();
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param handler
	 * @param phonenumber
	 */
	public void sendVerificationCode(JsonHttpResponseHandler handler, String phonenumber, String token) {
		try {
			// The parameter phonenumber is sent under key phoneNumber, the same key Login uses for
			// the number being verified.
			request(HttpUtils_2.REQUEST_SENDVERIFICATIONCODE,
					new JSONObject().put("phoneNumber", phonenumber).put("token", token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付
	 * 
	 * @param handler
	 * @param channel
	 * @param orderId
	 */
	public void getPayment(JsonHttpResponseHandler handler, String channel, Long orderId,String token) {
		try {
			// orderId is a Long, so it goes out as a JSON number such as 1024, not as the text
			// "1024"; the channel string is sent unchanged.
			request(HttpUtils_2.REQUEST_PAYMENT,
					new JSONObject().put("channel", channel).put("orderId", orderId).put("token", token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
		 * banner查询
		 * 
		 * @param handler
		 */

		public void getBanner(JsonHttpResponseHandler handler, String token) {
			try {
				// Sends only the token; getbannerAll pages through banners with pageNo and
				// pageSize under a different request id.
				request(HttpUtils_2.REQUEST_BANNER, new JSONObject()
						.put("token", token), handler, false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


	/**
	 * 开放城市信息查询
	 * 
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 */
	public void getOpencity(JsonHttpResponseHandler handler, Long pageNo, Long pageSize, String token) {
		try {
			// pageNo and pageSize are passed through without checks, so zero or negative values
			// reach the server as given.
			request(HttpUtils_2.REQUEST_OPENCITY,
					new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize).put("token", token), handler,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前城市是否开通服务
	 * 
	 * @param handler
	 * @param cityname
	 */
	public void getisCityService(JsonHttpResponseHandler handler, String cityname, String token) {
		try {
			// The city is identified by its name text under key cityName, not by a numeric id as
			// in getserviceStore.
			request(HttpUtils_2.REQUEST_CITYSERVICE, new JSONObject().put("cityName", cityname).put("token", token), handler,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getuserCouponList(JsonHttpResponseHandler handler, Long phone, String token) {
		try {
			// phone is a Long here, so it is sent as a JSON number, unlike the String phoneNumber
			// of Login and getlogout.
			request(HttpUtils_2.REQUEST_COUPONLIST, new JSONObject().put("phone", phone).put("token", token), handler,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    public void getuserCouponListByServiceType(JsonHttpResponseHandler handler, Long phone,Long serviceType, String token) {
	   try {
		// Same body as getuserCouponList plus a Long serviceType, sent under its own request id
		// REQUEST_COUPONLIST_ServiceType.
		request(HttpUtils_2.REQUEST_COUPONLIST_ServiceType,
				new JSONObject().put("phone", phone).put("serviceType", serviceType).put("token", token), handler,
				false);
	   } catch (JSONException e) {
		e.printStackTrace();
	    }
    }
	public void getServiceTimes(JsonHttpResponseHandler handler, String token) {
		try {
			// No query field is sent beyond the token.
			request(HttpUtils_2.REQUEST_SERVICETIME, new JSONObject().put("token", token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getOrderList(JsonHttpResponseHandler handler, Long refresh_type, Long pageNo, Long pageSize,
			Long userId, String type, String token) {
		try {
			// refresh_type only picks the request id: 1 selects REQUEST_ORDERLIST1, and any other
			// value, such as 0 or 2, selects REQUEST_ORDERLIST2. Both branches send the same five
			// fields. The comparison unboxes the Long, so refresh_type must be non-null; a null
			// throws NullPointerException, which the JSONException handler does not catch.
			if (refresh_type == 1) {
				request(HttpUtils_2.REQUEST_ORDERLIST1, new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize)
						.put("userId", userId).put("type", type).put("token", token), handler, false);
			} else {
				request(HttpUtils_2.REQUEST_ORDERLIST2, new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize)
						.put("userId", userId).put("type", type).put("token", token), handler, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取订单详情
	 * 
	 * @param handler
	 * @param userId
	 * @param orderId
	 */
	public void getOrderInfo(JsonHttpResponseHandler handler, Long userId, Long orderId, String token) {
		try {
			// orderId is a Long here, while getfindOrderDetectionInfo takes it as a String, so the
			// two send different JSON types under the same key.
			request(HttpUtils_2.REQUEST_ORDERINFO,
					new JSONObject().put("userId", userId).put("orderId", orderId).put("token", token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 汽车品牌查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param appType
     */
	public void getcarBrand(JsonHttpResponseHandler handler, Long pageNo, Long pageSize,String appType,String token)
	{
		try {
			// appType is sent as given; no other method in this class puts an appType field.
			request(HttpUtils_2.REQUEST_CARBRAND,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("appType",appType).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 车型查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param carBrandId
	 */
	public void getcarModel(JsonHttpResponseHandler handler, Long pageNo, Long pageSize,Long carBrandId,String token)
	{
		try {
			// Paged like getcarBrand, but filtered by the Long carBrandId instead of appType.
			request(HttpUtils_2.REQUEST_CARMODEL,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("carBrandId",carBrandId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 车型详情
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param carModelId
     */
	public void getcarModelinfo(JsonHttpResponseHandler handler, Long pageNo, Long pageSize,Long carModelId,String token)
	{
		try {
			// Same paging fields as getcarModel, keyed by carModelId instead of carBrandId.
			request(HttpUtils_2.REQUEST_CARMODELINFO,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("carModelId",carModelId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存汽车信息
	 * @param handler
	 * @param id
	 * @param userId
	 * @param carModelInfoId
	 * @param carNo
	 * @param isDef
	 * @param carModelInfoName
     */
	public void getuserCarSave(JsonHttpResponseHandler handler, Long id, Long userId,Long carModelInfoId,String carNo,String isDef,String carModelInfoName,String token)
	{
		try {
			// A null id, or any other null argument, leaves that key out of the body, because put
			// removes a mapping when given null; isDef goes out as a String.
			request(HttpUtils_2.REQUEST_USERCARSAVE,
					new JSONObject().put("id",id).put("userId",userId).put("carModelInfoId",carModelInfoId).put("carNo",carNo).put("isDef",isDef).put("carModelInfoName",carModelInfoName).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 汽车信息查询
	 * @param userId
	 */
	public void getuserCarList(JsonHttpResponseHandler handler, Long pageNo, Long pageSize,Long userId,String token)
	{
		try {
			// A paged query with three Longs, pageNo, pageSize and userId, the same shape as
			// getuserIntegralList and getfindOrderDetectionsByUser.
			request(HttpUtils_2.REQUEST_USERCARLIST,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 汽车信息删除
	 * @param handler
	 * @param userId
	 * @param userCarId
     */
	public void getuserCarDelete(JsonHttpResponseHandler handler, Long userId,Long userCarId,String token)
	{
		try {
			// Both userId and userCarId are sent, so the body names the owner as well as the car
			// to remove.
			request(HttpUtils_2.REQUEST_USERCARDELETE,
					new JSONObject().put("userId",userId).put("userCarId",userCarId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 联系人信息保存
	 * @param handler
	 * @param id
	 * @param userId
	 * @param linkman
     * @param mobilePhone
     */
	public void getuserContactSave(JsonHttpResponseHandler handler, Long id, Long userId,String linkman,String mobilePhone,String isDef,String token)
	{
		try {
			// Six keyed fields; mobilePhone is a String here, unlike the Long phone of the coupon
			// queries.
			request(HttpUtils_2.REQUEST_USERCONTACTSAVE,
					new JSONObject().put("id",id).put("userId",userId).put("linkman",linkman).put("mobilePhone",mobilePhone).put("isDef",isDef).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 联系人信息查询
	 * @param handler
	 * @param userId
	 */
	public void getuserContactList(JsonHttpResponseHandler handler, Long userId,String token)
	{
		try {
			// Not paged: only userId and token are sent, so the reply is whatever the server
			// returns for that user in one request.
			request(HttpUtils_2.REQUEST_USERCONTACTLIST,
					new JSONObject().put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 联系人信息删除
	 * @param handler
	 * @param userId
	 * @param contactId
     */
	public void getuserContactDelete(JsonHttpResponseHandler handler, Long userId,Long contactId,String token)
	{
		try {
			// Same shape as getuserCarDelete, with contactId as the key of the item to remove.
			request(HttpUtils_2.REQUEST_USERCONTACTDELETE,
					new JSONObject().put("userId",userId).put("contactId",contactId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 积分信息查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param userId
     */
	public void getuserIntegralList(JsonHttpResponseHandler handler, Long pageNo, Long pageSize,Long userId,String token)
	{
		try {
			// Page values go out exactly as passed, with no bounds checks, so a pageSize of 0 is
			// sent as 0.
			request(HttpUtils_2.REQUEST_USERINTEGRALLIST,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取区域
	 * @param handler
     */
	public void getaddress(JsonHttpResponseHandler handler,String token)
	{
		try {
			// Only the token is put; with a null token the body ends up as an empty object {},
			// since put with null removes the key.
			request(HttpUtils_2.REQUEST_ADDRESS,
					new JSONObject().put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 增加或修改用户地址
	 * @param handler
	 * @param id
     * @param userId
     * @param linkman
     * @param mobilePhone
     * @param areaId
     * @param areaName
     * @param areaInfo
     * @param isDef
     */
	public void getuserAddressSave(JsonHttpResponseHandler handler, Long id, Long userId,String linkman,String mobilePhone,Long areaId,String areaName,String areaInfo,String isDef,String token)
	{
		try {
			// areaId is a Long sent as a number, while areaName and areaInfo are Strings. Nine
			// fields are chained, and a JSONException on any of them abandons the whole request.
			request(HttpUtils_2.REQUEST_USERADDRESSSAVE,
					new JSONObject().put("id",id).put("userId",userId).put("linkman",linkman).put("mobilePhone",mobilePhone).put("areaId",areaId).put("areaName",areaName).put("areaInfo",areaInfo).put("isDef",isDef).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 用户地址查询
	 * @param handler
	 * @param userId
	 */
	public void getuserAddressList(JsonHttpResponseHandler handler, Long userId,String token)
	{
		try {
			// Same userId-and-token body as getuserContactList, under the address list request id.
			request(HttpUtils_2.REQUEST_USERADDRESSLIST,
					new JSONObject().put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 用户地址删除
	 * @param handler
	 * @param userId
	 * @param userAddressId
     */
	public void getuserAddressDelete(JsonHttpResponseHandler handler, Long userId, Long userAddressId,String token)
	{
		try {
			// The item key here is userAddressId, alongside the owning userId.
			request(HttpUtils_2.REQUEST_USERADDRESSDELETE,
					new JSONObject().put("userId",userId).put("userAddressId",userAddressId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	/**
	 * 查询门店
	 * @param handler
	 * @param cityId
	 * @param lng
	 * @param lat
	 * @param serviceType
     * @param pageNo
     * @param pageSize
     */
	public void getserviceStore(JsonHttpResponseHandler handler, Long cityId,Float lng,Float lat, Long serviceType,Long pageNo,Long pageSize,String token)
	{
		try {
			// lng and lat are Floats. put rejects NaN or infinite numbers with a JSONException, so
			// a position of NaN sends nothing and only a stack trace is printed. cityId,
			// serviceType and the page values are Longs sent as numbers.
			request(HttpUtils_2.REQUEST_SERVICESTORE,
					new JSONObject().put("cityId",cityId).put("lng",lng).put("lat",lat).put("serviceType",serviceType).put("pageNo",pageNo).put("pageSize",pageSize).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	/**
	 * 新建洗车单
	 * @param handler
	 * @param payway
	 * @param createBy
	 * @param orderFrom
	 * @param orderMoblie
     * @param userName
     * @param promoCode
     * @param discount
     * @param appointmentDate
     * @param serviceTime
     * @param serviceTypeId
     * @param orderStatus
     * @param payType
     * @param payWay
     * @param orderPrice
     * @param orderPayPrice
     * @param detectionStatus
     * @param orderType
     * @param agentsId
     * @param userPhone
     */
	public void getnewWashOrder(JsonHttpResponseHandler handler, Long payway,String createBy,String orderFrom,String orderMoblie,String userName,String promoCode,String discount,String appointmentDate,
								String serviceTime,String serviceTypeId,String orderStatus,String payType,String payWay,String orderPrice,String orderPayPrice,String detectionStatus,String orderType,String agentsId,String userPhone,String token) {

		try {
			// The Long payway only selects the request id: 1 gives REQUEST_NEWWASHORDER1 and any
			// other value gives REQUEST_NEWWASHORDER2. payway itself is not sent; the body carries
			// the separate String payWay. A null payway throws NullPointerException on unboxing,
			// outside the JSONException handler.
			if (payway == 1) {
				request(HttpUtils_2.REQUEST_NEWWASHORDER1, new JSONObject().put("createBy", createBy).put("orderFrom", orderFrom)
						.put("orderMoblie", orderMoblie).put("userName", userName).put("promoCode", promoCode)
						.put("discount", discount).put("appointmentDate", appointmentDate).put("serviceTime", serviceTime)
						.put("serviceTypeId", serviceTypeId).put("orderStatus", orderStatus).put("payType", payType)
						.put("payWay", payWay).put("orderPrice", orderPrice).put("orderPayPrice", orderPayPrice)
						.put("detectionStatus", detectionStatus).put("orderType", orderType).put("agentsId", agentsId)
						.put("userPhone", userPhone).put("token", token), handler, false);
			} else {
				// Same nineteen fields, token included, as the branch above; only the request id
				// differs, so a change to the body has to be made in both branches.
				request(HttpUtils_2.REQUEST_NEWWASHORDER2, new JSONObject().put("createBy", createBy).put("orderFrom", orderFrom)
						.put("orderMoblie", orderMoblie).put("userName", userName).put("promoCode", promoCode)
						.put("discount", discount).put("appointmentDate", appointmentDate).put("serviceTime", serviceTime)
						.put("serviceTypeId", serviceTypeId).put("orderStatus", orderStatus).put("payType", payType)
						.put("payWay", payWay).put("orderPrice", orderPrice).put("orderPayPrice", orderPayPrice)
						.put("detectionStatus", detectionStatus).put("orderType", orderType).put("agentsId", agentsId)
						.put("userPhone", userPhone).put("token", token), handler, false);
			}
		}catch (JSONException e)
		{
			// Reached only when a put fails; neither request id is then used.
			e.printStackTrace();
		}
	}
	/**
	 * 默认项目配件查询
	 * @param handler
	 * @param serviceTypeid
	 * @param carModelInfoId
	 * @param pageNo
     * @param pageSize
     */
	public void getcarDefaultFitting(JsonHttpResponseHandler handler, Long serviceTypeid, Long carModelInfoId,Long pageNo,Long pageSize,String token)
	{
		try {
			// The parameter serviceTypeid goes out under key serviceTypeId, whereas
			// getcarFittingList sends its service type under key serviceType.
			request(HttpUtils_2.REQUEST_CARDEFAULTFITTING,
					new JSONObject().put("serviceTypeId",serviceTypeid).put("carModelInfoId",carModelInfoId).put("pageNo",pageNo).put("pageSize",pageSize).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}

	}
	/**
	 * 用户默认配件查询
	 * @param handler
	 * @param userId
	 * @param pageNo
     * @param pageSize
     */
	public void getcarDefaultByUser(JsonHttpResponseHandler handler, Long userId,Long pageNo,Long pageSize,String token)
	{
		try {
			// Looks up by userId alone, with no car model or service type field, and pages the
			// result.
			request(HttpUtils_2.REQUEST_CARDEFAULTBYUSER,
					new JSONObject().put("userId",userId).put("pageNo",pageNo).put("pageSize",pageSize).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	/**
	 * 配件查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param serviceType
	 * @param carModelInfoId
     * @param fittingType
     */
	public void getcarFittingList(JsonHttpResponseHandler handler, Long pageNo,Long pageSize,Long serviceType, Long carModelInfoId,Long fittingType,String token)
	{
		try {
			// fittingType is the field that getcarDefaultFitting does not send; all five non-token
			// values are Longs and go out as JSON numbers.
			request(HttpUtils_2.REQUEST_CARFITTINGLIST,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("serviceType",serviceType).put("carModelInfoId",carModelInfoId).put("fittingType",fittingType).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	/**
	 * 新建单
	 * @param handler
	 * @param payway
	 * @param createBy
	 * @param orderFrom
	 * @param orderMoblie
	 * @param userName
	 * @param promoCode
	 * @param discount
	 * @param areaId
	 * @param areaInfo
	 * @param appointmentDate
	 * @param serviceTime
	 * @param carModelInfoId
	 * @param serviceTypeId
	 * @param orderStatus
	 * @param payType
	 * @param payWay
	 * @param orderPrice
	 * @param orderPayPrice
	 * @param detectionStatus
	 * @param orderType
	 * @param agentsId
	 * @param plateNumber
	 * @param orderFittings
	 * @param userPhone
	 */
	public void getnewOrder(JsonHttpResponseHandler handler,Long payway,String createBy,String orderFrom,String orderMoblie,String userName,String promoCode,String discount,String areaId,
							String areaInfo,String appointmentDate,String serviceTime,String carModelInfoId,String serviceTypeId,String orderStatus,String payType,String payWay,String orderPrice,
							String orderPayPrice,String detectionStatus,String orderType,String agentsId,String plateNumber,String orderFittings,String userPhone,String token)
	{
		try {
			// As in getnewWashOrder, payway equal to 1 picks REQUEST_NEWORDER1 and any other value
			// picks REQUEST_NEWORDER2, while the String payWay is what gets sent. A null payway
			// fails on unboxing with NullPointerException.
			if (payway==1) {
					// Besides the wash-order fields, this body adds areaId, areaInfo,
					// carModelInfoId, plateNumber and orderFittings. orderFittings is a String, so
					// even JSON text in it is sent as one quoted string value, not as a nested
					// array.
					request(HttpUtils_2.REQUEST_NEWORDER1, new JSONObject().put("createBy",createBy).put("orderFrom",orderFrom).put("orderMoblie",orderMoblie)
							.put("userName",userName).put("promoCode",promoCode).put("discount",discount).put("areaId",areaId).put("areaInfo",areaInfo).put("appointmentDate",appointmentDate)
							.put("serviceTime",serviceTime).put("carModelInfoId",carModelInfoId).put("serviceTypeId",serviceTypeId).put("orderStatus",orderStatus).put("payType",payType)
							.put("payWay",payWay).put("orderPrice",orderPrice).put("orderPayPrice",orderPayPrice).put("detectionStatus",detectionStatus).put("orderType",orderType).put("agentsId",agentsId)
							.put("plateNumber",plateNumber).put("orderFittings",orderFittings).put("userPhone",userPhone).put("token",token),handler, false);
			}else{
				// Identical body to the branch above, differing only in request id, so keep both
				// lists of puts in step when adding a field.
				request(HttpUtils_2.REQUEST_NEWORDER2, new JSONObject().put("createBy",createBy).put("orderFrom",orderFrom).put("orderMoblie",orderMoblie)
						.put("userName",userName).put("promoCode",promoCode).put("discount",discount).put("areaId",areaId).put("areaInfo",areaInfo).put("appointmentDate",appointmentDate)
						.put("serviceTime",serviceTime).put("carModelInfoId",carModelInfoId).put("serviceTypeId",serviceTypeId).put("orderStatus",orderStatus).put("payType",payType)
						.put("payWay",payWay).put("orderPrice",orderPrice).put("orderPayPrice",orderPayPrice).put("detectionStatus",detectionStatus).put("orderType",orderType).put("agentsId",agentsId)
						.put("plateNumber",plateNumber).put("orderFittings",orderFittings).put("userPhone",userPhone).put("token",token),handler, false);
			}
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 登出
	 * @param handler
	 * @param phoneNumber
     */
	public void getlogout(JsonHttpResponseHandler handler, String phoneNumber,String token)
	{
		try {
			// Sends the same phoneNumber and token pair of keys as sendVerificationCode.
			request(HttpUtils_2.REQUEST_LOHINOUT,
					new JSONObject().put("phoneNumber",phoneNumber).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();

		}

	}
	/**
	 * 用户签到
	 * @param handler
	 * @param userId
     */
	public void getuserSign(JsonHttpResponseHandler handler, Long userId,String token)
	{
		try {
			// Same userId-and-token body as getisSign; only the request id differs, so the two
			// calls cannot be told apart by their bodies.
			request(HttpUtils_2.REQUEST_USERSIGIN,
					new JSONObject().put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 订单评论
	 * @param handler
     */
	public void getorderAppraise(JsonHttpResponseHandler handler,Long id,Long orderId,String appraiseSatisfaction,String appraiseInfo,String token)
	{
		try {
			// appraiseSatisfaction is a String, so a rating such as 5 must be passed as "5" and is
			// sent as text. id and orderId go out as numbers.
			request(HttpUtils_2.REQUEST_ORDERAPPRAISE,
					new JSONObject().put("id",id).put("orderId",orderId).put("appraiseSatisfaction",appraiseSatisfaction).put("appraiseInfo",appraiseInfo).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 取消订单
	 * @param handler
	 * @param orderId
     */
	public void getcancelOrder(JsonHttpResponseHandler handler, Long orderId,String token)
	{
		try {
			// Only orderId identifies the order; unlike getOrderInfo, no userId is sent.
			request(HttpUtils_2.REQUEST_CANCELORDER,

					new JSONObject().put("orderId",orderId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 用户检测单查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
	 * @param userId
     */
	public void getfindOrderDetectionsByUser(JsonHttpResponseHandler handler, Long pageNo,Long pageSize,Long userId,String token)
	{
		try {
			// Page values and userId are Longs sent as JSON numbers.
			request(HttpUtils_2.REQUEST_FINDORDERDETECTIONS,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询违章url地址
	 * @param handler
     */
	public void getIllegalUrl(JsonHttpResponseHandler handler,String token)
	{
		try {
			// The body holds only the token, so the reply cannot depend on any user or page field
			// from this call.
			request(HttpUtils_2.REQUEST_ILLEGALURL,
					new JSONObject().put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 服务详情H5
	 * @param handler
	 * @param token
	 */
	public void gethelp5(JsonHttpResponseHandler handler,String token)
	{
		try {
			// Also a token-only body, under its own request id REQUEST_HELP5.
			request(HttpUtils_2.REQUEST_HELP5,
					new JSONObject().put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根據服務ID查詢服务金额
	 * @param handler
	 * @param serviceTypeId
	 * @param token
	 */
	public void getservicePriceByType(JsonHttpResponseHandler handler,String serviceTypeId,String token)
	{
		try {
			// serviceTypeId is a String here, so "3" is sent as text, while getcarFittingList and
			// getuserCouponListByServiceType send a Long service type as a number.
			request(HttpUtils_2.REQUEST_SERVICEDETAIL,
					new JSONObject().put("serviceTypeId",serviceTypeId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * banner列表查询
	 * @param handler
	 * @param pageNo
	 * @param pageSize
     * @param token
     */
	public void getbannerAll(JsonHttpResponseHandler handler, Long pageNo,Long pageSize,String token)
	{
		try {
			// Paged counterpart of getBanner; pageNo and pageSize are passed through as given.
			request(HttpUtils_2.REQUEST_ALLBANNER,
					new JSONObject().put("pageNo",pageNo).put("pageSize",pageSize).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询检测单详情
	 * @param handler
	 * @param orderId
     * @param token
     */
	public void getfindOrderDetectionInfo(JsonHttpResponseHandler handler,String orderId,String token)
	{
		try {
			// orderId is a String here, so "1024" goes out as text, unlike the Long orderId of
			// getOrderInfo and getcancelOrder.
			request(HttpUtils_2.REQUEST_DETECTIONINFO,
					new JSONObject().put("orderId",orderId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询是否已签到
	 * @param handler
     */
	public void getisSign(JsonHttpResponseHandler handler,Long userId, String token)
	{
		try {
			// Shares its body layout with getuserSign; the request id alone decides which call the
			// server receives.
			request(HttpUtils_2.REQUEST_ISSIGN,
					new JSONObject().put("userId",userId).put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取Android版本号
	 * @param handler
     */
	public void getandroidVersion(JsonHttpResponseHandler handler, String token)
	{
		try {
			// Token-only body; the reply reaches only the handler passed in, since this method
			// returns nothing.
			request(HttpUtils_2.REQUEST_VERSION,
					new JSONObject().put("token",token), handler, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
