package com.dornerio.tbapp.payment

/**
 * Posted (sticky) on the event bus when a subscription payment went through; screens that wait
 * for it mark the payment done and remove the sticky event once handled.
 */
class BaseSuperPaymentEvent
