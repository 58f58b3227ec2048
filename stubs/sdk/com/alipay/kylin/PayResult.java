// Stand-in for the Alipay pay-result helper the app imports (com.alipay.kylin.PayResult): reads the map that
// PayTask.payV2 returns.
package com.alipay.kylin;

import java.util.Map;

public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
