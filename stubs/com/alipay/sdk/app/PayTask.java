package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK (not served by any registry). pay() answers as when the user
 * cancels in the cashier: resultStatus 6001. Only a test may set {@link #paid}; then pay()
 * answers success, resultStatus 9000, with the order echoed as the result.
 */
public class PayTask {

    /** Test hook: set to true by a test to have pay() succeed. Unpaid by default. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * This returns at once; Alipay's real pay() blocks until the cashier closes.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
