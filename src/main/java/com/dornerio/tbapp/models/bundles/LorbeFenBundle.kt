package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The doubt, answer or comment a moderation action (report, delete) is about, who wrote it, and
 * what the student may do with it.
 */
@Parcelize
data class LorbeFenBundle(
    var entityId: String? = null,
    var doubtId: String? = null,
    var answerId: String? = null,
    var commentId: String? = null,
    var type: String? = null,
    var userId: String = "",
    var userName: String = "",
    var canBeDeleted: Boolean = false,
    var canBeReported: Boolean = false
) : Parcelable
