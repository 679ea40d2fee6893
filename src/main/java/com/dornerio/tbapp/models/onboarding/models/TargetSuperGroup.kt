package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class TargetSuperGroup(
    @`ak$f`("curTime") val curTime: String?,
    @`ak$f`("data") val data: Data?,
    @`ak$f`("message") val message: String?,
    @`ak$f`("success") val success: Boolean?
) {
    @Keep
    data class Data(
        @`ak$f`("targetCategory") val targetCategory: TargetCategory?
    ) {
        /**
         * Both the discoverableTGs list and each of its elements may be null, and the "_id" key
         * string differs from the property name id.
         */
        @Keep
        data class TargetCategory(
            @`ak$f`("createdby") val createdby: Createdby?,
            @`ak$f`("discoverableTGs") val discoverableTGs: List<TargetGroups.TargetGroup?>?,
            @`ak$f`("_id") val id: String?,
            @`ak$f`("isPrivate") val isPrivate: Boolean?,
            @`ak$f`("properties") val properties: Properties?,
            @`ak$f`("stage") val stage: String?,
            @`ak$f`("stats") val stats: Stats?,
            @`ak$f`("updatedby") val updatedby: List<Updatedby?>?
        ) {
            /**
             * Same fields as Updatedby but a separate type, so one cannot be passed where the
             * other is expected.
             */
            @Keep
            data class Createdby(
                @`ak$f`("on") val on: String?,
                @`ak$f`("userId") val userId: String?
            )

            /**
             * smallTitle is typed Any?, so callers must check its runtime type before using it as
             * text.
             */
            @Keep
            data class Properties(
                @`ak$f`("description") val description: String?,
                @`ak$f`("logo") val logo: String?,
                @`ak$f`("smallTitle") val smallTitle: Any?,
                @`ak$f`("title") val title: String?,
                @`ak$f`("weight") val weight: Int?
            )

            @Keep
            data class Stats(
                @`ak$f`("pypTargetsCount") val pypTargetsCount: Int?,
                @`ak$f`("studentCount") val studentCount: Int?,
                @`ak$f`("targetsCount") val targetsCount: Int?
            )

            @Keep
            data class Updatedby(
                @`ak$f`("on") val on: String?,
                @`ak$f`("userId") val userId: String?
            )
        }
    }
}
