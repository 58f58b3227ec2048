/*
 * Holds the app's shared constants in one place: four base addresses, relative endpoint paths,
 * integer request codes for the photo flow, and string keys for values such as the token, selected
 * stations and flight cache ids. Each base ends in "/" and the paths start without a leading
 * slash, so appending a path to a base leaves exactly one slash between them. Paths with segments
 * in braces are templates whose placeholders have to be filled before a request is sent. Almost
 * every member is a static final compile-time constant, so other classes inline the value and need
 * recompiling when it changes. APP_ID and version are plain static fields that any code can
 * reassign at run time, and every reader then sees the new value.
 */
package com.cydevex.util;

/**
 * 常量
 */
public class Constant {

    /**
     * The three photo codes have distinct values so a result handler can tell which flow returned;
     * if they serve as case labels in one switch, a duplicate value would fail to compile.
     */
    public static final int TAKE_PHOTO = 10011; //拍照
    public static final int CHOOSE_PHOTO = 20022;   //从相册选择
    public static final int CROP_PHOTO = 30033; //拍照的图片裁剪
    /**
     * Shares no value with the photo codes, so a single handler can branch on all four codes
     * without ambiguity.
     */
    public static final int WRITE_EXTERNAL_STORAGE_CODE = 100;

    /**
     * Joining URL with LOGIN puts base/users/login directly after the api/ segment, because the
     * base ends in "/" and the path does not begin with one.
     */
    public static final String URL = "https://www.travel-app.example/api/";
    public static final String URL_V2 = "https://www.travel-app.example/api/v2/";
    /**
     * Unlike the other bases, this one stops at the host root without the api/ segment, so a path
     * appended here resolves one level higher.
     */
    public static final String NO_API_URL = "https://www.travel-app.example/";
    /**
     * Adds a zuul/v2/ segment under api/, so the same relative path lands somewhere different here
     * than on URL_V2.
     */
    public static final String UPLOAD_URL_V2 = "https://www.travel-app.example/api/zuul/v2/";
    public static final String KEFU_CONFIGURATION = "config/companies/selectConfigs"; //客服配置项
    public static final String COMPANY_DEPARTMENT = "base/departments/users";//公司部门
    public static final String TRAVEL_PROCESSING_PERSON = "base/bussiness-handlers";//差旅订单处理人
    public static final String END_PROCESSING = "base/bussiness-handlers/handle";//结束处理
    /**
     * {orderId} is a template placeholder that has to be replaced with a real order id; if it is
     * sent unreplaced, the braces become part of the path.
     */
    public static final String GET_VOUCHER = "base/orderAddition/{orderId}";//获取凭证
    public static final String APP_LINK = "app/link/android";//app地址

    public static final String APP_VERSION = "app/version/androidV2";//版本更新
    public static final String LOGIN = "base/users/login";//账号密码登录
    //APP_ID
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    //    微信登录
    public static final String LOGIN_TOKEN = "base/users/login/token";
    public static final String DYNAMIC_LOGIN_BEFORE = "users/loginBeforeJudgeApp";//动态登录前先查询后台人数
    public static final String DYNAMIC_LOGIN = "base/users/loginByIdentifyCode";//动态登录
    public static final String VERIFICATION_SMS = "base/users/auth/code/sms";//获取短信验证码
    public static final String DYNAMIC_CODE = "base/users/sendIdentifyCode"; //动态登录获取验证码
    public static final String CHANGE_LOGIN_PASSWORD = "my/rPwd";//设置登录密码
    public static final String CHANGE_PAY_PASSWORD = "my/rPayPwd";//设置支付密码
    public static final String SET_NEW_PASSWORD = "base/users/auth/pwd/reset";//登录、支付密码重置
    /**
     * Carries the same trailing comment as the line above, but the path ends in an extra /pay
     * segment, which is the only thing separating this reset path from SET_NEW_PASSWORD.
     */
    public static final String SET_NEW_PASSWORD_PAY = "base/users/auth/pwd/reset/pay";//登录、支付密码重置
    public static final String VERIFICATION_CODE = "base/users/auth/code/picture";//图形验证码
    /**
     * Relates to VERIFICATION_CODE the same way, through a trailing /pay segment.
     */
    public static final String VERIFICATION_CODE_PAY = "base/users/auth/code/picture/pay";//支付图形验证码
    public static final String EXIT_LOGIN = "base/gexin/users/unbind";//解绑推送
    public static final String BIND_GETUI = "base/gexin/users/bingding";//绑定推送
    public static final String ENTERPRISE_QUOTA = "config/system/settle";//后台配置信息
    public static final String QUERY_FREQUENT_PASSENGER = "general-contacts/app";//查询常用出行人
    public static final String ADD_UPDATE_TRAVEL_PERSON = "base/general-contacts/orders";//添加、更新出行人
    public static final String ENTERPRISE_CONFIGURATION = "config/tripStandard";//行程配置信息
    /**
     * From here on several members are keys rather than paths: their values are looked up by
     * string, so a changed value no longer matches anything stored or passed under the old one.
     */
    public static final String USER = "user";
    public static final String IS_FIRST = "IS_FIRST";
    public static final String BANNER = "poster/picture";//banner
    public static final String INTENTS = "intents";//意图
    public static final String CAN_ORDER = "userAudit/isAuditUser";//判断差旅审批人
    public static final String JUDGE_IS_SERVANT = "node/gov-verify";
    public static final String STATIC_DATA = "staticData";//静态数据
    /**
     * The value "FAN_ONE_JSON" differs from the member name; matching happens on the value, so
     * renaming the member leaves behaviour unchanged while editing the string does not.
     */
    public static final String FAN_JSON = "FAN_ONE_JSON";
    public static final String FAN_SEATS = "FAN_SEATS";
    /**
     * The QU_ keys mirror FAN_JSON and FAN_SEATS one for one, but here the value equals the member
     * name.
     */
    public static final String QU_JSON = "QU_JSON";
    public static final String QU_SEATS = "QU_SEATS";
    public static final String GET_MY = "my";
    public static final String PIN_YIN = "toolbox/pinyin";//拼音

    public static final String ADVISER = "employees/advisorsForApp";//顾问
    public static final String BANK = "app/bankList";//银行列表

    public static final String STATIC_DATA_COUNTRY_AIRPORT_CHINA = "countryAirportChina";//静态数据：国内机场
    public static final String STATIC_DATA_TRAIN_STATION = "trainStation";//静态数据：国内车站
    public static final String STATIC_DATA_COUNTRY_AIRPORT_INTERNATION = "countryAirportInternation";//静态数据：国际机场
    public static final String STATIC_DATA_COUNTRY_AIRPORT_CHINA_HOT_CITY = "countryAirportChinaHotCity";//静态数据：国内机场热门城市
    public static final String STATIC_DATA_COUNTRY_AIRPORT_INTERNATION_HOT_CITY = "countryAirportInternationHotCity";//静态数据：国际机场热门城市
    public static final String STATIC_DATA_BUS_HOT_CITY = "busHotCity";//静态数据：汽车站点热门城市
    public static final String STATIC_DATA_HOTEL_CITY = "hotelCity";//静态数据：酒店热门城市
    public static final String STATIC_DATA_HOTEL_CITY_NAME_CODE = "hotelNameCode";//酒店城市cityName,cityCode
    public static final String STATIC_DATA_BUS_CITY = "busCity";//静态数据：汽车站点
    public static final String COMPANY_BUSSINESS_TRIP_PERSON = "base/users";//选择出行人
    public static final String SEND_EMAIL = "base/bussiness-orders/email";//邮箱发送邮件
    public static final String WAIT_HANDLE = "base/bussiness-orders/bookers";//待我预定，我处理的
    /**
     * TRIP_REVORK, TRIP_UPDATE and TRAVEL_ORDER_DETAILS hold the identical path, so requests built
     * from them can differ only outside the path, for example in method or body.
     */
    public static final String TRIP_REVORK = "base/bussiness-orders/{id}";//行程重做
    public static final String TRIP_UPDATE = "base/bussiness-orders/{id}";//行程更新
    public static final String WAIT_ME_APPROVE = "base/my-audits/waiting";//待我审批

    public static final String TRAVEL_APPLY = "base/bussiness-orders";//申请出差
    public static final String TRAVEL_RECENT = "base/bussiness-peoples/trips/recent";//最近行程
    public static final String AUDIT_PASS = "base/audits/pass";//审批通过
    public static final String AUDIT_REJECT = "base/audits/reject";//审批驳回
    public static final String TRAVEL_FIXED_AUDITOR = "base/audit-users/current";//固定审批人
    public static final String MY_APPLY_BUSSINESS_TRIP = "base/bussiness-orders/applicants";//我的出差申请单
    public static final String TRAVEL_ORDER_DETAILS = "base/bussiness-orders/{id}";//差旅订单详情
    public static final String TRAVEL_ORDER_STATUS = "base/bussiness-orders/judgements/{travelOrderId}";//差旅订单状态

    /**
     * {travelId} sits before the /levels segment and has to be filled in before use.
     */
    public static final String TRIP_PERSON_LEVEL = "base/bussiness-orders/{travelId}/levels";//审批人员列表

    public static final String AUDITS_URGENCY = "base/audits/urgency";//催办
    /**
     * AUDITS_URGENCY above is this same path followed by /urgency.
     */
    public static final String AUDITS = "base/audits";//审批 -->驳回和撤销
    public static final String UP_LOAD_PIC = "base/audit/file/upload";//上传图片
    public static final String HOMR_PHONE = "employees/getCsTelPhone";//客服电话

    public static final String CREATE_PDF = "node/itinerary/travel";//生成pdf

    public static final String ORDER_PLANE = "planeOrders/all";//国内/国际飞机订单
    public static final String ORDER_TRAIN = "trains/v2";//火车订单
    public static final String ORDER_HOTEL = "hotel/el/orders/list";//酒店订单
    public static final String ORDER_CAR = "car/didi/orders";//用车订单
    public static final String ORDER_BUS = "plane/bus-orders";//汽车票订单
    public static final String ORDER_BUS_DETAILS = "plane/bus-orders/{orderNo}";//汽车票订单详情
    public static final String AUDIT_PLANE_DETAILS = "planeOrders/type";//飞机详情
    public static final String AUDIT_TRAIN_DETAILS = "trains/type";//火车详情
    /**
     * TRAIN_ORDER_DETAILS and AUDIT_TRAIN_DETAILS hold the same string "trains/type", so both
     * names lead to one endpoint.
     */
    public static final String TRAIN_ORDER_DETAILS = "trains/type";//火车订单详情
    public static final String AUDIT_DETAILS = "audit/query/{id}";//预定侧审批详情

    public static final String HOTEL_LIST = "hotel/el/query/list";//酒店列表
    public static final String HOTEL_DETAILS = "hotel/el/query/detail";//酒店详情
    /**
     * Shares its trailing comment with HOTEL_DETAILS, but the path differs: it has no el/ segment
     * and ends in ratePlans.
     */
    public static final String HOTEL_DETAILS_ROOM = "hotel/query/ratePlans";//酒店详情
    public static final String HOTEL_DATA_VALIDATE = "hotel/el/orders/dataValidate";//酒店验证
    public static final String HOTEL_GUARANTEE = "hotel/el/orders/guarantee";//酒店担保
    public static final String GUARANTEE_RULE = "hotelv3/rateplans/guarantee-rule";//酒店担保规则
    public static final String HOTEL_CREATE_ORDER = "hotel/el/orders/create";//创建酒店订单
    /**
     * The trailing /0 is a fixed part of the path, not a placeholder.
     */
    public static final String HOTEL_CITY_LIST = "hotel/el/query/cityInfo/0";//酒店城市列表
    public static final String HOTEL_KEYWORDS_SEARCH = "hotel/query/keywords";//酒店关键词搜索
    /**
     * The card number goes into the {cardno} path segment itself rather than into a body.
     */
    public static final String HOTEL_CREDITCARD_VALIDATE = "hotel/el/orders/creditcardValidate/{cardno}";//酒店信用卡验证
    public static final String ORDER_HOTEL_DETAILS = "hotel/el/orders/detail/{id}";//酒店订单详情
    public static final String HOTEL_CANCEL = "hotel/el/orders/cancel";//酒店取消订单

    //公司出差配置项获取
    public static final String CONFIGURATION = "base/business-config/{module}/biz/{bizCode}/key/{key}";//公司配置项获取
    /**
     * Keys for session values: the privilege list, token, user name, email and phone are each kept
     * under these exact strings.
     */
    public static final String USERS_PRIVLIST = "usersPrivList";
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";//用户名
    public static final String USEREMAIL = "useremail";//用户邮箱
    public static final String USERPHONE = "userphone";//用户电话
    /**
     * These two keep camelCase names equal to their values, unlike the upper-case naming around
     * them.
     */
    public static final String isBillManager = "isBillManager";
    public static final String isCostCenterNullable = "isCostCenterNullable";
    public static final String BUS_STATION = "busStation";
    /**
     * BUS_SUBMIT_ORDER below holds the same path as ORDER_BUS, and BUS_REFUND and BUS_ORDER_CANCEL
     * extend that path with /refund and /cancel.
     */
    public static final String BUS_CITY = "plane/bus-city/auth/depart-citys";
    public static final String BUS_REVENUES = "plane/bus-revenues/revenue-infos";
    public static final String BUS_SUBMIT_ORDER = "plane/bus-orders";
    public static final String BUS_CHECK_TICKET = "plane/bus-entrance/verify";
    public static final String BUS_ARRIVAL_CITY = "plane/bus-city/auth/arrive-citys";
    public static final String BUS_LIST = "plane/bus-entrance/schedules";
    /**
     * A key rather than a path, like the station keys that follow; code, name and pinyin each have
     * their own key for the departure end and for the arrival end.
     */
    public static final String BUS_DEPARTURE_DATE = "busDepartureDate";

    public static final String BUS_DEPARTURE_STATION_CODE = "busDepartureStationCode";
    public static final String BUS_DEPARTURE_STATION_NAME = "busDepartureStationName";
    public static final String BUS_DEPARTURE_STATION_PINYIN = "busDepartureStationPinyin";
    public static final String BUS_ARRIVAL_STATION_CODE = "busArrivalStationCode";
    public static final String BUS_ARRIVAL_STATION_NAME = "busArrivalStationName";
    public static final String BUS_ARRIVAL_STATION_PINYIN = "busArrivalStationPinyin";
    public static final String BUS_REFUND = "plane/bus-orders/refund";
    public static final String BUS_ORDER_CANCEL = "plane/bus-orders/cancel";


    /**
     * The member name is in mixed case, unlike the constants around it, but the value is a
     * relative path like the others.
     */
    public static final String GetSystemDate = "system/sysdate";
    /**
     * Sort tokens for hotel lists are exact, case-sensitive strings, so "RateDesc" and "ratedesc"
     * are different values.
     */
    public static final String HOTEL_DEFAULT = "Default";
    public static final String HOTEL_RATEDESC = "RateDesc";
    public static final String HOTEL_RATEASC = "RateAsc";
    public static final String HOTEL_LPSORT = "LpSort";
    public static final String HOTEL_STAR_RANKDESC = "StarRankDesc";

    /**
     * A fixed status code in the S_F_ form, like the audit codes further down; changing a single
     * letter yields a different code.
     */
    public static final String AUDIT_PAY_FAILED = "S_F_AUDIT_PAY_FAILED";
    public static final String FAN_ONE_CODE = "FAN_ONE_CODE";
    public static final String FAN_ONE_NAME = "FAN_ONE_NAME";


    /**
     * Each time window on the FAN_ side has its own cache-id key, and the QU_ side has a matching
     * set with a qu_ prefix.
     */
    public static final String FAN_NOWFLIGHTCACHEID = "fan_lowestNowFlight_cacheId";
    public static final String FAN_HALFHOURFLIGHTCACHEID = "fan_lowestHalfHourFlight_cacheId";
    public static final String FAN_ONEHOURFLIGHTCACHEID = "fan_lowestOneHourFlight_cacheId";
    public static final String FAN_TWOHOURFLIGHTCACHEID = "fan_lowestTwoHourFlight_cacheId";
    public static final String FAN_SELECTFLIGHTCACHEID = "fan_selectFlight_cacheId";
    /**
     * The value carries ONE_ while QU_FIGHTSEATS does not, so the two sides differ in their stored
     * names even though the members pair up.
     */
    public static final String FAN_FIGHTSEATS = "FAN_ONE_FIGHTSEATS";
    public static final String FAN_LOWESTCHOICE = "FAN_ONE_LOWESTCHOICE";
    public static final String QU_ONE_CODE = "QU_ONE_CODE";
    public static final String QU_ONE_NAME = "QU_ONE_NAME";
    public static final String QU_NOWFLIGHTCACHEID = "qu_lowestNowFlight_cacheId";
    public static final String QU_HALFHOURFLIGHTCACHEID = "qu_lowestHalfHourFlight_cacheId";
    public static final String QU_ONEHOURFLIGHTCACHEID = "qu_lowestOneHourFlight_cacheId";
    public static final String QU_TWOHOURFLIGHTCACHEID = "qu_lowestTwoHourFlight_cacheId";
    public static final String QU_SELECTFLIGHTCACHEID = "qu_selectFlight_cacheId";

    public static final String QU_FIGHTSEATS = "QU_FIGHTSEATS";
    public static final String QU_LOWESTCHOICE = "QU_LOWESTCHOICE";


    //自定义key
    public static final String TRIP_PERSON = "tripPerson";//行程中的乘机人
    public static final String DELAY_BOOKING_REASON = "delayBookingReason";
    public static final String CLASS_TYPE = "class_type";
    public static final String COST_CENTER_LIST = "COST_CENTER_LIST";
    public static final String LEVEL = "level";
    public static final String LEVEL_PLANE = "planeLevel";
    public static final String LEVEL_TRAIN = "trainLevel";
    public static final String LEVEL_HOTEL = "hotelLevel";
    public static final String PauseTime = "PauseTime";
    public static final String COST_CENTER = "costCenters";

    public static final String HOTEL_PLACE_NAME = "hotelPlaceName";
    public static final String HOTEL_PLACEID = "hotelPlaceId";
    public static final String HOTEL_START_DATE = "hotelStartDate";
    public static final String HOTEL_END_DATE = "hotelEndDate";
    public static final String HOTEL_PARENT_CITY_CODE = "parentCityCode";

    public static final String INTERNATIONAL_PLANE = "luopan-flight-engine/query";
    public static final String CHINA_PLANE_LIST = "flight/query/normal";//国内搜索航班
    public static final String PLANE_LUGGAGES = "plane/flight-track/luggages";//行李额
    public static final String PUNCTUALITYRATE = "node/qunar-flight/flight-punctuality-rate";//航班准点率
    public static final String QUERY_WEATHER = "node/ctrip-flight/flight-dynamic";//航班动态
    /**
     * Starts with the {model} placeholder, so the first path segment itself varies; both {model}
     * and {orderNo} have to be filled.
     */
    public static final String CHECK_ORDER_VALIDITY = "{model}/trade/payid/{orderNo}";//校验支付订单的合法性
    public static final String CHECK_PAYMENT_METHOD = "trade/pays/payment/{no}";//查询支付用途
    /**
     * These codes share the S_F_ prefix and are whole strings, distinct from the similarly named
     * paths above such as AUDIT_PASS.
     */
    public static final String AUDIT_AUTO_PASS_CODE = "S_F_AUDIT_AUTO_PASS";//免审通过
    public static final String AUDIT_PASS_CODE = "S_F_AUDIT_NEW_PASS";//审批通过
    public static final String AUDIT_REJECT_CODE = "S_F_AUDIT_NEW_REJECT";//审批驳回
    public static final String AUDIT_EXPIRE_CODE = "S_F_AUDIT_EXPIRE";//审批过期
    public static final String AUDIT_DECLINE = "S_F_AUDIT_DECLINE";
    public static final String TRAVEL_AUDIT_APPLY_CODE = "S_F_APP_TRAVEL_AUDIT_APPLY";//差旅申请
    public static final String PLANE_AUDIT_APPLY = "S_F_APP_PLANE_AUDIT_APPLY";//飞机申请审批
    public static final String PLANE_CHANGE_AUDIT_APPLY = "S_F_APP_PLANE_CHANGE_AUDIT_APPLY";//飞机改签申请审批
    public static final String TRAIN_AUDIT_APPLY = "S_F_APP_TRAIN_AUDIT_APPLY";//火车申请审批
    public static final String TRAIN_CHANGE_AUDIT_APPLY = "S_F_APP_TRAIN_CHANGE_AUDIT_APPLY";//火车改签申请审批
    public static final String HOTEL_AUDIT_APPLY = "S_F_APP_HOTEL_AUDIT_APPLY";//酒店申请审批

    /**
     * {tripId} fills the last segment of the path.
     */
    public static final String HOTEL_CONFIGURE_MONEY = "base/bussiness-trips/inspection/{tripId}";//检查是否可以超标准预定


    /**
     * {userId} sits in the middle of the path, before /level.
     */
    public static final String ACCOUNT_TRAVEL_STANDARD = "base/users/{userId}/level";//员工差旅标准
    public static final String INSURANCE = "insurances/V2";
    public static final String ONETWOTHREE_LOGIN = "train/user/login";
    public static final String AUDIT_MAN = "base/audit-users";//审批人接口


    public static final String COMPANY_ID = "companyId";
    /**
     * Holds a Chinese error message text rather than a key or a path.
     */
    public static final String ERROR = "接口出错";
    public static final String TRAVEL_ORDER_ID = "travelOrderId";
    public static final String TRAVEL_TRIP_ID = "travelTripId";
    public static final String GETUI_CLIENT_ID = "clientId";
    public static final String LOGIN_ACCOUNT = "login_account";//账户
    public static final String LOWEST = "lowest";
    public static final String users = "users";
    public static final String NOTICE = "noticeSend";
    public static final String PRIVLIST = "privList";
    /**
     * A string, not an int: "0" equals only another "0" string, so comparing it with a number
     * needs a conversion first.
     */
    public static final String LOGIN_CONFLICT = "0";
    /**
     * Not final, so it can be reassigned at run time; as a non-constant, it is read through the
     * field rather than inlined into other classes.
     */
    public static String version = "2.0.1";
    public static final String STATICDATA = "data/data";
    public static final String TRAIN_STATICDATA = "train/train-station/get";
    /**
     * The only path here that already carries a query string, so any further parameter would be
     * joined with "&" rather than "?".
     */
    public static final String TRAIN_NATIONALITY = "v2/train/trains-query/getCountryId?needArg=id,chinese";
    public static final String TRAIN_CHECK_LEFT = "train/trains-query/auth/check-left";
    public static final String CHECK_BOUND_ACCOUNT = "trains/checkFailPassengers";
    public static final String TRAIN_GAI_QIAN = "trains/change";
    public static final String VERSIONCODE = "version_code";
    public static final String CHECK_ZHIFUBAO_PAY_STATE = "app/pays/alipay/check";
    public static final String DIRECT_PAY = "base/audits/no-audit";//直接支付
    /**
     * {payid} has to be replaced with the payment id before the request.
     */
    public static final String TRADE_PAYMENT = "trade/pays/{payid}";//确认支付方式


}
