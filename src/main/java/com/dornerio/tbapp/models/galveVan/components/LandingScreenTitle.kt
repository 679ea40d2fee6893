package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A section heading of the study and subject lists. */
@Keep
data class LandingScreenTitle(val title: String)
