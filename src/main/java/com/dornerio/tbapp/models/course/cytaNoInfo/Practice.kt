/*
 * Gson model for a practice set, mapping JSON "_id" onto id and keeping question count, titles,
 * languages and targets.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import com.dornerio.tbapp.models.course.Target
import com.google.gson.annotations.SerializedName

/**
 * The target property has no annotation, so Gson reads it from the key "target"; the showCalc
 * default false applies only to direct constructor calls.
 */
data class Practice(
    @SerializedName("_id")
    var id: String,
    @SerializedName("quesCount")
    var quesCount: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("parentTitle")
    var parentTitle: String,
    @SerializedName("containMAMCQ")
    var containMAMCQ: Boolean,
    val target: List<Target>?,
    @SerializedName("languages")
    var languages: List<String>,
    @SerializedName("showCalc")
    var showCalc: Boolean? = false
)
