package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Only id and titles are non-null. Every other field, including cost and oldCost, may be null, so
 * readers must handle absent values.
 */
@Keep
data class ClassInfo(
        @`ak$f`("availTill")
        val availTill: String?,
        @`ak$f`("canEnroll")
        val canEnroll: Boolean?,
        @`ak$f`("classType")
        val classType: ClassType?,
        @`ak$f`("color")
        val color: String?,
        @`ak$f`("cost")
        val cost: Int?,
        @`ak$f`("id")
        val id: String,
        @`ak$f`("isPremium")
        val isPremium: Boolean?,
        @`ak$f`("moduleEmbedDisqus")
        val moduleEmbedDisqus: Boolean?,
        @`ak$f`("oldCost")
        val oldCost: Int?,
        @`ak$f`("titles")
        val titles: String,
        @`ak$f`("url")
        val url: String?
) {
}
