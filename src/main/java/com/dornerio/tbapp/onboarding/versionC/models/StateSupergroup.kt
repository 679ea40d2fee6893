/*
 * Describes a list of states parsed by Gson, where the JSON key "states" fills superGroup. Each
 * entry is the nested SuperGroup, a different type from the SuperGroup held by Data.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StateSupergroup(
    @SerializedName("states")
    val superGroup: List<SuperGroup>?
) {

    @Keep
    data class SuperGroup(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("isCurrentState")
        val isCurrentState: Boolean?,
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean?,
        @SerializedName("properties")
        val properties: Properties?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("targetCount")
        val targetCount: Int = 0,
        @SerializedName("isHomeState")
        var homeState: Boolean = false,
        var containsSelectedTarget: Boolean = false
    ) {

        @Keep
        data class Properties(
            @SerializedName("description")
            val description: Any?,
            @SerializedName("logo")
            val logo: String?,
            @SerializedName("smallTitle")
            val smallTitle: String?,
            @SerializedName("title")
            val title: String?
        )
    }
}
