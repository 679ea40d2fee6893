package com.example.filter_dialog.models

/**
 * A filter category as a tab of the filter screen: its position, type key, whether it is the
 * chosen one and the title shown.
 */
data class CategoryItem(
	val index: Int,
	val type: String?,
	var isSelected: Boolean,
	val title: String
)
