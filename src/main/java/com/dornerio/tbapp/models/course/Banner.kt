package com.dornerio.tbapp.models.course

import unnamed.SerializedName

/**
 * Both fields are mutable and default to null, so absent keys stay null.
 */
class Banner {
    @SerializedName("language")
    var language: String? = null

    @SerializedName("value")
    var value: String? = null
}
