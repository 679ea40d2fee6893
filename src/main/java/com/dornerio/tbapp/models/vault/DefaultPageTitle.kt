package com.dornerio.tbapp.models.vault

/**
 * A title row of the vault lists, such as "Recently saved".
 */
data class DefaultPageTitle(
    val title: String
)
