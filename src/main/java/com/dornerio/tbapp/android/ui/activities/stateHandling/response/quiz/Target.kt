/*
 * Gson model of one quiz target, mapping the JSON keys "_id", "isPrimary" and "title" onto fields;
 * @Keep stops code shrinking from stripping it.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
        @SerializedName("_id")
        val id: String,

        @SerializedName("isPrimary")
        val isPrimary: Boolean,

        @SerializedName("title")
        val title: String
) {
}
