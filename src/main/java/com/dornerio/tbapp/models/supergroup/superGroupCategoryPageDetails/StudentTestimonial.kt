/*
 * Gson model for one student testimonial shown on a super group category page.
 */
package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import com.google.gson.annotations.SerializedName

/**
 * All six fields are non-null Strings, so exam year and rank are held as text rather than numbers.
 */
data class StudentTestimonial(
    @SerializedName("exam")
    val exam: String,
    @SerializedName("examYear")
    val examYear: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("testimonial")
    val testimonial: String
)
