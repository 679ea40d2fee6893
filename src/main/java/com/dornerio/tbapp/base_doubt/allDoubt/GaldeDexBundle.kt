package com.dornerio.tbapp.base_doubt.allDoubt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tab of the doubts screen: the product (entity) whose doubts it lists, the page type
 * ("all_doubts_page", "my_doubts_page", "my_answer_doubt_page"), the entity type it came from
 * (origin: "global", "product", "goal", ...) and the screen that opened it (source).
 */
@Parcelize
data class GaldeDexBundle(
    val productId: String?,
    val pageType: String,
    val origin: String,
    val source: String
) : Parcelable
