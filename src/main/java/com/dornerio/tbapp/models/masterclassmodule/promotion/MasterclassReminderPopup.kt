package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep

/** The pop-up that offers a reminder for a masterclass series' next class: whether to show it, and its text. */
@Keep
data class MasterclassReminderPopup(
    val showPopup: Boolean = false,
    val title: String? = null,
    val message: String? = null
)
