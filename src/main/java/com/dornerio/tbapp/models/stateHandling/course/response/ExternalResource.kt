package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An external link attached to a module: its address, the text shown for it, and the theme
 * attribute of the card background it is drawn on.
 */
@Keep
data class ExternalResource(

	@field:SerializedName("link")
	val link: String?,

	@field:SerializedName("linkText")
	val linkText: String?,

	val background: Int = 0
)
