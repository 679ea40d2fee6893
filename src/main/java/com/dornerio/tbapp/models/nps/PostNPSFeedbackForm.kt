package com.dornerio.tbapp.models.nps

/** The body of an NPS feedback submission (api/v2/feedback/entity). */
class PostNPSFeedbackForm
