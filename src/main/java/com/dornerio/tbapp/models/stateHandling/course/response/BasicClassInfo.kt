/*
 * Holds a class's basic details as Gson reads them from JSON, with Kotlin defaults on most fields;
 * cost and classType have none and may be null.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because cost and classType lack defaults there is no no-arg constructor, so Gson skips the
 * defaults and leaves missing keys null or false. isEnrollmentOver has no SerializedName and is
 * read from a JSON key of its own name.
 */
@Keep
data class BasicClassInfo(
    @SerializedName("cost")
    val cost: Int?,
    @SerializedName("moduleEmbedDisqus")
    val moduleEmbedDisqus: Boolean = false,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("titles")
    val titles: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("availTill")
    val availTill: String = "",
    @SerializedName("canPurchaseThrough")
    val canPurchaseThrough: String = "",
    @SerializedName("canEnroll")
    val canEnroll: Boolean? = false,
    @SerializedName("isPremium")
    var isPremium: Boolean? = false,
    @SerializedName("classType")
    val classType: ClassType?,
    var isEnrollmentOver: Boolean? = false
)
