package com.dornerio.tbapp.models.galveVan.components

/**
 * A row of a single-choice list (a study-tab group): its id, texts and whether it is the chosen one.
 */
data class SimpleRadio(
    val id: String,
    val title: String,
    val subTitle: String,
    val isSelected: Boolean
)
