/*
 * Request body that Gson writes as a JSON object with a single mobile key.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostMobileNumberBody(
    @SerializedName("mobile")
    val mobile: String
)
