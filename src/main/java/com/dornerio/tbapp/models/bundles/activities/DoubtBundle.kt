package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens one doubt: the product (course or goal) it was asked in, the doubt, who asked it, and the
 * screen it was opened from.
 */
@Parcelize
data class DoubtBundle(
    var productId: String = "",
    var doubtId: String = "",
    var userId: String = "",
    var userName: String? = null,
    var isMyDoubt: Boolean = false,
    var filterId: String? = null,
    var subjectId: String? = null,
    var subjectName: String? = null,
    var doubtTagId: String? = null,
    var tags: String? = null,
    var entityType: String? = null,
    var type: String? = null,
    var fromSingleDoubtView: Boolean = false,
    var fromDashboard: Boolean = false,
    var fromSimilarDoubt: Boolean = false,
    var isFromExamScreen: Boolean = false,
    var galdeDexPage: Boolean = false,
    var doubtPage: Boolean = false,
    var showAppBar: Boolean = true
) : Parcelable
