/*
 * Gson-mapped model for a target super group's banner details, binding JSON keys to Kotlin
 * properties through @SerializedName.
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.Faq
import com.dornerio.tbapp.models.course.Testimonial

/**
 * The JSON "faqs" value must be an array of arrays, and "recruitersImage" fills image.
 * Testimonials has no annotation, so under Gson's default naming it matches the key
 * "testimonials".
 */
data class TargetSuperGroupData(
    @SerializedName("_id")
    val id: String,
    @SerializedName("targetSuperGroup")
    val targetSuperGroup: List<TargetSuperGroup>,
    @SerializedName("type")
    val type: String,
    @SerializedName("faqs")
    val faq: List<List<Faq>>,
    @SerializedName("recruitersImage")
    val image: String?,
    val testimonials: List<Testimonial>? = emptyList(),
    @SerializedName("instructors")
    val instructors: List<InstructorsItem>? = null,
    @SerializedName("secondaryTextValteRen")
    val secondaryTextValteRen: String? = null,
    @SerializedName("secondaryTextInstructors")
    val secondaryTextInstructors: String? = null
)
