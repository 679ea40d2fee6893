package com.dornerio.tbapp.payment;

/**
 * Posted on the event bus when a purchase went through (for one that needed no checkout, once it
 * was created). Screens that wait for a payment compare its type with the success type.
 */
public class BasePaymentEvent {

    public static final String PAYMENT_SUCCESS = "payment_success";
    public static final String successType = PAYMENT_SUCCESS;
    public static final String paymentCompletedType = PAYMENT_SUCCESS;

    private final String type;

    public BasePaymentEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getEventType() {
        return type;
    }

    public static String getSuccessType() {
        return PAYMENT_SUCCESS;
    }

    public static String paymentSuccessType() {
        return PAYMENT_SUCCESS;
    }

    public static String getPaymentSuccessEventType() {
        return PAYMENT_SUCCESS;
    }

    public static class Companion {
        public static String getExpectedType() {
            return PAYMENT_SUCCESS;
        }
    }

    public static class Status {
        /** The type of the event for a purchase that was created. */
        public static String create() {
            return PAYMENT_SUCCESS;
        }
    }
}
