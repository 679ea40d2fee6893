/*
 * Describes a Gson-mapped response envelope whose data holds one target category with its creator,
 * update history, display properties, counts and a list of discoverable groups. Each nested class
 * maps JSON keys through SerializedName, and every field is nullable, so an absent key or a JSON
 * null leaves that field null.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes, which Gson reads by
 * reflection.
 */
@Keep
data class TargetSuperGroup(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("targetCategory") val targetCategory: TargetCategory?
    ) {
        /**
         * The JSON key _id is mapped to the property id, discoverableTGs reuses the
         * TargetGroups.TargetGroup type, and updatedby is a list of update records.
         */
        @Keep
        data class TargetCategory(
            @SerializedName("createdby") val createdby: Createdby?,
            @SerializedName("discoverableTGs") val discoverableTGs: List<TargetGroups.TargetGroup?>?,
            @SerializedName("_id") val id: String?,
            @SerializedName("isPrivate") val isPrivate: Boolean?,
            @SerializedName("properties") val properties: Properties?,
            @SerializedName("stage") val stage: String?,
            @SerializedName("stats") val stats: Stats?,
            @SerializedName("updatedby") val updatedby: List<Updatedby?>?
        ) {
            @Keep
            data class Createdby(
                @SerializedName("on") val on: String?,
                @SerializedName("userId") val userId: String?
            )

            /**
             * smallTitle is typed Any?, so Gson fills it with whatever JSON type arrives, such as
             * a String, a Double or a map.
             */
            @Keep
            data class Properties(
                @SerializedName("description") val description: String?,
                @SerializedName("logo") val logo: String?,
                @SerializedName("smallTitle") val smallTitle: Any?,
                @SerializedName("title") val title: String?,
                @SerializedName("weight") val weight: Int?
            )

            @Keep
            data class Stats(
                @SerializedName("pypTargetsCount") val pypTargetsCount: Int?,
                @SerializedName("studentCount") val studentCount: Int?,
                @SerializedName("targetsCount") val targetsCount: Int?
            )

            @Keep
            data class Updatedby(
                @SerializedName("on") val on: String?,
                @SerializedName("userId") val userId: String?
            )
        }
    }
}
