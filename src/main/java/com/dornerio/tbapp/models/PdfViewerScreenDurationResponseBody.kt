package com.dornerio.tbapp.models

import androidx.annotation.Keep

/**
 * The body posted to sync how long a notes PDF was on screen: the class, the module, the seconds
 * shown, the parent type and the lesson. No SerializedName annotations, so the kept property names
 * are the keys.
 */
@Keep
data class PdfViewerScreenDurationResponseBody(
    val classId: String,

    val moduleId: String,

    val duration: Int,

    val parentType: String,

    val lessonId: String
)
