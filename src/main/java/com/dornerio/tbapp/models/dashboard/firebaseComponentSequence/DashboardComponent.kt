package com.dornerio.tbapp.models.dashboard.firebaseComponentSequence

import com.google.gson.annotations.SerializedName

/** One component of the dashboard, in the order that Remote Config gives. */
data class DashboardComponent(
    @SerializedName("type")
    val type: String = ""
) {
    /** The sequence, as JSON, used when the remote one can't be read: none, so the dashboard keeps its own order. */
    fun getDefaultSequence(): String = "[]"
}
