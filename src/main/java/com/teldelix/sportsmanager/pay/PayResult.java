package com.teldelix.sportsmanager.pay;

/**
 * Alipay's answer to PayTask.pay, "resultStatus={9000};result={...};memo={...}".
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /** Reads resultStatus, the value between the braces after "resultStatus=". */
    public void parseResult() {
        // The part is matched by prefix, so other parts and their order do not matter. If no part
        // matches, resultStatus stays null.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                // Expects braces around the value. For example, "resultStatus={9000}" yields
                // "9000", and the text between the first '{' and the last '}' is kept.
                resultStatus = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
