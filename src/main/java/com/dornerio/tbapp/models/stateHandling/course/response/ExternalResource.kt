package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.dornerio.tbapp.resource_module.R as ResR
import com.google.gson.annotations.SerializedName

/**
 * An external link attached to a module: its address, the text shown for it, and the theme
 * attribute of the card background it is drawn on. Every field has a default, so Gson builds it
 * through the no-argument constructor and a parsed link keeps the rounded card background.
 */
@Keep
data class ExternalResource(

	@field:SerializedName("link")
	val link: String? = null,

	@field:SerializedName("linkText")
	val linkText: String? = null,

	val background: Int = ResR.attr.bg_rounded_14dp
)
