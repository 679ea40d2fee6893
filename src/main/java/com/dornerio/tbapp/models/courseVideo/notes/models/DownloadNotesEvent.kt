package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "download notes" row was tapped. */
class DownloadNotesEvent
