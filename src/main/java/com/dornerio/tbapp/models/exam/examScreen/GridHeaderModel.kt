package com.dornerio.tbapp.models.exam.examScreen

import android.view.View

/**
 * A tile of the exam screen's header grid (info and updates, prep strategy, previous papers,
 * discussion): its icon, title, count of new items, tint and what a tap opens.
 */
data class GridHeaderModel(
    val iconRes: Int,
    val title: String,
    val count: Int,
    val colorRes: Int,
    val listener: View.OnClickListener
)
