// Stand-in for the Alipay SDK's PayTask: there is no Alipay app or server, so every payment comes back unpaid
// (resultStatus 6001, cancelled by the user). Only a test may set the next answer (nextResultForTest).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={用户取消支付};result={}";
    private static final Pattern KEY = Pattern.compile("(?:^|;)(\\w+)=\\{");

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next answer, as "resultStatus={9000};memo={...};result={...}". */
    public static synchronized void nextResultForTest(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : CANCELLED;
        nextResult = null;
        return result;
    }

    /**
     * Both arguments are ignored here, whereas the Alipay SDK pays the order that orderInfo
     * describes and may show a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return parse(takeResult());
    }

    /** "key={value};key={value}" into a map; a value ends at the last '}' before the next key. */
    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        Matcher m = KEY.matcher(text);
        String key = null;
        int valueStart = 0;
        while (m.find()) {
            if (key != null) {
                map.put(key, text.substring(valueStart, text.lastIndexOf('}', m.start())));
            }
            key = m.group(1);
            valueStart = m.end();
        }
        if (key != null) {
            map.put(key, text.substring(valueStart, text.lastIndexOf('}')));
        }
        return map;
    }
}
