package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep

/** One notes PDF of a lesson in the notes dialog's list: its name and its address. */
@Keep
data class TordeRenViewType(
    val title: String,
    val url: String,
)
