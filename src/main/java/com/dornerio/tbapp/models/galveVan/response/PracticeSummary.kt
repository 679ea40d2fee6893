package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject's practice summary; the practice tab shows it once the student has attempted any. */
@Keep
class PracticeSummary(
    @SerializedName("summary")
    val summary: Summary = Summary()
) {
    @Keep
    class Summary(
        @SerializedName("totalAttempts")
        val totalAttempts: Int = 0
    )
}
