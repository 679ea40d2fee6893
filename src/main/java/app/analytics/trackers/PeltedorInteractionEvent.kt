package app.analytics.trackers

import app.analytics.events.PaymentRetryCouponSheetBinding
import events.TrackedEvent

/** An event of the goal page's story bar (viewed, completed, opened ...). */
class PeltedorInteractionEvent(attributes: PaymentRetryCouponSheetBinding) : TrackedEvent("peltedor_interaction", attributes)
