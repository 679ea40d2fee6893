package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer with the student's pass details: when the pass expires and whether a
 * global pass is active.
 */
@Keep
data class UserPassDetailsData(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("passExpiry")
        val passExpiry: String? = null,
        @SerializedName("hasActiveGlobalPass")
        val hasActiveGlobalPass: Boolean? = null
    )

    /** True when the student holds a pass, i.e. the answer names its expiry. */
    fun exists(): Boolean = !data.passExpiry.isNullOrEmpty()
}
