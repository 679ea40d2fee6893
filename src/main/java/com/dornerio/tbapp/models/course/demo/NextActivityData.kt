package com.dornerio.tbapp.models.course.demo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The module to open after the current one: its type, id and name, and when it becomes available
 * compared with the server time.
 */
@Parcelize
data class NextActivityData(
    var type: String = "",
    var id: String = "",
    var name: String = "",
    var curTime: String? = null,
    var availableFrom: String? = null
) : Parcelable
