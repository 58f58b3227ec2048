// Stand-in for the old WeChat SDK (libammsdk, not served by any registry)'s PayReq: a payment request for the WeChat app.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
