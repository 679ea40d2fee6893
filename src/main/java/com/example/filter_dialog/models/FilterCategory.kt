/*
 * Gson model of one filter category with its items, type and selection flag.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterCategory(
	@SerializedName("items")
	val filterItems: List<FilterItem>,

	val type: String,

	var isSelected: Boolean = false
)
