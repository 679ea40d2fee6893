package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The lessons whose offline metadata is asked for, as posted. Its fields are the server's, sent as they are. */
@Keep
class OfflineLessonsPostBody(val body: JsonObject = JsonObject())
