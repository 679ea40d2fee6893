package com.dornerio.tbapp.models.dnd

/**
 * The text row of a doubt, answer or comment being written, and the hint (a string resource)
 * shown while it is empty.
 */
data class DoubtDescription(var description: String, val hint: Int)
