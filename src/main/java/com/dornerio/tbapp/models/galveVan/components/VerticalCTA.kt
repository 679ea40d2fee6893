package com.dornerio.tbapp.models.galveVan.components

/**
 * A button row of the study lists: its title and what a tap opens (action 1: the saved lessons
 * library, 2: the lessons page).
 */
data class VerticalCTA(
    var title: String = "",
    var action: Int = 0
)
