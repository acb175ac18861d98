package com.common;

import android.content.Context;

import payment.PayService;

/**
 * Hands an order to the payment service and tells the user its answer.
 */
public class PayUtils {
    private Context mContext;

    public PayUtils(Context context) {
        mContext = context;
    }

    /**
     * type names the screen that pays (4: the order screen).
     */
    public void initD(int type, String paymentId, String orderId) {
        CommonUntil.Toast(mContext, PayService.pay(paymentId, orderId) ? "支付成功" : "未支付");
    }
}
