package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The state a learner reports before purchasing, as posted. Its fields are the server's, sent as they are. */
@Keep
class StateBody(val body: JsonObject = JsonObject())
