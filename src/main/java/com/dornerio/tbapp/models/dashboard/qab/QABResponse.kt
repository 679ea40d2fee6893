package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The quick-access buttons of the dashboard, in the order they are shown.
 */
@Keep
data class QABResponse(
    @SerializedName("sequence")
    var sequence: List<QABDetails>
)
