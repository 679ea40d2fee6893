package com.dornerio.tbapp.ca_module.model

import com.google.gson.annotations.SerializedName

/**
 * One meaning of a looked-up word, with an example of its use (may be empty).
 */
class Definition {
    @JvmField
    @SerializedName("definition")
    var definition: String? = null

    @JvmField
    @SerializedName("example")
    var example: String? = null
}
