package analyticsevents

import app.analytics.events.PaymentEventParams
import events.TrackedEvent

/** A payment method was chosen on the payment page (a partner, card, UPI, pay in parts). */
class PaymentAnalyticsEvent(params: PaymentEventParams) : TrackedEvent("payment_method_selected", params)
