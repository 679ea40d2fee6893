package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The feedback a student gives on a course, as posted. Its fields are the server's, sent as they are. */
@Keep
class FeedBackPostBody(val body: JsonObject = JsonObject())
