/*
 * Gson model that pairs a title with an optional mock-test section and an online-course section,
 * each of which may be null.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhatIncluded(
    @SerializedName("mockTest")
    val mockTest: MockTest?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("onlineCourses")
    val onlineCourses: OnlineCoursesX?
)
