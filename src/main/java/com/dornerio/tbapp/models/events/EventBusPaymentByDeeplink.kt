package com.dornerio.tbapp.models.events

/**
 * Posted on the event bus when a payment started from a deeplink ends: tag is "payment_success"
 * or "payment_fail".
 */
class EventBusPaymentByDeeplink(val tag: String)
