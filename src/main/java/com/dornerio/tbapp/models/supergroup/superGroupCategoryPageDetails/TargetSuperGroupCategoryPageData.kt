/*
 * Category page payload that pairs a target super group id and type with its educator and
 * testimonial lists.
 */
package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import com.google.gson.annotations.SerializedName

/**
 * Gson builds the nested EducatorsInfo and StudentTestimonial items from the matching JSON arrays.
 */
data class TargetSuperGroupCategoryPageData(
    @SerializedName("educatorsInfo")
    val educatorsInfo: List<EducatorsInfo>,
    @SerializedName("studentTestimonials")
    val studentTestimonials: List<StudentTestimonial>,
    @SerializedName("tsgId")
    val tsgId: String,
    @SerializedName("type")
    val type: String
)
