package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the doubts of a product or goal (entityId and its type) at a given tab.
 */
@Parcelize
data class DoubtsBundle(
    var entityId: String = "",
    var entityType: String = "",
    var doubtPage: Int = 0
) : Parcelable
