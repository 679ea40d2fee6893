package com.dornerio.tbapp.models.galveVan.components.subject

import androidx.annotation.Keep

/**
 * The study landing's subject grid: the subjects (real cards only) and, per page of the pager,
 * the page-to-cards map of all its pages (the last page padded with placeholders).
 */
@Keep
data class ViewPagerGridParentData(
    val batchSize: Int = 0,
    val subjects: MutableList<GridCardWithBorderData> = mutableListOf(),
    val subjectsBatch: MutableList<BatchObject> = mutableListOf(),
) {
    @Keep
    data class BatchObject(
        val batch: LinkedHashMap<Int, ArrayList<GridCardWithBorderData>>,
    )
}
