/*
 * Holds two CheckoutResponse values side by side, one under the checkout name and one under the
 * queue name. Each has a plain getter and setter that store and return the reference unchanged.
 */
package com.dn.deepnorth.model;

import com.dn.deepnorth.model.delta.CheckoutResponse;

public class DeltaResponseWrapper
{
    CheckoutResponse checkoutResponse;
    CheckoutResponse queueResponse;

    public CheckoutResponse getCheckoutResponse() {
        return checkoutResponse;
    }

    public void setCheckoutResponse(CheckoutResponse checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }

    public CheckoutResponse getQueueResponse() {
        return queueResponse;
    }

    public void setQueueResponse(CheckoutResponse queueResponse) {
        this.queueResponse = queueResponse;
    }
}
