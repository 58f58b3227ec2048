/*
 * Translates raw status, type and category codes from travel orders, trips, bills and hotel data
 * into the Chinese labels shown to users, plus one boolean that decides whether a train-order
 * details button appears. Each method is a stand-alone lookup; none calls another and none reads
 * or writes shared state, so call order never matters. Most lookups switch on a String, so a null
 * argument throws NullPointerException and an unlisted value falls to a fixed fallback, usually
 * the empty string. The same numeric code means different things across methods, so the caller
 * must pick the method matching the field the code came from.
 */
package com.cydevex.util;

/**
 * The class has no fields and only static methods, so each result depends solely on the arguments
 * and the same input always gives the same label.
 */
public class DictionariesUtil {

    /**
     * 火车票流程状态
     *  17:  出票状态  18:   退票状态  19:  改签状态
     *
     * @param status
     * @param code
     */
    public static String TrainOrderStatus(String status, String code) {
        // msg starts empty and only a matching case overwrites it, so any pair not listed below
        // returns the empty string. The outer switch picks the flow and the inner switch maps the
        // step code within it, so one code means different things per flow: code 4 gives 已出票 under
        // 17, 退票失败 under 18 and 改签失败 under 19.
        String msg = "";
        // Switching on a null status throws NullPointerException. A null code throws only once
        // status has matched one of the three flows, so ("99", null) returns the empty string
        // without touching code.
        switch (status) {
            case "17":
                switch (code) {
                    case "5":
                        msg = "出票失败";
                        break;
                    // An empty code is matched only in this flow, giving 全部; under 18 or 19 an
                    // empty code matches nothing and the result is the empty string.
                    case "":
                        msg = "全部";
                        break;
                    case "1":
                        msg = "待付款";
                        break;
                    // Codes 2 and 3 both map to 出票中, so the label alone cannot tell these two
                    // ticketing steps apart.
                    case "2":
                        msg = "出票中";
                        break;
                    case "3":
                        msg = "出票中";
                        break;
                    case "4":
                        msg = "已出票";
                        break;
                    case "7":
                        msg = "处理中";
                        break;
                    // Negative codes are matched as the literal text "-1"; a padded value such as
                    // " -1" or "-01" matches no case and returns the empty string.
                    case "-1":
                        msg = "已取消";
                        break;
                }
                // This break leaves the outer switch; without it control would fall into case 18
                // and run the refund switch too, overwriting msg for codes it shares, e.g. ("17",
                // "5") would end as 部分退票 instead of 出票失败.
                break;
            // The refund flow has no entry for codes 6 or 7, so those return the empty string
            // under 18.
            case "18":
                switch (code) {
                    case "5":
                        // Under the refund flow code 5 means a partial refund, not the ticketing
                        // failure it denotes under 17.
                        msg = "部分退票";
                        break;
                    // Codes 4 and -1 both give 退票失败, and these are exactly the two refund codes
                    // for which TrainOrderIsShowDetails returns true.
                    case "4":
                        msg = "退票失败";
                        break;
                    case "3":
                        msg = "退票成功";
                        break;
                    case "2":
                        msg = "退票中";
                        break;
                    case "-1":
                        msg = "退票失败";
                        break;
                    // Code 1 here and in the rebooking flow shares the label 已申请, while under 17
                    // the same code reads 待付款.
                    case "1":
                        msg = "已申请";
                        break;
                }
                break;
            // The rebooking flow lists 4, 3, 2, -1, 6 and 1 but not 5, so ("19", "5") returns the
            // empty string, unlike ("18", "5"), which gives 部分退票.
            case "19":
                switch (code) {
                    case "4":
                        msg = "改签失败";
                        break;
                    case "3":
                        msg = "改签成功";
                        break;
                    case "2":
                        msg = "改签中";
                        break;
                    case "-1":
                        msg = "改签失败";
                        break;
                    // Code 6 exists only in the rebooking flow; under 17 or 18 a code 6 returns
                    // the empty string.
                    case "6":
                        msg = "改签已支付";
                        break;
                    case "1":
                        msg = "已申请";
                        break;
                }
                break;
        }
        // No listed pair produces an empty label, so an empty result signals an unmapped
        // status/code pair.
        return msg;

    }

    /**
     * 火车票流程状态进入火车票详情按钮是否显示
     *
     * @param status
     * @param code
     */
    public static boolean TrainOrderIsShowDetails(String status, String code) {
        // Starts false and is set true only for (17, 5), (18, 4), (18, -1), (19, 4) and (19, -1).
        // These are exactly the pairs that TrainOrderStatus labels 出票失败, 退票失败 or 改签失败, so the
        // button shows precisely when that label reports a failure. Every other pair, including
        // unknown status values, yields false.
        boolean showDetails = false;
        // As in TrainOrderStatus, a null status throws NullPointerException, and a null code
        // throws only when status is 17, 18 or 19.
        switch (status) {
            case "17":
                switch (code) {
                    case "5":
                        showDetails = true;
                        break;
                    // Each explicit false case leaves the initial value unchanged, so these codes
                    // give the same result as a code that is not listed at all.
                    case "":
                        showDetails = false;
                        break;
                    case "1":
                        showDetails = false;
                        break;
                    case "2":
                        showDetails = false;
                        break;
                    case "3":
                        showDetails = false;
                        break;
                    case "4":
                        showDetails = false;
                        break;
                    case "7":
                        showDetails = false;
                        break;
                    case "-1":
                        showDetails = false;
                        break;
                }
                break;
            case "18":
                switch (code) {
                    case "5":
                        showDetails = false;
                        break;
                    case "4":
                        // Refund failure: true for code 4 and for code -1, both rendered by
                        // TrainOrderStatus as 退票失败; partial refund (5), success (3), in progress
                        // (2) and applied (1) stay false.
                        showDetails = true;
                        break;
                    case "3":
                        showDetails = false;
                        break;
                    case "2":
                        showDetails = false;
                        break;
                    case "-1":
                        showDetails = true;
                        break;
                    case "1":
                        showDetails = false;
                        break;
                }
                break;
            case "19":
                switch (code) {
                    case "4":
                        // Rebooking failure: true for code 4 and code -1 (both 改签失败); a successful
                        // or paid rebooking (3, 6) keeps the button hidden.
                        showDetails = true;
                        break;
                    case "3":
                        showDetails = false;
                        break;
                    case "2":
                        showDetails = false;
                        break;
                    case "-1":
                        showDetails = true;
                        break;
                    case "6":
                        showDetails = false;
                        break;
                    case "1":
                        showDetails = false;
                        break;
                }
                break;
        }
        return showDetails;
    }

    /**
     * 商旅行程出差申请状态
     *
     * @param status
     */
    public static String BussinessTripMyApplyStatus(String status) {
        // Reuses the parameter as the result: each case overwrites status with its label and the
        // default clears it, so an unknown code such as "4" or "7" is never handed back as raw
        // digits. A null status throws NullPointerException at the switch.
        switch (status) {
            // Mapped codes run from -1 to 9 with gaps at 0, 4 and 7; values in those gaps reach
            // the default.
            case "9":
                status = "出差结束";
                break;
            case "8":
                status = "出行中";
                break;
            case "6":
                status = "处理中";
                break;
            case "5":
                status = "审批中";
                break;
            case "3":
                status = "审批驳回";
                break;
            case "2":
                status = "审批通过";
                break;
            case "1":
                status = "待审批";
                break;
            case "-1":
                status = "失效";
                break;
            // Without this default an unmatched input would be returned unchanged, because status
            // still holds the caller's raw code at this point.
            default:
                status = "";
                break;
        }
        // By now every path has replaced status, so the result is either a label or the empty
        // string, never the input value.
        return status;
    }

    /**
     * 差旅账单费用明细出行方式
     *
     * @param mod
     */
    public static String TravelMode(String mod) {
        // Matches lower-case mode names exactly, so "PLANE" or "Train" match nothing and, like
        // "none", give the empty string; status starts empty, so no default is needed. A null mode
        // throws NullPointerException.
        String status = "";
        switch (mod) {
            case "plane":
                status = "飞机";
                break;
            case "train":
                status = "火车";
                break;
            // This case assigns the value status already holds, so "none" gives the same result as
            // any unmatched mode.
            case "none":
                status = "";
                break;
        }
        return status;
    }

    /**
     * 差旅账单明细状态
     *
     * @param status
     */
    public static String TravelBillDetailsStatus(String status) {
        // Same code space as BussinessTripMyApplyStatus with one addition, code 4 (待审批提交), and
        // shorter labels for 3 and 2: "3" returns 驳回 here but 审批驳回 from the trip-application
        // table.
        switch (status) {
            case "9":
                status = "出差结束";
                break;
            case "8":
                status = "出行中";
                break;
            case "6":
                status = "处理中";
                break;
            case "5":
                status = "审批中";
                break;
            // Code 4 is the only value this table maps that the trip-application table sends to
            // its default.
            case "4":
                status = "待审批提交";
                break;
            case "3":
                status = "驳回";
                break;
            case "2":
                status = "通过";
                break;
            case "1":
                status = "待审批";
                break;
            case "-1":
                status = "失效";
                break;
            // As in the trip-application table, the default replaces the raw code with the empty
            // string instead of returning it; a null status throws NullPointerException.
            default:
                status = "";
                break;
        }
        return status;
    }

    /**
     * 订单状态
     *
     * @param status
     */
    public static String OrderStatus(String status) {
        // Maps payment and ticketing states with numbering that differs from OrderBusType: here 5
        // means 出票失败 and 0 reaches the default, while there 5 means 退票中 and 0 means 出票失败. A null
        // status throws NullPointerException; unlisted values such as "6" return the empty string.
        switch (status) {
            case "1":
                status = "未支付";
                break;
            case "2":
                status = "已支付";
                break;
            case "3":
                status = "出票中";
                break;
            case "4":
                status = "已出票";
                break;
            case "5":
                status = "出票失败";
                break;
            // -1 gives 已失效 here, while OrderBusType labels the same code 已取消.
            case "-1":
                status = "已失效";
                break;
            default:
                status = "";
                break;
        }
        // status has been overwritten on every path, so only labels or the empty string come back.
        return status;
    }

    /**
     * 订单审批状态
     *
     * @param status
     */
    public static String OrderApprovalStatus(String status) {
        // Covers codes -1 through 5 with the same labels as OrderAuditStatus but takes a string
        // and falls back to "--" instead of 无: "7" returns "--" here while OrderAuditStatus(7)
        // returns 无. A null status throws NullPointerException.
        switch (status) {
            case "5":
                status = "审批中";
                break;
            case "4":
                status = "待申请";
                break;
            case "3":
                status = "审批驳回";
                break;
            case "2":
                status = "审批通过";
                break;
            case "1":
                status = "待审批";
                break;
            // 0 is listed explicitly, so an order needing no approval gets 无需审批 rather than the
            // "--" fallback.
            case "0":
                status = "无需审批";
                break;
            case "-1":
                status = "失效";
                break;
            // The fallback is "--" rather than the empty string used by most lookups here, so an
            // unknown code still produces visible text.
            default:
                status = "--";
                break;
        }
        return status;
    }

    /**
     * 改签/退票结果
     * 23-改签成功 33-退票成功
     * @param status
     */
    public static String OrderApprovalRetreating(String status) {
        // Only the two-digit codes 23 (rebooking succeeded) and 33 (refund succeeded) are
        // recognised; every other non-null value, including single digits such as "3" or "2",
        // returns 无. A null status throws NullPointerException.
        switch (status) {
            case "23":
                status = "改签成功";
                break;
            case "33":
                status = "退票成功";
                break;
            // Because the default writes 无, the caller cannot tell an unknown code from a code
            // that reports no result.
            default:
                status = "无";
                break;
        }
        return status;
    }

    /**
     * 飞机票流程状态
     * 1、2: 出票状态  3、4: 改签状态  其他: 退票状态
     *
     * @param status
     * @param code
     */
    public static String TripPlaneStatus(String status, String code) {
        // msg starts empty and only a matching code overwrites it, so an unlisted code returns the
        // empty string whichever branch runs.
        String msg = "";
        // status.equals throws NullPointerException for a null status before code is read.
        // Statuses 1 and 2 take the ticketing table, 3 and 4 the rebooking table, and the final
        // else takes every other value, so an unknown status is labelled with refund wording:
        // ("9", "3") returns 退票成功.
        if (status.equals("1") || status.equals("2")) {
            switch (code) {
                case "5":
                    msg = "出票失败";
                    break;
                case "1":
                    msg = "待付款";
                    break;
                case "2":
                    msg = "出票中";
                    break;
                // Codes 2 and 3 share 出票中; code 4 reads 出票成功 here, whereas the train tables use
                // 已出票 for that code.
                case "3":
                    msg = "出票中";
                    break;
                case "4":
                    msg = "出票成功";
                    break;
                case "-1":
                    msg = "已取消";
                    break;
            }
        } else if (status.equals("3") || status.equals("4")) {
            // In this branch code 1 reads 待付款 and code 5 改签待付款, whereas the refund branch uses 5
            // for a partial refund; the same code therefore needs the right status to be read
            // correctly.
            switch (code) {
                case "1":
                    msg = "待付款";
                    break;
                case "2":
                    msg = "改签中";
                    break;
                case "3":
                    msg = "改签成功";
                    break;
                case "4":
                    // Codes 4 and -1 both read 改签失败.
                    msg = "改签失败";
                    break;
                case "5":
                    msg = "改签待付款";
                    break;
                case "6":
                    msg = "改签已支付";
                    break;
                case "-1":
                    msg = "改签失败";
                    break;
            }

        } else {
            // Reached for every status other than 1 to 4. In this and both other branches the
            // switch on code throws NullPointerException for a null code.
            switch (code) {
                case "5":
                    msg = "部分退票";
                    break;
                case "1":
                    // Code 1 reads 待处理 in this refund table, while the train refund tables give
                    // 已申请 for the same code.
                    msg = "待处理";
                    break;
                case "2":
                    msg = "退票中";
                    break;
                case "3":
                    msg = "退票成功";
                    break;
                case "4":
                    msg = "退票失败";
                    break;
                case "-1":
                    msg = "退票失败";
                    break;
            }

        }
        return msg;

    }

    /**
     * 流程状态
     *  17	 出票状态     18   退票状态    19  改签状态
     *
     * @param orderStatus
     * @param type
     * @param code
     */

    public static String TripTrainStatus(String orderStatus, String type, String code) {
        // msg stays empty for any code not listed in the chosen branch.
        String msg = "";
        // orderStatus is dereferenced first, so a null throws NullPointerException. Any value
        // other than 17, 18 or 19 returns the empty string.
        if (orderStatus.equals("17")) {
            // Same mapping as TrainOrderStatus under 17, except that code 8 is also mapped to 处理中
            // and the empty code has no case, so ("17", "") returns the empty string here but 全部
            // there. A null code throws NullPointerException.
            switch (code) {
                case "5":
                    msg = "出票失败";
                    break;
                case "1":
                    msg = "待付款";
                    break;
                case "2":
                    msg = "出票中";
                    break;
                case "3":
                    msg = "出票中";
                    break;
                case "4":
                    msg = "已出票";
                    break;
                case "7":
                    msg = "处理中";
                    break;
                // Codes 7 and 8 both give 处理中.
                case "8":
                    msg = "处理中";
                    break;
                case "-1":
                    msg = "已取消";
                    break;
            }

        } else if (orderStatus.equals("19")) {
            // Codes and labels match TrainOrderStatus under 19. type is never read on this path,
            // so a null type is accepted when orderStatus is 19.
            switch (code) {
                case "4":
                    msg = "改签失败";
                    break;
                case "3":
                    msg = "改签成功";
                    break;
                case "2":
                    msg = "改签中";
                    break;
                case "-1":
                    msg = "改签失败";
                    break;
                case "6":
                    msg = "改签已支付";
                    break;
                case "1":
                    msg = "已申请";
                    break;
            }
        } else if (orderStatus.equals("18")) {
            // type is read only when orderStatus is 18, so a null type throws only on this path.
            // Types 2 and 3 override code entirely: 18 with type 2 gives "退款成功" whatever the code
            // is.
            if (type.equals("2") || type.equals("3")) {
                msg = "退款成功";
            } else {
                // With type neither 2 nor 3 the refund code is mapped exactly as in
                // TrainOrderStatus under 18; ("18", "1", "5") gives 部分退票. A null code throws
                // NullPointerException here, but not on the type 2 or 3 path, where code is never
                // read.
                switch (code) {
                    case "5":
                        msg = "部分退票";
                        break;
                    case "4":
                        msg = "退票失败";
                        break;
                    case "3":
                        msg = "退票成功";
                        break;
                    case "2":
                        msg = "退票中";
                        break;
                    case "-1":
                        msg = "退票失败";
                        break;
                    case "1":
                        msg = "已申请";
                        break;
                }
            }
        }
        // Branches are tested in the order 17, 19, 18; the three values are distinct, so this
        // order changes no result.
        return msg;
    }


    /**
     * 出行人身份证获取对应信息
     *
     * @param code
     */
    public static String getIdcTypeName(String code) {
        // Maps four document-type codes; getIdcName gives the same labels for these four and adds
        // codes 5 to 10, so for "5" this method returns the empty string while getIdcName returns
        // 台胞证. A null code throws NullPointerException.
        String msg = "";
        switch (code) {
            case "1":
                msg = "身份证";
                break;
            case "2":
                msg = "护照";
                break;
            case "3":
                msg = "港澳通行证";
                break;
            case "4":
                msg = "台湾通行证";
                break;
        }
        return msg;
    }


    /**
     * 火车票的席位类型
     *
     * @param trainSeat
     */
    public static String trainSeatType(String trainSeat) {
        // Overwrites the parameter with the seat label. Codes 0 to 10 and 20 to 23 are listed;
        // gaps such as 11 to 19 and anything above 23 reach the default, so "15" returns the empty
        // string. A null value throws NullPointerException.
        switch (trainSeat) {
            case "0":
                trainSeat = "商务座";
                break;
            case "1":
                trainSeat = "特等座";
                break;
            case "2":
                trainSeat = "一等座";
                break;
            case "3":
                trainSeat = "二等座";
                break;
            case "4":
                trainSeat = "高级软卧";
                break;
            case "5":
                trainSeat = "软卧";
                break;
            case "6":
                trainSeat = "硬卧";
                break;
            case "7":
                trainSeat = "软座";
                break;
            case "8":
                trainSeat = "硬座";
                break;
            case "9":
                trainSeat = "无座";
                break;
            // Code 10 is the catch-all label 其他, yet it is still an explicit case; codes 11 to 19
            // are not sent to it and return the empty string.
            case "10":
                trainSeat = "其他";
                break;
            case "20":
                trainSeat = "动卧";
                break;
            case "21":
                trainSeat = "一等卧";
                break;
            case "22":
                trainSeat = "二等卧";
                break;
            case "23":
                trainSeat = "包厢硬卧";
                break;
            // The default clears the parameter so an unknown seat code is not passed back as raw
            // digits.
            default:
                trainSeat = "";
                break;
        }
        return trainSeat;
    }


    /**
     * 订单列表中--订单支付类别
     *
     * @param status
     */
    public static String OrderBusType(String status) {
        // Order-list status. Unlike OrderStatus this table includes refund steps (5 退票中, 6 已退票, 7
        // 退票失败) and uses 0 for 出票失败, so "5" gives 退票中 here but 出票失败 from OrderStatus. A null
        // status throws NullPointerException; other unlisted values return the empty string.
        switch (status) {
            case "-1":
                status = "已取消";
                break;
            case "1":
                status = "待支付";
                break;
            case "2":
                status = "已支付";
                break;
            case "3":
                status = "出票中";
                break;
            case "4":
                status = "出票成功";
                break;
            case "5":
                status = "退票中";
                break;
            case "6":
                status = "已退票";
                break;
            case "7":
                status = "退票失败";
                break;
            // 0 sits last among the cases; in a string switch the case order does not affect which
            // case matches.
            case "0":
                status = "出票失败";
                break;
            default:
                status = "";
                break;
        }
        return status;
    }


    /**
     * 差旅门店------改签变更类型
     *
     * @param status
     */
    public static String HotelChangeType(String status) {
        // Matches the three policy names exactly and case-sensitively, so "nochange" or "NOCHANGE"
        // reach the default and return the empty string. A null status throws
        // NullPointerException.
        switch (status) {
            case "NoChange":
                status = "不可取消/修改";
                break;
            case "AnyChange":
                status = "随时取消/修改";
                break;
            case "LimitedChange":
                status = "限时取消/修改";
                break;
            // Clears the parameter so an unknown policy name is not echoed back.
            default:
                status = "";
                break;

        }
        return status;
    }


    /**
     * 差旅门店------付款方式类型
     *
     * @param status
     */
    public static String HotelPayType(String status) {
        // Maps payment-method keys exactly and case-sensitively. Unlike the other lookups the
        // default is a real label: any unknown key, such as "PREPAY", is reported as 到付, the same
        // text as "selfpay". A null status still throws NullPointerException because the switch
        // dereferences it.
        switch (status) {
            case "prepay":
                status = "预付";
                break;
            case "selfpay":
                status = "到付";
                break;
            case "guarantee":
                status = "担保";
                break;
            // lpSign and selfSign are compared exactly, so "lpsign" in lower case is treated as
            // unknown and shown as 到付.
            case "lpSign":
                status = "罗盘协议";
                break;
            case "selfSign":
                status = "企业协议";
                break;
            // Because this fallback equals the selfpay label, the result cannot tell an unknown
            // key from a pay-on-arrival one.
            default:
                status = "到付";
                break;
        }
        return status;
    }


    /**
     * 出行人身份证获取对应信息
     *
     * @param code
     */
    public static String getIdcName(String code) {
        // Codes 1 to 4 give the same labels as getIdcTypeName, and 5 to 10 are added, with 10
        // meaning 其他. Codes outside 1 to 10 return the empty string because msg starts empty and
        // there is no default; a null code throws NullPointerException.
        String msg = "";
        switch (code) {
            case "1":
                msg = "身份证";
                break;
            case "2":
                msg = "护照";
                break;
            case "3":
                msg = "港澳通行证";
                break;
            case "4":
                msg = "台湾通行证";
                break;
            case "5":
                msg = "台胞证";
                break;
            case "6":
                msg = "回乡证";
                break;
            case "7":
                msg = "军人证";
                break;
            case "8":
                msg = "户口簿";
                break;
            case "9":
                msg = "出生证";
                break;
            case "10":
                msg = "其他";
                break;
        }
        return msg;
    }

    /**
     * 差旅住宿服务
     *
     * @param code
     */
    public static String HotelFacilities(String code) {
        // Maps one facility code per call; a joined string such as "1,2" matches no case and
        // returns the empty string. The code space is sparse (no 4, 7, 10, 17, 18, 21 and more),
        // and every unlisted code returns the empty string because status starts empty and there
        // is no default. A null code throws NullPointerException.
        String status = "";
        switch (code) {
            case "1":
                status = "中餐厅";
                break;
            case "2":
                status = "西餐厅";
                break;
            case "3":
                status = "咖啡厅";
                break;
            case "5":
                status = "酒吧";
                break;
            case "6":
                status = "会议厅";
                break;
            case "8":
                status = "商务中心";
                break;
            case "9":
                status = "停车场";
                break;
            case "11":
                status = "外币兑换服务";
                break;
            case "12":
                status = "旅游票务服务";
                break;
            case "13":
                status = "国内长途电话";
                break;
            case "14":
                status = "国际长途电话";
                break;
            case "15":
                status = "洗衣服务";
                break;
            case "16":
                status = "送餐服务";
                break;
            case "19":
                status = "残疾人客房";
                break;
            case "20":
                status = "舞厅";
                break;
            case "22":
                status = "KTV";
                break;
            case "24":
                status = "棋牌室";
                break;
            case "26":
                status = "桌球室";
                break;
            case "27":
                status = "乒乓球室";
                break;
            case "29":
                status = "室内游泳池";
                break;
            case "30":
                status = "保龄球场";
                break;
            case "31":
                status = "网球场";
                break;
            case "32":
                status = "壁球室";
                break;
            case "33":
                status = "高尔夫球场";
                break;
            case "34":
                status = "模拟高尔夫球场";
                break;
            case "35":
                status = "商场";
                break;
            case "36":
                status = "鲜花店";
                break;
            case "40":
                status = "医务室";
                break;
            case "41":
                status = "理发美容中心";
                break;
            case "42":
                status = "健身室";
                break;
            case "43":
                status = "按摩室";
                break;
            case "44":
                status = "桑拿浴室";
                break;
            case "47":
                status = "日光浴场";
                break;
            case "55":
                status = "叫车服务";
                break;
            case "60":
                status = "穿梭机场班车";
                break;
            case "61":
                status = "室外游泳池";
                break;
            case "62":
                status = "夜总会";
                break;
            case "63":
                status = "茶室";
                break;
            case "64":
                status = "足浴";
                break;
            case "65":
                status = "SPA";
                break;
            case "66":
                status = "日式餐厅";
                break;
            case "67":
                status = "烧烤";
                break;
            case "68":
                status = "儿童乐园";
                break;
            case "69":
                status = "邮政服务";
                break;
            case "70":
                status = "潜水";
                break;
            case "71":
                status = "足球";
                break;
            case "72":
                status = "篮球";
                break;
            case "73":
                status = "沙滩排球";
                break;
            case "74":
                status = "水上运动";
                break;
            case "75":
                status = "拖鞋";
                break;
            case "76":
                status = "雨伞";
                break;
            case "77":
                status = "书桌";
                break;
            case "78":
                status = "浴室化妆放大镜";
                break;
            case "79":
                status = "24小时热水";
                break;
            case "80":
                status = "电热水壶";
                break;
            case "81":
                status = "咖啡壶/茶壶";
                break;
            case "82":
                // 82 and 233 separate more than six free toiletries from six or fewer, and 234
                // means none; 455, 463 and 464 repeat these three labels.
                status = "免费洗漱用品(6样以上)";
                break;
            case "83":
                status = "免费瓶装水";
                break;
            case "85":
                status = "迷你吧";
                break;
            case "86":
                status = "熨衣设备";
                break;
            case "87":
                status = "小冰箱";
                break;
            case "88":
                status = "浴衣";
                break;
            case "89":
                status = "多种规格电源插座";
                break;
            case "90":
                status = "110V电压插座";
                break;
            case "91":
                status = "浴缸";
                break;
            case "92":
                status = "独立淋浴间";
                break;
            case "93":
                status = "吹风机";
                break;
            case "94":
                status = "房内保险箱";
                break;
            case "95":
                status = "前台贵重物品保险柜";
                break;
            case "96":
                status = "专职行李员";
                break;
            case "97":
                status = "行李寄存";
                break;
            case "98":
                status = "叫醒服务";
                break;
            case "99":
                status = "自动取款机";
                break;
            // From here the table continues past 99; several later codes carry a label already
            // used earlier, so a label does not identify a single code.
            case "100":
                status = "免费停车场";
                break;
            case "101":
                status = "收费停车场";
                break;
            case "102":
                status = "有可无线上网的公共区域";
                break;
            case "103":
                status = "免费旅游交通图(可赠送)";
                break;
            case "105":
                status = "接机服务";
                break;
            case "106":
                status = "大堂吧";
                break;
            // 107 and 117 both give 中央空调, 108 and 118 both give 普通分体空调, and 112 and 119 both give
            // 无空调; codes 388 to 390 repeat these three labels once more.
            case "107":
                status = "中央空调";
                break;
            case "108":
                status = "普通分体空调";
                break;
            case "109":
                status = "无电梯";
                break;
            case "110":
                status = "电梯";
                break;
            case "111":
                status = "共用浴室";
                break;
            case "112":
                status = "无空调";
                break;
            case "113":
                status = "非24小时热水";
                break;
            case "114":
                status = "电热水器";
                break;
            case "115":
                status = "无热水";
                break;
            case "116":
                status = "空调";
                break;
            case "117":
                status = "中央空调";
                break;
            case "118":
                status = "普通分体空调";
                break;
            case "119":
                status = "无空调";
                break;
            case "120":
                // 120 and 121 reuse the labels of 102 and 60 with 免费 appended after a space.
                status = "有可无线上网的公共区域 免费";
                break;
            case "121":
                status = "穿梭机场班车 免费";
                break;
            case "122":
                status = "儿童看护";
                break;
            case "123":
                status = "租车服务";
                break;
            case "127":
                status = "礼宾服务";
                break;
            case "128":
                status = "干洗";
                break;
            case "129":
                status = "传真/复印";
                break;
            case "130":
                status = "熨衣服务";
                break;
            case "131":
                status = "办理私人登记入住/退房手续";
                break;
            case "132":
                status = "擦鞋服务";
                break;
            case "133":
                status = "班车服务";
                break;
            case "134":
                status = "秘书服务";
                break;
            case "135":
                status = "翻译服务";
                break;
            case "136":
                status = "儿童俱乐部";
                break;
            case "137":
                status = "婚宴服务";
                break;
            case "138":
                status = "多国語言工作人員";
                break;
            case "139":
                status = "管家服务";
                break;
            case "140":
                status = "24小时前台服务";
                break;
            case "141":
                status = "所有公共及私人场所严禁吸烟";
                break;
            case "142":
                status = "吸烟区";
                break;
            case "143":
                status = "快速办理入住/退房手续";
                break;
            // 暖气 is produced by codes 144, 211 and 403 alike.
            case "144":
                status = "暖气";
                break;
            case "145":
                status = "大堂免费报纸";
                break;
            case "146":
                status = "私人海滩区";
                break;
            case "147":
                status = "餐厅";
                break;
            case "148":
                status = "滑雪用具寄存";
                break;
            case "149":
                status = "代客泊车";
                break;
            case "150":
                status = "台球";
                break;
            case "151":
                status = "赌场";
                break;
            case "152":
                status = "自行车租赁服务";
                break;
            case "153":
                status = "钓鱼";
                break;
            case "154":
                status = "游戏室";
                break;
            case "155":
                status = "徒步旅行";
                break;
            case "156":
                status = "温泉";
                break;
            case "157":
                status = "图书馆";
                break;
            case "158":
                status = "滑雪";
                break;
            case "159":
                status = "浮潜";
                break;
            case "160":
                status = "专职门童";
                break;
            case "161":
                status = "礼品廊";
                break;
            case "162":
                status = "信用卡结算服务";
                break;
            case "163":
                status = "一次性账单结算服务";
                break;
            case "164":
                status = "多功能厅";
                break;
            case "165":
                status = "24小时大堂经理";
                break;
            case "166":
                status = "部分时段大堂经理";
                break;
            case "167":
                status = "旅游票务专柜";
                break;
            case "168":
                status = "商务服务";
                break;
            case "169":
                status = "部分时段前台服务";
                break;
            case "170":
                status = "公共音响系统";
                break;
            case "171":
                status = "非经营性客人休息区";
                break;
            case "172":
                status = "专用展览厅";
                break;
            case "173":
                status = "无烟楼层";
                break;
            case "174":
                status = "行政楼层";
                break;
            // 行政酒廊 is returned for 175, 232 and 476.
            case "175":
                status = "行政酒廊";
                break;
            case "176":
                status = "多媒体演示系统";
                break;
            case "177":
                status = "公共区域闭路电视监控系统";
                break;
            case "178":
                status = "外送洗衣服务";
                break;
            case "179":
                status = "收费电影";
                break;
            case "180":
                status = "有线频道";
                break;
            case "181":
                status = "卫星频道";
                break;
            case "182":
                status = "液晶电视机";
                break;
            case "183":
                status = "电视机";
                break;
            case "184":
                status = "游戏机";
                break;
            case "185":
                status = "3D电视";
                break;
            case "186":
                status = "CD播放机";
                break;
            case "187":
                status = "电脑";
                break;
            case "188":
                status = "录像机";
                break;
            case "189":
                status = "iPad";
                break;
            case "190":
                status = "收音机";
                break;
            case "191":
                status = "iPod音乐基座";
                break;
            case "192":
                status = "咖啡机";
                break;
            case "193":
                status = "烤面包机";
                break;
            case "194":
                status = "烤箱";
                break;
            case "195":
                status = "炉灶";
                break;
            case "196":
                status = "壁炉";
                break;
            case "197":
                status = "用餐区";
                break;
            case "198":
                status = "厨房";
                break;
            case "199":
                status = "厨房用具";
                break;
            case "200":
                status = "电风扇";
                break;
            case "201":
                status = "电热毯";
                break;
            case "202":
                status = "更衣室";
                break;
            case "203":
                status = "私人入口";
                break;
            case "204":
                status = "微波炉";
                break;
            case "205":
                status = "蚊帐";
                break;
            case "206":
                status = "洗碗机";
                break;
            case "207":
                status = "洗衣机";
                break;
            case "208":
                status = "衣柜/衣橱";
                break;
            case "209":
                status = "连通房";
                break;
            case "210":
                status = "露台";
                break;
            case "211":
                status = "暖气";
                break;
            case "212":
                status = "闹钟";
                break;
            case "213":
                status = "针线包";
                break;
            case "214":
                status = "单一规格电源插座";
                break;
            case "215":
                status = "220V电压插座";
                break;
            case "216":
                status = "无插座";
                break;
            case "217":
                status = "遮光窗帘";
                break;
            case "218":
                status = "自动窗帘";
                break;
            case "219":
                status = "手动窗帘";
                break;
            case "220":
                status = "无窗帘";
                break;
            case "221":
                status = "坐卧两用长沙发";
                break;
            case "222":
                status = "特长睡床(超过两米)";
                break;
            case "223":
                status = "备用床具";
                break;
            case "224":
                status = "床具:鸭绒被";
                break;
            case "225":
                status = "床具:毯子或被子";
                break;
            case "226":
                status = "无床具";
                break;
            case "227":
                status = "私人温泉";
                break;
            case "228":
                status = "私人游泳池";
                break;
            case "229":
                // 唤醒服务 (229 and 477) is a separate label from 叫醒服务 (98), so the two strings differ
                // even where the service looks alike.
                status = "唤醒服务";
                break;
            case "230":
                status = "语音留言";
                break;
            case "231":
                status = "欢迎礼品";
                break;
            case "232":
                status = "行政酒廊";
                break;
            case "233":
                status = "免费洗漱用品(6样以内)";
                break;
            case "234":
                status = "无免费洗漱用品";
                break;
            case "235":
                status = "公用吹风机";
                break;
            case "236":
                status = "按摩浴缸";
                break;
            case "237":
                status = "桑拿";
                break;
            case "238":
                status = "浴室";
                break;
            case "239":
                status = "共用卫生间";
                break;
            case "240":
                status = "城景";
                break;
            case "241":
                status = "海景";
                break;
            case "242":
                status = "河景";
                break;
            case "243":
                status = "山景";
                break;
            case "244":
                status = "湖景";
                break;
            case "245":
                status = "花园景";
                break;
            case "246":
                status = "享有风景";
                break;
            case "247":
                status = "阳台";
                break;
            case "248":
                status = "地标景";
                break;
            case "249":
                status = "游泳池景";
                break;
            case "250":
                status = "传真";
                break;
            case "251":
                status = "洗浴间电视";
                break;
            case "252":
                status = "洗浴间电话";
                break;
            case "253":
                status = "沙发";
                break;
            case "254":
                status = "音响";
                break;
            case "255":
                status = "DVD播放机";
                break;
            case "256":
                status = "免费报纸";
                break;
            case "257":
                status = "开夜床";
                break;
            case "258":
                status = "电子秤";
                break;
            case "259":
                status = "房间内高速上网";
                break;
            case "260":
                status = "按次点播收费电视";
                break;
            case "261":
                status = "电话";
                break;
            case "262":
                status = "淋浴";
                break;
            case "263":
                status = "接站服务";
                break;
            case "264":
                status = "客房WIFI覆盖";
                break;
            case "265":
                status = "免费国内长途电话";
                break;
            case "266":
                status = "客房WIFI覆盖免费";
                break;
            // Codes 267 to 309 are not listed and return the empty string; 310 to 319 add
            // smart-room devices, pick-up services and kitchen items.
            case "310":
                status = "智能门锁";
                break;
            case "311":
                status = "智能马桶";
                break;
            case "312":
                status = "空气净化器";
                break;
            case "313":
                status = "空气检测器";
                break;
            case "314":
                status = "接火车服务";
                break;
            case "315":
                status = "接轮渡服务";
                break;
            case "316":
                status = "接长途汽车服务";
                break;
            case "317":
                status = "速食品";
                break;
            case "318":
                status = "抽油烟机";
                break;
            case "319":
                status = "调味品";
                break;
            // Codes 320 to 383 are unmapped. From 384 to 495 each code repeats a label already
            // mapped lower down, e.g. 384 gives 雨伞 like 76 and 455 gives 免费洗漱用品(6样以上) like 82; the
            // switch treats them as separate cases, so both numbers produce the same text.
            case "384":
                status = "雨伞";
                break;
            case "385":
                status = "24小时热水";
                break;
            case "386":
                status = "多种规格电源插座";
                break;
            case "387":
                status = "110V电压插座";
                break;
            case "388":
                status = "中央空调";
                break;
            case "389":
                status = "普通分体空调";
                break;
            case "390":
                status = "无空调";
                break;
            case "391":
                status = "非24小时热水";
                break;
            case "392":
                status = "书桌";
                break;
            case "393":
                status = "熨衣设备";
                break;
            case "394":
                status = "房内保险箱";
                break;
            case "395":
                status = "更衣室";
                break;
            case "396":
                status = "电热毯";
                break;
            case "397":
                status = "蚊帐";
                break;
            case "398":
                status = "私人游泳池";
                break;
            case "399":
                status = "私人入口";
                break;
            case "400":
                status = "特长睡床(超过两米)";
                break;
            case "401":
                status = "电风扇";
                break;
            case "402":
                status = "壁炉";
                break;
            case "403":
                status = "暖气";
                break;
            case "404":
                status = "连通房";
                break;
            case "405":
                status = "沙发";
                break;
            case "406":
                status = "衣柜/衣橱";
                break;
            case "407":
                status = "洗衣机";
                break;
            case "408":
                status = "220V电压插座";
                break;
            case "409":
                status = "坐卧两用长沙发";
                break;
            case "410":
                status = "电子秤";
                break;
            case "411":
                status = "无窗帘";
                break;
            case "412":
                status = "开夜床";
                break;
            case "413":
                status = "无床具";
                break;
            case "414":
                status = "国内长途电话";
                break;
            case "415":
                status = "国际长途电话";
                break;
            case "416":
                status = "音响";
                break;
            case "417":
                status = "CD播放机";
                break;
            case "418":
                status = "有线频道";
                break;
            case "419":
                status = "电脑";
                break;
            case "420":
                status = "DVD播放机";
                break;
            case "421":
                status = "传真";
                break;
            case "422":
                status = "液晶电视机";
                break;
            case "423":
                status = "游戏机";
                break;
            case "424":
                status = "按次点播收费电视";
                break;
            case "425":
                status = "收音机";
                break;
            case "426":
                status = "卫星频道";
                break;
            case "427":
                status = "3D电视";
                break;
            case "428":
                status = "电视机";
                break;
            case "429":
                status = "电话";
                break;
            case "430":
                status = "录像机";
                break;
            case "431":
                status = "iPad";
                break;
            case "432":
                status = "iPod音乐基座";
                break;
            case "433":
                status = "电热水壶";
                break;
            case "434":
                status = "咖啡壶/茶壶";
                break;
            case "435":
                status = "免费瓶装水";
                break;
            case "436":
                status = "小冰箱";
                break;
            case "437":
                status = "迷你吧";
                break;
            case "438":
                status = "咖啡机";
                break;
            case "439":
                status = "用餐区";
                break;
            case "440":
                status = "洗碗机";
                break;
            case "441":
                status = "厨房";
                break;
            case "442":
                status = "厨房用具";
                break;
            case "443":
                status = "微波炉";
                break;
            case "444":
                status = "烤箱";
                break;
            case "445":
                status = "炉灶";
                break;
            case "446":
                status = "烤面包机";
                break;
            case "447":
                status = "拖鞋";
                break;
            case "448":
                status = "浴室化妆放大镜";
                break;
            case "449":
                status = "浴衣";
                break;
            case "450":
                status = "浴缸";
                break;
            case "451":
                status = "独立淋浴间";
                break;
            case "452":
                status = "吹风机";
                break;
            case "453":
                status = "电热水器";
                break;
            case "454":
                status = "无热水";
                break;
            case "455":
                status = "免费洗漱用品(6样以上)";
                break;
            case "456":
                status = "共用浴室";
                break;
            case "457":
                status = "淋浴";
                break;
            case "458":
                status = "桑拿";
                break;
            case "459":
                status = "共用卫生间";
                break;
            case "460":
                status = "按摩浴缸";
                break;
            case "461":
                status = "洗浴间电视";
                break;
            case "462":
                status = "洗浴间电话";
                break;
            case "463":
                status = "免费洗漱用品(6样以内)";
                break;
            case "464":
                status = "无免费洗漱用品";
                break;
            case "465":
                status = "阳台";
                break;
            case "466":
                status = "城景";
                break;
            case "467":
                status = "花园景";
                break;
            case "468":
                status = "湖景";
                break;
            case "469":
                status = "地标景";
                break;
            case "470":
                status = "山景";
                break;
            case "471":
                status = "游泳池景";
                break;
            case "472":
                status = "河景";
                break;
            case "473":
                status = "海景";
                break;
            case "474":
                status = "享有风景";
                break;
            case "475":
                status = "闹钟";
                break;
            case "476":
                status = "行政酒廊";
                break;
            case "477":
                status = "唤醒服务";
                break;
            case "478":
                status = "露台";
                break;
            case "479":
                status = "私人温泉";
                break;
            case "480":
                status = "浴室";
                break;
            case "481":
                status = "收费电影";
                break;
            case "482":
                status = "语音留言";
                break;
            case "483":
                status = "欢迎礼品";
                break;
            case "484":
                status = "针线包";
                break;
            case "485":
                status = "单一规格电源插座";
                break;
            case "486":
                status = "无插座";
                break;
            case "487":
                status = "遮光窗帘";
                break;
            case "488":
                status = "自动窗帘";
                break;
            case "489":
                status = "手动窗帘";
                break;
            case "490":
                status = "床具:鸭绒被";
                break;
            case "491":
                status = "床具:毯子或被子";
                break;
            case "492":
                status = "备用床具";
                break;
            case "493":
                status = "免费报纸";
                break;
            case "494":
                status = "房间内高速上网";
                break;
            case "495":
                status = "公用吹风机";
                break;
            // 652 to 654 give the same labels as 264 to 266, and 722, 833, 855, 856 and 896 to 898
            // give the same labels as 310 to 313 and 317 to 319; codes between them, such as 700,
            // return the empty string.
            case "652":
                status = "客房WIFI覆盖";
                break;
            case "653":
                status = "免费国内长途电话";
                break;
            case "654":
                status = "客房WIFI覆盖免费";
                break;
            case "722":
                status = "智能门锁";
                break;
            case "833":
                status = "智能马桶";
                break;
            case "855":
                status = "空气净化器";
                break;
            case "856":
                status = "空气检测器";
                break;
            case "896":
                status = "速食品";
                break;
            case "897":
                status = "抽油烟机";
                break;
            case "898":
                status = "调味品";
                break;

        }

        // A value above 898, or a numeric string with a leading zero such as "01", returns the
        // empty string, since matching compares whole strings.
        return status;
    }


    /**
     * 酒店评分
     *
     * @param score
     */
    public static String HotelScore(double score) {
        // Sorts the score into bands tested top to bottom; the first true test wins. Worked
        // values: 0.5 gives 暂无评分, 1.5 gives 一般 9.0, 2.0 gives 不错 9.2, 3.7 gives 很好 9.4, 4.99 gives
        // 超棒 9.6, exactly 5 gives 超赞 9.8 and 5.01 gives 极赞 9.9. NaN fails every comparison and
        // returns the empty string.
        String status = "";
        // Any score up to and including 1 lands here, negatives too; the == 0 test is contained in
        // <= 1.
        if (score == 0 || score <= 1) {
            status = "暂无评分";
        } else if (score > 5) {
            status = "极赞 9.9";
        } else if (score == 5) {
            status = "超赞 9.8";
        } else if (score >= 4 && score < 5) {
            // Joining two string literals gives the same text as the single literal "超棒 9.6"; the
            // shown number is fixed per band and does not depend on the exact score within it.
            status = "超棒 " + "9.6";
        } else if (score >= 3 && score < 4) {
            status = "很好 9.4";
        } else if (score >= 2 && score < 3) {
            status = "不错 9.2";
        } else if (score > 1 && score < 2) {
            status = "一般 9.0";
        }
        return status;
    }

    /**
     * 审批状态
     *
     * @param status
     */

    public static String OrderAuditStatus(int status) {
        // Integer counterpart of OrderApprovalStatus with the same labels for -1 through 5. msg
        // starts as 无 and is kept for any other int, e.g. 6 or -2; the parameter is a primitive
        // int, so there is no null case to throw on.
        String msg = "无";
        switch (status) {
            case -1:
                msg = "失效";
                break;
            case 0:
                msg = "无需审批";
                break;
            case 1:
                msg = "待审批";
                break;
            case 2:
                msg = "审批通过";
                break;
            case 3:
                msg = "审批驳回";
                break;
            case 4:
                msg = "待申请";
                break;
            // 5 is the highest mapped value; any larger approval code keeps the initial 无.
            case 5:
                msg = "审批中";
                break;
        }
        return msg;
    }
}
