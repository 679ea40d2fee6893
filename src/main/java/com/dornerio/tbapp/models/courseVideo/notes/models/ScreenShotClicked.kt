package com.dornerio.tbapp.models.courseVideo.notes.models

/** Posted when the notes box's snapshot button is tapped (the class video's frame becomes a note). */
class ScreenShotClicked
