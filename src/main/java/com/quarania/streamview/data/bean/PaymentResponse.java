package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "data" object of payByCredits; payment_id is then sent to pay_now.
 */
public class PaymentResponse implements Serializable {
    @SerializedName("payment_id")
    private String paymentId;

    /**
     * Can return null; the caller then keeps its default id.
     */
    public String getPaymentId() {
        return paymentId;
    }
}
