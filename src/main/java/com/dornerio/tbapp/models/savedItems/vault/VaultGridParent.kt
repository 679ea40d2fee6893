package com.dornerio.tbapp.models.savedItems.vault

/** One tile of the vault's grid: what it opens, its title and icon. */
data class VaultItem(
    val itemType: ItemType,
    val title: String,
    val icon: Int
)

/** The vault's grid row: its tiles in order. */
data class VaultGridParent(
    val items: List<VaultItem> = emptyList()
)
