/*
 * Holds one order as a flat serializable bean of private fields, each with a plain getter and
 * setter, plus a list of SelectMaintenaceList fitting rows. No method computes or checks anything.
 * Every value, including prices, names and status text, is whatever a caller last set, and a field
 * that was never set stays null. Callers fill an object through the setters and read it back
 * through the getters, in any order.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderInfoList implements Serializable {
    /**
     * Fixed at 1L so the serialized form keeps the same version id when fields are added. Changing
     * it makes objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This is a wrapper Long, so an order that has not been saved reads as null rather than 0.
     * Unboxing it to long before it is set throws a NullPointerException.
     */
    private Long id;//订单id
    private String orderNo;//订单编号
    private String orderFrom;//订单来源
    private String orderMoblie;//下单手机
    private String userName;//用户名
    private String agentsName;//代理商
    /**
     * areaId, areaInfo, areaName and areaAllName are each set on their own. Nothing here keeps the
     * names in step with the id.
     */
    private Long areaId;//区域id
    private String  areaInfo;//区域信息
    private String areaName;//区域名字
    private String areaAllName;//所有区域名字
    /**
     * The appointment time is kept as text, unlike payOverTime, startDate and endDate, which are
     * Date. Any format or parsing is left to the caller.
     */
    private String appointmentDate;//预约时间
    /**
     * This is plain text, so this class does no arithmetic or unit check on it.
     */
    private String serviceTime;//保养时长
    /**
     * carModelInfoId and the two model names are set independently. Changing the id does not
     * update the names.
     */
    private Long carModelInfoId;//车型id
    private String carModelInfoName;//车型名字
    private String carAllModelInfoName;//所有车型名字
    private Long serviceTypeId;//保养类别id
    private String  serviceTypeName;//保养类别名字
    /**
     * technicianId is a Long here, while SelectTechnicianList stores technicianId as a String.
     * Copying between them needs a conversion.
     */
    private Long technicianId;//技师id
    /**
     * orderStatus and orderStatusInfo are separate strings. This class neither derives one from
     * the other nor restricts the status values.
     */
    private String orderStatus;//订单状态
    private String orderStatusInfo;//订单状态信息
    /**
     * serviceStart and serviceEnd are strings, kept apart from the Date fields startDate and
     * endDate. Setting one pair does not change the other.
     */
    private String serviceStart;//服务开始时间
    private String serviceEnd;//服务结束时间
    private String orderType;//订单类型
    private String payWay;//下单支付方式
    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal. Compare amounts with
     * compareTo.
     */
    private BigDecimal orderPrice;//总价
    /**
     * Nothing here checks orderPayPrice against orderPrice. Any balance is left to callers; for
     * example, orderPrice 100.00 minus orderPayPrice 30.00 with subtract gives 70.00.
     */
    private BigDecimal orderPayPrice;//已支付金额
    private String endRemarks;//结束上传备注
    private String cancelRemarks;//取消备注
    /**
     * lat and lng are Strings, so no numeric parsing or range check happens in this class.
     */
    private String lat;//纬度
    private String lng;//经度
    /**
     * Date is mutable and is stored as given, not copied. The same holds for startDate and
     * endDate.
     */
    private Date payOverTime;//支付过期时间
    /**
     * This flag is text with no fixed set of values in this class, and isOvertime is stored the
     * same way.
     */
    private String isSendSms;//是否发送短信
    private String technicianPhone;//技师电话
    private String technicianNo;//员工编号
    private String technicianName;//技师名字
    private Date startDate;//开始时间
    private Date endDate;//结束时间
    private String isOvertime;//是否加时
    /**
     * Only the formatted text of the creation time is kept. There is no Date behind it to
     * reformat.
     */
    private String createDateFormat;//创建时间
    private String appraiseInfo;//评价内容
    /**
     * The rating is stored as text, so no range check or numeric comparison is done here.
     */
    private String appraiseSatisfaction;//评分
    private String servicePhone;//客服电话
    /**
     * orderTypeName is set separately from orderType. Nothing here ties the two together.
     */
    private String orderTypeName ;
    /**
     * This is null until set. Serializing the order also serializes every element, and that works
     * only if the List implementation that was passed in is itself serializable.
     */
    private List<SelectMaintenaceList> orderFittingsList;
    /**
     * Returns the same list object that was stored, so adding or removing elements through it
     * changes this order.
     */
    public List<SelectMaintenaceList> getOrderFittingsList() {
        return orderFittingsList;
    }

    public void setOrderFittingsList(List<SelectMaintenaceList> orderFittingsList) {
        this.orderFittingsList = orderFittingsList;
    }
    public String getAgentsName() {
        return agentsName;
    }

    public void setAgentsName(String agentsName) {
        this.agentsName = agentsName;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getOrderMoblie() {
        return orderMoblie;
    }

    public void setOrderMoblie(String orderMoblie) {
        this.orderMoblie = orderMoblie;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Long getCarModelInfoId() {
        return carModelInfoId;
    }

    public void setCarModelInfoId(Long carModelInfoId) {
        this.carModelInfoId = carModelInfoId;
    }

    public Long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(Long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public Long getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(Long technicianId) {
        this.technicianId = technicianId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceStart() {
        return serviceStart;
    }

    public void setServiceStart(String serviceStart) {
        this.serviceStart = serviceStart;
    }

    public String getServiceEnd() {
        return serviceEnd;
    }

    public void setServiceEnd(String serviceEnd) {
        this.serviceEnd = serviceEnd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public BigDecimal getOrderPayPrice() {
        return orderPayPrice;
    }

    public void setOrderPayPrice(BigDecimal orderPayPrice) {
        this.orderPayPrice = orderPayPrice;
    }

    public String getEndRemarks() {
        return endRemarks;
    }

    public void setEndRemarks(String endRemarks) {
        this.endRemarks = endRemarks;
    }

    public String getCancelRemarks() {
        return cancelRemarks;
    }

    public void setCancelRemarks(String cancelRemarks) {
        this.cancelRemarks = cancelRemarks;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Date getPayOverTime() {
        return payOverTime;
    }

    /**
     * Stores the caller's Date object itself, so later changes the caller makes to that Date show
     * up here too.
     */
    public void setPayOverTime(Date payOverTime) {
        this.payOverTime = payOverTime;
    }

    public String getIsSendSms() {
        return isSendSms;
    }

    public void setIsSendSms(String isSendSms) {
        this.isSendSms = isSendSms;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getTechnicianPhone() {
        return technicianPhone;
    }

    public void setTechnicianPhone(String technicianPhone) {
        this.technicianPhone = technicianPhone;
    }

    public String getTechnicianNo() {
        return technicianNo;
    }

    public void setTechnicianNo(String technicianNo) {
        this.technicianNo = technicianNo;
    }

    /**
     * Returns the stored Date reference, so calling setTime on the result alters this order's
     * startDate.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCarModelInfoName() {
        return carModelInfoName;
    }

    public void setCarModelInfoName(String carModelInfoName) {
        this.carModelInfoName = carModelInfoName;
    }

    public String getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(String isOvertime) {
        this.isOvertime = isOvertime;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getAreaAllName() {
        return areaAllName;
    }

    public void setAreaAllName(String areaAllName) {
        this.areaAllName = areaAllName;
    }

    public String getCarAllModelInfoName() {
        return carAllModelInfoName;
    }

    public void setCarAllModelInfoName(String carAllModelInfoName) {
        this.carAllModelInfoName = carAllModelInfoName;
    }

    public String getOrderStatusInfo() {
        return orderStatusInfo;
    }

    public void setOrderStatusInfo(String orderStatusInfo) {
        this.orderStatusInfo = orderStatusInfo;
    }

    /**
     * Hands back the preformatted text as it was set. Callers that need a Date must parse it
     * themselves.
     */
    public String getCreateDateFormat() {
        return createDateFormat;
    }

    public void setCreateDateFormat(String createDateFormat) {
        this.createDateFormat = createDateFormat;
    }

    public String getAppraiseInfo() {
        return appraiseInfo;
    }

    public void setAppraiseInfo(String appraiseInfo) {
        this.appraiseInfo = appraiseInfo;
    }

    public String getAppraiseSatisfaction() {
        return appraiseSatisfaction;
    }

    public void setAppraiseSatisfaction(String appraiseSatisfaction) {
        this.appraiseSatisfaction = appraiseSatisfaction;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }
}
