package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.DrawableRes

/**
 * The call to action that ends the screen after a payment ("Start learning", "Study plan"), with
 * its icon and the course it opens; isCourse is false when a pass was bought.
 */
data class PostPaymentScreenSubText(
    val text: String,
    @DrawableRes val icon: Int,
    val courseId: String,
    val courseName: String,
    val isCourse: Boolean
)
