package com.dornerio.tbapp.models.velviRa

/** Posted on the event bus when a buy button of the course page is tapped; the enroll sheet starts payment. */
class BuyCourseEvent
