/*
 * Defines the string codes that identify order kinds and business kinds, plus one static lookup
 * that turns an order type code into its business code. The order type values are short numeric or
 * hyphenated strings, while the business codes are upper-case names. selectBizCode holds the only
 * logic in the class and reads nothing but these constants, so its result depends only on its
 * argument. Any constant that no switch case names is not translated and comes back as null.
 */
package com.cydevex.util;

public class BizCodeUtils {

    public static final String BIZ_CODE    = "BIZ_CODE";
    public static final String ORDER_TYPE  = "ORDER_TYPE";

    /**
     * These values serve as case labels in selectBizCode, so each must stay a compile-time
     * constant. No two labels in that switch may share a value, or the class stops compiling.
     */
    public static final String ORDER_TYPE_TRAIN_CIVIL = "17";   //火车票订单
    public static final String ORDER_TYPE_TRAIN_REFUND_CIVIL = "18";   //火车票退票订单
    public static final String ORDER_TYPE_TRAIN_CHANGE_CIVIL = "19";   //火车票改签订单

    public static final String BIZ_CODE_PLANE_ORDER   = "PLANE_ORDER";         //国内机票
    public static final String BIZ_CODE_PLANE_CHANGE  = "PLANE_CHANGE";        //国内机票改签
    public static final String BIZ_CODE_PLANE_REFUND  = "PLANE_REFUND";        //国内机票退票
    public static final String BIZ_CODE_IPLANE_ORDER  = "INTER_PLANE_ORDER";  //国际机票
    public static final String BIZ_CODE_IPLANE_CHANGE = "INTER_PLANE_CHANGE"; //国际机票改签
    public static final String BIZ_CODE_IPLANE_REFUND = "INTER_PLANE_REFUND"; //国际机票退票

    public static final String BIZ_CODE_TRAIN_ORDER   = "TRAIN_ORDER";         //火车票
    public static final String BIZ_CODE_TRAIN_CHANGE  = "TRAIN_CHANGE";    //火车票改签
    public static final String BIZ_CODE_TRAIN_REFUND  = "TRAIN_REFUND";    //火车票退票

    public static final String BIZ_CODE_HOTEL_ORDER  = "HOTEL_ORDER";         //酒店订单
    public static final String BIZ_CODE_HOTEL_REFUND  = "HOTEL_REFUND";       //酒店退订

    public static final String ORDER_TYPE_PLANE_CIVIL = "1";                     //国内机票订单
    public static final String ORDER_TYPE_PLANE_INTER = "2";                     //国际机票订单

    public static final String ORDER_TYPE_PLANE_REFUND_CIVIL = "5";              //国内机票退票订单
    public static final String ORDER_TYPE_PLANE_REFUND_INTER = "6";              //国际机票退票订单
    public static final String ORDER_TYPE_PLANE_CHANGE_CIVIL = "3";              //国内机票改签订单
    /**
     * International change order type, following the pattern of its neighbours; selectBizCode maps
     * "4" to INTER_PLANE_CHANGE.
     */
    public static final String ORDER_TYPE_PLANE_CHANGE_INTER = "4";

    public static final String ORDER_TYPE_HOTEL_CIVIL = "8";                     //酒店预订订单
    public static final String ORDER_TYPE_HOTEL_REFUND_CIVIL = "7";              //酒店退票订单
    public static final String ORDER_TYPE_HOTEL_UPDATE_CIVIL = "9";              //酒店变更政策订单

    public static final String ORDER_TYPE_HOTEL_CIVIL_V2 = "20";                     //酒店预订订单v2.0
    public static final String ORDER_TYPE_HOTEL_REFUND_CIVIL_V2 = "22";              //酒店退票订单v2.0
    public static final String ORDER_TYPE_HOTEL_UPDATE_CIVIL_V2 = "21";              //酒店变更政策订单v2.0

    public static final String ORDER_TYPE_INS_CIVIL   = "11";                    //保险出单订单
    public static final String ORDER_TYPE_INS_REFUND_CIVIL   = "12";             //保险退保订单

    /**
     * Although these start with "19", the switch compares whole strings with equals, so "19-1"
     * does not match the train change code "19" and falls through to the default null.
     */
    public static final String ORDER_TYPE_PLANE_SQ_CIVIL = "19-1";            // 国内机票机场专有文件
    public static final String ORDER_TYPE_PLANE_SQ_INTER = "19-2";            // 国际机票机场专有文件
    public static final String ORDER_TYPE_PLANE_SQ_CIVIL_CHANGE = "19-3";            // 国内机票机场改签专有文件
    public static final String ORDER_TYPE_PLANE_SQ_INTER_CHANGE = "19-4";            // 国际机票机场改签专有文件

    public static final String ORDER_TYPE_COUPON_CIVIL = "23";                   //商旅机票商务优惠卷充值订单
    public static final String ORDER_TYPE_COUPON_REFUND_CIVIL = "25";            //退回商务优惠卷审批订单

    public static final String ORDER_TYPE_VISA_CIVIL = "26";                          //Visa核销

    public static final String ORDER_TYPE_EXPRESS_CIVIL = "32";                       //快递订单

    public static final String ORDER_TYPE_BIZ_APPROVAL = "15";                         //Create Biz Approval according to different business type
    public static final String ORDER_TYPE_BIZ_TRIP = "16";                              //Create Biz Trip according to different business type

    /**
     * Approval codes have no case in selectBizCode, so passing "1-1" returns null rather than
     * PLANE_ORDER.
     */
    public static final String ORDER_TYPE_PLANE_CIVIL_APPROVAL = "1-1"; // 国内机票审批单
    public static final String ORDER_TYPE_PLANE_INTER_APPROVAL = "2-1"; // 国际机票审批单
    public static final String ORDER_TYPE_TRAIN_CIVIL_APPROVAL = "17-1"; // 火车票审批单

    public static final String BIZ_CODE_TRAVEL_ORDER = "TRAVEL_ORDER";   //旅游订单
    public static final String ORDER_TYPE_TRAVEL = "30";                   //旅游订单

    public static final String ORDER_TYPE_VALUEADDED_HOTEL_CIVIL = "35";                         //酒店平台增值业务订单
    public static final String ORDER_TYPE_VALUEADDED_PLANE_CIVIL = "36";                         //机票平台增值业务订单

    public static final String ORDER_TYPE_BUS = "51";                                   //汽车票订单
    public static final String BIZ_CODE_BUS_ORDER   = "BUS_ORDER";         //汽车票
    public static final String BIZ_CODE_BUS_REFUND  = "BUS_REFUND";        //汽车票退票

    public static final String ORDER_TYPE_RENTAL_CAR = "41";  //租车订单
    public static final String BIZ_CODE_RENTAL_CAR_ORDER   = "RENTAL_CAR_ORDER";         //租车订单
    public static final String BIZ_CODE_RENTAL_CAR_REFUND  = "RENTAL_CAR_REFUND";        //租车退订

    /**
     * Maps an order type code to its business code through an exact, case-sensitive String switch.
     * For example, "17" returns TRAIN_ORDER and "6" returns INTER_PLANE_REFUND. Fourteen order
     * types are covered, and BIZ_CODE_BUS_REFUND and BIZ_CODE_RENTAL_CAR_REFUND are never returned
     * here.
     */
    public static String selectBizCode(String orderType) {
        // A null orderType makes the String switch throw NullPointerException before any case is
        // tried, so callers must check for null first.
        switch (orderType){
            case ORDER_TYPE_PLANE_CIVIL:
                return BIZ_CODE_PLANE_ORDER;
            case ORDER_TYPE_PLANE_INTER:
                return BIZ_CODE_IPLANE_ORDER;
            case ORDER_TYPE_PLANE_CHANGE_CIVIL:
                return BIZ_CODE_PLANE_CHANGE;
            case ORDER_TYPE_PLANE_CHANGE_INTER:
                return BIZ_CODE_IPLANE_CHANGE;
            case ORDER_TYPE_PLANE_REFUND_CIVIL:
                return BIZ_CODE_PLANE_REFUND;
            case ORDER_TYPE_PLANE_REFUND_INTER:
                return BIZ_CODE_IPLANE_REFUND;
            case ORDER_TYPE_TRAIN_CIVIL:
                return BIZ_CODE_TRAIN_ORDER;
            case ORDER_TYPE_TRAIN_CHANGE_CIVIL:
                return BIZ_CODE_TRAIN_CHANGE;
            case ORDER_TYPE_TRAIN_REFUND_CIVIL:
                return BIZ_CODE_TRAIN_REFUND;
            // Only the v2 hotel booking and cancellation codes "20" and "22" map. The older "8"
            // and "7" and both policy-change codes, "9" and "21", reach the default.
            case ORDER_TYPE_HOTEL_CIVIL_V2:
                return BIZ_CODE_HOTEL_ORDER;
            case ORDER_TYPE_HOTEL_REFUND_CIVIL_V2:
                return BIZ_CODE_HOTEL_REFUND;
            case ORDER_TYPE_TRAVEL:
                return BIZ_CODE_TRAVEL_ORDER;
            case ORDER_TYPE_BUS:
                return BIZ_CODE_BUS_ORDER;
            case ORDER_TYPE_RENTAL_CAR:
                return BIZ_CODE_RENTAL_CAR_ORDER;
            // Every unlisted code returns null instead of throwing, so the result needs a null
            // check before use. This covers codes such as insurance "11", express "32" and padded
            // input like " 1".
            default:
                return null;
        }
    }

}
