package com.dornerio.tbapp.models.masterclassmodule.remind

import androidx.annotation.Keep

/** The server's answer to setting or clearing a lesson reminder: whether a reminder is now set. */
@Keep
data class RemindMeModel(
    val success: Boolean = false,
    val message: String? = null,
    val details: Details = Details()
) {
    @Keep
    data class Details(
        val reminderFlag: Boolean = false
    )
}
