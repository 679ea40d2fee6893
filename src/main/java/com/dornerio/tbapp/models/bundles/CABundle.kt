package com.dornerio.tbapp.models.bundles

/**
 * Opens the current-affairs quiz of one day: the day as the notes list shows it.
 */
data class CABundle(val date: String)
