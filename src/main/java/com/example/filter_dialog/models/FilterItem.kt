package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One choice of a filter category. parId names the choices of the parent category it belongs to;
 * type (its category's), isSelected, selectionCount and searchedText are kept locally.
 */
@Keep
data class FilterItem(
	@SerializedName("_id")
	val _id: String = "",
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("count")
	val count: Int? = null,
	@SerializedName("parId")
	val parId: List<String>? = null,

	var type: String? = null,
	var isSelected: Boolean = false,
	var selectionCount: Int = 0,
	var searchedText: String = ""
)
