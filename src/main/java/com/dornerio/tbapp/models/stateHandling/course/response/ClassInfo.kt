/*
 * Describes a class as Gson parses it: prices, colour, enrollment and premium flags and its
 * schedule type, with every field nullable except id and titles.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson creates instances without calling this constructor, so a JSON object lacking id or titles
 * leaves null in those non-null properties at runtime. The empty body adds no members.
 */
@Keep
data class ClassInfo(
        @SerializedName("availTill")
        val availTill: String?,
        @SerializedName("canEnroll")
        val canEnroll: Boolean?,
        @SerializedName("classType")
        val classType: ClassType?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("cost")
        val cost: Int?,
        @SerializedName("id")
        val id: String,
        @SerializedName("isPremium")
        val isPremium: Boolean?,
        @SerializedName("moduleEmbedDisqus")
        val moduleEmbedDisqus: Boolean?,
        @SerializedName("oldCost")
        val oldCost: Int?,
        @SerializedName("titles")
        val titles: String,
        @SerializedName("url")
        val url: String?
) {
}
