package com.brilenix.zhifa.alipay;

import java.util.Map;

/**
 * An Alipay auth answer: resultStatus, and in result the key=value pairs joined with '&', of
 * which result_code ("200" is granted) and auth_code are read.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * removeBrackets strips the quotes around each value ("..." becomes ...).
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null instead of throwing, so each getter may return null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // For example, "result_code=200&auth_code=ab" gives two pairs. A later duplicate key
        // overwrites the earlier one.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            // A pair without '=' is skipped.
            if (i < 0) {
                continue;
            }
            // The value starts after the first '=', so "auth_code=a=b" yields "a=b".
            String value = pair.substring(i + 1);
            // The length check keeps a lone quote as it is. Two quotes ("") become an empty value.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, i);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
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
