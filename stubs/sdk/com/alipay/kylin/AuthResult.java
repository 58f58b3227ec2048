// Stand-in for the Alipay auth-result helper the app imports (com.alipay.kylin.AuthResult): reads the map that
// PayTask returns; its "result" is "key=value&key=value" with result_code and auth_code.
package com.alipay.kylin;

import java.util.Map;

public class AuthResult {

    private final String resultStatus;
    private String resultCode;
    private String authCode;

    /** removeBrackets: the values in "result" come wrapped in quotes or braces, strip them. */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2
                    && (value.startsWith("\"") && value.endsWith("\"") || value.startsWith("{") && value.endsWith("}"))) {
                value = value.substring(1, value.length() - 1);
            }
            switch (pair.substring(0, eq)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
