package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

/** The choices offered when a video is reported, read from Remote Config as JSON. */
class ReportVideoOptions
