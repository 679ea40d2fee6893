package com.dornerio.tbapp.models.velviRa

/** Posted on the event bus when the course page's "enroll now" row is tapped. */
class EnrollNowEvent
