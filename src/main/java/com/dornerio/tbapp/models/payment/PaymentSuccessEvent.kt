package com.dornerio.tbapp.models.payment

/** Posted on the event bus when a purchase went through, so open screens refresh what it unlocks. */
class PaymentSuccessEvent
