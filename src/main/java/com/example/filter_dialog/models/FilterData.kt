package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data of a filter answer: the filter with its categories.
 */
@Keep
data class FilterData(
	@SerializedName("filter")
	val filter: Filter? = null
) {
	@Keep
	data class Filter(
		@SerializedName("filters")
		val filters: MutableList<FilterCategory>? = null
	)
}
