/*
 * Gson model for one exam filter option, with a nullable id and title.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class SpecificExamsItem(

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("title")
	val title: String?
)
