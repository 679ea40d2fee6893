package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A concept a question is tagged with: its subject, topics and sub-topics.
 */
@Keep
data class GlobalConcept(
    @SerializedName("s")
    val subject: S?,
    @SerializedName("st")
    val st: St?,
    @SerializedName("st1")
    val st1: St1?,
    @SerializedName("st2")
    val st2: St2?,
    @SerializedName("st3")
    val st3: St3?,
    @SerializedName("st4")
    val st4: St4?,
    @SerializedName("t")
    val t: T?,
    @SerializedName("c")
    val chapter: St? = null
) {
    /** The concept's topic (t). */
    val topic: T? get() = t
}
