package com.dornerio.tbapp.models.courseVideo.notes.models.entities

/**
 * One entry of a module's notes: a text note ("text") or a screenshot ("image"). An image is kept
 * at offlineImagePath until it is uploaded and has an imageUrl; timeStamp is the video time it was
 * taken at (liveTimeStamp the same for a live class).
 */
data class Note(
    var noteId: Int,
    var type: String,
    var offlineImagePath: String?,
    var imageUrl: String?,
    var text: String,
    var timeStamp: String,
    var liveTimeStamp: String
)
