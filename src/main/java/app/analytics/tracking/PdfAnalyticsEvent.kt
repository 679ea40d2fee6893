package app.analytics.tracking

import app.analytics.events.ReviewTextState
import events.TrackedEvent

/** Sent as "pyp_pdf_loaded" when a paper's PDF is loaded in another language, with the paper's attributes. */
class PdfAnalyticsEvent(attributes: ReviewTextState) : TrackedEvent("pyp_pdf_loaded", attributes)
