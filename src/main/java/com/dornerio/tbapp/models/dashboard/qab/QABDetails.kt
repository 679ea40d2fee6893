/*
 * Groups one item's id, title, order value, themed icon URLs and tag details.
 */
package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep

@Keep
data class QABDetails (
    val id: String,
    val title: String,
    val order: Int,
    val icon: QABLogoData,
    val tag: QABTagDetails
)
