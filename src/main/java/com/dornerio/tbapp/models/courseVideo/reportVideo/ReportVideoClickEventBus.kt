package com.dornerio.tbapp.models.courseVideo.reportVideo

/** The player's "report video" button was tapped. */
class ReportVideoClickEventBus
