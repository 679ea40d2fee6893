package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

/**
 * A practice course as the practice courses list shows it: its id, name ([text]) and logo. The
 * course cards build one from a card (CourseViewHolder: id, 1, false, false, false, name, "", "").
 */
@Keep
data class CourseInfo(
    val _id: String,
    val order: Int,
    val isNew: Boolean,
    val isLocked: Boolean,
    val isPurchased: Boolean,
    val text: String,
    val logo: String?,
    val slug: String
)
