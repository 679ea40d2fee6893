package com.dornerio.tbapp.models.courseVideo.notes.models

/** Posted on the EventBus when the doubt box's snapshot button is tapped. */
class ScreenShotClickedForDoubt
