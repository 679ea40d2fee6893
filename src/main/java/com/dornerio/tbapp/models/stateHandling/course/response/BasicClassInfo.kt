package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * cost and classType have no defaults, so they must always be passed. isPremium and
 * isEnrollmentOver are mutable, and changing them changes equals and hashCode.
 */
@Keep
data class BasicClassInfo(
    @`ak$f`("cost")
    val cost: Int?,
    @`ak$f`("moduleEmbedDisqus")
    val moduleEmbedDisqus: Boolean = false,
    @`ak$f`("id")
    val id: String = "",
    @`ak$f`("titles")
    val titles: String = "",
    @`ak$f`("url")
    val url: String = "",
    @`ak$f`("availTill")
    val availTill: String = "",
    @`ak$f`("canPurchaseThrough")
    val canPurchaseThrough: String = "",
    @`ak$f`("canEnroll")
    val canEnroll: Boolean? = false,
    @`ak$f`("isPremium")
    var isPremium: Boolean? = false,
    @`ak$f`("classType")
    val classType: ClassType?,
    var isEnrollmentOver: Boolean? = false
)
