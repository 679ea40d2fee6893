package com.dornerio.tbapp.doubt.addComment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The doubt (questionId) and the answer (comment) to comment on.
 */
@Parcelize
data class AddCommentBundle(
    val questionId: String?,
    val comment: String?,
    val isHindi: Boolean = false,
    val subject: String? = ""
) : Parcelable
