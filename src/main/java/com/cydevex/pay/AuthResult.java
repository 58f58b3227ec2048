/*
 * Reads the status and the result text from an Alipay auth map, then splits result on '&' into
 * key=value pairs and keeps only result_code and auth_code. Fields stay null when the map, the
 * result or a key is missing; a repeated key keeps its last value.
 */
package com.cydevex.pay;

import java.util.Map;

/**
 * The map of an Alipay auth call: resultStatus and result, where result is a
 * "key=value&key=value" string holding result_code and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets strip the quotes and braces around the values in result
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the first '=' splits, so a value may itself contain '='; a pair with none is
            // skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Removes every double quote and brace anywhere in the value, e.g. {"200"} becomes
                // 200.
                value = value.replace("\"", "").replace("{", "").replace("}", "");
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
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
