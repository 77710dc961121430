/*
 * Fakes Alipay's PayTask with a fixed answer and no payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝 SDK 的替身（com.alipay.sdk.app.PayTask），只有本应用调用的成员。
 * 支付宝是计费服务，这里不接入：payV2 不发起任何支付，总是回答未支付（resultStatus "6001"，用户中途取消）。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * 与真实 SDK 相同的结果键：resultStatus、result、memo。
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成（支付宝替身，不进行真实支付）");
        return result;
    }
}
