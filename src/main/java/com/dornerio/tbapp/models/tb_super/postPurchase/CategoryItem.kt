package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * A category chip above a list of programs or subjects: its id, title, place in the row and how
 * many items it holds (-1 for "all"), and whether it is the chosen one.
 */
data class CategoryItem(
    val id: String = "",
    val title: String = "",
    val order: Int = 0,
    val count: Int = 0,
    var isSelected: Boolean = false
)
