package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A file attached to a module (notes PDF, external link): its language, name and address.
 */
@Keep
data class ResourceUrl(

	@field:SerializedName("language")
	val language: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("url")
	val url: String?,

	val drawable: Int = 0
)
