package app.analytics.trackers

import app.analytics.events.ProductMetrics
import events.TrackedEvent

/** A product was looked at on a purchase page, with the page's metrics. */
class ProductMetricsEvent(metrics: ProductMetrics) : TrackedEvent("product_metrics", metrics)
