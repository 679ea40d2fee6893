/*
 * Wraps the single "section" object of a section-details response, which is null when it is not
 * set.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionDetailsResponse (@SerializedName("section") val section: Section? = null)
