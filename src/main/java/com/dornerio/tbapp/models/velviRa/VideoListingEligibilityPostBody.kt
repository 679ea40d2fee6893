package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The course whose video listing eligibility is asked for, as posted. Its fields are the server's, sent as they are. */
@Keep
class VideoListingEligibilityPostBody(val body: JsonObject = JsonObject())
